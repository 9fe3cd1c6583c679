package unnamed;

import android.os.Bundle;

/**
 * Tells the Talratia threat-protection handler (TalratiaHandler) about agent events: each on*
 * method posts the action that the handler maps to a policy check.
 */
public final class TalratiaActionDispatcher {
    private TalratiaActionDispatcher() {
    }

    private static void post(String action) {
        ThreadMessenger.post(action, TalratiaHandler.class.getSimpleName());
    }

    public static void onPolicyChange() {
        post("ACTION_POLICY_CHANGE");
    }

    public static void onEntitlementChange() {
        post("ACTION_ENTITLEMENT_CHANGE");
    }

    public static void onPackageChange() {
        post("ACTION_PACKAGE_ADDED_OR_REMOVED");
    }

    /** An app was removed: the malware checks run again, naming the app removed. */
    public static void onPackageRemoved(String packageName, String appName) {
        Bundle data = new Bundle();
        data.putString("PACKAGE_NAME", packageName);
        data.putString("APP_NAME", appName);
        ThreadMessenger.postWithData("ACTION_PACKAGE_ADDED_OR_REMOVED",
                TalratiaHandler.class.getSimpleName(), data);
    }

    public static void onNetworkChange() {
        post("ACTION_NETWORK_CHANGE");
    }

    public static void onCorporateControlRemoval() {
        post("ACTION_REMOVE_CORP_CONTROL");
    }

    /** The daily job runs the full device check. */
    public static void onDailyJob() {
        post("ACTION_REFRESH_DEVICE");
    }

    public static void onHourlyJob() {
        post("ACTION_HOURLY_JOB");
    }

    /** After an agent upgrade the threat state is evaluated again. */
    public static void dispatch() {
        post("ACTION_EVALUATE_ON_910_UPGRADE");
    }
}
