/*
 * Collects first name, last name, email and password for a new Google account on a shared device
 * and hands them to the shared-device flow. onCreate builds the screen inside the logo base
 * layout, applies branding and the help link, and prefills the email from the device profile. The
 * flow later pushes bundles through onRestore, which either reports a rejected password or applies
 * a verification status that decides whether the name rows are shown. Tapping the create button
 * validates the input against that status, sends the details with state 460 and swaps the button
 * for a progress bar.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DPCConfigureGoogleAccountActivity;

import unnamed.ContainerInfo;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.HelpDialogFragment;
import unnamed.LayoutResources;
import unnamed.SharedDeviceUtils;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class SharedDeviceConfigureGSuiteUserActivity extends SharedDeviceActivity {
    /**
     * Log entries from this screen carry the simple class name of
     * DPCConfigureGoogleAccountActivity, not the name of this class.
     */
    private static final String TAG = DPCConfigureGoogleAccountActivity.class.getSimpleName();
    protected ControlApplication controlApplication;
    private EditText txtFirstName, txtLastName, txtEmailId, txtPassword, txtConfirmPassword;
    private ProgressBar mProgressBar;
    private Button btnCreateUser;
    /**
     * Set by applyVerifyStatus. It stays 0 until a verification bundle arrives, and becomes -1
     * when that bundle lacks the code key; validateInputs only demands names when it is 2002.
     */
    private int verifyGoogleUserStatusCode;
    private ImageView logoImageView;
    private TextView titleTextView, subTitleTextView, invalidPasswordTextView;
    private View googleContentParentView;
    private LinearLayout txtFirstNameParentContainer;
    private LinearLayout txtLastNameParentContainer;

    @Override
    public void onRestore(Bundle data) {
        // Only one branch runs per bundle: if both keys are present, the error code key wins over
        // the verification key.
        if (data != null) {
            if (data.containsKey("CREATE_GSUITE_USER_ERROR_CODE")) {
                // Error code 5 is the only code handled here, and any other error code leaves the
                // screen unchanged. For 5, both password fields are cleared, the keyboard is
                // closed and the invalid-password message is shown.
                if (data.getInt("CREATE_GSUITE_USER_ERROR_CODE") == 5) {
                    txtPassword.setText("");
                    txtConfirmPassword.setText("");

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(txtPassword.getWindowToken(), 0);

                    invalidPasswordTextView.setVisibility(View.VISIBLE);
                }
            } else if (data.containsKey("VERIFY_GOOGLE_USER_STATUS_CODE")) {
                applyVerifyStatus(data);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.logo_base_activity);

        titleTextView = findViewById(ViewIds4.title);
        subTitleTextView = findViewById(ViewIds4.sub_title);
        logoImageView = findViewById(ViewIds4.logo_view);
        LinearLayout parentView = findViewById(ViewIds4.content_parent);
        controlApplication = ControlApplication.getInstance();
        applyBrandingLogo();
        setupNeedHelp();

        // Inflating with attachToRoot true returns parentView itself, so the field lookups below
        // search the whole content container.
        googleContentParentView = LayoutInflater.from(this)
                .inflate(LayoutResources.dpc_create_google_account, parentView, true);
        setTitleTexts(StringResourceIds2.configure_google_account,
                StringResourceIds2.dpc_configure_google_account_sub_text);

        txtFirstName = googleContentParentView.findViewById(ViewIds4.txt_first_name);
        txtLastName = googleContentParentView.findViewById(ViewIds4.txt_last_name);
        txtEmailId = googleContentParentView.findViewById(ViewIds4.txt_email_id);
        txtPassword = googleContentParentView.findViewById(ViewIds4.txt_password);
        txtConfirmPassword = googleContentParentView.findViewById(ViewIds4.confirm_password);


        btnCreateUser = googleContentParentView.findViewById(ViewIds4.create_user);
        TextView accountNote = googleContentParentView.findViewById(ViewIds4.configure_account_note);
        invalidPasswordTextView = googleContentParentView.findViewById(ViewIds4.invalid_password);

        txtFirstNameParentContainer = googleContentParentView.findViewById(ViewIds4.first_name_row);
        txtLastNameParentContainer = googleContentParentView.findViewById(ViewIds4.last_name_row);

        mProgressBar = googleContentParentView.findViewById(ViewIds4.progressBar);
        // Html.fromHtml makes markup in the note string render rather than appear as literal text.
        accountNote.setText(Html.fromHtml(getString(StringResourceIds2.configure_google_account_note)));

        btnCreateUser.setOnClickListener(v -> onCreateUserClicked(v));
        // The email field is prefilled from the device profile, and submitUserDetails sends
        // whatever the field holds at tap time, whether edited or not.
        txtEmailId.setText(DeviceUtils2.getProfileValue("EmailAddress"));
    }

    private void applyVerifyStatus(Bundle data) {
        // The code is read from a different key than the one onRestore checks for. Any value other
        // than 2003, including the default -1, keeps the name rows and prefills the first name if
        // one was sent.
        verifyGoogleUserStatusCode = data.getInt("dpc.native.verifyGoogleUserStatusCode", -1);
        String firstName = data.getString("dpc.native.verifyGoogleUserFirstName");

        // For 2003 both name rows are hidden; because validateInputs only checks names for 2002,
        // hidden rows are never demanded.
        if (verifyGoogleUserStatusCode == 2003) {
            txtFirstNameParentContainer.setVisibility(View.GONE);
            txtLastNameParentContainer.setVisibility(View.GONE);
        } else {
            // A first name sent by the flow is filled in and locked against editing; the last name
            // is never prefilled.
            if (!TextUtils.isEmpty(firstName)) {
                txtFirstName.setText(firstName);
                txtFirstName.setEnabled(false);
            }
        }
    }

    /**
     * Sends the four field values as typed, untrimmed, with a PROCEED result to state 460. The
     * confirmation password is not sent because validateInputs has already matched it.
     */
    private void submitUserDetails() {
        final Bundle data = new Bundle();
        data.putString("GSUITE_USER_FIRST_NAME", txtFirstName.getText().toString());
        data.putString("GSUITE_USER_LAST_NAME", txtLastName.getText().toString());
        data.putString("GSUITE_USER_EMAIL_ID", txtEmailId.getText().toString());
        data.putString("GSUITE_USER_PASSWORD", txtPassword.getText().toString());
        data.putString("DATA_FROM_UI_RESULT", "PROCEED");
        SharedDeviceUtils.sendSharedDeviceData(data, 460);
    }

    private void onSendLogsClicked(View view) {
        showAbout();
    }

    private void showHelpDialog(View view) {
        // A failure to show the dialog is only logged, so the screen stays usable.
        try {
            FragmentManager mFragmentManager = getFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            HelpDialogFragment helpDialog = new HelpDialogFragment();
            helpDialog.show(mFragmentTransaction, "MyDialog");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * On success the button is hidden and the progress bar shown, so a second tap cannot resubmit.
     * On failure validateInputs has already shown a dialog, and only a log line is added here.
     */
    private void onCreateUserClicked(View view) {
        if (validateInputs()) {
            invalidPasswordTextView.setVisibility(View.GONE);
            submitUserDetails();
            mProgressBar.setVisibility(View.VISIBLE);
            btnCreateUser.setVisibility(View.GONE);
        } else {
            FileLogger.logInfoMessages(TAG, "Validation error while creating gsuite user UI");
        }
    }

    /**
     * Each string is fetched by resource id and applied only when not empty, so an empty resource
     * keeps the layout's default text.
     */
    private void setTitleTexts(int titleRes, int subTitleRes) {
        if (!TextUtils.isEmpty(getString(titleRes))) {
            titleTextView.setText(getString(titleRes));
        }
        if (!TextUtils.isEmpty(getString(subTitleRes))) {
            subTitleTextView.setText(getString(subTitleRes));
        }
    }

    /**
     * Checks stop at the first failure, and each failure shows one dialog. Example: with code
     * 2002, names filled, password "ab" and confirmation "abc", both emptiness checks pass and the
     * mismatch check fails with password_mismatch. Names are only required for code 2002.
     */
    private boolean validateInputs() {
        if (verifyGoogleUserStatusCode == 2002) {
            if (TextUtils.isEmpty(txtFirstName.getText())) {
                showErrorDialog(getString(StringResourceIds2.enter_valid_first_name));
                return false;
            }

            if (TextUtils.isEmpty(txtLastName.getText())) {
                showErrorDialog(getString(StringResourceIds2.enter_valid_last_name));
                return false;
            }
        }

        if (TextUtils.isEmpty(txtPassword.getText())) {
            showErrorDialog(getString(StringResourceIds2.enter_valid_password));
            return false;
        }

        if (TextUtils.isEmpty(txtConfirmPassword.getText())) {
            showErrorDialog(getString(StringResourceIds2.enter_valid_password));
            return false;
        }

        if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
            showErrorDialog(getString(StringResourceIds2.password_mismatch));
            return false;
        }
        return true;
    }

    protected void applyBrandingLogo() {
        // Nothing changes unless branding is enabled. When it is, the first cached bitmap found is
        // used, trying the device enrollment logo, then the enrollment screen logo, then the
        // launcher logo.
        if (controlApplication.getCryptoHelper().isBrandingEnabled()) {
            Bitmap logoBitmap = ContainerInfo.getCachedBitmap("deviceEnrollmentLogo");
            if (logoBitmap == null) {
                logoBitmap = ContainerInfo.getCachedBitmap("brandedAndroidEnrollmentScreenLogo");
                if (logoBitmap == null) {
                    logoBitmap = ContainerInfo.getCachedBitmap("brandedAndroidLauncherLogo");
                }
            }

            if (logoBitmap != null) {
                BitmapDrawable logoDrawable = new BitmapDrawable(getResources(), logoBitmap);
                ViewGroup.LayoutParams layoutParams = logoImageView.getLayoutParams();
                // The view is sized to fill its parent before the branded drawable is applied.
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                logoImageView.setLayoutParams(layoutParams);
                logoImageView.setImageDrawable(logoDrawable);
            }
        }
    }

    protected void setupNeedHelp() {
        final TextView txtNeedHelp = findViewById(ViewIds4.need_help);
        // With no support information configured, the link offers to send logs through showAbout;
        // otherwise it opens the help dialog.
        String supportInformation = controlApplication.getSettingsManager().getConfig().getValue(
                "supportInformation");
        if (TextUtils.isEmpty(supportInformation)) {
            txtNeedHelp.setText(getString(StringResourceIds2.send_logs));
            txtNeedHelp.setOnClickListener(v -> onSendLogsClicked(v));
        } else {
            txtNeedHelp.setText(StringResourceIds2.need_help);
            txtNeedHelp.setOnClickListener(v -> showHelpDialog(v));
        }
    }
}
