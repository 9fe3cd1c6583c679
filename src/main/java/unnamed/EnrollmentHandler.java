package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Re-evaluates the threat defence setup after the threat defence app reports a compliance change:
 * refreshes the pending install and login steps in the store, tells compliance listeners, and
 * reports the action, when there is one, as done.
 */
public class EnrollmentHandler extends AsyncTask<String, Void, String> {
    private static final String TAG = "EnrollmentHandler";

    private final MtdThreatDefenceManager2 manager;
    private final MtdStateStore store;

    public EnrollmentHandler(AppComponent appComponent, MtdThreatDefenceManager2 manager, MtdStateStore store) {
        this.manager = manager;
        this.store = store;
    }

    @Override
    protected String doInBackground(String... actionIds) {
        String actionId = actionIds.length > 0 ? actionIds[0] : null;
        FileLogger.logInfoMessages(TAG, "MTD: checking threat defence status for action " + actionId);
        // Nothing is pending while no activation code is stored.
        if (!TextUtils.isEmpty(store.getActivationCode())) {
            boolean installed = manager.isMtdInstalled();
            store.setInstallPending(!installed);
            if (installed) {
                store.setLoginPending(!manager.isDeviceEnrolled());
            }
        }
        manager.sendComplianceUpdatedIntent();
        return actionId;
    }

    @Override
    protected void onPostExecute(String actionId) {
        if (!TextUtils.isEmpty(actionId)) {
            manager.broadcastActionStatus(actionId, true);
        }
    }
}
