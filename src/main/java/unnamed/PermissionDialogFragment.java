package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The rationale dialog after a first denial: it tells the user why the permissions are needed
 * (the state's subject and text, from the "permissionData" argument). OK asks the system again;
 * Close hands the denial to the state's handler and closes the permission screen.
 */
public class PermissionDialogFragment extends DialogFragment {
    private static final String TAG = "PermissionDialogFragment";

    private SerializableState state;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        Bundle args = getArguments();
        byte[] data = args == null ? null : args.getByteArray("permissionData");
        if (data != null) {
            try {
                state = SerializableState.deserialize(data);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Unable to read the permission data");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (state != null) {
            builder.setTitle(state.getSubject());
            builder.setMessage(state.getExtra());
        }
        builder.setPositiveButton(activity.getString(StringResourceIds2.ok), (dialog, which) -> {
            dialog.dismiss();
            if (state != null) {
                PermissionHelper.requestPermissions(activity, state);
            } else {
                activity.finish();
            }
        });
        builder.setNegativeButton(activity.getString(StringResourceIds2.close), (dialog, which) -> {
            dialog.dismiss();
            declineAndFinish(activity);
        });
        setCancelable(false);
        return builder.create();
    }

    private void declineAndFinish(Activity activity) {
        ActionHandler handler = state == null ? null : PermissionHelper.getCallback(state.getId());
        if (handler != null) {
            handler.handleEventWithFlag(activity, state, false);
        }
        activity.finish();
    }
}
