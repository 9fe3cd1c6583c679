/*
 * Runs a shared-device switch-user screen. The primary button starts a switch through
 * SharedDeviceUserManager with the entered username, password and domain, while an authenticating
 * dialog shows. Results and progress come back as Messages through SwitchUserHandler, which
 * onResume creates once and registers with the application on every resume. handleMessage maps
 * each message type to progress text, an error, a success toast that closes the screen, or a
 * prompt. If a switch is already running when the screen resumes, the saved username and domain
 * are restored and the progress text follows the manager's current state.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.handlerthreads.AuthHandlerThread;
import com.zalrenex.maas360.android.utilities.EventDispatcher;

import java.lang.ref.WeakReference;

import unnamed.AppLogger;
import unnamed.NamedMessageHandler;
import unnamed.SettingsStore;
import unnamed.SharedDeviceUserManager;
import unnamed.StringResources;
import unnamed.UserPromptHelper;

public class SharedDeviceSwitchUserActivity extends AuthBaseActivity {

    private static final String TAG = "SharedDeviceSwitchUserActivity";

    /**
     * Holds the activity only weakly, so a message that arrives after the activity is gone is
     * logged and dropped instead of keeping the activity alive.
     */
    public static class SwitchUserHandler extends NamedMessageHandler {

        private final WeakReference<SharedDeviceSwitchUserActivity> activityRef;

        SwitchUserHandler(SharedDeviceSwitchUserActivity activity) {
            super(SwitchUserHandler.class.getName());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onMessageReceived(Message message) {
            SharedDeviceSwitchUserActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(message);
            } else {
                AppLogger.warn(SharedDeviceSwitchUserActivity.TAG, "Activity Ref not found");
            }
        }
    }

    /**
     * Receives the failure code carried in arg1 of a type-1 message.
     */
    private void handleSwitchError(int errorCode) {
        // These error codes are handled by the base activity; any other one is a generic failure
        switch (errorCode) {
            case 2002:
            case 2016:
            case 10000:
            case 10001:
                handleErrorCode(errorCode);
                break;
            default:
                showError(getString(StringResources.switch_user_failed));
                break;
        }
    }

    /**
     * message.what selects the action; only type 1 reads arg1.
     */
    private void handleMessage(Message message) {
        int messageType = message.what;
        AppLogger.debug(TAG, "Processing message for Shared device with type " + messageType);
        switch (messageType) {
            // Hides the dialog and resets the UI before routing the code through
            // handleSwitchError.
            case 1:
                hideProgressDialog();
                handleSwitchError(message.arg1);
                break;
            // Success dismisses the dialog and keyboard, shows a short toast, then finishes the
            // activity.
            case 2:
                hideProgressDialog();
                dismissKeyboard();
                Toast.makeText(this, getString(StringResources.sign_in_completed), Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Types 7 and 8 reset the UI and show signing-in and signing-out progress text
            // respectively; type 9 only resets.
            case 7:
                resetUiState();
                showProgress(getString(StringResources.signing_in_new_user), false, null);
                break;
            case 8:
                resetUiState();
                showProgress(getString(StringResources.signing_out_existing_user), false, null);
                break;

            case 9:
                resetUiState();
                break;
            // Type 104 is handed whole to processMessage.
            case 104:
                processMessage(message);
                break;
            // Type 106 shows a prompt and passes messageHandler to it.
            case 106:
                UserPromptHelper.getInstance().showPrompt(this, messageHandler);
                break;
            default:
                AppLogger.warn(TAG, "Unknown message received: " + messageType);
                break;
        }
    }

    /**
     * Restores the fields from the settings keys switch.user.username and switch.user.domain
     * before choosing the text. States 101 to 103 show signing-out text and 104 shows signing-in
     * text. Any other state, such as 100, only restores the fields.
     */
    private void handleLaunchState(int state) {
        AppLogger.debug(TAG, "Switch User state while launching Switch User Activity " + state);
        SettingsStore appSettings = appController.getConfigManager().getSettingsStore();
        setUsername(appSettings.getString("switch.user.username"));
        setDomain(appSettings.getString("switch.user.domain"));
        switch (state) {
            case 101:
            case 102:
            case 103:
                resetUiState();
                showProgress(getString(StringResources.signing_out_existing_user), false, null);
                break;
            case 104:
                resetUiState();
                showProgress(getString(StringResources.signing_in_new_user), false, null);
                break;
        }
    }

    /**
     * Any earlier dialog is hidden first. If canProceed returns false, nothing is sent and no new
     * dialog appears.
     */
    private void startSwitchUser() {
        hideProgressDialog();
        if (canProceed()) {
            showProgressDialog(getString(StringResources.authenticating));
            AppLogger.debug(TAG, "Initiating Switch User");
            SharedDeviceUserManager.getInstance().switchUser(getUsername(), getPassword(), getDomain());
        }
    }

    /**
     * Resets the UI state even when no dialog is showing, so callers can use it unconditionally.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        resetUiState();
    }

    /**
     * The URL is not loaded here. It is dispatched to AuthHandlerThread with IsSwitchUser set to
     * true.
     */
    @Override
    protected void performSamlSignIn(String samlUrl) {
        AppLogger.debug(TAG, "Performing SAML sign in...");
        Bundle bundle = new Bundle();
        bundle.putString("URL", samlUrl);
        bundle.putBoolean("IsSwitchUser", true);
        EventDispatcher.dispatch("ON_WEBVIEW_SIGNIN_AUTHENTICATE_COMPLETE", AuthHandlerThread.class.getSimpleName(), bundle);
    }

    /**
     * The UI state is reset before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        resetUiState();
        super.onDestroy();
    }

    @Override
    protected boolean isHeaderVisible() {
        return true;
    }

    /**
     * Together with shouldShowCancel and isAutoSubmit below, this turns off back navigation, the
     * cancel option and automatic submission for this screen.
     */
    @Override
    protected boolean allowsBackNavigation() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same handler instance is kept across resumes; only registration repeats.
        if (messageHandler == null) {
            messageHandler = new SwitchUserHandler(this);
        }
        ((ControlApplication) getApplication()).registerMessageHandler(messageHandler);
        SharedDeviceUserManager authModel = SharedDeviceUserManager.getInstance();
        // An in-progress switch means the screen reopened mid-flow, so its progress display is
        // rebuilt from the manager's state.
        if (authModel.isSwitchUserInProgress()) {
            int launchState = authModel.getSwitchUserState();
            handleLaunchState(launchState);
        }
    }

    @Override
    protected void initViews() {
        AppLogger.debug(TAG, "Switch User Activity Launched");
        setHeading(getString(StringResources.switch_user_heading));
        setPrimaryButtonText(getString(StringResources.switch_user));
        setPrimaryButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Errors are cleared and the keyboard hidden before each attempt, so stale
                // messages from a previous try do not remain.
                clearFormErrors();
                dismissKeyboard();
                startSwitchUser();
            }
        });
    }

    @Override
    protected ActivityType getActivityType() {
        return ActivityType.SWITCH_USER;
    }

    @Override
    protected boolean shouldShowCancel() {
        return false;
    }

    @Override
    protected boolean isAutoSubmit() {
        return false;
    }
}
