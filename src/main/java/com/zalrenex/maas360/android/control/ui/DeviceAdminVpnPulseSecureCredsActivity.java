/*
 * Collects a user name and password for device-admin VPN setup and hands them to VpnMessageHandler
 * as a message, then closes. onCreate takes the user name from saved state if there is any,
 * otherwise from the "userName" intent extra. It then resolves that name and shows it. The Save
 * button checks the input and the network, and only then does sendCredentials post the bundle. The
 * resolved name is kept in a field and written back in onSaveInstanceState, so recreating the
 * activity skips the intent extra and restores the name.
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
import unnamed.VpnMessageHandler;
import unnamed.ViewIds4;

public class DeviceAdminVpnPulseSecureCredsActivity extends AgentBaseActivity {
    /**
     * Holds the most recently shown error dialog so that onDestroy can dismiss it.
     */
    private Dialog errorDialog;
    private TextView userNameField;
    private EditText passwordField;
    /**
     * The resolved user name, saved across recreation; the local variable in sendCredentials
     * shadows it.
     */
    private String userName;

    private void showErrorDialog(int messageResourceId) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(StringResourceIds2.information);
        alertBuilder.setMessage(messageResourceId);
        alertBuilder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Each call replaces this reference, so only the newest error dialog is dismissed in
        // onDestroy.
        errorDialog = alertBuilder.create();
        errorDialog.show();
    }

    protected void sendCredentials() {
        // Reads the text shown on screen rather than the userName field, so whatever the field
        // displays at save time is what gets sent.
        final String userName = this.userNameField.getText().toString();
        final String password = this.passwordField.getText().toString();
        Bundle information = new Bundle();
        information.putString("userName", userName);
        information.putString("userPassword", password);
        // The bundle goes to the handler named by VpnMessageHandler's simple class name under this
        // action string, so the keys above must match what that handler reads. The activity
        // finishes at once and waits for no result.
        ThreadMessenger.postWithData("ACTION_PULSE_CONFIGURE_DA_FROM_UI",
                VpnMessageHandler.class.getSimpleName(), information);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.userName = savedInstanceState.getString("userName");
        }else{
            this.userName = getIntent().getStringExtra("userName");
        }
        this.inflateContentLayout(LayoutResources.configure_vpn_client_creds_layout);
        hideHeaderBarText();
        hideHeaderText();
        setToolbarHidden(false);
        getSupportActionBar().t(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().x(getString(StringResourceIds2.pulse_secure_credentials_header));
        } 

        this.passwordField = (EditText) findViewById(ViewIds4.txt_chage_password_field);
        this.userNameField = (TextView) findViewById(ViewIds4.txt_user_name);
        SettingsStore7 settingStore=ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // Resolution rules, case-insensitive. An extra of "%email%" becomes the stored
        // EmailAddress setting. Any other non-empty value except "undefined" is kept. Empty, null
        // or "undefined" falls back to DeviceUtils2.getUsername(). For example, "undefined"
        // resolves to the device user name. A saved name that was already resolved is not
        // "%email%" any more, so it is kept.
        if(!TextUtils.isEmpty(userName) && userName.equalsIgnoreCase("%email%")){
            this.userName = settingStore.getValue("EmailAddress");
        } else if(!TextUtils.isEmpty(userName) && !userName.equalsIgnoreCase("undefined")) {
            this.userName = userName;
        } else {
            this.userName = DeviceUtils2.getUsername();
        }
        this.userNameField.setText(userName);
        Button cancelButton = (Button) findViewById(ViewIds4.btn_cancel);
        Button saveButton = (Button) findViewById(ViewIds4.btn_save_config);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in a fixed order: password, then user name, then active network. Only
                // the first failure is reported, and credentials are sent only when all three
                // pass.
                if (passwordField.getText().toString().equals("")) {
                    showErrorDialog(StringResourceIds2.enter_valid_password);
                }else if (userNameField.getText().toString().equals("")) {
                    showErrorDialog(StringResourceIds2.enter_valid_username);
                } else if(!app.getCertificateStore().hasActiveNetwork()){
                    showErrorDialog(StringResourceIds2.connection_not_available);
                } else {
                    sendCredentials();
                }
            }
        });
        ContainerInfo.loadLogo((ImageView)findViewById(ViewIds4.enrollment_maas_logo_image_view),getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.errorDialog != null) {
            this.errorDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        savedState.putString("userName", this.userName);
    }
}
