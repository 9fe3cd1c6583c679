/*
 * Runs the work-profile activation as a numbered state machine whose current step is cached in a
 * field and saved in preferences under "AFW_ACTIVATION_STATE", so progress survives a restart.
 * advanceActivation reads the step and dispatches to one step method. Most step methods do their
 * work, store the next step number with updateActivationState and call advanceActivation again, so
 * several steps can chain in one call. Some steps stop and wait instead: Google account creation,
 * work profile enrollment and reset password token setup. They later continue through listener
 * callbacks or proceedWithActivation. The activationInProgress flag keeps a second run from
 * starting while one is under way.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.app.admin.DevicePolicyManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.DPCConfigureGoogleAccountActivity;
import com.google.android.apps.work.dpcsupport.ManagedConfigurationsSupport;

import java.io.File;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AEPolicyEnforcementHelper;
import unnamed.AccountManager3;
import unnamed.AppComponent;
import unnamed.BrandableConfig;
import unnamed.BrowserMessageHandler;
import unnamed.ControlUtils;
import unnamed.DeviceOwnerUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.IntentScheduler;
import unnamed.NotificationChannelHelper;
import unnamed.PermissionPolicyManager2;
import unnamed.ProfileOwnerLauncher;
import unnamed.ProvisioningBundles;
import unnamed.SelectionListener;
import unnamed.SelectionRegistry;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.WorkAccountCallback;

public class AfwActivationManager implements AfwActivator {

    /**
     * Pairs a title and a subtext string resource id, which getStatusText picks for the current
     * step.
     */
    public class ActivationStatusText {
        int titleRes;
        int subtextRes;

        ActivationStatusText(int titleRes, int subtextRes) {
            this.titleRes = titleRes;
            this.subtextRes = subtextRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getSubtextRes() {
            return subtextRes;
        }
    }

    private static final String logTag = "c";
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static AfwActivator instance;

    private final ControlApplication application = ControlApplication.getInstance();
    private final ProfileOwnerLauncher profileCreator = new ProfileOwnerLauncher();

    /**
     * The value -1 means the step has not yet been loaded from preferences; readActivationState
     * loads it on first use, and resetActivationState sets it back.
     */
    private int activationState = -1;
    /**
     * Guards activationState together with its saved preference copy.
     */
    private final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * Set by proceedWithActivation before a run is posted, and cleared when a step stops to wait,
     * fails or completes.
     */
    private volatile boolean activationInProgress;

    private AfwActivationManager() {
    }

    /**
     * Double-checked creation, so only one instance is built even when several threads call this
     * at once.
     */
    public static AfwActivator getInstance() {
        if (instance == null) {
            synchronized (AfwActivationManager.class) {
                if (instance == null) {
                    instance = new AfwActivationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Step 50: applies baseline permissions, then moves to step 60 and advances. On Android 13 and
     * later it does this through finishManagedConfiguration, which also creates notification
     * channels.
     */
    private void applyDevicePolicies() {
        ControlApplication app = ControlApplication.getInstance();
        AEPolicyEnforcementHelper policyHelper = AEPolicyEnforcementHelper.getInstance();

        new PermissionPolicyManager2(app, policyHelper.getComponentName(),
                policyHelper.getDevicePolicyWrapper()).applyBaselinePermissions();

        if (DeviceUtils2.isAndroid13OrLater()) {
            finishManagedConfiguration();
        } else {
            updateActivationState(60);
            advanceActivation();
        }
    }

    /**
     * Sends message 114 to the activation screen only when asked, passes the given number to the
     * migration manager's retry count, and clears the in-progress flag. The stored step is not
     * changed, so advanceActivation will next dispatch to the step that failed.
     */
    private void failActivation(final String reason, int retry, boolean reportAttestationError) {
        FileLogger.logErrorMessages(logTag, "AFW Activation Failed as " + reason);

        if (reportAttestationError) {
            Message message = new Message();
            message.what = 114;
            if (!sendToActivationHandler(message)) {
                FileLogger.logWarningMessages(logTag, "Handler not active while informing attestation failure");
            }
        }
        DaToPoMigrationManager.getInstance().setRetryCount(retry);
        setInProgress(false);
    }

    private void failResetPasswordToken() {
        failActivation("Set Reset password token failed", 107, true);
    }

    /**
     * Step 20: moves to step 30, where the work profile is checked.
     */
    private void onGoogleUserEvaluated() {
        FileLogger.logInfoMessages(logTag,"On Google User Evaluation Complete");
        updateActivationState(30);
        advanceActivation();
    }

    /**
     * Step 140: schedules the refresh broadcast 1800000 ms (30 minutes) from now, then moves to
     * step 200.
     */
    private void scheduleAuthTokenRefresh() {
        FileLogger.logInfoMessages(logTag, "Scheduling auth token refresh after 30 minutes.");
        IntentScheduler.scheduleDelayedBroadcast(application, 1800000L,
                "REFRESH_AUTH_TOKEN_INTENT",
                ScheduledEventReceiver.class, null);
        updateActivationState(200);
        advanceActivation();
    }

    /**
     * Delivers the message only when the app's current UI handler is the activation screen's
     * ActivationHandler, matched by class name. It returns false otherwise, and each caller
     * decides whether that counts as a stall.
     */
    private boolean  sendToActivationHandler(Message message) {
        BaseHandler handler = application.getUiHandler();
        if (handler != null &&
                handler.getHandlerName().equals(DAToPOMigrationAFWActivationActivity.ActivationHandler.class.getName())) {
            handler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Step 200: the final step. It clears the flag, hides the migration dialog and deletes the
     * saved step. Later reads then fall back to the preference default of 0, so isActive returns
     * false.
     */
    private void completeAfwActivation(){
        FileLogger.logInfoMessages(logTag, "Triggering rest of activation for AFW");
        setInProgress(false);
        DaToPoMigrationManager.getInstance().hideMigrationDialog();
        resetActivationState();
    }

    /**
     * Picks the step that follows the Google account: 110 (reset password token) on API 26 and
     * later, otherwise 120, skipping the token. It only stores the step, and callers must call
     * advanceActivation themselves.
     */
    private void advanceToTokenStep() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateActivationState(110);
        } else {
            updateActivationState(120);
        }
    }

    /**
     * Hands the decision to SelectionRegistry and waits. The listener methods below decide whether
     * the run fails, pauses or moves on.
     */
    private void requestGoogleAccountCreation() {
        SelectionRegistry.getInstance().evaluate(new SelectionListener() {
            @Override
            public void onSelection(String errorMessage, String alertMessage, int retryCount,
                    boolean dialogTitleOk) {
                // The listener's message, count and flag go straight into failActivation, so the
                // flag decides whether message 114 is sent.
                failActivation(errorMessage, retryCount, dialogTitleOk);
            }

            @Override
            public void onCancel() {
                // Marks the evaluation as done but does not advance. It only tells the account
                // screen with message 3, if that screen's handler is current.
                updateActivationState(20);
                BaseHandler handler = application.getUiHandler();
                if (handler != null &&
                        handler.getHandlerName()
                                .equals(DPCConfigureGoogleAccountActivity.ConfigureAccountHandler.class.getName())) {
                    Message message = handler.obtainMessage(3);
                    handler.sendMessage(message);
                } else {
                    FileLogger.logWarningMessages(logTag, "Google Account Verifier UI handler not found");
                }
            }

            @Override
            public void onFinish() {
                // The only listener path that both records step 20 and continues the chain.
                updateActivationState(20);
                advanceActivation();
            }

            // Forwards the extras to the activation screen as message 104. If that screen is not
            // current, the flag is cleared so a later proceedWithActivation can start again.
            @Override public void onRestoreState(Bundle extras) {
                Message message = new Message();
                message.what = 104;
                message.setData(extras);
                BaseHandler handler = application.getUiHandler();
                if (handler != null &&
                        handler.getHandlerName().equals(DAToPOMigrationAFWActivationActivity.ActivationHandler.class.getName())) {
                    handler.sendMessage(message);
                } else {
                    FileLogger.logWarningMessages(logTag, "Handler not found while prompting for User Details");
                    setInProgress(false);
                }
            }
        });
    }

    /**
     * Step 60: any exception from enabling managed configurations is only logged, and the run
     * still moves on to step 70.
     */
    private void enableManagedConfiguration() {
        try {
            ComponentName admin = application.getLoginManager().getComponentName();
            ManagedConfigurationsSupport managedConfigurationsSupport = new ManagedConfigurationsSupport(application, admin);
            managedConfigurationsSupport.enableManagedConfigurations();
            FileLogger.logInfoMessages(logTag, " enabled managed configuration using Play EMM API  ");
        } catch (Exception e) {
            FileLogger.logInfoWithDetails(logTag, e, "exception while enabling managed configuration with play API");
        }
        updateActivationState(70);
        advanceActivation();
    }

    /**
     * Step 10: with the EMM user type, account creation is skipped by going straight to step 20.
     * Otherwise the run waits on requestGoogleAccountCreation.
     */
    private void checkGoogleUserCreation() {
        FileLogger.logInfoMessages(logTag,"Checking if Google User Creation Required");
        if (DeviceUtils2.hasEmmUserType()) {
            FileLogger.logInfoMessages(logTag,"EMM binding is enabled so skip Google account creation");
            updateActivationState(20);
            advanceActivation();
        } else {
            FileLogger.logInfoMessages(logTag,"EMM binding is not enabled, so continue with Google account creation");
            requestGoogleAccountCreation();
        }
    }

    /**
     * Steps 70 and 80. A true return from configureGoogleAccount moves on to the token step at
     * once. A false return reports a pending state and leaves the step unchanged, so the callbacks
     * below continue the run.
     */
    private void configureGoogleAccount() {
        if (AccountManager3.getInstance().configureGoogleAccount(new WorkAccountCallback() {
            @Override public void onFailure(String message) {
                FileLogger.logErrorMessages(logTag, "Configure google account failed due to ", message);
                // Goes through the singleton, which fails the run only while the step is still 70
                // or 80.
                AfwActivationManager.getInstance().onConfigureGoogleAccountFailed(message);
            }
            @Override public void onEnvironmentReady() {
                    FileLogger.logInfoMessages(logTag, "Environment Setup Success for configure google account");
                    // Records step 80 only and does not advance. Moving on is left to onSuccess.
                    AfwActivationManager.this.onGoogleAccountConfigured();
            }
            @Override public void onSuccess() {
                FileLogger.logInfoMessages(logTag, "Configure google account succeeded");
                AfwActivationManager.getInstance().onConfigureGoogleAccountSucceeded();
            }
        })) {
            advanceToTokenStep();
            advanceActivation();
        } else {
            DaToPoMigrationManager.getInstance().reportError("Pending Google account creation");
        }
    }

    /**
     * Creates the notification channels before moving to step 60, where managed configuration is
     * enabled.
     */
    private void finishManagedConfiguration() {
        NotificationChannelHelper.createChannelsForAndroid13();
        updateActivationState(60);
        advanceActivation();
    }

    /**
     * Step 110. On API 26 and later, when the login manager is not blocked, it tries to set the
     * token. If that fails, the run fails with 107. If it succeeds while still unblocked, the run
     * sends message 107 and stops at step 110 to wait for the device PIN. If the login manager is
     * blocked after setting the token, or if the token branch is not taken at all, the run sends
     * message 109 and moves to step 120.
     */
    private void setupResetPasswordToken() {
        if (Build.VERSION.SDK_INT >= 26 && ! application.getLoginManager().isBlocked()) {
            FileLogger.logInfoMessages(logTag, "Setting up Reset Password Token");
            if (!application.getLoginManager().setResetPasswordToken()) {
                failResetPasswordToken();
            } else if (!application.getLoginManager().isBlocked()) {
                Message message = new Message();
                message.what = 107;
                if (!sendToActivationHandler(message)) {
                    FileLogger.logWarningMessages(logTag, "No Handler while setting reset Password Token");
                    // Without the activation screen nothing can finish the PIN step, so the flag
                    // is cleared to allow a later retry.
                    setInProgress(false);
                }
                DaToPoMigrationManager.getInstance().reportError("Setting device PIN for Work Profile");
            } else {
                updateActivationState(120);
                Message message = new Message();
                message.what = 109;
                if (!sendToActivationHandler(message)) {
                    FileLogger.logInfoMessages(logTag, "Handler not active while signalling reset token done");
                }
                advanceActivation();
            }
        } else {
            updateActivationState(120);
            Message message = new Message();
            message.what = 109;
            if (!sendToActivationHandler(message)) {
                FileLogger.logInfoMessages(logTag, "Handler not active while signalling reset token done");
            }
            advanceActivation();
        }
    }

    /**
     * Step 30. If the app is not yet the profile owner, it starts enrollment, sends message 105
     * and stops with the flag cleared, leaving the step at 30. An existing profile owner goes
     * straight to step 40.
     */
    private void createWorkProfile() {
        if (!DeviceOwnerUtils.isProfileOwner()) {
            profileCreator.startWorkProfileEnrollment();
            Message message = new Message();
            message.what = 105;
            if (!sendToActivationHandler(message)) {
                FileLogger.logWarningMessages(logTag, "Handler not found while creating work profile");
            }
            DaToPoMigrationManager.getInstance().reportError("Creating Work Profile");
            setInProgress(false);
        } else {
            FileLogger.logInfoMessages(logTag, "Already Work Profile moving ahead");
            updateActivationState(40);
            advanceActivation();
        }
    }

    /**
     * Adds branding only before Android 13 and only for org-owned devices. A missing color or logo
     * key falls back to a second key, and an extra is added only when a value is found.
     */
    private void applyProvisioningBranding(Intent progIntent) {
        boolean isOrgOwned = application.getCryptoHelper().isOrgOwned();
        if (!DeviceUtils2.isAndroid13OrLater() && isOrgOwned) {
            BrandableConfig config = AppComponent.getInstance().getBrandableConfig();
            String color = config.getColor("deviceEnrollmentColorStatusBarAfw");
            if (TextUtils.isEmpty(color)) {
                color = config.getColor("androidWorkStatusBarColor");
            }
            if (!TextUtils.isEmpty(color)) {
                int colorInt = ControlUtils.parseFontColor(color);
                progIntent.putExtra(
                        DevicePolicyManager.EXTRA_PROVISIONING_MAIN_COLOR, colorInt);
            }
            String fileName = config.getImagePath("deviceEnrollmentLogoEnterpriseAfw");
            if (TextUtils.isEmpty(fileName)) {
                fileName = config.getImagePath("androidWorkEnterpriseLogo");
            }
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(fileName);
                Uri uri = DeviceUtils2.getFileUri(application, file);
                progIntent.putExtra(
                        DevicePolicyManager.EXTRA_PROVISIONING_LOGO_URI, uri);
                // A content URI gets a read grant and clip data so the provisioning activity can
                // open the logo. setFlags replaces any flags already on the intent.
                if (uri.getScheme().equals("content")) {
                    progIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    progIntent.setClipData(ClipData.newUri(application.getContentResolver(), "", uri));
                }
            }
        }
    }

    /**
     * Step 120: blocks uninstalling Chrome on API 26 and later. An exception is only logged, and
     * the run still moves on to step 140.
     */
    private void blockChromeUninstall() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) application.getSystemService(Context.DEVICE_POLICY_SERVICE);
                if (devicePolicyManager != null) {
                    ComponentName admin = application.getLoginManager().getComponentName();
                    devicePolicyManager.setUninstallBlocked(admin,"com.android.chrome", true);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while blocking chrome uninstallation");
        }

        updateActivationState(140);
        advanceActivation();
    }

    /**
     * Step 40: enables the profile, then moves to step 50.
     */
    private void enableWorkProfile() {
        FileLogger.logInfoMessages(logTag, "Enabling Work Profile");
        application.getLoginManager().enableProfile();
        updateActivationState(50);
        advanceActivation();
    }

    /**
     * Loads the saved step only while the field holds -1. A missing preference gives 0, the
     * starting step.
     */
    private int readActivationState() {
        try {
            stateLock.readLock().lock();
            if (activationState == -1) {
                activationState = application.getSettingsManager().getPreferences()
                        .getInt("AFW_ACTIVATION_STATE", 0);
                FileLogger.logInfoMessages(logTag, "AFW Activation state read from db " + activationState);
            }
            return activationState;
        } finally {
            stateLock.readLock().unlock();
        }
    }

    @Override
    public void onConfigureGoogleAccountFailed(String errorMessage) {
        if (isGoogleAccountStep()) {
            failActivation("Error in Configure Google Account", 102, true);
        } else {
            FileLogger.logWarningMessages(logTag, "Ignoring onConfigure Google Account failure as"
                    + " state not appropriate. Could be future sign-in");
        }
    }

    @Override
    public void onCredentialsCancelled() {
        failActivation("Confirm device credentials cancelled", 109, true);
    }

    /**
     * True while a saved or cached step other than 0 exists. This includes a run that stopped or
     * failed partway.
     */
    @Override
    public boolean isActive() {
        return readActivationState() != 0;
    }

    /**
     * Records step 80 only. Steps 70 and 80 share the same handling in advanceActivation and
     * getStatusText.
     */
    public void onGoogleAccountConfigured() {
        updateActivationState(80);
    }

    @Override
    public Intent createProvisioningIntent() {
        Intent progIntent = new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        ComponentName cName = new ComponentName(application, Maas360DeviceAdminReceiver.class);
        progIntent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME, cName);
        applyProvisioningBranding(progIntent);
        progIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cName);
        return progIntent;
    }

    @Override
    public ActivationStatusText getStatusText() {
        // Maps groups of steps to the same text. For example, steps 50, 55 and 60 all show the
        // managed configuration text. Any other value, such as a number outside this list, is
        // logged and shows the Google account text.
        int state = readActivationState();
        switch (state) {
            case 0:
            case 1:
            case 10:
                return new ActivationStatusText(StringResourceIds2.google_user_title,
                        StringResourceIds2.evaluating_google_user_text);
            case 20:
                return new ActivationStatusText(StringResourceIds2.google_user_evaluated_title,
                        StringResourceIds2.google_user_evaluated_sub_text);
            case 30:
            case 40:
                return new ActivationStatusText(StringResourceIds2.work_profile_title,
                        StringResourceIds2.configure_work_profile_sub_text);
            case 50:
            case 55:
            case 60:
                return new ActivationStatusText(StringResourceIds2.activate_managed_configuration_title,
                        StringResourceIds2.activate_managed_configuration_subtext);
            case 70:
                return new ActivationStatusText(StringResourceIds2.ensure_environment_google_account_title,
                        StringResourceIds2.ensure_environment_google_account_subtext);
            case 80:
                return new ActivationStatusText(StringResourceIds2.configure_google_account,
                        StringResourceIds2.configure_google_account_sub_text);
            case 110:
                return new ActivationStatusText(StringResourceIds2.creating_reset_password_token_title,
                        StringResourceIds2.creating_reset_password_token_text);
            case 120:
            case 140:
                return new ActivationStatusText(StringResourceIds2.downloading_persona_title,
                        StringResourceIds2.downloading_persona);
            case 200:
                return new ActivationStatusText(StringResourceIds2.downloading_persona_title,
                        StringResourceIds2.downloading_persona);
            default:
                FileLogger.logWarningMessages(logTag, "Unknown state " + readActivationState());
                return new ActivationStatusText(StringResourceIds2.configure_google_account,
                        StringResourceIds2.configure_google_account_sub_text);
        }
    }

    @Override
    public PersistableBundle buildProvisioningExtras() {
        // Builds the provisioning bundle, copies branding into it, and lets the migration manager
        // add its own extras and return the result.
        PersistableBundle persistableBundle = ProvisioningBundles.buildProvisioningBundle();
        ProvisioningBundles.copyBrandingToBundle(persistableBundle);
        return DaToPoMigrationManager.getInstance().buildMigrationExtras(persistableBundle);
    }

    @Override
    public synchronized void setInProgress(boolean activationInProgress) {
        this.activationInProgress = activationInProgress;
    }

    @Override
    public boolean isGoogleAccountStep() {
        return readActivationState() == 70
                || readActivationState() == 80;
    }

    @Override
    public void onConfigureGoogleAccountSucceeded() {
        if (isGoogleAccountStep()) {
            advanceToTokenStep();
            advanceActivation();
        } else {
            FileLogger.logWarningMessages(logTag, "Ignoring onConfigure Google Account as "
                    + "state not appropriate. Could be future sign-in");
        }
    }

    @Override
    public void proceedWithActivation() {
        // The flag is set here, before posting, so a second call is ignored until a step clears
        // it. The run is posted as a message rather than advanced directly.
        FileLogger.logInfoMessages(logTag, "Proceeding with AFW Activation");
        if (!activationInProgress) {
            activationInProgress = true;
            ThreadMessenger.post("PROCEED_WITH_AFW_ACTIVATION",
                    BrowserMessageHandler.class.getSimpleName());
        } else {
            FileLogger.logInfoMessages(logTag, "Not Proceeding as AFW activation in progress");
        }
    }

    @Override
    public void resetActivationState() {
        try {
            stateLock.writeLock().lock();
            activationState = -1;
            application.getSettingsManager().getPreferences()
                    .remove("AFW_ACTIVATION_STATE");
            FileLogger.logInfoMessages(logTag, "Deleting AFW Activation state ");
        } finally {
            stateLock.writeLock().unlock();
        }
    }

    @Override
    public void onBiometricAuthComplete() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ! application.getLoginManager().isBlocked()) {
            failActivation("Biometric auth complete for reset password token", 108, true);
        } else {
            proceedWithActivation();
        }
    }

    @Override
    public void advanceActivation() {
        switch (readActivationState()) {
            case 0:
                updateActivationState(1);
                // fall through
            case 1:
                updateActivationState(10);
                // fall through
            case 10:
                checkGoogleUserCreation();
                break;
            case 20:
                onGoogleUserEvaluated();
                break;
            case 30:
                createWorkProfile();
                break;
            case 40:
                enableWorkProfile();
                break;
            case 50:
                applyDevicePolicies();
                break;
            case 55:
                finishManagedConfiguration();
                break;
            case 60:
                enableManagedConfiguration();
                break;
            case 70:
            case 80:
                configureGoogleAccount();
                break;
            case 110:
                setupResetPasswordToken();
                break;
            case 120:
                blockChromeUninstall();
                break;
            case 140:
                scheduleAuthTokenRefresh();
                break;
            case 200:
                completeAfwActivation();
                break;
        }
    }

    @Override
    public void updateActivationState(int newState) {
        try {
            stateLock.writeLock().lock();
            activationState = newState;
            application.getSettingsManager().getPreferences()
                    .putInt("AFW_ACTIVATION_STATE", newState);
            FileLogger.logInfoMessages(logTag, "AFW Activation State updated to " + newState);
            FileLogger.logXEntry(logTag, "AFW Activation State updated to " + newState);
            Message message = new Message();
            message.what = 110;
            sendToActivationHandler(message);
        } finally {
            stateLock.writeLock().unlock();
        }
    }
}
