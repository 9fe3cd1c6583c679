/*
 * Receives a serialized permission model in the "permissionData" extra and acts on it.
 * handlePermissionData deserializes it, then passes three special model types on to dedicated
 * PermissionHelper screens. Any other model looks up a callback registered under its id and,
 * through handleCallback, either requests the listed permissions or finishes. Permission results
 * go back to PermissionHelper with the model, and onDestroy removes the callback registered under
 * the model's id.
 */
package com.zalrenex.maas360.android.permission.support;

import android.os.Bundle;

import unnamed.ActionHandler;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.PermissionHelper;
import unnamed.PermissionLayouts;
import unnamed.PermissionScreen;
import unnamed.PermissionStyles;
import unnamed.SerializableState;

public class AppPermissionActivity extends AppCompatActivity {

    private static final String TAG = AppPermissionActivity.class.getSimpleName();

    /**
     * Null when the data could not be deserialized; each later step checks it before use. It is
     * protected so subclasses overriding handleCallback can read it.
     */
    protected SerializableState permissionModel;


    private void handlePermissionData(byte[] data, boolean isShowTheme) {

        try {
            permissionModel = SerializableState.deserialize(data);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to read the parsed permission model");
        }

        // Usage, exact-alarm and location-settings models are handed to their own screens and
        // return early, skipping the theme, the layout and the callback lookup.
        if (permissionModel != null && PermissionScreen.SHOW_USAGE_PERMISSION_SCREEN.equals(permissionModel.getType())) {
            FileLogger.logInfoMessages(TAG, "Usage permission workflow");
            PermissionHelper.showUsagePermissionScreen(this, permissionModel);
            return;
        } else if (permissionModel != null && PermissionScreen.SHOW_EXACT_ALARM_PERMISSION_SCREEN.equals(permissionModel.getType())) {
            FileLogger.logInfoMessages(TAG, "exact alarm permission workflow");
            PermissionHelper.showExactAlarmPermissionScreen(this, permissionModel);
            return;
        } else if (permissionModel != null && PermissionScreen.SHOW_LOCATION_SETTINGS_SERVICE.equals(permissionModel.getType())) {
            PermissionHelper.showLocationSettings(this, permissionModel);
            return;
        } else if (isShowTheme) {
            setTheme(PermissionStyles.Maas360PermissionBaseMaterialUITheme);
            setContentView(PermissionLayouts.app_permission_activity_layout);
        }


        FileLogger.logInfoMessages(TAG, "creating app permission activity");
        if (permissionModel != null) {
            // Without a callback registered for the model's id, this branch only logs and requests
            // nothing.
            ActionHandler callback = PermissionHelper.getCallback(permissionModel.getId());
            if (callback != null) {
                handleCallback(callback);
            } else {
                FileLogger.logInfoMessages(TAG,
                        "Requested callback is not present : " + permissionModel.getId());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "permission model is null");
        }
    }

    /**
     * Called only with a non-null model. A null or empty items array leaves nothing to request, so
     * the activity simply finishes.
     */
    protected void handleCallback(ActionHandler callback) {
        if (permissionModel.getItemsArray() != null && permissionModel.getItemsArray().length > 0) {
            PermissionHelper.requestPermissions(this, permissionModel, callback);
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() == null) {
            FileLogger.logWarningMessages(TAG, "Intent extras are missing, finishing activity");
            finish();
            return;
        }

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras == null) {
            finish();
            return;
        }

        // A missing byte array only logs; no model is built and the activity is not finished here.
        byte[] dataBytes = intentExtras.getByteArray("permissionData");
        if (dataBytes != null) {
            boolean isShowTheme = intentExtras.getBoolean("showBackground", false);
            handlePermissionData(dataBytes, isShowTheme);
        } else {
            FileLogger.logInfoMessages(TAG, "byte array is null");
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before super.onDestroy so the registration under this model's id
        // does not remain after the activity is gone.
        if (permissionModel != null) {
            PermissionHelper.removeCallback(permissionModel.getId());
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Results go to PermissionHelper together with the model that started the request.
        if (permissionModel != null) {
            PermissionHelper.handlePermissionsResult(this, permissions, grantResults, permissionModel);
        } else {
            FileLogger.logInfoMessages(TAG, "onRequestPermissionsResult Permission model is null");
        }
    }
}
