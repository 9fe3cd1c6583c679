/*
 * Hosts one authentication panel and relays the host activity's calls to it. The mode must be
 * chosen before the view is built, either by a setter (setPinMode, setPasscodeMode, setLoadingMode
 * or setMinLength) or from saved state. onCreateView then picks the AuthView subclass for that
 * mode, restores any saved password, enabled state and processing state, and applies prefilled
 * text. If the activity implements Callbacks, onAttach captures it and every panel receives it, so
 * submits and text changes flow from the panel back to the activity. Most public methods forward
 * to the panel, often to a differently named method. buildRequirements turns the passcode policy's
 * failed rules into a bulleted list.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import unnamed.AccountConfig;
import unnamed.AppComponent;
import unnamed.ControlUtils;
import unnamed.EnrollmentScreen;
import unnamed.FileLogger;
import unnamed.HistoryStore;
import unnamed.StringResources;

public class PasscodeFragment extends Fragment {
    /**
     * Implemented by the host activity. onAttach stores it only when the activity implements it;
     * otherwise the panels receive null.
     */
    public interface Callbacks {

        /**
         * Called when the string inside the password screen changes.
         */
        void onTextChanged(String text);

        void onCancel2();

        /**
         * Called when the Done button is clicked.
         *
         * @param pass Current inputted password
         */
        void onSubmit(String pass);

        void onAuthenticated();

        void onBack();
    }

    private static final String TAG = "i";
    // -1 invalid, 2 numeric pin, 3 complex password, 4 passcode, 5 biometric
    private int mode = -1;
    /**
     * Holds the biometric policy object only in mode 5, where it also becomes the panel's state
     * listener.
     */
    private EnrollmentScreen userSettings = null;
    private Callbacks callbacks = null;
    private AuthView panel = null;
    /**
     * Kept so that a prefill set before the view exists is applied in onCreateView.
     */
    private String prefilledText;
    private int minLength = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved mode overrides one set by the setters, since a recreated fragment may not have
        // had them called again.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", -1);
        }
        if (mode == -1) {
            // With no mode set and none saved, the panel cannot be chosen, so view creation fails
            // here.
            throw new IllegalArgumentException("A mode needs to specified");
        }
        switch (mode) {
            case 3:
                panel = new AlphaNumPasswordPanel(getActivity(), callbacks);
                break;
            case 2:
                panel = new MaskedPinPanel(getActivity(), callbacks);
                break;
            case 5:
                // On P and above, a null policy or one that requires a password gets
                // FingerprintPanel with its backup option. Otherwise, and always below P,
                // FingerprintAuthFragment is used. userSettings is passed to setStateListener even
                // when it is null.
                userSettings = AppComponent.getInstance().getContainerManager().createBiometricAuth(callbacks);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (userSettings == null || userSettings.requiresPassword()) {
                        panel = new FingerprintPanel(getActivity(), callbacks);
                    } else {
                        panel = new FingerprintAuthFragment(getActivity(), callbacks);
                    }
                } else {
                    panel = new FingerprintAuthFragment(getActivity(), callbacks);
                }
                panel.setStateListener(userSettings);
                break;
            case 4:
                panel = new AlphaNumericPasscodePanel(getActivity(), callbacks);
                break;
            default:
                // An unknown mode is only logged and leaves panel unset.
                FileLogger.logWarningMessages(TAG, "Unknown mode - " + mode);
                break;
        }
        View view = panel.onCreateView(inflater, container, savedInstanceState);

        // re-show prefilled password
        if (savedInstanceState != null) {
            // The saved password is restored through onError, which for MaskedPinPanel stores it
            // and shows it masked. Without saved keys, input defaults to enabled and processing to
            // false.
            String prefill = savedInstanceState.getString("pwd");
            if (!TextUtils.isEmpty(prefill)) {
                applyPassword(prefill);
            }
            boolean enabled = savedInstanceState.getBoolean("keyPanelEnabled", true);
            if (enabled) {
                panel.enableInput();
            } else {
                panel.disableInput();
            }

            boolean processing = savedInstanceState.getBoolean("registration", false);
            panel.setProcessing(processing);
        }

        // Applied after the saved state, so when both exist the prefill is set last.
        if (!TextUtils.isEmpty(prefilledText)) {
            panel.setPasswordText(prefilledText);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the panel before base teardown; MaskedPinPanel uses this to drop pending mask
        // messages.
        panel.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        panel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume calls the panel's onStop. For FingerprintPanel, that passes its layout to
        // showFingerprintEnrollment.
        panel.onStop();
    }

    /**
     * get the user choice for domain selection
     */
    public String getDomain() {
        return panel.getDomain();
    }

    /**
     * get the entered username
     */
    public String getUsername() {
        return panel.getUsername();
    }

    /**
     * Returns passcode fragment mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * get the entered password
     */
    public String getUserId() {
        return panel.getUserId();
    }

    /**
     * Sets the confirmation title for the current mode
     */
    public void showHint() {
        // Modes other than 2 and 3 leave the title unchanged.
        if (mode == 2) {
            this.setTitle(getResources().getString(StringResources.activity_auth_confirm));
        } else if (mode == 3) {
            if (minLength > 0) {
                this.setTitle(getResources().getString(StringResources.activity_auth_confirm_passcode));
            } else {
                this.setTitle(getResources().getString(StringResources.activity_auth_confirm_passcode));
            }
        }
    }

    /**
     * Show empty error if required
     */
    public void showEmptyError() {
        // Mode 5 shows no empty-input error.
        if (mode == 2) {
            showError(getResources().getString(StringResources.pin_cannot_be_empty));
        } else {
            if ((mode == 3)
                    || (mode == 4)) {
                showError(getResources().getString(StringResources.passcode_cannot_be_empty));
            }
        }
    }

    /**
     * Show error message
     */
    public void showError(String message) {
        panel.setInfoMessage(message);
    }

    public void hideUnreadCount() {
        panel.hideUnreadCount();
    }


    public boolean isKeyPanelActive() {
        // Forwards to the panel's captcha-visibility check.
        return panel.isCaptchaShown();
    }

    /**
     * Disables the input
     */
    public void disableInput() {
        panel.disableInput();
    }

    /********** This section is used to configure passcode panel components ***********/

    /**
     * Sets the set of requirements/guidelines
     */
    public void setHint(SpannableStringBuilder sb) {
        panel.setRequirements(sb);
    }


    public void setNextActionEnabled(boolean enable) {
        // For AlphaNumPasswordPanel, passing true switches the keyboard action to NEXT.
        panel.setProcessing(enable);
    }

    public void setError(boolean show) {
        // setError toggles the usage-policy link, not an error message.
        panel.showUsagePolicy(show);
    }

    public void setLoading(boolean show) {
        // setLoading toggles the switch-user link.
        panel.showSwitchUser(show);
    }

    /**
     * Show or Hide the forgot password link
     */
    public void setLocked(boolean show) {
        panel.setForgotPasswordVisible(show);
    }

    public void setInputType(int inputType) {
        // The value is passed to the panel's unread count, not used as an input type.
        panel.setUnreadCount(inputType);
    }

    /**
     * Sets the page title text
     */
    public void setTitle(String text) {
        String currentText = text;
        // On a shared device, and only when not processing, the title gains a first line with the
        // current user's name. For example, "Enter PIN" becomes the formatted username line, a
        // newline, then "Enter PIN".
        if (!panel.isProcessing() && ControlUtils.isSharedDevice()) {
            String userString = AppComponent.getInstance().getContext().getString(StringResources.current_username);
            String username = AppComponent.getInstance().getContainerManager().getStringValue("shareDevice.username");
            currentText = String.format(userString, username) + "\n" + text;
        }
        panel.setTitle(currentText);
    }

    public void enableInputFocus() {
        panel.enableInputFocus();
    }

    /**
     * Enables the input
     */
    public void enableInput() {
        panel.enableInput();
    }

    public void showKeyPanel() {
        panel.showKeyPanel();
    }


    public void showSliderCaptcha(String xPosition, String yPosition) {
        panel.showSliderCaptcha(xPosition, yPosition);
    }


    public void hideKeyboard() {
        // Maps to the panel's onResume, which in AlphaNumPasswordPanel hides the soft keyboard.
        panel.onResume();
    }

    public void setExtraOptionVisible(boolean show) {
        panel.setExtraOptionVisible(show);
    }

    public void setFooterVisible(boolean show) {
        panel.setFooterVisible(show);
    }

    public void setMinLength(int length) {
        // Setting a minimum length also switches to mode 3, so a later onCreateView builds
        // AlphaNumPasswordPanel.
        this.mode = 3;
        this.minLength = length;
    }

    public SpannableStringBuilder buildRequirements(String validationError) {
        AccountConfig.PolicyConfig config = AppComponent.getInstance().getPolicyManager().getPasscodePolicy();
        Map<String, ?> requirements = config.getRequirements(validationError);
        // The history line depends on the history store's check of the rejected value against the
        // policy's history count.
        boolean showHistory = HistoryStore.getInstance().containsValue(validationError, config.getHistoryCount());

        // Returns null when there is nothing to list: no failed rules and no history match.
        if (requirements.isEmpty() && !showHistory) {
            return null;
        }

        Resources r = AppComponent.getInstance().getContext().getResources();
        // The bullet indent is 8dp converted to pixels for the current display; at density 2.0
        // that is 16 px.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getString(StringResources.passcode_req_heading)).append("\n");
        // Keys are visited in the map's own order. Unknown keys yield no text and are skipped, so
        // each known key adds one bulleted line.
        for (String key : requirements.keySet()) {
            String text = null;
            switch (key) {
                case "minLengthRequirement":
                    text = getString(StringResources.passcode_req_min_characters_many, config.getMinLength());
                    break;
                case "alphaNumericReq":
                    text = getString(StringResources.passcode_req_alphanumeric);
                    break;
                case "simplePasscodeNotAllowed":
                    text = getString(StringResources.passcode_req_no_simple_patterns);
                    break;
                case "specialCharacterReq":
                    int min = config.getMinSpecialCharacters();
                    // The singular string is used when the minimum is exactly 1, and the plural
                    // string with the count otherwise. The same rule applies to the uppercase and
                    // lowercase cases below.
                    if (min == 1) {
                        text = getString(StringResources.passcode_req_special_characters_one);
                    } else {
                        text = getString(StringResources.passcode_req_special_characters_many, min);
                    }
                    break;
                case "minUppercaseReq":
                    min = config.getMinUppercase();
                    if (min == 1) {
                        text = getString(StringResources.passcode_req_min_uppercase_characters_one);
                    } else {
                        text = getString(StringResources.passcode_req_min_uppercase_characters_many, min);
                    }
                    break;
                case "minLowercaseReq":
                    min = config.getMinLowercase();
                    if (min == 1) {
                        text = getString(StringResources.passcode_req_min_lowercase_characters_one);
                    } else {
                        text = getString(StringResources.passcode_req_min_lowercase_characters_many, min);
                    }
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(text)) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bullet from spreading to text appended after
                // this line.
                sb.append(text + "\n", new BulletSpan(offset), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (showHistory) {
            String text = getString(StringResources.passcode_req_history_many, config.getHistoryCount());
            sb.append(text + "\n", new BulletSpan(offset), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public void showPolicyTitle(AccountConfig.PolicyConfig config, String password) {
        AccountConfig.PolicyConfig.PasscodeType type = config.getPasscodeType(password);
        int minLength = config.getMinLength();

        // A corporate-account password takes priority over the passcode type. The NUM_ANY_LENGTH
        // title includes the policy's minimum length.
        if (config.isCorpAccountPassword()) {
            setTitle(getResources().getString(StringResources.corp_account_password_title));
        } else if (type == AccountConfig.PolicyConfig.PasscodeType.NUM_ANY_LENGTH) {
            setTitle(getResources().getString(StringResources.enter_any_length_pin, minLength));
        } else {
            setTitle(getResources().getString(StringResources.passcode_enter_new_passcode_title));
        }
    }

    public boolean isPinMode() {
        // True for mode 3, the complex-password mode, not for numeric PIN mode 2.
        return (mode == 3);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Any other activity leaves callbacks null, and every panel is then built with a null
        // callback.
        if (act instanceof Callbacks) callbacks = (Callbacks) act;
    }

    public boolean isRegistrationMode() {
        return (mode == 4);
    }

    public void setPinMode() {
        mode = 2;
    }

    public void setPasscodeMode() {
        mode = 4;
    }

    public void setLoadingMode() {
        mode = 5;
    }

    private void applyPassword(String prefill) {
        panel.onError(prefill);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The password is saved only when it is non-empty, matching the restore, which ignores
        // empty values.
        if (!TextUtils.isEmpty(panel.getUserId())) {
            outState.putString("pwd", panel.getUserId());
        }
        outState.putInt("mode", mode);
        outState.putBoolean("keyPanelEnabled", panel.isEnabled());
        outState.putBoolean("registration", panel.isProcessing());
        super.onSaveInstanceState(outState);
    }

    public void setPrefill(String prefill) {
        this.prefilledText = prefill;
        // Before the view exists, only prefilledText is stored and onCreateView applies it later.
        if (panel != null) {
            panel.setPasswordText(prefill);
        }
    }

    public void onPrefillText(String value) {
        // Forwards the value to the panel's domain, not to its password.
        panel.setDomain(value);
    }

    public void onPasswordError(String error) {
        // Forwards the error string to the panel's username setter.
        panel.setUsername(error);
    }

    public void onDestroyView2() {
        // Calls the panel's onStart, which in the text and PIN panels clears the entered value.
        panel.onStart();
    }
}
