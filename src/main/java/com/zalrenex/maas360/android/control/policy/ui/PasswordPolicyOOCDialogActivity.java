/*
 * Explains why the device or work-profile password is out of compliance in a non-cancelable dialog
 * and offers to open the platform's set-new-password screen. onCreate calls showPasswordDialog,
 * which maps the PASSWORD_INTENT_KEY extra to a DevicePolicyManager intent. It then reads the
 * access and app-network policies from the policy registry and asks PasswordOocMessageBuilder for
 * the body text, passing three flags computed from the intent extras and device state. With no
 * matching intent the activity just finishes. With no registry or an empty message it launches the
 * password screen directly, and otherwise the dialog's two buttons decide.
 */
package com.zalrenex.maas360.android.control.policy.ui;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Objects;

import unnamed.AEPolicyEnforcementHelper;
import unnamed.BaseSecureActivity;
import unnamed.DeviceOwnerUtils;
import unnamed.FileLogger;
import unnamed.InstanceHolder;
import unnamed.PasswordOocMessageBuilder;
import unnamed.PasswordPolicy2;
import unnamed.PolicyRegistry;
import unnamed.StringResourceIds3;
import unnamed.WorkPasswordPolicy;

/**
 * this activity is used for the AE's device and when the device is
 * not in compliance with the policy then a prompt is shown to
 * change the device password
 */
public class PasswordPolicyOOCDialogActivity extends BaseSecureActivity {

    private static final String TAG = PasswordPolicyOOCDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        // An unrecognised PASSWORD_INTENT_KEY yields null, and the activity closes without showing
        // anything.
        final Intent passwordIntent = buildPasswordIntent();
        if (passwordIntent == null) {
            finish();
            return;
        }
        AEPolicyEnforcementHelper aeHelper = AEPolicyEnforcementHelper.getInstance();
        PolicyRegistry policies = InstanceHolder.getInstance().getManager().getPolicyRegistry();
        // Without a policy registry no message can be built, so the password screen opens directly
        // and the dialog is skipped.
        if(policies == null){
            FileLogger.logInfoMessages(TAG, "Device Policy not found");
            startActivity(passwordIntent);
            finish();
            return;
        }
        final PasswordPolicy2 accessPolicy = policies.getAccessHandler();
        final WorkPasswordPolicy appNetworkPolicy = policies
                .getAppNetworkHandler();

        PasswordOocMessageBuilder passwordOocMessageBuilder = new PasswordOocMessageBuilder();
        CharSequence ooCMessageBody = passwordOocMessageBuilder.buildMessage(this,
                accessPolicy,
                appNetworkPolicy,
                isPasswordOocRequired(appNetworkPolicy, aeHelper),
                isResetPasswordRequest(),
                isChangeWorkProfilePasscode());
        // An empty body skips the dialog and sends the user straight to the password screen.
        if (ooCMessageBody.toString().isEmpty()) {
            startActivity(passwordIntent);
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title comes from PASSWORD_DISPLAY_TEXT. requireNonNull throws NullPointerException
        // here if that extra is missing, before any dialog is shown.
        builder.setTitle(Objects.requireNonNull(getIntent().getStringExtra(
                "PASSWORD_DISPLAY_TEXT")));
        builder.setMessage(ooCMessageBody);
        // Back presses and outside touches do not dismiss it, so the activity ends only through
        // one of the two buttons.
        builder.setCancelable(false);

        builder.setNegativeButton(getResources().getString(
                        StringResourceIds3.passcode_policy_ooc_cancel),
                (dialog, which) -> onCancelClicked(dialog, which));

        builder.setPositiveButton(getResources().getString(
                        StringResourceIds3.passcode_policy_ooc_change_passcode),
                (dialog, which) -> onChangePasscodeClicked(passwordIntent, dialog, which));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Maps PASSWORD_INTENT_KEY to a platform intent. The device reset key and the AE and
     * work-profile set-new-password keys give ACTION_SET_NEW_PASSWORD, the two parent-profile keys
     * give ACTION_SET_NEW_PARENT_PROFILE_PASSWORD, and any other value returns null. A missing
     * extra throws NullPointerException at the switch. Example: "RESET_PASSWORD_AE_PARENT_PROFILE"
     * yields the parent-profile intent.
     */
    private Intent buildPasswordIntent() {
        final String action = getIntent().getStringExtra("PASSWORD_INTENT_KEY");
        switch (Objects.requireNonNull(action)) {
            case "RESET_PASSWORD_DEVICE":
            case "SET_NEW_PASSWORD_AE":
            case "SET_NEW_PASSWORD_WORK_PROFILE":
                return new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            case "SET_NEW_PASSWORD_AE_PARENT_PROFILE":
            case "RESET_PASSWORD_AE_PARENT_PROFILE":
                return new Intent(DevicePolicyManager.ACTION_SET_NEW_PARENT_PROFILE_PASSWORD);
            default:
                break;
        }
        return null;
    }

    /**
     * Compares the display-text extra with the localized change_work_profile_passcode string. The
     * result is true only when the sender put exactly that resource text, in the current locale,
     * into the extra.
     */
    private boolean isChangeWorkProfilePasscode() {
        String action = getIntent().getStringExtra("PASSWORD_DISPLAY_TEXT");
        return Objects.requireNonNull(action)
                .equals(getResources().getString(StringResourceIds3.change_work_profile_passcode));
    }

    /**
     * True only for RESET_PASSWORD_DEVICE and RESET_PASSWORD_AE_PARENT_PROFILE; the three
     * set-new-password keys give false.
     */
    private boolean isResetPasswordRequest() {
        String action = getIntent().getStringExtra("PASSWORD_INTENT_KEY");
        return Objects.requireNonNull(action).equals("RESET_PASSWORD_DEVICE") || Objects.requireNonNull(action).equals("RESET_PASSWORD_AE_PARENT_PROFILE");
    }

    /**
     * Returns false for a device owner and on any level below API 28 (P). From P on, it returns
     * true when the app-network policy disallows a unified password. Otherwise it returns true
     * when the device policy wrapper reports that the admin component is not using a unified
     * password. Example: a non-owner on P with a null policy and a separate work challenge returns
     * true.
     */
    private boolean isPasswordOocRequired(WorkPasswordPolicy appNetworkPolicy, AEPolicyEnforcementHelper aeHelper) {
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (appNetworkPolicy != null && appNetworkPolicy.getUnifiedPasswordDisallowed()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return !aeHelper.getDevicePolicyWrapper().isUsingUnifiedPassword(aeHelper.getComponentName());
            }
            return false;
        }
        return false;
    }


    /**
     * Closes without launching the password screen.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * The password screen is started before finish, so the launch happens while this activity is
     * still alive.
     */
    private void onChangePasscodeClicked(Intent passwordIntent, DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(passwordIntent);
        finish();
    }
}
