/*
 * Signs the user in against the server when a network is active, or against a locally stored
 * password digest when it is not, and closes with RESULT_OK on success. The confirm button
 * validates the inputs, shows a progress dialog and calls authenticate, which picks one of the two
 * paths. The online path submits a MixedAuth request and waits for its ticket to finish on the
 * event bus. A successful online sign-in stores the digest that the offline path later compares
 * against. Every failure path ends in showSignInError with a code.
 */
package com.zalrenex.maas360.android.control.ui;

import android.text.TextUtils;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;

import unnamed.CipherHelper;
import unnamed.FileLogger;
import unnamed.SettingsStore;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.Ticket;
import unnamed.OperationStatus;
import unnamed.ResourceResult;
import unnamed.AppComponent;
import unnamed.WebServiceFactory;

public class MaasAuthActivity extends SignInActivity {
    private static final String TAG = MaasAuthActivity.class.getSimpleName();

    /**
     * Builds a MixedAuth request, queues it, and handles the outcome asynchronously in a ticket
     * subscriber. The subscriber either finishes the activity or dismisses the progress dialog and
     * shows an error code.
     */
    private void authenticateMixed(final String username, String domain, final String password) {

        final SettingsStore vaultHelper = ControlApplication.getInstance().getVaultHelper().getSettingsStore();

        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettings();

        final WebServiceFactory factory = AppComponent.getInstance().getWebServiceFactory();

        MixedAuth mixedAuth = new MixedAuth();
        String appAccessKey = NativeHelper.getCachedId();
        // get the Stored BillingId.
        String billingId = settingsStore.getValue("BILLING_ID");

        if (TextUtils.isEmpty(domain)) {
            domain = settingsStore.getValue("Domain");
        }

        // App id, version and platform id are fixed literals, and the access key and billing id
        // come from local storage, so only the user name, password and domain vary between calls.
        mixedAuth.setAppAccessKey(appAccessKey);
        mixedAuth.setAppId("maas360");
        mixedAuth.setAppVersion("1.0");
        mixedAuth.setBillingId(billingId);
        mixedAuth.setUserName(username);
        mixedAuth.setPassword(password);
        mixedAuth.setDomain(TextUtils.isEmpty(domain) ? "" : domain);
        mixedAuth.setPlatformID("5");
        mixedAuth.setAuthDataStorageManager(factory.getAuthDataStorageManager());

        final WebServiceFactory serviceFactory = AppComponent.getInstance().getWebServiceFactory();
        // The ticket returned by submit is the key both for the subscription and for later reading
        // the result from the TicketResultDatastore.
        final Ticket ticket = serviceFactory.getRequestQueue().submit(mixedAuth);
        serviceFactory.getTicketEventBus().subscribe(ticket, new Object() {

            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket currentTicket, OperationStatus status) {
                // Any other status is ignored, so nothing happens on screen until the request
                // reaches FINISHED.
                if (OperationStatus.FINISHED == status) {
                    ResourceResult resourceResult = serviceFactory.getTicketResultDatastore().getResult(currentTicket);
                    boolean isAuthSuccessfull = false;
                    int errorCode = 0;
                    // With no stored result, errorCode stays 0, so control reaches the default
                    // branch below and shows 2016.
                    if (resourceResult != null) {
                        MixedAuth mixedAuthResou = (MixedAuth) resourceResult.getResource();
                        // A result with no resource is handled here and returns early, showing
                        // 2002 instead of the generic failure code.
                        if (mixedAuthResou == null) {
                            FileLogger.logErrorMessages(TAG, "Empty resource for Mixed Auth Webservice");
                            dismissProgressDialog();
                            showSignInError(2002);
                            return;
                        }
                        if (mixedAuthResou.isRequestSuccessful()) {
                            isAuthSuccessfull = true;
                            FileLogger.logInfoMessages(TAG, "Mixed Auth successful");
                            // The password is stored only as the output of CipherHelper.hash,
                            // together with a flag. If hashing throws, the error is logged and
                            // sign-in still succeeds, but offline verification will then find no
                            // digest.
                            try {
                                String encryptedPass = CipherHelper.hash(password);
                                vaultHelper.setValue("AUTH_DIALOG_PASSWORD", encryptedPass);
                                vaultHelper.setBoolean("IS_AUTH_DIALOG_PASSWORD_HASH_STORED", true);
                            } catch (Exception e) {
                                FileLogger.logErrorWithDetails(TAG, e,
                                        "Problem while encrypting Password ");
                            }

                        } else {
                            FileLogger.logErrorMessages(TAG, "Request for auth token did not succeed");
                            errorCode = mixedAuthResou.getErrorCode();
                            FileLogger.logErrorMessages(TAG, "HttpStatus: "
                                    + mixedAuthResou.getHttpStatusCode());
                            FileLogger.logErrorMessages(TAG, "ErrorCode: " + mixedAuthResou.getErrorCode()
                                    + ", Explanation: "
                                    + AbstractWebserviceResource.getStringForError(mixedAuthResou.getErrorCode()));
                            FileLogger.logErrorMessages(TAG,
                                    "Error Description: " + mixedAuthResou.getErrorDescription());
                        }
                    } else {
                        FileLogger.logErrorMessages(TAG,
                                "refreshAuthToken: No result for ticket in TicketResultDatastore");
                    }

                    // Server error codes map to sign-in error codes. For example, a response with
                    // errorCode 1006 shows 10001, 1003 shows 10000, and anything else, including
                    // the 0 left by a missing result, shows 2016.
                    if (isAuthSuccessfull) {
                        finishAuthSuccessfully();
                    } else {
                        dismissProgressDialog();
                        switch (errorCode) {
                            case 1003:
                                showSignInError(10000);
                                break;
                            case 1006:
                                showSignInError(10001);
                                break;
                            default:
                                showSignInError(2016);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * The success path used by both the online and offline checks. It returns the launching intent
     * with RESULT_OK.
     */
    private void finishAuthSuccessfully() {
        FileLogger.logInfoMessages(TAG, "handleAuthSuccess");

        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Offline check of the typed password against the digest saved by the last successful online
     * sign-in.
     */
    private void verifyLocalPassword(String password) {
        try {
            SettingsStore vaultHelper = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
            String storedPasswordDigest = vaultHelper.getValue("AUTH_DIALOG_PASSWORD");

            // An empty stored digest means no online sign-in has saved one, so error 2002 is
            // shown.
            if (TextUtils.isEmpty(storedPasswordDigest)) {
                showSignInError(2002);
            } else if (CipherHelper.matchesHash(password, storedPasswordDigest)) {
                finishAuthSuccessfully();
            } else {
                dismissProgressDialog();
                showSignInError(2016);
            }
        } catch (Exception e) {
            // Any exception while reading or comparing the digest is treated like a wrong password
            // (2016).
            FileLogger.logErrorWithDetails(TAG, e, "Problem while decrypting password");
            dismissProgressDialog();
            showSignInError(2016);
        }
    }

    /**
     * Server auth runs only while a network is active; otherwise the local digest
     * decides.
     */
    private void authenticate(String username, String domain, String password) {
        if (ControlApplication.getInstance().getCertificateStore().hasActiveNetwork()) {
            authenticateMixed(username, domain, password);
        } else {
            verifyLocalPassword(password);
        }
    }

    @Override
    protected SignInScenario getSignInScenario() {
        // The AUTHENTICATE_ON_USE_APP_CATALOG scenario is chosen only when the boolean extra is
        // true. A missing intent or a missing extra gives PASSWORD_PROTECTED_DOC.
        if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_AUTHENTICATE_ON_USE_APP", false)) {
            return SignInActivity.SignInScenario.AUTHENTICATE_ON_USE_APP_CATALOG;
        } else {
            return SignInActivity.SignInScenario.PASSWORD_PROTECTED_DOC;
        }
    }

    @Override
    protected void bindViews() {
        // The order matters: the keyboard is hidden and old field errors are cleared before
        // validation, so validation can set fresh errors.
        setConfirmAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                clearFieldErrors();

                if (validateCredentials()) {
                    // The progress dialog opened here stays up until authenticate reaches a
                    // failure path that dismisses it or the activity finishes.
                    showCancelableProgressDialog(getString(StringResourceIds2.authenticating), false, null);
                    authenticate(getUsernameInput(), getDomainInput(), getPasswordInput());
                }
            }
        });
    }

    @Override
    protected boolean requiresSignIn() {
        return true;
    }

    @Override
    protected boolean allowsCachedAuth() {
        return true;
    }

    @Override
    protected boolean usesDeviceAccount() {
        return false;
    }

    @Override
    protected boolean shouldEnforceLock() {
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only when the launching intent asks for it does leaving the screen notify the lock
        // activity and close this one. Otherwise the activity stays open.
        if ((getIntent() != null) && (getIntent().getBooleanExtra(
                "EXTRA_FINISH_LOCK_ACTIVITY_ON_USER_LEAVE_HINT", false))) {
            ControlApplication.getInstance().getNotificationHelper().notifyLockActivity();
            finish();
        }
    }

    @Override
    protected void onSignInResult(String errorMessage) {
        // The result is RESULT_OK whatever errorMessage holds.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onSignInFailed() {
        // RESULT_CANCELED with the original intent lets the caller tell a failed sign-in apart
        // from a successful one.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }
}
