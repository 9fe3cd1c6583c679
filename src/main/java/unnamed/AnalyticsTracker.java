package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Records which policies the agent enforced and whether they applied, in the enforced-policy
 * store that the compliance screens list, and reads the agent's settings for the enforcers.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    private static PolicyEnforcer store() {
        return ControlApplication.getInstance().getSettingsManager().getUserProfile();
    }

    public static Context getContext() {
        return ControlApplication.getInstance();
    }

    /**
     * The agent setting stored under the key; null when there is none.
     */
    public static String getValue(String key) {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue(key);
    }

    public static void reportBooleanResult(PolicyEnforcer.EnforcementCategory category,
            String policyName, boolean value, PolicyEnforcer.ApplyResult applyResult) {
        store().reportBooleanResult(category, policyName, value, applyResult);
    }

    public static void track(PolicyEnforcer.EnforcementCategory category, String policyName,
            boolean value, PolicyEnforcer.ApplyResult applyResult) {
        reportBooleanResult(category, policyName, value, applyResult);
    }

    public static void removePolicy(String policyKey) {
        store().removePolicy(policyKey);
    }

    public static void clearCategory(int categoryId) {
        store().removeCategory(categoryId);
    }
}
