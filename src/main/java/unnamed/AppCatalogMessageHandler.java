/*
 * Dispatches app catalog messages by action name to the catalog manager's store. Web service
 * fetches are first gated on the selective wipe state and the persona policy, and instant download
 * checks are skipped while a migration is running.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AppCatalogMessageHandler {
    private static final String TAG = "bp";

    /**
     * Both guards return before any fetch; a null account config skips only the policy check, so
     * the fetch still runs.
     */
    private void handleWebServiceAction(CatalogManager appStore, Bundle msgData) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG, "ACW: Returning as device is in selective wipe state");
            return;
        }
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        if (accountConfig != null && !accountConfig.getPersonaPolicy().isAppCatalogAllowed()) {
            FileLogger.logInfoMessages(TAG, "ACW: Returning as app catalog is not allowed for this mode, either entitlement is disabled or its cope do device");
            return;
        }
        appStore.fetchAppsByWebservice(msgData);
    }

    void handleMessage(Message msg, String action) {
        FileLogger.logInfoMessages(TAG, "Received msg ", action);
        int migrationState = AppCatalogManager4.getInstance().getMigrationState();
        // Migration states 1 and 2 count as running; this flag only blocks the instant download
        // case below, and the web service case still proceeds.
        boolean isMigrating = migrationState == 2 || migrationState == 1;
        if (isMigrating) {
            FileLogger.logInfoMessages(TAG, "not executing action for intent due to migration ");
        }
        CatalogManager appStore = AppCatalogManager4.getInstance().getAppStore();
        Bundle msgData = msg.getData();
        // A null action throws NullPointerException from this String switch.
        switch (action) {
            case "GET_APPS_BY_WEBSERVICE_ACTION":
                handleWebServiceAction(appStore, msgData);
                return;
            case "CHECK_INSTANT_DOWNLOAD_ACTION":
                if (!isMigrating) {
                    appStore.checkInstantDownload();
                }
                return;
            default:
                FileLogger.logErrorMessages(TAG, "Unknown msg ", action);
                return;
        }
    }

    /**
     * Accepts exactly the two action names that handleMessage handles; any other string returns
     * false.
     */
    boolean isKnownAction(String action) {
        switch (action) {
            case "GET_APPS_BY_WEBSERVICE_ACTION":
            case "CHECK_INSTANT_DOWNLOAD_ACTION":
                return true;
            default:
                return false;
        }
    }
}
