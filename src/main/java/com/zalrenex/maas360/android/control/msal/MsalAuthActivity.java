/*
 * Activity that takes the user through conditional-access sign-in. Each onResume runs
 * startAuthFlow, which first makes sure a client id and a decrypted config file are present. If
 * they are missing, it shows a progress state and fetches them on a worker thread, then re-enters
 * the flow on the UI thread. Once the authenticator is confirmed installed and the file exists, it
 * loads the account through ConfigFileManager. The listener then picks the screen state, and the
 * Continue button either opens the authenticator app or requests a token. A received token sets
 * tokenFetched, so the next account load closes the activity.
 */
package com.zalrenex.maas360.android.control.msal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.microsoft.identity.client.IAccount;

import java.io.File;

import unnamed.AccountCallback3;
import unnamed.ActivityMsalAuthBinding;
import unnamed.BaseSecureActivity;
import unnamed.ConfigFileManager;
import unnamed.FileLogger;
import unnamed.StringResources;

public class MsalAuthActivity extends BaseSecureActivity {

    private static final String TAG = MsalAuthActivity.class.getSimpleName();
    private FrameLayout progressContainer;
    private ScrollView contentScroll;
    private MaterialButton continueButton;
    private MaterialTextView titleText;
    private MaterialTextView messageText;
    private ImageView statusIcon;
    private AlertDialog dialog;
    private UiState uiState;
    private String clientId;
    private File cacheFile;
    private ConfigFileManager tokenFetcher;
    /**
     * Set only in onTokenReceived and never reset. Once it is true, the next non-null account
     * reported to onAccountChanged finishes the activity instead of showing the completed state.
     */
    private boolean tokenFetched;

    /**
     * Callbacks for both loadAccount and acquireToken. A null account means no account is
     * registered with the authenticator, and cancellation or failure ends in the error dialog,
     * whose dismissal finishes the activity.
     */
    private AccountCallback3 accountListener = new AccountCallback3() {
        @Override
        public void onAccountChanged(IAccount account) {
            FileLogger.logInfoMessages(TAG, "accountDetailsLoaded null account? " + (account == null));
            if (account == null) {
                showUiState(UiState.AUTHENTICATOR_NOT_CONFIGURED);
            } else {
                if (tokenFetched) {
                    finishActivity();
                } else {
                    FileLogger.logDebugMessages(TAG, "MSAL ID: " + account.getId());
                    showUiState(UiState.MSAL_AUTH_COMPLETE);
                }
            }
        }

        @Override
        public void onCancelled() {
            FileLogger.logErrorMessages(TAG, "accountLoadingFailed");
            showError(getString(StringResources.authenticator_error));
        }

        @Override
        public void onFailure() {
            FileLogger.logErrorMessages(TAG, "msalAppFailed");
            showError(getString(StringResources.authenticator_error));
        }

        @Override
        public void onTokenReceived(IAccount account, String token) {
            FileLogger.logInfoMessages(TAG, "fetchTokenCompleted");
            tokenFetched = true;
            FileLogger.logDebugMessages(TAG, "MSAL ID: " + account.getId());
            Toast.makeText(MsalAuthActivity.this, StringResources.authenticator_successful, Toast.LENGTH_SHORT).show();
            MsalManager.handleEncodedToken(token);
        }
    };

    private void finishActivity() {
        FileLogger.logInfoMessages(TAG, "Finishing MSAL Auth activity");
        finish();
    }


    /**
     * PROGRESS_BAR hides the text area and the button. Every other state shows them with its own
     * title, description and button label.
     */
    private enum UiState {
        PROGRESS_BAR, AUTHENTICATOR_NOT_INSTALLED, AUTHENTICATOR_NOT_CONFIGURED, MSAL_AUTH_COMPLETE
    }

    private void startBackgroundFetch() {
        new Thread(this::fetchTokenInBackground).start();
    }

    private void onFetchResult(boolean success) {
        if (success) {
            startAuthFlow();
        } else {
            showError(getString(StringResources.authenticator_error));
        }
    }

    /**
     * Runs off the UI thread. Without a clientId it first calls fetchConditionalAccess and takes
     * clientId and the config file only when that succeeds. With a clientId already set, it only
     * reloads the file and counts as a success.
     */
    private void fetchTokenInBackground() {
        boolean success;

        if (TextUtils.isEmpty(clientId)) {
            success = MsalManager.fetchConditionalAccess(null);
            if (success) {
                clientId = MsalManager.getClientId();
                cacheFile = MsalManager.getDecryptedConfigFile();
            }
        } else {
            success = true;
            cacheFile = MsalManager.getDecryptedConfigFile();
        }

        // The lambda needs an effectively final copy of success, because success is assigned in
        // branches.
        boolean finalSuccess = success;
        runOnUiThread(() -> onFetchResult(finalSuccess));
    }

    /**
     * In any state except NOT_INSTALLED, tokenFetcher is already set. Those states are reached
     * only from the listener that startAuthFlow registers right after creating tokenFetcher, and
     * the button is hidden during PROGRESS_BAR.
     */
    private void onContinueClicked(View view) {
        if (uiState == UiState.AUTHENTICATOR_NOT_INSTALLED) {
            // If the authenticator app cannot be opened, the activity stays open and shows an
            // error. Otherwise it finishes, and the flow starts again the next time it is
            // launched.
            if (!MsalManager.openAuthenticatorApp()) {
                showError(getString(StringResources.playstore_not_available));
                return;
            }
            finishActivity();
        } else {
            tokenFetcher.acquireToken(this);
        }
    }

    private void onErrorDialogOk(DialogInterface di, int which) {
        finishActivity();
    }

    private void onErrorDialogCancel(DialogInterface di) {
        finishActivity();
    }

    private void startAuthFlow() {
        // The flow returns here again after each successful background fetch, through
        // onFetchResult. For example, a launch without the MSAL_CLIENT_ID extra fetches first and
        // then re-checks both values.
        if (TextUtils.isEmpty(clientId) || cacheFile == null) {
            showUiState(UiState.PROGRESS_BAR);
            startBackgroundFetch();
            return;
        }

        boolean installed = ConfigFileManager.isAuthenticatorInstalled(this);

        if (!installed) {
            showUiState(UiState.AUTHENTICATOR_NOT_INSTALLED);
            return;
        }
        // A config file that has been deleted since the last fetch causes another fetch instead of
        // a load.
        if (cacheFile == null || !cacheFile.exists()) {
            showUiState(UiState.PROGRESS_BAR);
            startBackgroundFetch();
            return;
        }

        // A new manager is created on each pass, and its reference is kept so that
        // onContinueClicked can call acquireToken on it.
        tokenFetcher = new ConfigFileManager();
        tokenFetcher.loadAccount(getApplicationContext(), cacheFile, accountListener);
    }

    private void showError(String message) {
        FileLogger.logInfoMessages(TAG, "Showing error message: " + message);
        try {
            // Any dialog still showing is hidden before the field is overwritten, so at most one
            // error dialog is visible.
            if (dialog != null && dialog.isShowing()) {
                dialog.hide();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Tapping OK or cancelling with back both finish the activity.
            // setCanceledOnTouchOutside(false) keeps a tap outside the dialog from cancelling it.
            builder.setTitle(StringResources.error).setMessage(message).setCancelable(true).setPositiveButton(StringResources.ok_text, this::onErrorDialogOk).setOnCancelListener(this::onErrorDialogCancel);

            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "displayDialog");
        }
    }

    private void showUiState(UiState state) {
        uiState = state;
        FileLogger.logInfoMessages(TAG, "Showing ui state: " + state.ordinal());

        String title = null;
        CharSequence description = null;
        String buttonText = null;

        // PROGRESS_BAR has no case here, so its title, description and button text stay null and
        // are never applied.
        switch (uiState) {
            case AUTHENTICATOR_NOT_INSTALLED:
                title = getString(StringResources.msal_ca_install_authenticator_header);
                description = getString(StringResources.msal_ca_install_authenticator_description);
                buttonText = getString(StringResources.continue_text);
                break;
            case AUTHENTICATOR_NOT_CONFIGURED:
                title = getString(StringResources.msal_ca_register_device_header);
                description = getString(StringResources.msal_ca_register_device_description);
                buttonText = getString(StringResources.continue_text);
                break;
            case MSAL_AUTH_COMPLETE:
                title = getString(StringResources.msal_ca_account_activated_header);
                // Only the completed state parses its description as HTML, so the markup in that
                // string is rendered rather than shown as text.
                description = Html.fromHtml(getString(StringResources.msal_ca_account_activated_description));
                buttonText = getString(StringResources.msal_ca_recheck_status);
                break;
        }

        if (uiState == UiState.PROGRESS_BAR) {
            progressContainer.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            messageText.setText(description);
            continueButton.setText(buttonText);

            progressContainer.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        }

        // The status icon is shown only in the completed state and is hidden in the progress state
        // as well.
        statusIcon.setVisibility(uiState == UiState.MSAL_AUTH_COMPLETE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The client id comes from the MSAL_CLIENT_ID extra. When it is absent or empty, the
            // first startAuthFlow fetches it in the background.
            clientId = getIntent().getStringExtra("MSAL_CLIENT_ID");
        }
        ActivityMsalAuthBinding viewBinding = ActivityMsalAuthBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        progressContainer = viewBinding.progressContainer;
        continueButton = viewBinding.continueButton;
        continueButton.setOnClickListener(this::onContinueClicked);
        titleText = viewBinding.titleText;
        messageText = viewBinding.messageText;
        contentScroll = viewBinding.contentScroll;
        statusIcon = viewBinding.statusIcon;

        setSupportActionBar(viewBinding.toolbarLayout.toolbar);
        getSupportActionBar().t(true);
        FileLogger.logInfoMessages(TAG, "MSAL Auth Dialog init");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is routed to the back dispatcher, so it behaves like the system
        // back action.
        if (android.R.id.home == item.getItemId()) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flow re-runs every time the activity returns to the foreground, for example after
        // the token request hands control back. A token received by then makes the account load
        // finish the activity.
        startAuthFlow();
    }
}
