/*
 * Builds the corporate settings card and the list of setting items behind it. getItemModel decides
 * whether the card appears at all. It returns null when the device is non-compliant, is being
 * wiped selectively or is an unassigned shared device, or when isCorporateSettingsEnabled finds
 * nothing to configure. getSettingItems gathers items from device settings and conditional access,
 * then either from the managed-device policy manager or from the MDM, VPN, Exchange, email, app
 * and web shortcut policies. It sums each item's flagged value and passes the total to
 * notifyChanged(int), and notifyChanged() reruns that gathering with fetchApp false.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CorporateSettingsSection extends SettingsBadgeUpdater {

    /**
     * Returns true at the first source that has something to configure. With a policy config
     * present, any one of the listed policy checks is enough. Otherwise the method tries a managed
     * device type with policy-manager settings, then Samsung settings or conditional access.
     */
    private boolean isCorporateSettingsEnabled() {
        ControlApplication app = ControlApplication.getInstance();
        PolicyConfigurationManager policyManager = app.getFeatureFlags();
        PolicyConfig2 policyStore = policyManager.getPolicyConfig();
        if (policyStore != null) {
            if (MdmPolicyHub.getInstance().isRestricted(app)
                    || WebShortcutHelper.hasShortcuts()
                    || MstsHelper.isConfigured()
                    || MstsHelper.isSetupPending()
                    || MstsHelper.isSetupRequired()
                    || VpnPolicy3.isVpnConfigRequired()
                    || VpnPolicy3.hasProfileInProgress()
                    || VpnPolicy3.areAllProfilesInstalled()
                    || !TextUtils.isEmpty(VpnPolicy3.getRelevantProfileNames())
                    || policyManager.isSettingsRequired()
                    || GenericEmailConfig.isConfigurationRelevant()
                    || MstsHelper.isSetupPending()
                    || MstsHelper.isSetupRequired()) {
                return true;
            }
        }
        // This check runs even when no policy config exists, so a managed device can enable the
        // card without one.
        if (ControlUtils.hasManagedDeviceType()
                && AppComponent.getInstance().getPolicyManager().hasSettings(app)) {
            return true;
        }

        // The result is used without a null check, so getSamsungSettingsPolicy must return an
        // object here.
        final SamsungSettingsPolicy samsungSettingsPolicy = app.getSettings().getSamsungSettingsPolicy();
        if (samsungSettingsPolicy.hasSettings() || ConfigFileManager.isConditionalAccessEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * A missing item adds 0 to the running total; otherwise its flagged value is added.
     */
    private int getItemCount(LaunchRequest item) {
        if (null != item) {
            return item.getFlaggedValue();
        }
        return 0;
    }

    /**
     * Returns the apps for which settings have to be shown.
     */
    private List<CertificateEntry> getAppsForSettings() {
        // Looks up each configured app name in the app store and keeps only the names that
        // resolve. The list is empty when no names are configured, the app settings flag is off or
        // no name resolves.
        final ControlApplication app = ControlApplication.getInstance();
        List<CertificateEntry> resultApps = new ArrayList<CertificateEntry>();
        Map<String, String> appNamesMap = app.getSettingsManager().getConfig().getAppNames();
        if (appNamesMap != null && appNamesMap.size() > 0) {
            if (FeatureFlags.isAppSettingsEnabled()) {
                final SettingsStore2 vaultHelper = app.getVaultHelper().getAppStore();
                for (CharSequence appName : appNamesMap.keySet()) {
                    CertificateEntry appObj = vaultHelper.findApp(appName.toString());
                    if (appObj != null)
                        resultApps.add(appObj);
                }
            }
            return resultApps;
        }
        return resultApps;
    }

    private boolean isPresent(LaunchRequest item) {
        return item != null;
    }

    @Override
    protected String getSettingKey() {
        return "container_corporate_settings";
    }

    /**
     * Non-compliance is checked first, so it hides the card regardless of any configured policy.
     * Otherwise the method returns a card keyed by getSettingKey with the corporate settings
     * string, its icon and priority 4.
     */
    @Override
    public ComplianceItem getItemModel() {

        final ControlApplication app = ControlApplication.getInstance();
        final boolean selective = app.shouldWipeSelectively();
        ComplianceState complianceState = AppComponent.getInstance().getComplianceManager().getComplianceState();
        if (complianceState == ComplianceState.NON_COMPLIANT) {
            return null;
        }

        if (selective || !isCorporateSettingsEnabled() || ControlUtils.isSharedDeviceUnassigned()) {
            return null;
        }

        ComplianceItem item = new ComplianceItem(getSettingKey());
        item.setPayload(app.getResources().getString(StringRes.corporate_settings));
        item.setCode(DrawableResourceIds.settings_corporate);
        item.setPriority(4);
        return item;
    }

    /**
     * Recomputes the items without fetching app data. getSettingItems then reports the new total
     * through notifyChanged(int).
     */
    @Override
    protected void notifyChanged() {
        getSettingItems(false);
    }

    /**
     * Collects setting items in a fixed order and reports their summed flagged values through
     * notifyChanged(int) on every return path. A managed device stops after the policy manager's
     * items. On other devices a missing policy config stops after device settings and conditional
     * access.
     */
    public List<LaunchRequest> getSettingItems(boolean fetchApp) {
        List<LaunchRequest> settingItems = new ArrayList<LaunchRequest>();
        ControlApplication app = ControlApplication.getInstance();
        // Running total of flagged values. For example, a device settings item with flagged value
        // 2 plus a VPN item with 1 reports 3.
        int count = 0;

        // The device settings item is always queried first, and fetchApp is passed on to every
        // source.
        LaunchRequest item = (LaunchRequest) app.getSettings().getDeviceSettings().getSettingItem(fetchApp);

        if (isPresent(item)) {
            settingItems.add(item);
            count += getItemCount(item);
        }

        if (ConfigFileManager.isConditionalAccessEnabled()) {
            item = MsalConditionalAccess.getConfigItem();
            if (isPresent(item)) {
                settingItems.add(item);
                count += getItemCount(item);
            }
        }

        // The managed-device items replace the whole policy-config sequence below, so VPN,
        // Exchange, email, app and shortcut items are never added for these devices.
        if (ControlUtils.hasManagedDeviceType()) {
            List<LaunchRequest> corporateSettings = AppComponent.getInstance().getPolicyManager().getSettingItems(app, fetchApp);
            for (LaunchRequest corporateSetting : corporateSettings) {
                if (isPresent(corporateSetting)) {
                    settingItems.add(corporateSetting);
                    count += getItemCount(corporateSetting);
                }
            }
            notifyChanged(count);
            return settingItems;
        }

        PolicyConfig2 configStore = app.getFeatureFlags()
                .getPolicyConfig();

        // Without a policy config only the device settings and conditional access items remain,
        // and the total is still reported.
        if (configStore == null) {
            notifyChanged(count);
            return settingItems;
        }

        List<LaunchRequest> mdmPolicies = MdmPolicyHub.getInstance().getSettingItems(app, fetchApp);
        for (LaunchRequest mdmPolicy : mdmPolicies) {
            if (isPresent(mdmPolicy)) {
                settingItems.add(mdmPolicy);
                count += getItemCount(mdmPolicy);
            }
        }

        VpnPolicy3 vpnPolicy = configStore.getVpnPolicy();
        if (vpnPolicy != null) {
            item = vpnPolicy.getSettingItem(fetchApp);
            if (isPresent(item)) {
                settingItems.add(item);
                count += getItemCount(item);
            }
        }

        MstsHelper exchangePolicy = configStore.getExchangePolicy();
        if (exchangePolicy != null) {
            item = exchangePolicy.getSettingItem(fetchApp);
            if (isPresent(item)) {
                settingItems.add(item);
                count += getItemCount(item);
            }
        }

        GenericEmailConfig genericEmailConfig = configStore.getGenericEmailPolicy();
        if (genericEmailConfig != null) {
            item = genericEmailConfig.getStatusCard(fetchApp);
            if (isPresent(item)) {
                settingItems.add(item);
                count += getItemCount(item);
            }
        }

        // The policy manager adds the app items to settingItems itself, and its return value goes
        // into count instead of being summed item by item here.
        AppPolicy appPolicy = configStore.getCertificatePolicy();
        if (appPolicy != null) {
            List<CertificateEntry> appNamesMap = getAppsForSettings();
            final PolicyConfigurationManager policyManager = app.getFeatureFlags();
            int appGeneratedCount = policyManager.addAppSettingItems(settingItems, appPolicy, fetchApp, appNamesMap);
            count += appGeneratedCount;
        }
        /*
         * Combine all Homepage Shortcut URLs and create CorporateSettings
         * Card for those
         */
        WebShortcutsPolicyDAModel webShortcutsPolicy = configStore
                .getWebShortcutsPolicy();
        // A shortcuts item is built only when the web shortcuts policy lists at least one homepage
        // shortcut, and all of those shortcuts go into that single item.
        List<WebShortcutsPolicyDAModel.WebShortcutModel> shortcuts = null;
        if (webShortcutsPolicy != null) {
            shortcuts = webShortcutsPolicy.getHomepageShortcuts();
        }
        if (shortcuts != null && shortcuts.size() > 0) {
            item = WebShortcutHelper.getShortcutsItem(shortcuts, fetchApp);
            if (isPresent(item)) {
                settingItems.add(item);
                count += getItemCount(item);
            }
        }

        notifyChanged(count);
        return settingItems;
    }

    private boolean isNonCompliant() {
        return AppComponent.getInstance().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT;
    }

    /**
     * Stops at the first non-null flagged item and returns true, unless the device is currently
     * non-compliant, in which case it returns false. A null or empty list, or one with no flagged
     * item, returns false.
     */
    public boolean hasViolations(List<LaunchRequest> items) {
        if (items != null && items.size() > 0) {
            for (LaunchRequest item : items) {
                if (item != null && item.isFlagged()) {
                    return !isNonCompliant();
                }
            }
        }
        return false;
    }
}
