/*
 * Collects a user name and password for one VPN vendor and hands them to the VPN config manager.
 * createIntent packs the user name and the vendor ordinal into extras. onCreate reads them back
 * from saved state when recreated, otherwise from the intent, resolves placeholder user names and
 * wires Save and Cancel. Save checks, in order, for a non-empty password, a non-empty user name
 * and a ready context, and shows a dialog for the first failing check. Only when all three pass
 * are the credentials saved and the screen closed.
 */
package com.zalrenex.maas360.android.vpnconfig.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.AppComponent;
import unnamed.AppComponentsImpl;
import unnamed.AppStringIds;
import unnamed.BaseSecureActivity;
import unnamed.ContainerInfo;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.SettingsScreen;
import unnamed.VpnHandlerFactory;
import unnamed.VpnProfile;

public class VpnCredsActivity extends BaseSecureActivity {
    /**
     * These keys serve both as intent extra names and as saved-state bundle keys.
     */
    private static final String USER_NAME_EXTRA = "USER_NAME_EXTRA";
    private static final String VPN_TYPE_EXTRA = "VPN_TYPE_EXTRA";
    private static final String tag = VpnCredsActivity.class.getSimpleName();

    private EditText passwordField;
    private TextView userNameView;
    private Dialog alertDialog;
    private VpnProfile.VpnVendor vpnType;
    private String userName;

    /**
     * The vendor travels as its ordinal, so it is rebuilt by index into values(). NEW_TASK lets
     * callers start this screen from a non-activity context.
     */
    public static Intent createIntent(String userName, VpnProfile.VpnVendor vpnType) {
        Intent intent = new Intent(AppComponent.getInstance().getContext(), VpnCredsActivity.class);
        intent.putExtra(USER_NAME_EXTRA, userName);
        intent.putExtra(VPN_TYPE_EXTRA, vpnType.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        // The password is checked before the user name, so with both fields empty only the
        // password message appears.
        if (passwordField.getText().toString().isEmpty()) {
            // The password should not be empty
            showMessageDialog(AppStringIds.vpnconfig_enter_valid_password);
            return;
        }

        if (userNameView.getText().toString().isEmpty()) {
            // The User Name should not be empty
            showMessageDialog(AppStringIds.vpnconfig_enter_valid_username);
            return;
        }

        // Even with valid fields, nothing is saved while ControlUtils.isContextReady returns
        // false.
        if (!ControlUtils.isContextReady()) {
            showMessageDialog(AppStringIds.vpnconfig_connection_not_available);
            return;
        }
        saveCredentials();
    }

    private void saveCredentials() {
        // The name is read from the view again rather than from the userName field, so the shown
        // text is what gets saved. When vpnType is null, saving is skipped but the screen still
        // closes.
        String userName = userNameView.getText().toString();
        String passWord = passwordField.getText().toString();
        if (vpnType != null) {
            ((AppComponentsImpl)AppComponent.getInstance().getAppComponents()).getVpnConfigManager()
                    .saveCredentials(vpnType, userName, passWord);
        }

        finish();
    }

    /**
     * Each dialog replaces the reference in alertDialog, and onDestroy dismisses only the latest
     * one.
     */
    private void showMessageDialog(int message) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this);

        dialogBuilder.setTitle(AppStringIds.vpnconfig_information);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(AppStringIds.ok, (dialog, which) -> dialog.dismiss());
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent. A missing int defaults to 0, the first
        // vendor, while an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString(USER_NAME_EXTRA);
            vpnType = VpnProfile.VpnVendor.values()[savedInstanceState
                    .getInt(VPN_TYPE_EXTRA, 0)];
        } else {
            userName = getIntent().getStringExtra(USER_NAME_EXTRA);
            vpnType = VpnProfile.VpnVendor.values()[getIntent()
                    .getIntExtra(VPN_TYPE_EXTRA, 0)];
        }

        FileLogger.logInfoMessages(tag, "Creating VPN Creds Activity for ", vpnType.name());

        // The handler is used here only to supply the toolbar title.
        SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(
                AppComponent.getInstance(), vpnType);
        setContentView(LayoutIds.vpnconfig_client_creds_activity);
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.base_toolbar);
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().t(true);
            this.getSupportActionBar().x(
                    getString(settingsScreen.getTitleResId()));
        }

        passwordField = (EditText) findViewById(ResourceIds.vpnconfig_txt_change_password_field);
        userNameView = (TextView) findViewById(ResourceIds.vpnconfig_txt_user_name);

        TextInputLayout usernameWrapper = (TextInputLayout) findViewById(
                ResourceIds.vpnconfig_usernameWrapper);
        TextInputLayout passwordWrapper = (TextInputLayout) findViewById(
                ResourceIds.vpnconfig_passwordWrapper);

        usernameWrapper.setHint(
                getResources().getString(AppStringIds.vpnconfig_hint_user_name));
        passwordWrapper.setHint(
                getResources().getString(AppStringIds.vpnconfig_hint_password));
        // "%email%" in any case becomes the account's email address. An empty name or "undefined"
        // becomes the account's user name. Any other value, such as "jdoe", is shown as given.
        if (!TextUtils.isEmpty(userName) && userName.equalsIgnoreCase("%email%")) {
            userName = AppComponent.getInstance().getUserInfo().getEmailAddress();
        } else if (TextUtils.isEmpty(userName) || userName.equalsIgnoreCase("undefined")) {
            userName = AppComponent.getInstance().getUserInfo().getUserName();
        }

        userNameView.setText(userName);

        Button cancelBtn = (Button) findViewById(ResourceIds.vpnconfig_btn_cancel);
        cancelBtn.setOnClickListener(view -> onCancelClicked(view));

        Button saveBtn = (Button) findViewById(ResourceIds.vpnconfig_btn_save_config);
        saveBtn.setOnClickListener(view -> onSaveClicked(view));

        ContainerInfo.setLauncherLogo(
                (ImageView) findViewById(ResourceIds.vpnconfig_maas_logo),
                getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving a dialog window attached to a destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored name is the already resolved one, and onCreate reads it back together with
        // the ordinal on recreation.
        outState.putString(USER_NAME_EXTRA, userName);
        outState.putInt(VPN_TYPE_EXTRA, vpnType.ordinal());
    }

}
