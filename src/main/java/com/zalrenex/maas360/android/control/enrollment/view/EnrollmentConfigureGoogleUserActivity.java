/*
 * Shows a form for creating a user account with first name, last name, email and password,
 * prefilled from the result bundle and the device profile. It sends the typed values through
 * EnrollmentUtils when the create button is pressed. onCreate inflates the binding, sets the email
 * from the profile and then calls populateFields, whose bundle values can overwrite that email.
 * The status code in the bundle decides whether the name fields are shown at all. Back presses are
 * consumed and ignored, so the system back gesture does not close this screen.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.DeviceUtils2;
import unnamed.EnrollmentCreateUserBinding;
import unnamed.EnrollmentUtils;
import unnamed.StringResourceIds;

public class EnrollmentConfigureGoogleUserActivity extends BaseEnrollmentActivity {

    /**
     * The callback is enabled when created and its body is empty, so the dispatcher hands every
     * back press to it instead of finishing the activity.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };
    
    private EnrollmentCreateUserBinding binding;

    private void populateFields(){
        // The status code defaults to -1 when the bundle lacks it, and -1 falls into the else
        // branch below.
        int statusCode = getResultBundle().getInt("VERIFY_GOOGLE_USER_STATUS_CODE", -1);
        String firstName = getResultBundle().getString("DATA_GOOGLE_USER_FIRST_NAME");
        String lastName = getResultBundle().getString("DATA_GOOGLE_USER_LAST_NAME");
        String emailId = getResultBundle().getString("DATA_GOOGLE_USER_EMAIL_ID");
        String password = getResultBundle().getString("DATA_GOOGLE_USER_PASSWORD");
        // Both password fields get the same bundle value. These setText calls run after onCreate
        // set the profile email, so the bundle's email replaces it; a missing value leaves the
        // field blank, since TextView shows null as empty text.
        binding.passwordInput.setText(password);
        binding.confirmPasswordInput.setText(password);
        binding.emailInput.setText(emailId);
        binding.lastNameInput.setText(lastName);
        binding.firstNameInput.setText(firstName);
        // With status 2003 the names just filled in are cleared and both name layouts are hidden,
        // so the event sent later carries empty strings for them.
        if(statusCode == 2003){
            binding.lastNameInput.setText("");
            binding.firstNameInput.setText("");
            binding.firstNameLayout.setVisibility(View.GONE);
            binding.lastNameLayout.setVisibility(View.GONE);
        }else{
            // Otherwise a non-empty first name is locked by disabling its field. An empty or
            // missing first name stays editable, and the last name stays editable in every case.
            if(!TextUtils.isEmpty(firstName)) {
                binding.firstNameInput.setText(firstName);
                binding.firstNameInput.setEnabled(false);
            }
        }
    }
    
    /**
     * Packs the current text of all five fields, including the confirm password, together with the
     * EVENT_CREATE_GOOGLE_USER flag, and sends the bundle with the code array {390}. The values
     * are sent untrimmed, exactly as typed.
     */
    private void sendCreateGoogleUserEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_GOOGLE_USER_FIRST_NAME", binding.firstNameInput.getEditableText().toString());
        bundle.putString("DATA_GOOGLE_USER_LAST_NAME", binding.lastNameInput.getEditableText().toString());
        bundle.putString("DATA_GOOGLE_USER_EMAIL_ID", binding.emailInput.getEditableText().toString());
        bundle.putString("DATA_GOOGLE_USER_PASSWORD", binding.passwordInput.getEditableText().toString());
        bundle.putString("DATA_GOOGLE_USER_CONFIRM_PASSWORD", binding.confirmPasswordInput.getEditableText().toString());
        bundle.putBoolean("EVENT_CREATE_GOOGLE_USER", true);
        EnrollmentUtils.sendEnrollmentData(bundle, new int[] {
                390
        });
    }    

    private void onSubmitClicked(View v) {
        sendCreateGoogleUserEvent();
    }

    @Override
    protected TextInputLayout getInputLayout(String key) {
        // Maps five field keys to this form's layouts. Any other key leaves inputLayout null and
        // falls through to the base class lookup.
        TextInputLayout inputLayout = null;
        switch (key) {
            case "EMAIL_FIELD_KEY":
                inputLayout = binding.emailLayout;
                break;
            case "PASSWORD_FIELD_KEY":
                inputLayout = binding.passwordLayout;
                break;
            case "CONFIRM_PASSWORD_FIELD_KEY":
                inputLayout = binding.confirmPasswordLayout;
                break;
            case "FIRST_NAME_FIELD_KEY":
                inputLayout = binding.firstNameLayout;
                break;
            case "LAST_NAME_FIELD_KEY":
                inputLayout = binding.lastNameLayout;
                break;
        }
        if(inputLayout != null) return inputLayout;
        return super.getInputLayout(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnrollmentCreateUserBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        binding.configureAccountNote.setText(Html.fromHtml(getString(StringResourceIds.enrollment_configure_google_account_note)));
        binding.emailInput.setText(DeviceUtils2.getProfileValue("EmailAddress"));
        populateFields();
        binding.createUserButton.setOnClickListener(this::onSubmitClicked);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

}
