/*
 * Passcode screen for unlocking the container, which also drives the forgot-PIN flow. When the
 * user asks to recover the PIN, onCancel2 checks network and recovery policy and then starts a
 * UserDetailsTask. The AuthTypeListener callbacks show a progress dialog while loading. Once an
 * auth type arrives, they launch the forget-PIN screen and close this one. Whether the dialog is
 * showing is kept in dialogShowing and saved across recreation, and cancelling the dialog cancels
 * the running task.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.AppComponent;
import unnamed.ControlUtils;
import unnamed.ExecutionScope;
import unnamed.FileLogger;
import unnamed.StringResources;

public class ContainerAuthenticationActivity extends PasscodeAuthActivity implements AuthTypeListener {

    private static final String TAG = ContainerAuthenticationActivity.class.getSimpleName();

    /**
     * Running forgot-PIN lookup; null before one is started and after it is cancelled.
     */
    private UserDetailsTask pinRecoveryTask;

    /**
     * True while the progress dialog should be on screen; saved under DIALOG_SHOWING so it
     * survives recreation.
     */
    private boolean dialogShowing;
    private ProgressDialog progressDialog2;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Rebuilds the progress dialog after recreation if it was showing when state was saved.
        if (savedInstanceState != null && savedInstanceState.getBoolean("DIALOG_SHOWING")) {
            showProgressDialog();
        }
    }

    @Override
    public void onResume() {
        // Shows the passcode fragment with the stored passcode encoding setting on every resume,
        // then hides its footer before the superclass resume runs.
        showAuthFragment(AppComponent.getInstance().getSettings().getString("CONTAINER_PASSCODE_META_ENCOOING"));
        passcodeFragment.setFooterVisible(false);
        super.onResume();
        FileLogger.logInfoMessages(TAG, "Displaying Container Authentication");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("DIALOG_SHOWING", dialogShowing);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isContainerSessionActive() {
        // Always false for this screen.
        return false;
    }

    private void cancelPinTask () {
        try {
            if (pinRecoveryTask != null) {
                // Only an unfinished task is cancelled with interruption; a finished one is just
                // dropped.
                if (pinRecoveryTask.getStatus() != AsyncTask.Status.FINISHED) {
                    pinRecoveryTask.cancel(true);
                    FileLogger.logDebugMessages(TAG, "Interrupted existing get auth type task");
                }
                pinRecoveryTask = null;
                dismissProgressDialog2();
            }
        } catch (Exception e) {
            // If anything above throws, the reference is still cleared, but the dialog is not
            // dismissed on this path.
            FileLogger.logDebugWithDetails(TAG, e, "Error cancelling task ");
            pinRecoveryTask = null;
        }
    }

    private void dismissProgressDialog2() {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        // The flag is cleared even when dismiss throws, so a later save does not restore a stale
        // dialog.
        dialogShowing = false;
    }

    private void showProgressDialog() {
        dialogShowing = true;
        // The dialog is built once and then reused, and later calls reshow it only if it is
        // hidden. Backing out of it cancels the lookup through onProgressCancelled.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(this, getString(StringResources.processing),
                                                getString(StringResources.please_wait));
            progressDialog2.setCancelable(true);
            progressDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressCancelled(ContainerAuthenticationActivity.this);
                }
            });
        } else if (!progressDialog2.isShowing()){
            progressDialog2.show();
        }
    }

    @Override
    public void onAuthTypeReceived(final String authType) {
        dismissProgressDialog2();
        Intent intent = new Intent("com.zalrenex.maas360.authentication_FORGET_PIN");
        intent.setPackage(this.getPackageName());
        intent.putExtra("LAUNCHED_FROM_SETTING", getLaunchSource());
        // Example: an empty string, LOCAL or UNKNOWN sets SHOW_LOCAL_USER_UI to true; any other
        // non-empty value sets it to false.
        if(TextUtils.isEmpty(authType) || "LOCAL".equals(authType) || "UNKNOWN".equals(authType)) {
            intent.putExtra("SHOW_LOCAL_USER_UI", true);
        } else {
            intent.putExtra("SHOW_LOCAL_USER_UI", false);
        }
        ExecutionScope scope = getLaunchMode();
        // The target intent and its launch mode are forwarded only when a launch mode is set;
        // otherwise neither extra is added.
        if (scope != null) {
            intent.putExtra("targetIntent", getTargetIntent());
            intent.putExtra("targetLaunchMode", scope.toString());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onAuthTypeLoading() {
        showProgressDialog();
    }

    @Override
    public void onCancel2() {
        // Checks run in order. A context that is not ready shows a no-network toast, disabled
        // recovery shows an alert, and only otherwise does a new lookup task start on the shared
        // AsyncTask thread pool.
        if(! ControlUtils.isContextReady()) {
            Toast.makeText(this, StringResources.no_network_connectivity, Toast.LENGTH_LONG).show();
        } else if(AppComponent.getInstance().getPasscodeRecovery().isRecoveryDisabled()) {
            showAlertDialog(getString(StringResources.pin_not_recoverable));
            FileLogger.logWarningMessages(TAG, "Not possible to recover pin during forget pin");
        } else {
            pinRecoveryTask = new UserDetailsTask(this);
            pinRecoveryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Static bridge that lets the dialog's cancel listener reach the private cancelPinTask.
     */
    static void onProgressCancelled(ContainerAuthenticationActivity containerAuthenticationActivity) {
        containerAuthenticationActivity.cancelPinTask();
    }
}
