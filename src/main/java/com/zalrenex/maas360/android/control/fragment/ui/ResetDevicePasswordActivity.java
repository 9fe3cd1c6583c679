/*
 * Walks the user through setting a new device passcode in two steps, entry and then confirmation,
 * and applies it through DevicePolicyManager. The phase field drives the flow: 1 means entering, 2
 * means confirming with the first entry held in password, and 3 marks the error screen drawn by
 * showInvalidPasscode. PasswordSubmitListener reads the text field on each Continue press, checks
 * strength, moves the phase forward or back, and on a matching confirmation calls
 * applyDevicePassword. onSaveInstanceState and onCreate carry the phase, and in phase 2 the first
 * entry, across recreation. The screen also shows the policy's minimum length and quality, and
 * closes itself when no policy is available.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.BaseActivity;

import unnamed.AppUtils;
import unnamed.DevicePolicies;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.PasswordPolicy;
import unnamed.StringIds;
import unnamed.ViewIds;

public class ResetDevicePasswordActivity extends BaseActivity {

    private static final String TAG = ResetDevicePasswordActivity.class.getSimpleName();

    private EditText passwordEditText;
    private TextView statusText, ensureOtherAppsText, ensureRecentText;
    private Button continueButton;
    /**
     * First entry, kept from phase 1 into phase 2 so the confirmation can be compared with it;
     * showInvalidPasscode clears it.
     */
    private String password;
    /**
     * Current step: 1 is entry, 2 is confirmation and 3 is the error screen; onCreate sets it to 1
     * or restores it.
     */
    private int phase;
    /**
     * Lower length bound that the listener passes to the strength check; it starts at 0 and is
     * separate from the policy length shown on screen.
     */
    int minLength = 0;


    /**
     * These static helpers are how PasswordSubmitListener reads and changes the activity's fields
     * and reaches its private methods.
     */
    static String getLogTag() {
        return TAG;
    }

    static Button getContinueButton(ResetDevicePasswordActivity activity){
        return activity.continueButton;
    }

    static String getPassword(ResetDevicePasswordActivity activity){
        return activity.password;
    }

    static EditText getPasswordEditText(ResetDevicePasswordActivity activity){
        return activity.passwordEditText;
    }

    static TextView getStatusText(ResetDevicePasswordActivity activity){
        return activity.statusText;
    }

    static int getPhase(ResetDevicePasswordActivity activity){
        return activity.phase;
    }

    static void setPassword(ResetDevicePasswordActivity activity,String password){
        activity.password = password;
    }

    static void setPhase(ResetDevicePasswordActivity activity,int phase){
        activity.phase = phase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        Logger.debug(TAG, "ResetDevicePasswordActivity launched");

        setContentView(LayoutIds.activity_reset_device_password);

        Toolbar toolbar = findViewById(ViewIds.base_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getSupportActionBar()!= null) {
            getSupportActionBar().setTitle(StringIds.reset_passcode);
        }

        statusText = (TextView) findViewById(ViewIds.txtView_set_passcode);
        ensureOtherAppsText = (TextView)findViewById(ViewIds.txtView_ensure_passcode_otherapps);
        ensureRecentText = (TextView)findViewById(ViewIds.txtView_ensure_passcode_recent);
        passwordEditText = (EditText)findViewById(ViewIds.reset_edit_text);
        TextView lengthText = (TextView)findViewById(ViewIds.txtView_passcode_length_number);
        TextView qualityText = (TextView)findViewById(ViewIds.txtView_passcode_quality_number);
        Button cancelButton = (Button)findViewById(ViewIds.btn_cancel);
        continueButton = (Button)findViewById(ViewIds.btn_continue);

        // A fresh launch starts at the entry step, and a recreated activity resumes at its saved
        // step.
        if(savedInstanceState!=null) {
            phase = savedInstanceState.getInt("phaseState");
        }else{
            phase = 1;
        }
        // Phase 3 means the error screen was showing, so it is drawn again and the phase then
        // drops to 1, which makes the next Continue press count as a new entry.
        if (phase == 3) {
            showInvalidPasscode();
            phase = 1;
        }
        else if (phase == 2){
            // Phase 2 can only come from saved state here, so savedInstanceState is non-null and
            // holds the first entry stored by onSaveInstanceState.
            statusText.setText(getString(StringIds.confirm_device_passcode));
            continueButton.setText(getString(StringIds.ok));
            password = savedInstanceState.getString("phasePassword");
            ensureOtherAppsText.setVisibility(View.GONE);
            ensureRecentText.setVisibility(View.GONE);
        }
        else {
            // The two hint lines are visible only on the error screen.
            ensureOtherAppsText.setVisibility(View.GONE);
            ensureRecentText.setVisibility(View.GONE);
        }

        // The policy lookup runs after the views are found; with no device or password policy the
        // activity finishes before any listener is attached.
        DevicePolicies devicePolicies = ControlApplication.getInstance().getPolicyManager().getDevicePolicies();
        if(devicePolicies == null){
            Logger.error(TAG, "No Device Policies for ResetDevicePasswordActivity");
            finish();
            return;
        }
        PasswordPolicy passwordPolicy = devicePolicies.getPasswordPolicy();
        if(passwordPolicy == null) {
            Logger.error(TAG, "No Password Policy for ResetDevicePasswordActivity");
            finish();
            return;
        }
        String qualityString;

        int minPasswordLength = passwordPolicy.getMinLength();
        int quality = passwordPolicy.getQuality();
        // A quality equal to this exact value is shown as 1 instead.
        if (quality == -1111111111) {
            quality = 1;
        }
        // The quality number is formatted into the localized message template.
        qualityString = String.format(getString(StringIds.passcode_quality_message), quality + "");

        lengthText.setText(String.valueOf(minPasswordLength));
        qualityText.setText(qualityString);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both steps use the same button, and the listener decides from phase what a press means.
        continueButton.setOnClickListener(new PasswordSubmitListener());
    }

    /**
     * Handles each Continue press. An empty field always gets an error dialog first. Otherwise
     * phase 1 checks strength and moves to phase 2, while phase 2 compares the input with the
     * first entry, checks that entry with AppUtils.isValidPassword, and then applies it.
     */
    private class PasswordSubmitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Logger.debug(getLogTag(), "Phase State:" + getPhase(ResetDevicePasswordActivity.this));
            if (getPasswordEditText(ResetDevicePasswordActivity.this).getText().toString().equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ResetDevicePasswordActivity.this);
                builder.setTitle(getString(StringIds.error));
                builder.setMessage(StringIds.enter_valid_password);
                builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
            else if (getPhase(ResetDevicePasswordActivity.this) == 1) {
                // Strength is judged by isPasswordStrongEnough with the minLength field as the
                // floor; a weak entry stays in phase 1 and the field keeps its text.
                if (!checkPasswordQuality(ResetDevicePasswordActivity.this,getPasswordEditText(ResetDevicePasswordActivity.this).getText().toString(), minLength)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResetDevicePasswordActivity.this);
                    builder.setTitle(getString(StringIds.error));
                    builder.setMessage(StringIds.passcode_not_set_quality);
                    builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else {
                    // Storing the entry and clearing the field reuses the same input box for the
                    // confirmation.
                    setPhase(ResetDevicePasswordActivity.this,2);
                    setPassword(ResetDevicePasswordActivity.this,getPasswordEditText(ResetDevicePasswordActivity.this).getText().toString());
                    getPasswordEditText(ResetDevicePasswordActivity.this).setText("");
                    getStatusText(ResetDevicePasswordActivity.this).setText(getString(StringIds.confirm_device_passcode));
                    getContinueButton(ResetDevicePasswordActivity.this).setText(getString(StringIds.ok));
                }
            }
            else if (getPhase(ResetDevicePasswordActivity.this) == 2){
                String passwordConfirm = getPasswordEditText(ResetDevicePasswordActivity.this).getText().toString();
                // A mismatch, or a first entry that AppUtils.isValidPassword rejects, sends the
                // user back to the entry step once the dialog's OK is pressed.
                if (!getPassword(ResetDevicePasswordActivity.this).equals(passwordConfirm) || !AppUtils.isValidPassword(getPassword(ResetDevicePasswordActivity.this))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResetDevicePasswordActivity.this);
                    builder.setTitle(getString(StringIds.error));
                    builder.setMessage(StringIds.passcode_do_not_match);
                    builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            // showInvalidPasscode sets phase 3 and clears the entry, and the phase
                            // is then set to 1. The listener handles only phases 1 and 2, so if
                            // phase stayed at 3, later presses with text in the field would do
                            // nothing.
                            callShowInvalidPasscode(ResetDevicePasswordActivity.this);
                            setPhase(ResetDevicePasswordActivity.this,1);
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }else {
                    //Check if password is compliant with administrator's password policy
                    if (applyDevicePassword(passwordConfirm)) {
                        // The passcode was accepted, so the settings store records "No" for
                        // showCustomComplexPasswordUI and the screen closes.
                        Toast.makeText(ResetDevicePasswordActivity.this, getString(StringIds.passcode_reset), Toast.LENGTH_LONG).show();
                        ResetDevicePasswordActivity.this.controlApplication.getSettingsManager().getSettingsStore().put("showCustomComplexPasswordUI", "No");
                        ResetDevicePasswordActivity.this.finish();
                    } else {
                        // A rejected passcode resets to the entry step at once, before the dialog
                        // appears, while the mismatch path resets only when OK is pressed.
                        callShowInvalidPasscode(ResetDevicePasswordActivity.this);
                        setPhase(ResetDevicePasswordActivity.this,1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(ResetDevicePasswordActivity.this);
                        builder.setTitle(getString(StringIds.error));
                        builder.setMessage(StringIds.passcode_not_set_quality);
                        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Switches to the error screen: phase 3, stored entry and field cleared, red status text and
     * both hint lines visible. onCreate calls it again when the activity is recreated in phase 3.
     */
    private void showInvalidPasscode(){
        phase = 3;
        Logger.debug(TAG, "Setting Present Phase state:" + phase);
        password = "";
        passwordEditText.setText("");
        statusText.setText(getString(StringIds.invalid_device_passcode));
        statusText.setTextColor(Color.RED);
        ensureOtherAppsText.setVisibility(View.VISIBLE);
        ensureRecentText.setVisibility(View.VISIBLE);
    }

    // Needs at least minLength characters, with at least one letter, one digit and one other character.
    private boolean isPasswordStrongEnough(String pwdString, int minLength) {

        boolean isPassWordStrong = false;
        // Shorter input fails without any counting; with minLength 0, input of any length goes on
        // to the character checks.
        if (pwdString.length() >= minLength) {
            int nonAlphabeticCount = 0;
            int alphaCount = 0;
            int numberCount = 0;
            for (int i = 0; i < pwdString.length(); i++) {
                char ch = pwdString.charAt(i);
                // Character codes 48–57 are digits, and 65–90 and 97–122 are letters; everything
                // else, including spaces and non-ASCII letters, counts as other. For example,
                // "ab1!" gives 2 letters, 1 digit and 1 other and passes, while "abc123" has no
                // other character and fails.
                if (ch >= 48 && ch <= 57) {
                    numberCount++;
                } else if ((ch >= 65 && ch <= 90) || (ch >= 97 && ch <= 122)) {
                    alphaCount++;
                } else {
                    nonAlphabeticCount++;
                }
            }
            if (alphaCount > 0 && numberCount > 0 && nonAlphabeticCount > 0) {
                isPassWordStrong = true;
            }
        }
        return isPassWordStrong;
    }


    /**
     * Sets the given password as device password through the DevicePolicyManager.
     * Returns false if the password could not be set.
     */
    public boolean applyDevicePassword(String password) {
        boolean isSuccessful = false;
        // The service is taken from the application context, not from this activity.
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) ControlApplication.getInstance().getSystemService(Context.DEVICE_POLICY_SERVICE);

        try {
            // Flags 0 requests no extra reset behaviour. The call's boolean result is returned,
            // and any exception is logged and reported as false.
            isSuccessful = devicePolicyManager.resetPassword(password, 0);
        } catch (Exception e) {
            Logger.logException(TAG, e);
            return false;
        }
        return isSuccessful;
    }


    static void callShowInvalidPasscode(ResetDevicePasswordActivity activity){
        activity.showInvalidPasscode();
    }

    static boolean checkPasswordQuality(ResetDevicePasswordActivity activity,String editedPassword,int minLength){
        return activity.isPasswordStrongEnough(editedPassword,minLength);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The first entry is saved only while confirming, because onCreate reads it back only for
        // phase 2. Phase 3 is saved as it is, so the error screen is drawn again.
        outState.putInt("phaseState", phase);
        if(phase == 2){
            outState.putString("phasePassword",password);
        }
    }
}
