/*
 * Shows a single modal dialog describing a blocked permission, built from a serialized model
 * passed in "permissionData". onCreate deserializes the model and reads "showSettingBtn"; if no
 * model results, the activity finishes without any dialog. The dialog uses the model's extra text
 * as a bold custom title and its name as the message. Close, cancel and the optional settings
 * button each end the activity, and the settings button first opens this app's details page.
 */
package com.zalrenex.maas360.android.permission.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.PermissionDimens;
import unnamed.StringResourceIds2;
import unnamed.SerializableState;

public class PermissionBlockingActivity extends AppCompatActivity {
    private static final String TAG = PermissionBlockingActivity.class.getSimpleName();
    /**
     * Kept as a field so onDestroy can dismiss it if it is still showing.
     */
    AlertDialog dialog;

    private SerializableState permissionModel;
    private boolean showSettingsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        byte[] dataBytes = getIntent().getByteArrayExtra("permissionData");
        if (dataBytes != null) {
            try {
                permissionModel = SerializableState.deserialize(dataBytes);
                // Read inside the try after deserialization, so a failed read leaves the flag
                // false as well as the model null.
                showSettingsButton =
                        getIntent().getBooleanExtra("showSettingBtn",
                                false);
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

        TextView tv = new TextView(this);
        tv.setText(permissionModel.getExtra());
        // getDimension returns pixels; dividing by density gives the density-independent value,
        // for example 48 px at density 3.0 gives 16.
        float scale = getResources().getDisplayMetrics().density;
        int padding = (int) ((getResources().getDimension(
                PermissionDimens.notification_dialog_spacing)) / scale);
        int bottomPadding = (int) ((getResources().getDimension(
                PermissionDimens.notification_dialog_bottom_spacing)) / scale);
        int titleSize =
                (int) ((getResources().getDimension(PermissionDimens.notification_dialog_heading_title)) / scale);
        tv.setPadding(padding, padding, padding, bottomPadding);
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(titleSize);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        FileLogger.logInfoMessages(TAG, "permission block dialog");
        // The settings button exists only when the caller asked for it; the close button is always
        // added.
        if (showSettingsButton) {
            builder.setPositiveButton(getString(StringResourceIds2.go_to_setting),
                    (dialog,
                            id) -> openAppSettings(dialog, id));
        }

        builder.setNegativeButton(getString(StringResourceIds2.close), (dialog, id) -> {
            onCloseClicked(dialog, id);
        });

        builder.setCustomTitle(tv);
        builder.setMessage(permissionModel.getName());
        dialog = builder.create();
        // Touching outside does not close the dialog, but back still cancels it, and cancelling
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnCancelListener((dialogInterface) -> {
            onCancelled(dialogInterface);
        });

        dialog.show();
    }

    private void onCloseClicked(DialogInterface dialog, int id) {
        if (permissionModel != null) {
            dialog.dismiss();
            finish();
        }
    }

    private void onCancelled(DialogInterface dialogInterface) {
        finish();
    }

    private void openAppSettings(DialogInterface dialog, int id) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI carrying this app's package name points the app-details settings screen
        // at this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        dialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached after the activity is
        // destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
