/*
 * Turns the intent key of an OocParamUiModel into an Intent for the screen or action that resolves
 * it. createIntent is the entry point: it tries buildIntentForAction first and, when that yields
 * null, buildActionIntent with the same key, so a key listed in neither switch gives null. The
 * tethering, data usage and mobile network helpers check whether a specific settings activity is
 * installed, log the result, and either pin the intent to it or fall back. Some keys produce an
 * Intent with no action that only carries extras such as THREAD_NAME, THREAD_DELAY and
 * ACTIVITY_INTENT for the caller to act on.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.policy.ui.PasswordPolicyOOCDialogActivity;
import com.zalrenex.maas360.android.control.ui.AddOrRemoveGSuiteActivity;
import com.zalrenex.maas360.android.control.ui.ContainerBlockScreen;

class SettingsIntentFactory {
    private static final String TAG = "p86";

    /**
     * Logs when the user is sent to the usage access settings screen.
     */
    private static class UsageAccessCallback implements ActionHandler {
        private UsageAccessCallback() {
        }

        @Override
        public void handleEvent(Context context, SerializableState serializableState) {
            // Only request code 17 is logged; any other code is ignored.
            if (17 == serializableState.getRequestCode()) {
                FileLogger.logInfoMessages(SettingsIntentFactory.getTag(), "Navigated to usage setting screen");
            }
        }

        /**
         * The flagged variant does nothing.
         */
        @Override
        public void handleEventWithFlag(Context context, SerializableState serializableState, boolean z) {
        }
    }

    /**
     * Returns class tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Fallback builder for keys buildIntentForAction does not handle; it reads app-wide objects
     * from ControlApplication.getInstance() and returns null for any other key.
     */
    private static Intent buildActionIntent(String str) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        switch (str) {
            case "DA_TO_PO_MIGRATION": {
                Intent intent = new Intent("com.zalrenex.datopomigration.SHOW_MIGRATION_UI");
                // setPackage restricts resolution to this app's own package, so only a component
                // inside the app can answer the migration action.
                intent.setPackage(controlApplication.getPackageName());
                return intent;
            }
            case "ENABLE_USAGE_ACCESS_AFW":
            // Both usage-access keys share one intent: it has no action and carries a 60000 ms
            // delay, a thread name and, under ACTIVITY_INTENT, the permission request intent whose
            // result goes to UsageAccessCallback.
            case "ENABLE_USAGE_ACCESS": {
                Intent intent = new Intent();
                intent.putExtra("THREAD_DELAY", 60000);
                intent.putExtra("THREAD_NAME", "EVALUATE_USAGE_ACCESS_PERMISSION");
                intent.putExtra("ACTIVITY_INTENT", new UsageAccessPermissionRequest(controlApplication, controlApplication.getSessionManager()).getIntent(new UsageAccessCallback()));
                return intent;
            }
            case "REMOVE_GSUITE_ACCOUNT": {
                // The remove and configure cases open the same activity and differ only in the
                // INTENT_DATA value.
                Intent intent = new Intent(controlApplication, AddOrRemoveGSuiteActivity.class);
                intent.putExtra("INTENT_DATA", "INTENT_EXTRA_REMOVE_GSUITE");
                return intent;
            }
            case "ADD_WATCHDOG_DEVICE_MANAGER": {
                Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                // The standard add-device-admin action needs the admin component as an extra; it
                // is taken from getNetworkInfo().
                intent.putExtra("android.app.extra.DEVICE_ADMIN", controlApplication.getNetworkInfo().getDeviceAdminComponent());
                return intent;
            }
            case "TEM_PHONE_PERMISSION":
                return TelephonyPermissionRequest.forRequestCode(11).getIntent(new TelephonyPermissionListener());
            case "CONFIGURE_GSUITE_ACCOUNT": {
                Intent intent = new Intent(controlApplication, AddOrRemoveGSuiteActivity.class);
                intent.putExtra("INTENT_DATA", "INTENT_EXTRA_CONFIGURE_GSUITE");
                return intent;
            }
            default:
                return null;
        }
    }

    /**
     * Returns null for unknown keys, and for some known ones: TETHERING_SETTINGS when no tether
     * screen exists, and TALRATIA_DELETE_APP when the package is not installed. In those cases
     * createIntent then tries buildActionIntent.
     */
    private static Intent buildIntentForAction(OocParamUiModel oocParamUiModel, String str) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        switch (str) {
            case "APP_CATALOG_INSTALL": {
                // No action or component is set; the intent only flags navigation to an app detail
                // and carries the server app id, which must be stored as a String because the
                // extra is cast.
                Intent intent = new Intent();
                intent.putExtra("NAVIGATE_TO_APP_DETAIL", true);
                intent.putExtra("intent_app_id", (String) oocParamUiModel.getIntentExtras().get("INTENT_EXTRA_APP_SERVER_ID"));
                return intent;
            }
            case "DATE_SETTINGS":
                return new Intent("android.settings.DATE_SETTINGS");
            case "LOCATION_SOURCE_SETTINGS":
                return new ProfileCheckWorkflow(ControlApplication.getInstance()).getIntent(new LocationServiceLogger());
            case "TALRATIA_INSECURE_WIFI": {
                Intent intent = new Intent(ControlApplication.getInstance(), ContainerBlockScreen.class);
                intent.putExtra("CONTAINER_BLOCK_DIALOG_CODE", 2);
                return intent;
            }
            case "TETHERING_SETTINGS": {
                Intent intent = buildTetheringIntent();
                // When buildTetheringIntent finds no tether screen this returns null, and since
                // buildActionIntent has no TETHERING_SETTINGS case, createIntent then returns null
                // too.
                if (intent == null) {
                    return null;
                }
                return intent;
            }
            case "ENCRYPT_DEVICE":
                return new Intent("android.app.action.START_ENCRYPTION");
            case "RESET_PASSWORD_DEVICE":
            case "SET_NEW_PASSWORD_AE":
            case "SET_NEW_PASSWORD_AE_PARENT_PROFILE":
            case "RESET_PASSWORD_AE_PARENT_PROFILE":
            case "SET_NEW_PASSWORD_WORK_PROFILE": {
                // All five password keys open the same dialog activity; the key itself goes in
                // PASSWORD_INTENT_KEY and the model's display summary in PASSWORD_DISPLAY_TEXT.
                Intent intent = new Intent(controlApplication, PasswordPolicyOOCDialogActivity.class);
                intent.putExtra("PASSWORD_INTENT_KEY", str);
                intent.putExtra("PASSWORD_DISPLAY_TEXT", oocParamUiModel.getDisplaySummary());
                return intent;
            }
            case "SET_NEW_PASSWORD_DA":
                return new Intent("android.app.action.SET_NEW_PASSWORD");
            case "MOCK_LOCATION_SETTINGS": {
                Intent intent = new Intent("android.intent.action.MAIN");
                // The development settings activity is targeted by explicit component with no
                // installed check, unlike the tethering and data usage helpers.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
                return intent;
            }
            case "TALRATIA_LOCATION_PERMISSION":
                return LocationPermissionAction.forRequestCode(10).getIntent(new LocationServiceScreen());
            case "DPC_REMOVE_ACCOUNT": {
                Intent intent = new Intent("android.settings.SYNC_SETTINGS");
                // onRemoveAccountRequested runs while the intent is built, not when it is
                // launched, so every createIntent call with this key triggers it even if the
                // intent is never started.
                ControlApplication.getInstance().getLoginManager().onRemoveAccountRequested();
                return intent;
            }
            case "INSTALL_PACKAGE": {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The package name from INTENT_DATA is appended after id= in the store details
                // URI.
                intent.setData(Uri.parse("market://details?id=" + (String) oocParamUiModel.getIntentExtras().get("INTENT_DATA")));
                return intent;
            }
            case "PRIVACY_SETTINGS":
                return new Intent("android.settings.PRIVACY_SETTINGS");
            case "TALRATIA_DELETE_APP": {
                String packageName = (String) oocParamUiModel.getIntentExtras().get("INTENT_DATA");
                // A delete intent is built only while the package is still installed; otherwise
                // the break leads to the null return below.
                if (controlApplication.getBroadcastManager().isPackageInstalled(packageName)) {
                    Intent intent = new Intent("android.intent.action.DELETE");
                    intent.setData(Uri.parse("package:" + packageName));
                    return intent;
                }
                break;
            }
            case "UNKNOWN_SOURCE_SETTING": {
                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                // setFlags replaces any flags already on the intent with this single value rather
                // than adding to them.
                intent.setFlags(268435456);
                return intent;
            }
            case "ALLOW_LOCATION_PERMISSION": {
                // Like the usage-access case, this intent has no action and carries a thread name,
                // a 30000 ms delay and the location permission request intent for the caller.
                Intent intent = new Intent();
                intent.putExtra("THREAD_NAME", "EVALUATE_LOCATION_PERMISSION_OOC");
                intent.putExtra("THREAD_DELAY", 30000);
                intent.putExtra("ACTIVITY_INTENT", LocationPermissionAction.forRequestCode(15).getIntent(new LocationServiceScreen()));
                return intent;
            }
            case "DELETE_PACKAGE": {
                Intent intent = new Intent("android.intent.action.DELETE");
                intent.setData(Uri.parse("package:" + (String) oocParamUiModel.getIntentExtras().get("INTENT_DATA")));
                return intent;
            }
            case "DATA_ROAMING_SETTINGS":
                // These two helpers never return null, so both data roaming keys always yield an
                // intent.
                return buildMobileNetworkIntent();
            case "DATA_ROAMING_NETWORK_SETTINGS":
                return buildDataUsageIntent();
            default:
                break;
        }
        return null;
    }

    public static Intent createIntent(OocParamUiModel oocParamUiModel) {
        String intentKey = oocParamUiModel.getIntentKey();
        // A model without an intent key gets no intent.
        if (intentKey == null) {
            return null;
        }
        Intent buildIntentForAction = buildIntentForAction(oocParamUiModel, intentKey);
        // For ADD_WATCHDOG_DEVICE_MANAGER the first switch reaches its default and returns null,
        // so the second switch builds the intent; for DATE_SETTINGS the first switch answers and
        // the second is never consulted.
        return buildIntentForAction == null ? buildActionIntent(intentKey) : buildIntentForAction;
    }

    private static Intent buildTetheringIntent() {
        // Wi-Fi-only devices get the wireless settings screen without checking for a tether
        // activity.
        if (ControlApplication.getInstance().getLocationService().isWifiOnlyDevice()) {
            return new Intent("android.settings.WIRELESS_SETTINGS");
        }
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        boolean isActivityInstalled = DeviceUtils2.isActivityInstalled(componentName.getPackageName(), componentName.getClassName());
        String str = TAG;
        FileLogger.logDebugMessages(str, "Component with PackageName:" + componentName.getPackageName() + " ActivityName:" + componentName.getClassName() + " exists:" + isActivityInstalled);
        // A missing tether activity yields null, which makes createIntent return null for this
        // key.
        if (!isActivityInstalled) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(componentName);
        return intent;
    }

    private static Intent buildDataUsageIntent() {
        if (ControlApplication.getInstance().getLocationService().isWifiOnlyDevice()) {
            return new Intent("android.settings.WIRELESS_SETTINGS");
        }
        // On devices that are not Wi-Fi-only, this vendor data manager activity is preferred when
        // it is installed.
        ComponentName componentName = new ComponentName("com.motorola.blur.datamanager.app", "com.motorola.blur.datamanager.app.DataManagerAppPreferenceActivity");
        boolean isActivityInstalled = DeviceUtils2.isActivityInstalled(componentName.getPackageName(), componentName.getClassName());
        String str = TAG;
        FileLogger.logDebugMessages(str, "Component with PackageName:" + componentName.getPackageName() + " ActivityName:" + componentName.getClassName() + " exists:" + isActivityInstalled);
        if (isActivityInstalled) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(componentName);
            return intent;
        }
        // Otherwise the data roaming action is used, pinned to the system data usage summary
        // activity only if that exists; if not, the action stays implicit and the system resolves
        // it.
        Intent intent2 = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        ComponentName componentName2 = new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
        boolean isActivityInstalled2 = DeviceUtils2.isActivityInstalled(componentName2.getPackageName(), componentName2.getClassName());
        FileLogger.logDebugMessages(str, "Component with PackageName:" + componentName2.getPackageName() + " ActivityName:" + componentName2.getClassName() + " exists:" + isActivityInstalled2);
        if (isActivityInstalled2) {
            intent2.setComponent(componentName2);
        }
        return intent2;
    }

    private static Intent buildMobileNetworkIntent() {
        Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        ComponentName componentName = new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings");
        boolean isActivityInstalled = DeviceUtils2.isActivityInstalled(componentName.getPackageName(), componentName.getClassName());
        String str = TAG;
        FileLogger.logDebugMessages(str, "Component with PackageName:" + componentName.getPackageName() + " ActivityName:" + componentName.getClassName() + " exists:" + isActivityInstalled);
        // The component is set only when the phone app's mobile network settings activity exists;
        // otherwise the plain data roaming action is returned.
        if (isActivityInstalled) {
            intent.setComponent(componentName);
        }
        return intent;
    }
}
