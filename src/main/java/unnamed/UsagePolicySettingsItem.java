/*
 * Settings entry for the usage policy, built from the application's state. There is no item when
 * the policy is disabled; otherwise the item's count is 1 while the policy is pending and 0 when
 * it is not.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Settings item that displays the usage policy.
 */
public class UsagePolicySettingsItem extends SettingsBadgeUpdater {

    @Override
    protected String getSettingKey() {
        return "usage_policy";
    }

    @Override
    public ComplianceItem getItemModel() {
        ControlApplication controlApp = ControlApplication.getInstance();
        // While the policy is disabled, null is returned rather than an item with count 0.
        if (!controlApp.getAppState().isUsagePolicyEnabled()) {
            return null;
        }
        boolean hasUsagePolicy = controlApp.getAppState().isUsagePolicyPending();
        ComplianceItem model = new ComplianceItem("usage_policy");
        model.setPayload(controlApp.getResources().getString(StringResourceIds2.usage_policy_settings_ui_item_title));
        model.setCode(DrawableResourceIds.ic_usage_policy);
        model.setPriority(20);
        model.setCount(hasUsagePolicy ? 1 : 0);
        return model;
    }

    @Override
    protected void notifyChanged() {
        // Uses the same pending check as getItemModel, so when the item exists the actionable
        // count matches the item's count.
        if (ControlApplication.getInstance().getAppState().isUsagePolicyPending()) {
            updateActionableItems(1);
        } else {
            updateActionableItems(0);
        }
    }
}
