/*
 * Applies the browser section of a device policy and records each outcome in analytics under the
 * browser category. evaluate picks a path from the device's OEM type. The Samsung path pushes five
 * browser settings through RestrictionsApi and then, unless it returned early, runs the standard
 * path as well. The standard path writes app restrictions for the Chrome package, or clears them
 * when an earlier run set them. It uses the ConflictManager flag to tell those two cases apart.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.util.ArrayList;

import unnamed.PolicyEnforcer.ApplyResult;
import unnamed.PolicyEnforcer.EnforcementCategory;

public class BrowserPolicyEnforcer extends PasswordCheckBase {
    private static final String TAG = "fa0";
    private final BrowserSettingsPolicy policy;
    private final ComponentName adminComponent;
    private final DevicePolicyManagerWrapper restrictionManager;
    private final ConflictManager conflictManager;
    /**
     * Read only in evaluate, to choose between the standard and Samsung paths.
     */
    private final DeviceInfo pathway; // for oem type

    public BrowserPolicyEnforcer(PolicyContext policyContext, DeviceInfo device,
            AEPolicyEnforcementHelper helper) {
        super(TAG);
        this.policy = policyContext.getBrowserPolicy();
        this.pathway = device;
        this.adminComponent = helper.getComponentName();
        this.restrictionManager = helper.getDevicePolicyWrapper();
        // Each enforcer builds its own ConflictManager, and enforceStandardPolicies asks it
        // whether Chrome restrictions were set before deciding to clear them.
        this.conflictManager =  new ConflictManager();
    }

    /**
     * Like the four helpers below, this always pushes the setting; enabled only decides whether
     * the outcome is tracked, with a false result from the setter recorded as FAILED.
     */
    private void applyAutofill(RestrictionsApi restrictionsApi, SamsungBrowserSettings browserPolicy,
            BrowserPolicyManager browserConfig, boolean enabled) {
        boolean result = restrictionsApi.setBrowserAutofill(browserPolicy, browserConfig);
        if(enabled)
            AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                    "workSBrowserAutofill",
                    browserPolicy.autofill, result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyCookies(RestrictionsApi restrictionsApi, SamsungBrowserSettings browserPolicy,
            BrowserPolicyManager browserConfig, boolean enabled) {
        boolean result = restrictionsApi.setBrowserCookies(browserPolicy, browserConfig);
        if(enabled)
            AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                    "workSBrowserCookies",
                    browserPolicy.cookies, result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyFraudWarning(RestrictionsApi restrictionsApi, SamsungBrowserSettings browserPolicy,
            BrowserPolicyManager browserConfig, boolean enabled){
        boolean result = restrictionsApi.setBrowserFraudWarning(browserPolicy, browserConfig);
        if(enabled)
            AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                    "workSBrowserFraudWarningSetting",
                    browserPolicy.fraudWarning, result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyJavascript(RestrictionsApi restrictionsApi, SamsungBrowserSettings browserPolicy,
            BrowserPolicyManager browserConfig, boolean enabled){
        boolean result = restrictionsApi.setBrowserJavascript(browserPolicy, browserConfig);
        if(enabled)
            AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                    "workSBrowserJS",
                    browserPolicy.javascript, result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyPopups(RestrictionsApi restrictionsApi, SamsungBrowserSettings browserPolicy,
            BrowserPolicyManager browserConfig, boolean enabled) {
        boolean result = restrictionsApi.setBrowserPopups(browserPolicy, browserConfig);
        if(enabled)
            AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                    "workSBrowserPopups",
                    browserPolicy.popups, result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void enforceSamsungPolicies() {
        if (policy != null) {
            try {
                StateProvider sdkCapabilities = InstanceHolder.getInstance().getManager().getStateProvider();
                // A count below 2 returns from the whole method, so enforceStandardPolicies at the
                // end is skipped too, as it is for a null browser config at 88.
                if(IntUtils.compare(sdkCapabilities.getCount(), 2) < 0){
                    FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at least of 2.0.");
                    return;
                }
                SamsungBrowserSettings browserPolicy = policy.getSamsungBrowserSettings();
                if (browserPolicy == null) {
                    FileLogger.logInfoMessages(TAG, "Browser Config in the policy is empty/null.");
                    return;
                }
                FileLogger.logInfoMessages(TAG, "Enforcing Samsung Browser policies");
                final BrowserPolicyManager browserConfig = sdkCapabilities.getBrowserPolicyManager();
                RestrictionsApi restrictionAPI = new RestrictionsApi();
                // With the Samsung browser disabled, the five settings are still pushed but
                // nothing is tracked, and the category is wiped afterwards.
                boolean enabled = policy.isSamsungBrowserEnabled();
                applyAutofill(restrictionAPI, browserPolicy, browserConfig, enabled);
                applyCookies(restrictionAPI, browserPolicy, browserConfig, enabled);
                applyPopups(restrictionAPI, browserPolicy, browserConfig, enabled);
                applyJavascript(restrictionAPI, browserPolicy, browserConfig, enabled);
                applyFraudWarning(restrictionAPI, browserPolicy, browserConfig, enabled);
                //Clear the browser_config_category if samsung browser policy is not enabled
                if(!enabled){
                    // Clears the whole AE_BROWSER category, which also holds the URL-list entries
                    // that applyUrlLists records.
                    AnalyticsTracker.clearCategory(EnforcementCategory.AE_BROWSER.getValue());
                }
            } catch (final Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error enforcing Samsung Browser policies");
            }
        }
        enforceStandardPolicies();
    }

    private void enforceStandardPolicies() {
        if (policy != null) {
            FileLogger.logInfoMessages(TAG, "Enforcing Standard Browser policies");
            InputMethodHelper inputMethodHelper = new InputMethodHelper();
            // The package is enabled before its restrictions are written, and it is marked as
            // configured only after the write, so a later run knows to clear it.
            if(policy.isChromeSettingsEnabled()){
                restrictionManager.enableSystemApp(adminComponent, "com.android.chrome");
                inputMethodHelper.setPackageEnabledCompat(restrictionManager, adminComponent,
                        "com.android.chrome", false);
                restrictionManager.setAppRestrictions(adminComponent, "com.android.chrome",
                        PolicyBundleBuilder.createPolicyBundle(policy));
                conflictManager.markChromeConfigured();
                applyUrlLists(false);
            }else if(conflictManager.isChromeConfigured()){
                final Bundle policyBundle = new Bundle();
                restrictionManager.setAppRestrictions(adminComponent, "com.android.chrome",
                        policyBundle);
                // Passing true clears the browser analytics category instead of recording list
                // entries.
                applyUrlLists(true);
                conflictManager.removeChromeConfiguration();
            }else{
                FileLogger.logDebugMessages(TAG, "Not clearing Chrome restrictions as we haven't set it");
            }
        }
    }

    /**
     * When clearCategory is false, one APPLIED entry is recorded for each non-empty list; a null
     * or empty list records nothing. For example, two bookmarks and no URL lists yield only the
     * bookmarks entry.
     */
    private void applyUrlLists(boolean clearCategory){
        if(clearCategory){
            AnalyticsTracker.clearCategory(EnforcementCategory.AE_BROWSER.getValue());
            return;
        }
        if(policy!=null) {
            if (policy.getWhiteListedUrls() != null && policy.getWhiteListedUrls().size()>0)
                AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                        "whiteListedURL", true, ApplyResult.APPLIED);
            if(policy.getBlackListedUrls() != null && policy.getBlackListedUrls().size()>0)
                AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                        "blackListedURL", true, ApplyResult.APPLIED);
            if(policy.getBookmarks() != null && policy.getBookmarks().size()>0)
                AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                        "BrowserManagedBookmarksName", true, ApplyResult.APPLIED);
            if(policy.getChromeSettings() != null && policy.getChromeSettings().size()>0)
                AnalyticsTracker.track(EnforcementCategory.AE_BROWSER,
                        "chromeSettingName", true, ApplyResult.APPLIED);
        }
    }

    /**
     * Always returns null. MULTIOEM only logs a warning, and any other type does nothing.
     */
    @Override ArrayList<OocParamModel> evaluate() {
        switch (pathway.getOemType()) {
        case ANDROID:
            enforceStandardPolicies();
            break;
        case SAMSUNG:
            enforceSamsungPolicies();
            break;
        case MULTIOEM:
            FileLogger.logWarningMessages(TAG, "Incorrect MultiOEM Pathway in AE");
            break;
        default:
            break;
        }
        return null;
    }
}
