/*
 * Collects a user name and password for Aruba VIA VPN setup and hands them to VpnMessageHandler.
 * onCreate resolves the starting user name from saved state or the launching intent, fills the
 * fields, and wires Cancel and Save. Save checks the password, the user name and the network in
 * that order, and only then calls submitCredentials, which posts the values and closes the screen.
 * Error dialogs go through showErrorDialog, and the last one is kept so onDestroy can dismiss it.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ContainerInfo;
import unnamed.DeviceUtils2;
import unnamed.LayoutResources;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;
import unnamed.VpnMessageHandler;

/**
 * Activity to get User Credentials for Aruba VIA
 */
public class DeviceAdminVpnArubaCredsActivity extends AgentBaseActivity {
    private EditText passwordView;
    private TextView userNameView;
    /**
     * Holds only the most recent error dialog, since each new dialog replaces the reference.
     * onDestroy dismisses whichever one it holds so it does not outlive the activity window.
     */
    private Dialog dialog;
    /**
     * Holds the resolved starting user name, not the field's current text; this is the value
     * onSaveInstanceState stores.
     */
    private String userName;

    private void showErrorDialog(int stringResourceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds2.information));
        builder.setMessage(stringResourceId);
        builder.setPositiveButton(getString(StringResourceIds2.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * These static accessors let the anonymous click listeners in onCreate reach the private views
     * and the dialog method.
     */
    static EditText getPasswordField(DeviceAdminVpnArubaCredsActivity oObject) {
        return oObject.passwordView;
    }

    static TextView getUserNameField(DeviceAdminVpnArubaCredsActivity oObject) {
        return oObject.userNameView;
    }

    protected void submitCredentials() {
        String userNameField = userNameView.getText().toString();
        String passwordField = passwordView.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("userName", userNameField);
        bundle.putString("userPassword", passwordField);

        // The credentials travel in a Bundle under userName and userPassword, posted with
        // ACTION_ARUBA_CONFIGURE_DA_FROM_UI. The screen finishes right after posting, without
        // waiting for the handler's outcome.
        ThreadMessenger.postWithData("ACTION_ARUBA_CONFIGURE_DA_FROM_UI",
                VpnMessageHandler.class.getSimpleName(), bundle);

        finish();
    }

    static void showDialogFor(DeviceAdminVpnArubaCredsActivity oObject, int stringResourceId) {
        oObject.showErrorDialog(stringResourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved name takes priority over the intent extra, so a name already
        // resolved below is kept.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
        } else {
            userName = getIntent().getStringExtra("userName");
        }

        inflateContentLayout(LayoutResources.configure_vpn_client_creds_layout);
        setToolbarHidden(false);
        getSupportActionBar().t(true);
        getSupportActionBar().x(getString(StringResourceIds2.via_credentials_header));
        headerText.setVisibility(View.INVISIBLE);

        passwordView = (EditText) findViewById(ViewIds4.txt_chage_password_field);
        userNameView = (TextView) findViewById(ViewIds4.txt_user_name);

        SettingsStore7 mSettingsStore = ControlApplication.getInstance().getSettingsManager()
                .getSettingsStore();
        // Resolution works as follows: "%EMAIL%" in any case becomes the stored EmailAddress, and
        // null or "undefined" becomes the device user name. An empty string matches neither branch
        // and is shown empty.
        if (!TextUtils.isEmpty(userName) && userName.equalsIgnoreCase("%email%")) {
            userName = mSettingsStore.getValue("EmailAddress");
        } else {
            if (userName == null || (userName != null && userName.equalsIgnoreCase("undefined"))) {
                userName = DeviceUtils2.getUsername();
            }
        }
        userNameView.setText(userName);

        Button cancelBtn = (Button) findViewById(ViewIds4.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button saveBtn = (Button) findViewById(ViewIds4.btn_save_config);
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty password, then
                // empty user name, then no network connection. A value made only of spaces is not
                // equal to "" and passes.
                if (getPasswordField(DeviceAdminVpnArubaCredsActivity.this).getText().toString()
                        .equals("")) {
                    showDialogFor(DeviceAdminVpnArubaCredsActivity.this,
                            StringResourceIds2.enter_valid_password);
                } else if (getUserNameField(DeviceAdminVpnArubaCredsActivity.this).getText()
                        .toString().equals("")) {
                    showDialogFor(DeviceAdminVpnArubaCredsActivity.this,
                            StringResourceIds2.enter_valid_username);
                } else if (!app.getNetworkStatus().isConnected()) {
                    showDialogFor(DeviceAdminVpnArubaCredsActivity.this,
                            StringResourceIds2.connection_not_available);
                } else {
                    submitCredentials();
                }
            }
        });

        ContainerInfo.setLauncherLogo(
                (ImageView) findViewById(ViewIds4.enrollment_maas_logo_image_view),
                getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the resolved userName field, not the text currently shown in userNameView.
        savedInstanceState.putString("userName", userName);
    }
}
