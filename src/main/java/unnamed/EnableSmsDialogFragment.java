/*
 * Shows an alert dialog asking the user to enable SMS. Continue asks a default-SMS state
 * controller for an intent and starts it. Cancel dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class EnableSmsDialogFragment extends ThemedDialogFragment {
    private void onContinueClicked(DialogInterface dialog, int which) {
        // A fresh controller is built on every click from the hosting activity and the AppScope
        // instance.
        DeviceStateController deviceStateController = new DefaultSmsStateController(getActivity(), AppScope.get());
        // If the controller is unavailable, or builds no intent for the SMS role query, nothing is
        // started.
        if(deviceStateController.isAvailable()) {
            Intent enableSmsIntent = deviceStateController.buildIntent(new SmsRoleQuery());
            if(enableSmsIntent != null) {
                startActivity(enableSmsIntent);
            }
        }
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(StringResourceIds.mtd_enable_sms_dialog_title));
        builder.setMessage(getResources().getString(StringResourceIds.mtd_enable_sms_dialog_message));
        // Lambdas route each button to its handler, which receives the clicked dialog and button
        // id.
        builder.setPositiveButton(getResources().getString(StringResourceIds.btn_text_continue), (dialog, which) -> onContinueClicked(dialog, which));
        builder.setNegativeButton(getResources().getString(StringResourceIds.cancel), (dialog, which) -> onCancelClicked(dialog, which));
        return builder.create();
    }
}
