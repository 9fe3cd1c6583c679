/*
 * Collects a user name and password for F5 VPN setup and posts them to VpnMessageHandler with
 * ACTION_F5_CONFIGURE_DA_FROM_UI. onCreate restores or reads the starting user name, resolves
 * placeholders, sets field hints, and wires Cancel and Save. Save runs the password, user name and
 * network checks in order. On the first failure it shows an error dialog through showErrorDialog;
 * otherwise it calls submitCredentials, which posts the values and finishes. The last dialog shown
 * is kept so onDestroy can dismiss it.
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
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ContainerInfo;
import unnamed.DeviceUtils2;
import unnamed.LayoutResources;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;
import unnamed.VpnMessageHandler;

/**
 * Activity to get User Credentials for F5 VPN
 */
public class DeviceAdminVpnF5CredsActivity extends AgentBaseActivity {
    private EditText passwordView;
    private TextView userNameView;
    /**
     * Only the newest error dialog is referenced. onDestroy dismisses it so it is not left
     * attached to a destroyed window.
     */
    private Dialog dialog;
    /**
     * Holds the resolved starting name, which onSaveInstanceState stores; it is not updated from
     * what the user types.
     */
    private String userName;

    private void showErrorDialog(int stringResourceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title, message and button text are all given as string resource IDs, which the
        // builder resolves.
        builder.setTitle(StringResourceIds2.information);
        builder.setMessage(stringResourceId);
        builder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * These static accessors give the anonymous listeners in onCreate access to the private fields
     * and to showErrorDialog.
     */
    static EditText getPasswordField(DeviceAdminVpnF5CredsActivity oObject) {
        return oObject.passwordView;
    }

    static TextView getUserNameField(DeviceAdminVpnF5CredsActivity oObject) {
        return oObject.userNameView;
    }

    protected void submitCredentials() {
        String userNameField = userNameView.getText().toString();
        String passwordField = passwordView.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("userName", userNameField);
        bundle.putString("userPassword", passwordField);

        // Values go into a Bundle under userName and userPassword. The activity finishes right
        // after posting and does not wait for the handler's outcome.
        ThreadMessenger.postWithData("ACTION_F5_CONFIGURE_DA_FROM_UI",
                VpnMessageHandler.class.getSimpleName(), bundle);

        finish();
    }

    static void showDialogFor(DeviceAdminVpnF5CredsActivity oObject, int stringResourceId) {
        oObject.showErrorDialog(stringResourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved instance state takes priority over the intent extra, so a recreated screen keeps
        // the already-resolved name.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
        } else {
            userName = getIntent().getStringExtra("userName");
        }

        inflateContentLayout(LayoutResources.configure_vpn_client_creds_layout);
        hideHeaderBarText();
        hideHeaderText();
        setToolbarHidden(false);
        getSupportActionBar().t(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().x(getString(StringResourceIds2.f5_credentials_header));
        }

        passwordView = (EditText) findViewById(ViewIds4.txt_chage_password_field);
        userNameView = (TextView) findViewById(ViewIds4.txt_user_name);
        TextInputLayout userNameWrapper =
                (TextInputLayout) findViewById(ViewIds4.usernameWrapper);
        TextInputLayout passwordWrapper =
                (TextInputLayout) findViewById(ViewIds4.passwordWrapper);
        // The hints are set on the TextInputLayout wrappers, which display them for the inner
        // fields.
        userNameWrapper.setHint(getResources().getString(StringResourceIds2.hint_user_name));
        passwordWrapper.setHint(getResources().getString(StringResourceIds2.hint_password));
        SettingsStore7 mSettingsStore = ControlApplication.getInstance().getSettingsManager()
                .getSettingsStore();
        // Resolution works as follows: "%email%" in any case becomes the stored EmailAddress, and
        // null, empty or "undefined" becomes the device user name. For example, "Undefined" falls
        // back, while "abc" is shown as given.
        if (!TextUtils.isEmpty(userName) && userName.equalsIgnoreCase("%email%")) {
            userName = mSettingsStore.getValue("EmailAddress");
        } else if (TextUtils.isEmpty(userName) || userName.equalsIgnoreCase("undefined")) {
            userName = DeviceUtils2.getUsername();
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
                // The first failing check wins, so an empty password is reported even when the
                // user name is also empty. A value made only of spaces counts as text and passes.
                if (getPasswordField(DeviceAdminVpnF5CredsActivity.this).getText().toString()
                        .equals("")) {
                    showDialogFor(DeviceAdminVpnF5CredsActivity.this,
                            StringResourceIds2.enter_valid_password);
                } else if (getUserNameField(DeviceAdminVpnF5CredsActivity.this).getText()
                        .toString().equals("")) {
                    showDialogFor(DeviceAdminVpnF5CredsActivity.this,
                            StringResourceIds2.enter_valid_username);
                } else if (!app.getNetworkStatus().isConnected()) {
                    showDialogFor(DeviceAdminVpnF5CredsActivity.this,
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
        savedInstanceState.putString("userName", userName);
    }
}
