/*
 * Shows a fixed modal dialog saying an administrator denied a permission, then finishes. A model
 * must still deserialize from "permissionData" for the dialog to appear; otherwise the activity
 * finishes at once. OK and cancel both finish the activity.
 */
package com.zalrenex.maas360.android.permission.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.StringResourceIds2;
import unnamed.SerializableState;

public class PermissionDeniedByAdminActivity extends AppCompatActivity {
    private static final String TAG = PermissionDeniedByAdminActivity.class.getSimpleName();
    private SerializableState permissionModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        byte[] dataBytes = getIntent().getByteArrayExtra("permissionData");
        // Only successful deserialization matters here; the dialog shows fixed string resources
        // and no field of the model.
        if (dataBytes != null) {
            try {
                permissionModel = SerializableState.deserialize(dataBytes);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Unable to read the parsed permission model");
            }
        }

        if (permissionModel != null) {
            showDialog();
        } else {
            FileLogger.logInfoMessages(TAG, "Permission model is null");
            finish();
        }
    }

    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        FileLogger.logInfoMessages(TAG, "permission denied dialog");
        builder.setPositiveButton(getString(StringResourceIds2.ok), (dialog,
                id) -> onOkClicked(dialog, id));

        builder.setTitle(getString(StringResourceIds2.permission_denied_by_admin_header));
        builder.setMessage(getString(StringResourceIds2.permission_denied_by_admin_msg));
        Dialog dialog = builder.create();
        // Touching outside does not close the dialog; only OK or back, which cancels, ends the
        // activity.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnCancelListener((dialogInterface) -> {
            onCancelled(dialogInterface);
        });

        dialog.show();
    }

    private void onOkClicked(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
    }

    private void onCancelled(DialogInterface dialogInterface) {
        finish();
    }
}
