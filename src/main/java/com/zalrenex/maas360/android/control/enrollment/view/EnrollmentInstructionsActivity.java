/*
 * Collects an email address and a corporate identifier and reports user actions as event bundles
 * tagged by event_type, each sent with the code array {10}. onCreate inflates the form, applies
 * branding, offers a QR scan button when a camera exists, and fills the fields from the result
 * bundle. It also hooks the header for a long-press menu and the sub-header for taps. The
 * add-device login button sends get_auth, back sends back_pressed, and the scan button sends
 * write_enroll_id. onStop sends write_enroll_details, so the typed values are reported whenever
 * the screen stops. Choosing a menu entry writes it into the corporate identifier field in a
 * wrapped form.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.DebugTapCounter;
import unnamed.EnrollmentInstructionsBinding;
import unnamed.EnrollmentUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.MaasRootIds;
import unnamed.StringResourceIds;

/**
 * Enrollment screen for entering user credentials (email and corporate
 * identifier).
 * 
 */
public class EnrollmentInstructionsActivity extends BaseEnrollmentActivity
        implements View.OnClickListener {

    private static final String TAG = EnrollmentInstructionsActivity.class
            .getSimpleName();

    /**
     * Receives the current email text on every sub-header tap.
     */
    private DebugTapCounter rootController;

    private EnrollmentInstructionsBinding binding;

    /**
     * Back sends only a back_pressed event; the callback stays enabled and does not finish the
     * activity itself.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Bundle bundle = new Bundle();
            bundle.putString("event_type", "back_pressed");
            EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                10
            });
        }
    };

    /**
     * Wired to the QR scan button. Sends both fields untrimmed, exactly as typed, with event_type
     * write_enroll_id.
     */
    private void writeEnrollIdEvent(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("corp_id",
                binding.corporateIdInput.getEditableText().toString());
        bundle.putString("email_id",
                binding.emailAddressInput.getEditableText().toString());
        bundle.putString("event_type", "write_enroll_id");
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                10
        });
    }

    /**
     * Each field is prefilled only when its bundle value is non-empty, so an empty value never
     * clears text already in the field; a missing value is only logged.
     */
    private void prefillFromStorage() {
        String emailId = getResultBundle().getString("email_id");
        if (!TextUtils.isEmpty(emailId)) {
            binding.emailAddressInput.setText(emailId);
        } else {
            FileLogger.logInfoMessages(TAG, "email is not available in database");
        }

        String corpId = getResultBundle().getString("corp_id");
        if (!TextUtils.isEmpty(corpId)) {
            binding.corporateIdInput.setText(corpId);
        } else {
            FileLogger.logInfoMessages(TAG, "corp identifier is not available in database");
        }
    }

    private void setupQrScanButton() {
        // Without a camera no primary button is set, so the QR route is not offered.
        if(DeviceUtils2.hasCamera()) {
            setPrimaryButton(StringResourceIds.enrollment_scan_qr_code, this::writeEnrollIdEvent);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // A null value means the key was absent, and the field is left alone. An empty string
            // moves focus to that field, and any other text fills it. Example: QR_CODE_CORP_ID ""
            // with QR_CODE_EMAIL absent focuses the corporate identifier and leaves the email
            // untouched.
            String qrCode = savedInstanceState.getString("QR_CODE_CORP_ID");
            String email = savedInstanceState.getString("QR_CODE_EMAIL");
            if (qrCode != null) {
                if (TextUtils.isEmpty(qrCode)) {
                    binding.corporateIdInput.requestFocus();
                } else {
                    binding.corporateIdInput.setText(qrCode);
                }
            }
            if (email != null) {
                if (TextUtils.isEmpty(email)) {
                    binding.emailAddressInput.requestFocus();
                } else {
                    binding.emailAddressInput.setText(email);
                }
            }

            // A non-empty saved title replaces the sub-header text; an empty or missing one keeps
            // it.
            String corpIdTitle =
                    savedInstanceState.getString("corporate_identifier_title");
            if (!TextUtils.isEmpty(corpIdTitle)) {
                this.getSubHeaderView().setText(corpIdTitle);
            }
        }
    }

    @Override
    protected TextInputLayout getInputLayout(String key) {
        // Null or empty keys skip both checks and go to the base class, as do any keys other than
        // the two matched here.
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.equals(key, "EMAIL_FIELD_KEY")) {
                return binding.emailIdLayout;
            } else if (TextUtils.equals(key, "CORP_ID_FIELD_KEY")) {
                return binding.corporateIdLayout;
            }
        }
        return super.getInputLayout(key);
    }

    @Override
    public boolean isGenericLogoAllowed() {
        return false;
    }
    
    @Override
    protected boolean isLogoInverted(){
        return true;
    }

    @Override
    public void onClick(View view) {
        // Tells the two click sources apart, using the login button's id and identity with the
        // sub-header view.
        if (view.getId() == (binding.addDeviceLoginButton.getId())) {
            // The keyboard is hidden only when some view has focus, because the window token comes
            // from that view.
            View focused = this.getCurrentFocus();
            if (focused != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        focused.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

            String emailId =
                    binding.emailAddressInput.getEditableText().toString();
            String corpId = binding.corporateIdInput.getEditableText().toString();
            emailId = emailId.trim();
            Bundle bundle = new Bundle();
            bundle.putString("corp_id", corpId);
            bundle.putString("email_id", emailId);
            bundle.putString("event_type", "get_auth");
            EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                10
            });
        } else if (view == getSubHeaderView()) {
            // A sub-header tap passes the current email text to the tap counter.
            rootController.recordEvent(binding.emailAddressInput.getEditableText().toString());
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        FileLogger.logWarningMessages(TAG,
                "MaaS Root Id Selected " + item.getTitle().toString());
        // The id is read from the item title because every menu item shares id 0. It is then
        // wrapped as "##" + id + "#", so an id X becomes ##X#.
        String maasRootId = item.getTitle().toString().trim();
        // Resembles ROOT ID
        binding.corporateIdInput.setText("##" + maasRootId + "#");
        // Places the cursor after the inserted text.
        binding.corporateIdInput.setSelection(binding.corporateIdInput.getEditableText().length());
        // Returning false lets normal menu handling continue after this method.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnrollmentInstructionsBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        rootController = new DebugTapCounter();

        updateBranding();
        setupQrScanButton();
        // Long-pressing the header opens the menu built in onCreateContextMenu.
        registerForContextMenu(getHeaderView());

        getSubHeaderView().setOnClickListener(this);
        prefillFromStorage();
        // Uses the same keyboard hiding as onClick, applied after setup if a view already holds
        // focus.
        View focused = this.getCurrentFocus();
        if (focused != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // Clears the menu, then sets a formatted title and adds one entry for each id from
        // MaasRootIds.getRootIds().
        menu.clear();
        menu.setHeaderTitle(String.format(
                        getString(StringResourceIds.enrollment_maasroot_menu_title),
                        getString(StringResourceIds.maasroot_label)));

        for (String maasRootId : MaasRootIds.getRootIds()) {
            // Every entry uses group 0, id 0 and order 0, so onContextItemSelected can tell the
            // entries apart only by their titles.
            menu.add(0, 0, 0, maasRootId);
        }
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop, so the current field values are reported every time the screen
        // stops, including when it moves to the background.
        Bundle bundle = new Bundle();
        bundle.putString("corp_id",
                binding.corporateIdInput.getEditableText().toString());
        bundle.putString("email_id",
                binding.emailAddressInput.getEditableText().toString());
        bundle.putString("event_type", "write_enroll_details");
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                10
        });
        super.onStop();
    }

}
