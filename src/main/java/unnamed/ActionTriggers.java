/*
 * Gives static entry points for a fixed set of named actions. Each on* method posts its action
 * string through ThreadMessenger, tagged with the simple name of ControlMessageHandler3.
 * dispatchAction turns those same strings into calls on the PinningCertStore that ServiceLocator2
 * returns. The strings in the on* methods and the case labels in dispatchAction must stay spelled
 * alike, because an unmatched string only reaches the default branch and is logged. The remaining
 * methods each forward one call to ServiceManager, the PinningCertStore or CertDownloader, and the
 * class keeps no state of its own.
 */
package unnamed;

public class ActionTriggers {
    private static final String TAG = "mg0";

    /**
     * Writes no log itself: it hands the action string to ThreadMessenger.post, with the handler
     * class's simple name as the second argument.
     */
    private static void logAction(String str) {
        ThreadMessenger.post(str, ControlMessageHandler3.class.getSimpleName());
    }

    public static void onDailyJob() {
        logAction("ACTION_DAILY_JOB");
    }

    public static void onEntitlementChange() {
        logAction("ACTION_ENTITLEMENT_CHANGE");
    }

    public static void onHandleUpdateTo741Version() {
        logAction("ACTION_HANDLE_UPDATE_TO_741_VERSION");
    }

    public static void onHourlyJob() {
        logAction("ACTION_HOURLY_JOB");
    }

    public static void onPersonaPolicyChange() {
        logAction("ACTION_PERSONA_POLICY_CHANGE");
    }

    public static void onPinningFailureFirstPartyApps() {
        logAction("ACTION_PINNING_FAILURE_FIRST_PARTY_APPS");
    }

    public static void onPinningFailureFromMaas360App() {
        logAction("ACTION_PINNING_FAILURE_FROM_MAAS360_APP");
    }

    public static void onRefreshDevice() {
        logAction("ACTION_REFRESH_DEVICE");
    }

    public static void onRevokeSelectiveWipe() {
        logAction("ACTION_REVOKE_SELECTIVE_WIPE");
    }

    public static void onSelectiveWipe() {
        logAction("ACTION_SELECTIVE_WIPE");
    }

    public static void onUpdatePinningCertsPortalAction() {
        logAction("ACTION_UPDATE_PINNING_CERTS_PORTAL_ACTION");
    }

    public static void refreshConfiguration() {
        ServiceManager.getInstance().register(PinningErrorNotifier.getInstance());
    }

    public static void resetState() {
        ServiceLocator2.getPinningCertStore().reset();
    }

    /**
     * The store is fetched before the switch, so it is looked up even for an unknown action.
     */
    public static void dispatchAction(String str) {
        PinningCertStore handler = ServiceLocator2.getPinningCertStore();
        // Throws NullPointerException at once when str is null, before any branch runs.
        str.getClass();
        switch (str) {
            case "ACTION_DAILY_JOB":
                handler.onDailyJob();
                return;
            case "ACTION_ENTITLEMENT_CHANGE":
                handler.onEntitlementChange();
                return;
            case "ACTION_HANDLE_UPDATE_TO_741_VERSION":
                handler.handleUpdateTo741Version();
                return;
            case "ACTION_HOURLY_JOB":
                handler.onHourlyJob();
                return;
            case "ACTION_PERSONA_POLICY_CHANGE":
                handler.onPersonaPolicyChange();
                return;
            // Both pinning-failure actions end in the same onPinningFailure call.
            case "ACTION_PINNING_FAILURE_FROM_MAAS360_APP":
            case "ACTION_PINNING_FAILURE_FIRST_PARTY_APPS":
                handler.onPinningFailure();
                return;
            case "ACTION_REFRESH_DEVICE":
                handler.refreshDevice();
                return;
            case "ACTION_REVOKE_SELECTIVE_WIPE":
                handler.onRevokeSelectiveWipe();
                return;
            case "ACTION_SELECTIVE_WIPE":
                handler.onSelectiveWipe();
                return;
            case "ACTION_UPDATE_PINNING_CERTS_PORTAL_ACTION":
                handler.updatePinningCerts();
                return;
            // Unknown strings are logged under TAG and otherwise ignored, so no exception leaves
            // this method for them.
            default:
                FileLogger.logErrorMessages(TAG, "Unknown action ", str);
                return;
        }
    }

    public static ManagerEndpoint lookupActionHandler(String str) {
        return CertDownloader.getInstance().getEndpoint(str);
    }
}
