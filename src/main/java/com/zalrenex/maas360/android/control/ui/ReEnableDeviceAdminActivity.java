/*
 * Asks the user to re-activate the device administrator or to clear the agent's content, while
 * tracking a count of remaining attempts. The activate button opens the system add-device-admin
 * screen. When it returns without an active network, the attempt count is updated and the dialog
 * is shown again until none remain, then the pending state is cleared. The clear button leads to a
 * confirmation dialog that clears state on OK. Either first-dialog button also turns on diagnostic
 * logging if its checkbox is checked.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import unnamed.RemoveControlManager;
import unnamed.FileLogger;
import unnamed.DeviceAdminPrefs;
import unnamed.StringResourceIds2;
import unnamed.DimenResources2;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.LayoutResources;

public class ReEnableDeviceAdminActivity extends AppCompatActivity {

    private static final String TAG = ReEnableDeviceAdminActivity.class.getSimpleName();
    /**
     * Null unless diagnostic logging was off when the dialog was built, which is the only case
     * where the checkbox is added.
     */
    CheckBox diagnosticLogBox;


    private void clearAdminPending() {
        RemoveControlManager.setAdminPending(false);
    }

    /**
     * Cancelling either dialog, for example with back, finishes the activity so it is not left
     * open without a dialog.
     */
    private void configureDismissal(final Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setOnCancelListener(dialog1 -> onDialogCancelled(dialog1));
    }

    private void onDialogCancelled(DialogInterface dialog) {
        finish();
    }

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Disabling the callback first makes the re-dispatch fall through to the default back
            // handling. finish is then called only if that handling did not already finish the
            // activity.
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            if (!isFinishing())
                finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_reenable_device_admin);
        InsetsApplier.applyWindowInsets(this);
        showReactivateAdminDialog();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void enableDiagnosticLogIfChecked() {
        // Logging is enabled only when the box exists, is checked, and logging is not already on.
        if (diagnosticLogBox != null &&
                diagnosticLogBox.isChecked() && !DeviceAdminPrefs.isDiagnosticLogEnabled()) {
            DeviceAdminPrefs.enableDiagnosticLog();
        }
    }

    private void showReactivateAdminDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(StringResourceIds2.admin_loss_reactivate_admin_title));

        // The message embeds the current remaining-attempt count, so each re-display after a
        // failed attempt shows the updated number.
        builder.setMessage(Html.fromHtml(getString(StringResourceIds2.admin_loss_reactivate_admin_message,
                DeviceAdminPrefs.getRemainingAttempts())));
        if (!DeviceAdminPrefs.isDiagnosticLogEnabled()) {
            diagnosticLogBox = new CheckBox(this);
            diagnosticLogBox.setText(getString(StringResourceIds2.admin_diagnostic_log));
            // Checked by default, so diagnostic logging is turned on unless the user unticks it.
            diagnosticLogBox.setChecked(true);
            builder.setView(diagnosticLogBox, getResources().getDimensionPixelSize(
                    DimenResources2.device_admin_dialog_checkbox_padding), 0, 0, 0);
        }
        builder.setPositiveButton(getString(StringResourceIds2.admin_loss_activate), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FileLogger.logInfoMessages(TAG, "Started intent to launch device admin prompt");
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        new ComponentName(getApplicationContext(), Maas360DeviceAdminReceiver.class));
                // Request code 1 routes the return to onActivityResult.
                startActivityForResult(intent, 1);
                enableDiagnosticLogIfChecked();
            }

        });

        builder.setNegativeButton(getString(StringResourceIds2.admin_loss_clear), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FileLogger.logInfoMessages(TAG, "Clearing Agent Content");
                dialog.dismiss();
                showUnlinkDeviceDialog();
                // The unlink confirmation is shown before the checkbox is read, and the box still
                // belongs to the first dialog.
                enableDiagnosticLogIfChecked();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        configureDismissal(dialog);
        dialog.show();
    }

    private void showUnlinkDeviceDialog() {
        final String unlinkMsg = getString(StringResourceIds2.msg_on_unlink_device_def);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(unlinkMsg);

        builder.setTitle(StringResourceIds2.information);
        builder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming unlink clears the stored admin state and the pending flag before
                // closing.
                DeviceAdminPrefs.clearState();
                dialog.dismiss();
                clearAdminPending();
                finish();
            }
        });

        builder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        configureDismissal(dialog);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the admin prompt while a network is active just finishes, without
        // touching the attempt count. requestCode and resultCode are not consulted.
        if (ControlApplication.getInstance().getNetworkInfo().isActive()) {
            finish();
            return;
        }

        DeviceAdminPrefs.updateAttempts();

        // For example, if remaining attempts are still above zero after the update, the
        // reactivation dialog appears again. At zero, the pending flag and state are cleared and
        // the activity closes.
        if (DeviceAdminPrefs.getRemainingAttempts() > 0) {
            showReactivateAdminDialog();
        } else {
            clearAdminPending();
            DeviceAdminPrefs.clearState();
            finish();
        }

    }
}
