/*
 * Collects a password for a given VPN type and stores it with a user name through
 * VpnCredentialsHelper. createIntent packs the user name and the type's ordinal into the launch
 * intent. onCreate reads them back from saved state or from that intent, replaces placeholder user
 * names, and builds the form. The save button checks the password, then the user name, then
 * network access, shows an information dialog for the first check that fails, and saves and closes
 * only when all pass. onSaveInstanceState stores the resolved user name and the type.
 */
package com.zalrenex.maas360.android.control.lib.dpc.vpn.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.AppUtils;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.LogoHelper;
import unnamed.SettingsStore;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.VpnProfile;
import unnamed.VpnCredentialsHelper;
import unnamed.VpnInfo;
import unnamed.VpnInfoProvider;

/**
 * <h>UI for entering VPN credentials.</h>
 * <p>
 * The user name passed as <strong>USER_NAME_EXTRA</strong> is shown in the
 * form and VPN_TYPE_EXTRA selects the VPN the credentials are saved for.
 *
 */
public class AFWVpnCredsActivity extends BaseActivity {

    private static final String TAG = AFWVpnCredsActivity.class.getSimpleName();
    /**
     * Key for the user name, used both as the intent extra and as the saved-state key.
     */
    private static final String USER_NAME_EXTRA = "USER_NAME_EXTRA";
    /**
     * Key for the VPN type's ordinal; the same key is used in the intent and in saved state.
     */
    private static final String VPN_TYPE_EXTRA = "VPN_TYPE_EXTRA";
    /**
     * Last error dialog shown; it is dismissed in onDestroy.
     */
    private Dialog dialog;
    private TextView userNameView;
    private EditText passwordEditText;
    private String userName;
    private VpnProfile.VpnVendor vpnType;

    public static Intent createIntent(String userName, VpnProfile.VpnVendor vpnType) {
        Context context = ControlApplication.getInstance();
        Intent intent = new Intent(context, AFWVpnCredsActivity.class);
        intent.putExtra(USER_NAME_EXTRA, userName);
        // The type travels as its enum ordinal, and onCreate turns it back into a type through
        // values().
        intent.putExtra(VPN_TYPE_EXTRA, vpnType.ordinal());
        // NEW_TASK lets callers start the intent from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used before the intent, and a missing type ordinal falls back to 0, the
        // first enum constant.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString(USER_NAME_EXTRA);
            vpnType = VpnProfile.VpnVendor.values()[savedInstanceState.getInt(VPN_TYPE_EXTRA, 0)];
        } else {
            userName = getIntent().getStringExtra(USER_NAME_EXTRA);
            vpnType = VpnProfile.VpnVendor.values()[getIntent().getIntExtra(VPN_TYPE_EXTRA,0)];
        }
        Logger.debug(TAG, "Creating VPN Creds Activity for ", vpnType.name());
        VpnInfo vpnInfo = VpnInfoProvider.getVpnInfo(vpnType);
        setContentLayout(LayoutIds.configure_vpn_client_creds_layout);
        initToolbar();
        initActionBar();
        setDrawerEnabled(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(vpnInfo.getTitleRes()));
        }
        passwordEditText = (EditText) findViewById(ViewIds.txt_chage_password_field);
        userNameView = (TextView) findViewById(ViewIds.txt_user_name);

        TextInputLayout usernameWrapper = (TextInputLayout) findViewById(ViewIds.usernameWrapper);
        TextInputLayout passwordWrapper = (TextInputLayout) findViewById(ViewIds.passwordWrapper);

        usernameWrapper.setHint(getResources().getString(StringIds.hint_user_name));
        passwordWrapper.setHint(getResources().getString(StringIds.hint_password));

        SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // A user name of %email%, in any letter case, is replaced by the EmailAddress setting, so
        // "%EMAIL%" becomes the stored address. An empty name or "undefined" gets the default user
        // name.
        if (!TextUtils.isEmpty(userName) && userName.equalsIgnoreCase("%email%")) {
            userName = settings.get("EmailAddress");
        } else if (TextUtils.isEmpty(userName) || userName.equalsIgnoreCase("undefined")) {
            userName = AppUtils.getDefaultUserName();
        }

        userNameView.setText(userName);
        ((Button) findViewById(ViewIds.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(ViewIds.btn_save_config)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty strings fail these checks, so a password made of spaces passes.
                if (passwordEditText.getText().toString().equals("")) {
                    callShowErrorDialog(AFWVpnCredsActivity.this,StringIds.enter_valid_password);
                } else if (userNameView.getText().toString().equals("")) {
                    callShowErrorDialog(AFWVpnCredsActivity.this,StringIds.enter_valid_username);
                } else if (!controlApplication.getNetworkManager().isConnectionAvailable()) {
                    callShowErrorDialog(AFWVpnCredsActivity.this,StringIds.connection_not_available);
                }else{
                    callSaveCredentials(AFWVpnCredsActivity.this);
                }
            }
        });
        LogoHelper.setLogo((ImageView) findViewById(ViewIds.enrollment_maas_logo_image_view), getApplicationContext());
    }

    private void saveCredentials() {
        // Values are read from the views at save time, not from the userName field.
        String userName = userNameView.getText().toString();
        String password = passwordEditText.getText().toString();
        VpnCredentialsHelper.saveCredentials(vpnType, userName, password);
        finish();
    }

    private void showErrorDialog(int messageResource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AFWVpnCredsActivity.this);
        builder.setTitle(StringIds.information);
        builder.setMessage(messageResource);
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {

            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        // Each call replaces the stored reference, so only the most recent dialog can be reached
        // from onDestroy.
        dialog = builder.create();
        dialog.show();

    }

    static void callSaveCredentials(AFWVpnCredsActivity activity){
        activity.saveCredentials();
    }

    static EditText getPasswordEditText(AFWVpnCredsActivity activity){
        return activity.passwordEditText;
    }

    static TextView getUserNameView(AFWVpnCredsActivity activity){
        return activity.userNameView;
    }

    static void callShowErrorDialog(AFWVpnCredsActivity activity,int messageResource){
        activity.showErrorDialog(messageResource);
    }


    /**
     * Dismisses the dialog if one was shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The resolved user name is saved, so after recreation the placeholder checks in onCreate
        // see the substituted value.
        outState.putString(USER_NAME_EXTRA, userName);
        outState.putInt(VPN_TYPE_EXTRA, vpnType.ordinal());
    }
}
