/*
 * Routes named app-catalog messages for the handler thread. onMessageReceived first asks the
 * wrapped AppCatalogMessageHandler whether it knows the name. Those messages go through
 * routeMessage, which hands them over at once when the secure database is ready and otherwise
 * defers them for reposting. Every other name falls to handleCatalogMessage, a switch that sends
 * session events to the scheduler helper and install, uninstall and upgrade requests to the
 * catalog managers, reading parameters from the message's data bundle.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AppCatalogMessageHandler2 extends MessageHandler {
    private static final String TAG = "xo";
    /**
     * Decides which names bypass the local switch, and handles those names itself; one instance
     * serves every routed message of this handler.
     */
    private AppCatalogMessageHandler dispatcher = new AppCatalogMessageHandler();

    public AppCatalogMessageHandler2(String str) {
        super(str, ThreadState.ACTIVE);
    }

    /**
     * Reached only for names the dispatcher does not claim; each case returns right after its
     * single action, and an unmatched name is only logged as unknown.
     */
    private void handleCatalogMessage(Message message, String str) {
        ControlApplication instance = ControlApplication.getInstance();
        Logger2.info(TAG, "Received msg ", str);
        BaseBundle data = message.getData();
        // Throws NullPointerException for a null name before the switch is reached.
        str.getClass();
        switch (str) {
            case "OLD_APP_CATALOG_START_SESSION":
                instance.getSchedulerHelper().startSession();
                return;
            case "delete_catalog_auth_session":
                AppCatalogManager3.getInstance().resetAuthTime();
                return;
            case "OLD_APP_CATALOG_END_SESSION":
                instance.getSchedulerHelper().endSession(message.getData());
                return;
            case "OLD_APP_CATALOG_PAUSE_SESSION":
                instance.getSchedulerHelper().pauseSession(message.getData());
                return;
            case "OLD_APP_CATALOG_ACTION_DOWNLOAD_COMPLETE":
                instance.getSchedulerHelper().onDownloadComplete(message.getData());
                return;
            case "OLD_APP_CATALOG_ACTION_INSTALL_RESULT":
                instance.getSchedulerHelper().onInstallResult(message.getData());
                return;
            case "REEVALUATE_APP_REPORTING_STATUS":
                AppCatalogManager4.getInstance().reevaluateAppReportingStatus();
                return;
            case "com.zalrenex.appcatalog.INSTALL_CORPORATE_APP":
                String string = data.getString("intent_app_id");
                // A missing install-from-UI flag counts as false.
                boolean z2 = data.getBoolean("intent_install_from_ui", false);
                if (string != null) {
                    AppCatalogManager3.getInstance().installApp(string, z2);
                    return;
                } else {
                    Logger2.error(TAG, "Could not install app since appId was null");
                    return;
                }
            case "com.zalrenex.appcatalog.UNINSTALL_APP":
                String string2 = data.getString("APP_PACKAGE_NAME");
                if (string2 != null) {
                    AppCatalogManager3.getInstance().uninstallApp(string2);
                    return;
                } else {
                    Logger2.error(TAG, "Failed to uninstall app since app package name was null");
                    return;
                }
            case "com.zalrenex.appcatalog.UPGRADE_CORPORATE_APP":
                // The alarm handling runs before the app id is checked, so it happens even when
                // the id turns out to be null.
                ExactAlarmManager.getInstance().handleAlarmIntent(null, str);
                String string3 = data.getString("intent_app_id");
                if (string3 != null) {
                    AppBundle appBundle = AppStoreManager.getInstance().getAccountStore().getAppBundle(string3);
                    // Upgrades only an app that the account store holds with UPDATE_PENDING
                    // status; an unknown id or any other status is logged as not eligible, and the
                    // install is always started with the UI flag false.
                    if (appBundle != null && appBundle.getInstallStatus() == AppStatus.UPDATE_PENDING) {
                        Logger2.info(TAG, "Upgrading app with id ", appBundle.getAppId());
                        AppCatalogManager3.getInstance().installApp(string3, false);
                        return;
                    }
                    Logger2.info(TAG, "Skipping app upgrade for appId ", string3, " since it is not eligible.");
                    return;
                }
                Logger2.error(TAG, "Failed to upgrade app since appId was null");
                return;
            default:
                Logger2.error(TAG, "Unknown msg ", str);
                return;
        }
    }

    /**
     * When the secure database is not ready, the message is parked with ControlShutdown. Its
     * callback reposts the data of the message it is handed, under the same name and addressed to
     * this handler's simple class name, so the message comes back through onMessageReceived rather
     * than going to the dispatcher directly.
     */
    private void routeMessage(final Message message, final String str) {
        if (isSecureDbReadyForMessage()) {
            this.dispatcher.handleMessage(message, str);
        } else {
            ControlShutdown.getInstance().defer(message, new MessageHandler2() {
                @Override
                public void handleMessage(Message message) {
                    ThreadMessenger.postWithData(str, AppCatalogMessageHandler2.this.getClass().getSimpleName(), message.getData());
                }
            });
        }
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        if (this.dispatcher.isKnownAction(str)) {
            routeMessage(message, str);
        } else {
            handleCatalogMessage(message, str);
        }
    }
}
