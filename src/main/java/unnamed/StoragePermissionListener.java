/*
 * Reacts to storage-permission events for a serialized state. handleEvent only logs the state's
 * id. handleEventWithFlag asks a newly created policy service whether the feature is allowed; when
 * it is not and the flag is set, it starts a blocking activity with the serialized state,
 * otherwise it only logs. Failures while serializing or launching are caught and logged.
 */
package unnamed;

import android.content.Context;

public class StoragePermissionListener implements ActionHandler {

    private static final String LOG_TAG = "sl5";


    @Override
    public void handleEvent(Context context, SerializableState state) {
        FileLogger.logInfoMessages(LOG_TAG, "Storage permission Granted for: " + state.getId());
    }

    @Override
    public void handleEventWithFlag(Context context, SerializableState state,
            boolean showPermissionErrorDlg) {

        PolicyService service = DevicePolicyHelper.createPolicyService();
        if (!DevicePolicyHelper.isFeatureAllowedC(service)) {
            try {
                if (showPermissionErrorDlg) {
                    PermissionHelper.startBlockingActivity(context, SerializableState.serialize(state),
                            true);
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "no need to show the block screen");
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Unable to create permission model");
            }
        }
    }

}
