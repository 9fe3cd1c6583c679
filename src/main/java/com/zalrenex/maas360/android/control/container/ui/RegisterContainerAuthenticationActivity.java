/*
 * Lets the user set a container passcode locally or, when policy requires online authentication,
 * supply directory credentials that a background ticket request checks. In the local flow,
 * submitCredentials checks the first entry against policy and history and keeps it in
 * firstPasscode. A matching second entry calls confirmPasscodeChange, which unlocks in the
 * background and finishes with onAuthSucceeded. In the online flow, startBackgroundAuth sends the
 * ticket and subscribeForTicketEvents matches its finish. handleAuthResult then either stores the
 * returned password through storeAdPasscode or shows an error. onResume can skip the online step
 * with a password saved within the expiry window, and firstPasscode and pinChanged survive
 * recreation through the saved instance state.
 */
package com.zalrenex.maas360.android.control.container.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;

import java.util.Map;
import java.util.concurrent.Executors;

import unnamed.AccountConfig;
import unnamed.AccountInfo;
import unnamed.AppComponent;
import unnamed.ContainerAuthHelper;
import unnamed.ContainerAuthManager;
import unnamed.FileLogger;
import unnamed.HistoryStore;
import unnamed.ObjectUtils;
import unnamed.OperationStatus;
import unnamed.PasscodeResourceIds;
import unnamed.PreferenceStore;
import unnamed.ResourceResult;
import unnamed.StringResources;
import unnamed.Ticket;

/*
 * This Class is responsible for setting the container passcode, or the AD password
 * when online authentication is required.
 */

public class RegisterContainerAuthenticationActivity extends PasscodeAuthActivity  {
    /**
     * Null means the next entry is a first entry; non-null holds that entry while the user retypes
     * it for confirmation.
     */
    private String firstPasscode = null;
    /**
     * Set once a passcode change completes; after that, updatePasscodeFeedback stops showing the
     * live hint.
     */
    private boolean pinChanged = false;
    /**
     * Kept so subscribeForTicketEvents can match the finished ticket by identity; cleared when its
     * result is handled.
     */
    private Ticket pendingTicketRequest = null;
    private static final String TAG8 = "RegisterContainerAuthenticationActivity";
    /**
     * Static, so every instance shares it; it blocks a second online submit until the result
     * handler clears it on the UI thread.
     */
    private static boolean authInProgress = false;

    OnBackPressedCallback backPressCallback2 = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed()
        {
            // The result carrying extra 0 is set only when the activity has no target intent.
            if (getTargetIntent() == null) {
                Intent result = new Intent();
                result.putExtra("result", 0);
                setResult(Activity.RESULT_OK, result);
            }
            // The callback disables itself before dispatching again, so the dispatcher moves on to
            // the next handler instead of calling this one again.
            this.setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };


    // Returns a saved AD password that can be applied without a new online authentication, or null.
    private String getAdPasswordForResume(AppComponent app) {
        PreferenceStore prefs = app.getPreferences();
        long lastSuccess = prefs.getLong("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME");
        // With no recorded online success and AD enabled, the account username is returned, or
        // null when there is no account.
        if (lastSuccess == 0 && app.getAdConfig().isAdEnabled()) {
            AccountInfo account = app.getAccountHolder().getAccount();
            return (account != null) ? account.getUsername() : null;
        }
        // Example: 30 expiry days give 2,592,000,000 ms, so a success 10 days ago is inside the
        // window and the saved password is returned. Zero expiry days never pass this test. The
        // long literal keeps the product in long arithmetic.
        long expiryMillis = app.getAccountConfig().getPolicy().getPasscodeExpiryDays() * 86400000L;
        if (expiryMillis > System.currentTimeMillis() - lastSuccess) {
            return prefs.getString("Password");
        }
        return null;
    }

    private void handleAuthResult(ResourceResult<MixedAuth> resourceResult) {
        try {
            // Blocks the calling thread for half a second before handling; an interrupt is
            // swallowed and handling goes on.
            Thread.sleep(500L);
        } catch (Exception e) {}
        // Cleared first, so a repeated event for the same ticket no longer matches.
        this.pendingTicketRequest = null;
        if (resourceResult == null || resourceResult.getResource() == null) {
            FileLogger.logInfoMessages(TAG8, "Auth request finished but result or resource missing");
            runOnUiThread(new Runnable() {
                public void run() {
                    // Each UI branch resets authInProgress, which lets the user submit again.
                    authInProgress = false;
                    showAlertDialog(getString(StringResources.auth_failed));
                    dismissProgressDialog();
                }
            });
            return;
        }
        final MixedAuth resource = resourceResult.getResource();
        final String password = resource.getPassword();
        if (resource.isRequestSuccessful()) {
            FileLogger.logDebugMessages(TAG8, "User auth succeeded");
            runOnUiThread(new Runnable() {
                public void run() {
                    authInProgress = false;
                    // The password stored is the one in the response. The success time recorded
                    // next is what getAdPasswordForResume reads on later resumes.
                    storeAdPasscode(password);
                    AppComponent.get().getPreferences().putLong("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME", System.currentTimeMillis());
                    dismissProgressDialog();
                }
            });
            return;
        }
        FileLogger.logErrorMessages(TAG8, "Background Auth Failed");
        FileLogger.logErrorMessages(TAG8, "Error code: " + resource.getErrorCode() +
                ", Explanation: " +
                AbstractWebserviceResource.getStringForError(resource.getErrorCode()));
        FileLogger.logErrorMessages(TAG8, "Error description: ", resource.getErrorDescription());

        FileLogger.logErrorMessages(TAG8, "Http status: " + resource.getHttpStatusCode());
        if (resourceResult.getException() != null) {
            FileLogger.logErrorWithDetails(TAG8, resourceResult.getException(), "Resource Exception:");
        }
        runOnUiThread(new Runnable() {
            public void run() {
                authInProgress = false;
                // 1002 shows the auth-failed message and also clears the entry; 1003 and 1006 show
                // the locked and expired messages. Any other code shows auth-failed but keeps the
                // entry.
                switch (resource.getErrorCode()) {
                    case 1002:
                        resetPasscodeView();
                        showAlertDialog(getString(StringResources.auth_failed));
                        dismissProgressDialog();
                        break;
                    case 1003:
                        showAlertDialog(getString(StringResources.account_locked));
                        dismissProgressDialog();
                        break;
                    case 1006:
                        showAlertDialog(getString(StringResources.password_expired));
                        dismissProgressDialog();
                        break;
                    default:
                        showAlertDialog(getString(StringResources.auth_failed));
                        dismissProgressDialog();
                }
            }
        });
    }

    /**
     * submitCredentials passes the stored encoding string as passcode, and here it only selects
     * the toast wording.
     */
    private void confirmPasscodeChange(final AccountConfig.PolicyConfig policy, final String passcode) {
        // The password text is read on the UI thread before the task starts, because
        // doInBackground runs off that thread.
        final String ctxPasscode = getPasswordText();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Runs on a new single-thread executor, so it does not queue behind other
                // AsyncTask work.
                return Boolean.valueOf(ContainerAuthHelper.unlockAdContainer(ctxPasscode));
            }

            @Override
            protected void onPostExecute(Boolean unlocked) {
                if (ObjectUtils.isNonNull(fingerprintManager)) {
                    FileLogger.logDebugMessages(TAG8, "Fingerprint Policy enabled from portal or passcode not enforced");
                    // The bypass dialog is offered only when fingerprint is disabled and this is
                    // neither a PIN change nor MDM removal; keepOpen is set in that case.
                    if (fingerprintManager.isFingerprintDisabled() && !changingPin && !removingMdm) {
                        try {
                            if (!isFinishing()) {
                                FingerprintDialogFragment fragment = new FingerprintDialogFragment();
                                fragment.show(getFragmentManager(), "BypassFingerprintTag");
                            }
                        } catch (IllegalStateException e) {
                            FileLogger.logErrorMessages(TAG8, "IllegalStateException thrown from DialogFragment");
                        }
                        keepOpen = true;
                    }
                }
                // When the container is not registered or the unlock returned false, AD auth state
                // is cleared and the "set" toast is shown; otherwise the "changed" toast is shown.
                if (!ContainerAuthManager.isContainerRegistered() || !unlocked) {
                    AppComponent.get().getPreferences().clearAdAuthState();
                    showPasscodeSetToast(policy, passcode);
                } else {
                    showPasscodeChangedToast(policy, passcode);
                }
                // Setting pinChanged and clearing firstPasscode before onAuthSucceeded stops the
                // live hint and resets the two-step entry.
                pinChanged = true;
                firstPasscode = null;
                passcodeFragment.onDestroyView2();
                onAuthSucceeded();
                FileLogger.logInfoMessages(TAG8, "Passcode changed successfully");
            }
        }.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }


    private void storeAdPasscode(String passcode) {
        // The container is locked with the given passcode before AD auth state is cleared and
        // success is reported.
        ContainerAuthHelper.lockAdContainer(passcode);
        AppComponent.get().getPreferences().clearAdAuthState();

        onAuthSucceeded();
        this.firstPasscode = null;
        this.passcodeFragment.onDestroyView2();
        FileLogger.logInfoMessages(TAG8, "AD Passcode set successfully");
    }

    private void showPasscodeChangedToast(AccountConfig.PolicyConfig policy, String passcode) {
        // NUM_ANY_LENGTH picks the PIN wording and any other type the passcode wording;
        // showPasscodeSetToast follows the same rule.
        if (policy.getPasscodeType(passcode) == AccountConfig.PolicyConfig.PasscodeType.NUM_ANY_LENGTH) {
            Toast.makeText(this, StringResources.pin_changed_successfully, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, StringResources.passcode_changed_successfully, Toast.LENGTH_LONG).show();
        }
    }

    private void showPasscodeSetToast(AccountConfig.PolicyConfig policy, String passcode) {
        if (policy.getPasscodeType(passcode) == AccountConfig.PolicyConfig.PasscodeType.NUM_ANY_LENGTH) {
            Toast.makeText(this, StringResources.pin_set_successfully, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, StringResources.pasccode_set_successfully, Toast.LENGTH_LONG).show();
        }
    }

    private void updatePasscodeFeedback(String passcode) {
        // The live requirements hint is shown only for a first entry, only before any change in
        // this activity, and only in fragment mode 3. In every other case the hint is removed.
        if (firstPasscode == null && !pinChanged && this.passcodeFragment.getMode() == 3) {
            PasscodeFragment passcodeFragment = this.passcodeFragment;
            passcodeFragment.setHint(passcodeFragment.buildPasscodeHint(passcode));
            return;
        }
        this.passcodeFragment.setHint(null);
    }

    @Override
    public boolean isContainerSessionActive() {
        return true;
    }

    public void startBackgroundAuth(String user, String domain, String password) {
        authInProgress = true;
        // The ticket is stored before requestTicket, so a result that finishes quickly still
        // matches it.
        this.pendingTicketRequest = AppComponent.get().getPreferences().createAdAuthTicket(user, domain, password);
        AppComponent.get().getTicketManager().getTicketRequester().requestTicket(this.pendingTicketRequest, this);
    }

    @Override
    protected void submitCredentials() {
        final AccountConfig.PolicyConfig policy;
        String passcode = getPasswordText();
        // A null passcode returns with no feedback.
        if (passcode == null) {
            return;
        }
        // During a first entry in mode 3, a non-empty hint from buildPasscodeHint stops submission
        // without a message; updatePasscodeFeedback already shows that hint.
        if (this.firstPasscode == null && this.passcodeFragment.getMode() == 3) {
            SpannableStringBuilder hint = this.passcodeFragment.buildPasscodeHint(passcode);
            if (hint != null && hint.length() > 0) {
                return;
            }
        }
        final AccountConfig.PolicyConfig policy2 = AppComponent.get().getAccountConfig().getPolicy();
        // This value, not the typed passcode, decides the PIN or passcode wording of later
        // messages and toasts.
        final String encoding = AppComponent.get().getPreferences().getString("CONTAINER_PASSCODE_META_ENCOOING");
        if (policy2.isOnlineAuthRequired()) {
            // While a request is outstanding, further submits are ignored.
            if (authInProgress) {
                FileLogger.logInfoMessages(TAG8, "authentication already in progress");
                return;
            }
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
            String userInput = getUserText();
            String domainInput = getDomainText();
            String passwordInput = getPasswordText();
            // All three fields must be non-empty. Otherwise a dialog with the corporate account
            // password title is shown and nothing is sent.
            if (TextUtils.isEmpty(userInput) || TextUtils.isEmpty(domainInput) || TextUtils.isEmpty(passwordInput)) {
                showAlertDialog(getResources().getString(StringResources.corp_account_password_title));
                return;
            } else {
                showAuthenticatingDialog();
                startBackgroundAuth(userInput, domainInput, passwordInput);
                return;
            }
        }
        // Violations are computed on every local submit but used only when firstPasscode is null,
        // so a confirmation entry skips the policy and history checks.
        Map violations = policy2.getViolations(passcode);
        if (this.firstPasscode != null || violations.isEmpty()) {
            if (this.firstPasscode != null) {
                policy = policy2;
            } else if (HistoryStore.getInstance().containsValue(passcode, policy2.getHistoryCount())) {
                policy = policy2;
                showMessage(getResources().getQuantityString(PasscodeResourceIds.passcode_cannot_be_in_history, policy2.getHistoryCount(), Integer.valueOf(policy2.getHistoryCount())));
                resetPasscodeView();
                FileLogger.logInfoMessages(TAG8, "Entered passcode is already part of history, will ask for new passcode");
                return;
            } else {
                policy = policy2;
                // The accepted first entry is read from the field again, then the field is cleared
                // for the confirmation entry.
                this.firstPasscode = getPasswordText();
                if (policy.getPasscodeType(encoding) == AccountConfig.PolicyConfig.PasscodeType.NUM_ANY_LENGTH) {
                    showMessage(getResources().getString(StringResources.activity_auth_confirm));
                } else {
                    showMessage(getResources().getString(StringResources.activity_auth_confirm_passcode));
                }
                resetPasscodeView();
                return;
            }
        } else {
            // Only one violation is reported, chosen in a fixed order from minimum length through
            // uppercase. A violation with none of these keys falls back to the general restriction
            // message.
            String message = getResources().getString(StringResources.pin_restriction);
            if (violations.containsKey("minLengthRequirement")) {
                message = getResources().getString(StringResources.activity_auth_min_length_req, Integer.valueOf(policy2.getMinLength()));
            } else if (violations.containsKey("alphaNumericReq")) {
                message = getResources().getString(StringResources.activity_auth_alpha_numeric_req);
            } else if (violations.containsKey("specialCharacterReq")) {
                message = getResources().getQuantityString(PasscodeResourceIds.activity_auth_special_character_req, policy2.getSpecialCharCount(), Integer.valueOf(policy2.getSpecialCharCount()));
            } else if (violations.containsKey("simplePasscodeNotAllowed")) {
                message = getResources().getString(StringResources.error_simple_passcode);
            } else if (violations.containsKey("minLowercaseReq")) {
                message = getResources().getQuantityString(PasscodeResourceIds.activity_auth_register_min_lowercase, policy2.getMinLowercase(), Integer.valueOf(policy2.getMinLowercase()));
            } else if (violations.containsKey("minUppercaseReq")) {
                message = getResources().getQuantityString(PasscodeResourceIds.activity_auth_register_min_uppercase, policy2.getMinUppercase(), Integer.valueOf(policy2.getMinUppercase()));
            }
            showMessage(message);
            resetPasscodeView();
            FileLogger.logInfoMessages(TAG8, "passcode validation error:", message);
            return;
        }
        // Reached only when firstPasscode was already set before this submit.
        if (this.firstPasscode.equals(getPasswordText())) {
            confirmPasscodeChange(policy, encoding);
            return;
        }
        // A mismatch discards the first entry, so the user starts again from the first step, not
        // just the confirmation.
        this.firstPasscode = null;
        resetPasscodeView();
        if (policy.getPasscodeType(encoding) == AccountConfig.PolicyConfig.PasscodeType.NUM_ANY_LENGTH) {
            showMessage(getResources().getString(StringResources.pin_did_not_match));
        } else {
            showMessage(getResources().getString(StringResources.passcode_does_not_match));
        }
        FileLogger.logInfoMessages(TAG8, "Passcodes did not match");
    }

    @SubscribeForTicketEvents
    public void subscribeForTicketEvents(Ticket ticket, OperationStatus status) {
        // Matching is by reference, and statuses other than FINISHED are ignored.
        if (this.pendingTicketRequest == ticket && status == OperationStatus.FINISHED) {
            ResourceResult<MixedAuth> result = AppComponent.get().getTicketManager().getTicketTracker().getResult(this.pendingTicketRequest);
            handleAuthResult(result);
        }
    }

    @Override
    protected void checkPinExpiry() {
    }

    @Override
    protected void determinePasscodeRequirements() {
    }

    @Override
    public void onTextChanged(String passcode) {
        updatePasscodeFeedback(passcode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(TAG8, "Displaying container passcode registration");
        if (savedInstanceState != null) {
            // Restoring both values lets a recreated activity continue the confirmation step
            // instead of asking for a first entry again.
            this.firstPasscode = savedInstanceState.getString("FIRST_TIME_KEY");
            this.pinChanged = savedInstanceState.getBoolean("PIN_WAS_CHANGED");
        }
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressCallback2);
    }

    @Override
    public void onResume() {
        setStatusMessage(null);
        Intent intent = getIntent();
        // Only the extra value 1 triggers updateAuthFragment, and it runs before super.onResume.
        if (intent.getIntExtra("DISABLE_SLIDER_CAPTCHA",0) == 1)
            updateAuthFragment();
        super.onResume();
        AppComponent app = AppComponent.get();
        PreferenceStore prefs = app.getPreferences();
        if (app.getAccountConfig().getPolicy().isOnlineAuthRequired()) {
            String adPw = getAdPasswordForResume(app);
            if (TextUtils.isEmpty(adPw)) {
                // With nothing to resume, userText and domainText are passed to the fragment
                // first. Stored username and domain then fill whichever value the fragment still
                // reports as empty.
                this.passcodeFragment.onPasswordError(this.userText);
                this.passcodeFragment.onPrefillText(this.domainText);
                if (TextUtils.isEmpty(this.passcodeFragment.getPrefillUsername())) {
                    String storedUsername = prefs.getStoredUsername();
                    this.passcodeFragment.onPasswordError(storedUsername);
                }
                if (TextUtils.isEmpty(this.passcodeFragment.getPrefillDomain())) {
                    String storedDomain = prefs.getStoredDomain();
                    this.passcodeFragment.onPrefillText(storedDomain);
                }
            } else {
                // A saved password skips online authentication and completes registration at once.
                storeAdPasscode(adPw);
            }
        }
        setFragmentButtonsVisible(false);
        this.passcodeFragment.setNextActionEnabled(true);
        // firstPasscode picks the policy title for a first entry or the hint for a confirmation
        // entry.
        if (this.firstPasscode == null) {
            this.passcodeFragment.showPolicyTitle(app.getAccountConfig().getPolicy(), null);
        } else {
            this.passcodeFragment.showHint();
        }
        updatePasscodeFeedback(getPasswordText());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate.
        outState.putString("FIRST_TIME_KEY", this.firstPasscode);
        outState.putBoolean("PIN_WAS_CHANGED", this.pinChanged);
    }
}
