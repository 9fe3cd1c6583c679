/*
 * Hosts the work-profile activation steps run by AfwActivationManager. Each onResume installs a
 * fresh ActivationHandler as the app's UI handler. Unless a passcode prompt is pending, it then
 * asks the manager to continue. The manager reports progress as Message codes, which the handler
 * turns into actions: adding a Google account, configuring the user, prompting for the passcode,
 * starting provisioning, warning about the device count, refreshing the text, finishing or opening
 * the completion screen. passcodePrompted blocks both resuming and re-prompting until message 109
 * clears it. The passcode screen's result returns on request code 1 and goes back to the manager.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DPCConfigureGoogleAccountActivity;
import com.zalrenex.maas360.android.control.ui.LogoBaseActivity;

import java.lang.ref.WeakReference;

import unnamed.AccountManager3;
import unnamed.FileLogger;
import unnamed.GSuiteAccountHandler;
import unnamed.LayoutResources;
import unnamed.ProfileOwnerLauncher;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class DAToPOMigrationAFWActivationActivity extends LogoBaseActivity
{
    private static final String TAG = DAToPOMigrationAFWActivationActivity.class.getSimpleName();

    /**
     * Taken once when the activity is constructed and used both for the UI handler and for
     * intents.
     */
    private ControlApplication controlApp = ControlApplication.getInstance();
    
    private TextView           configureTextView;

    /**
     * Set only once a passcode intent has actually started, and cleared only by message 109. While
     * it is true, onResume does not resume the flow and promptDevicePasscode does not launch a
     * second prompt.
     */
    private boolean            passcodePrompted = false;

    /**
     * Runs on message 105. ProfileOwnerLauncher is given this activity to start provisioning from.
     */
    protected void startWorkProfileProvisioning()
    {
        FileLogger.logInfoMessages(TAG, "Preparing to provision Work Profile");
        FileLogger.logXEntry(TAG, "Preparing to provision Work Profile");
        ProfileOwnerLauncher profileOwnerLauncher = new ProfileOwnerLauncher();
        profileOwnerLauncher.startProvisioning(this);
    }

    /**
     * Called from onResume only while no passcode prompt is pending.
     */
    protected void resumeActivationFlow()
    {
        AfwActivationManager.getInstance()
                .continueActivation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent results)
    {
        super.onActivityResult(requestCode, resultCode, results);
        switch (requestCode)
        {
            // Code 1 matches the startActivityForResult call in promptDevicePasscode. Result codes
            // other than OK and CANCELED are ignored, and passcodePrompted is not cleared here.
            case 1:

                if (resultCode == Activity.RESULT_OK)
                {

                    AfwActivationManager.getInstance().onBiometricAuthComplete();
                }
                else if (resultCode == Activity.RESULT_CANCELED)
                {

                    AfwActivationManager.getInstance().onCredentialsCancelled();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Replace content layout
        inflateContent(LayoutResources.afw_activation_activity);
        // configureTextView must be set before updateActivationText, which writes into it.
        configureTextView = (TextView) findViewById(ViewIds4.txt_configure);
        updateActivationText();
        hideSubTitle();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A new handler bound to this instance replaces the app's UI handler on every resume.
        // Messages therefore reach whichever activity resumed most recently.
        uiHandler = new ActivationHandler(this);
        controlApp.setUiHandler(uiHandler);

        // Coming back from the passcode screen triggers onResume again. The flag stops the flow
        // from restarting until message 109 clears it.
        if (!passcodePrompted)
        {
            resumeActivationFlow();
        }
    }

    /**
     * Holds the activity only weakly, so a destroyed activity can be collected. Any message
     * arriving after that is only logged.
     */
    public static class ActivationHandler extends BaseHandler
    {
        private final WeakReference<DAToPOMigrationAFWActivationActivity> activityRef;

        ActivationHandler(DAToPOMigrationAFWActivationActivity activity)
        {
            super(ActivationHandler.class.getName());
            activityRef = new WeakReference<DAToPOMigrationAFWActivationActivity>(activity);
        }

        @Override
        public void handleUiMessage(Message msg)
        {
            DAToPOMigrationAFWActivationActivity activity = activityRef.get();
            if (activity != null)
            {
                int reqCode = msg.what;
                FileLogger.logInfoMessages(getTag(), "Received message: " + reqCode);

                // Codes not listed here are silently ignored.
                switch (reqCode)
                {
                    case 106:
                        // The activity's current uiHandler is passed along, so account results
                        // come back through this same handler.
                        GSuiteAccountHandler.getInstance().startAddAccount(activity, activity.uiHandler);
                        break;

                    case 104:
                        handleConfigureGoogleUser(activity, msg);
                        break;

                    case 107:
                        requestDevicePasscode(activity);
                        break;

                    case 111:
                        onActivationComplete(activity);
                        break;

                    case 109:
                        onPasscodeTokenReset(activity);
                        break;

                    case 110:
                        refreshActivationText(activity);
                        break;
                    case 114:
                        activity.finish();
                        break;
                    case 105:
                        activity.startWorkProfileProvisioning();
                        break;
                    
                    case 117:
                        showDeviceCountWarning(activity);
                        break;

                }
            }
            else
            {
                FileLogger.logWarningMessages(getTag(), "Activity Ref not found");
            }
        }
    }

    /**
     * A static accessor that lets the nested handler log under the activity's tag.
     */
    static String getTag()
    {
        return TAG;
    }

    static void handleConfigureGoogleUser(DAToPOMigrationAFWActivationActivity activity, Message msg)
    {
        activity.startGoogleAccountConfiguration(msg);
    }

    static void requestDevicePasscode(DAToPOMigrationAFWActivationActivity activity)
    {
        activity.promptDevicePasscode();
    }

    static void onActivationComplete(DAToPOMigrationAFWActivationActivity activity)
    {
        activity.launchCompletionActivity();
    }

    static void onPasscodeTokenReset(DAToPOMigrationAFWActivationActivity activity)
    {
        activity.resetPasscodePrompt();
    }

    static void showDeviceCountWarning(DAToPOMigrationAFWActivationActivity activity)
    {
        activity.showDeviceLimitDialog();
    }

    static void refreshActivationText(DAToPOMigrationAFWActivationActivity activity)
    {
        activity.updateActivationText();
    }

    /**
     * Copies the user name and status code from the message bundle into the intent for
     * DPCConfigureGoogleAccountActivity. An absent status key reads as 0, the Bundle default. With
     * or without data, the in-progress flag is cleared and this screen closes.
     */
    private void startGoogleAccountConfiguration(Message msg)
    {
        FileLogger.logInfoMessages(TAG, "Initiating Configuration of Google User ");
        final Bundle data = msg.getData();
        if (data != null)
        {
            final String googleUserName = data.getString("dpc.native.verifyGoogleUserFirstName");
            final int verifyUserStatusCode = data.getInt("dpc.native.verifyGoogleUserStatusCode");
            Intent i = new Intent(controlApp, DPCConfigureGoogleAccountActivity.class);
            i.putExtra("dpc.native.verifyGoogleUserFirstName", googleUserName);
            i.putExtra("dpc.native.verifyGoogleUserStatusCode", verifyUserStatusCode);
            startActivity(i);
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "No Bundle data");
        }
        AfwActivationManager.getInstance().setInProgress(false);
        finish();
    }
    
    /**
     * When a prompt is already pending, this returns before clearing the in-progress flag. A null
     * intent is logged and the flag is still cleared, but passcodePrompted stays false, so a later
     * 107 can try again.
     */
    private void promptDevicePasscode()
    {
        if (!passcodePrompted)
        {
            FileLogger.logInfoMessages(TAG, "Creating intent to confirm device passcode");
            Intent intent = controlApp.getLoginManager().getPendingIntent();
            if (intent != null)
            {
                startActivityForResult(intent, 1);
                passcodePrompted = true;
            }
            else
                FileLogger.logWarningMessages(TAG, "Token is not active and confirm passcode is null, so can't prompt for passcode");
        }
        else
        {
            FileLogger.logInfoMessages(TAG, "Already prompted for setting passcode");
            return;
        }
        AfwActivationManager.getInstance().setInProgress(false);
    }

    /**
     * Opens the completion screen and closes this one, so Back does not return into activation.
     */
    private void launchCompletionActivity()
    {
        FileLogger.logInfoMessages(TAG, "DA to PO Migration: On AFW Activation Complete");
        Intent intent = new Intent(this, DAtoPOMigrationCompletionActivity.class);
        startActivity(intent);
        finish();
    }
    
    /**
     * Runs on message 109. It lets onResume resume the flow and promptDevicePasscode prompt again.
     */
    private void resetPasscodePrompt()
    {
        FileLogger.logInfoMessages(TAG, "On Reset password Token done");
        passcodePrompted = false;
    }
    
    /**
     * The dialog cannot be cancelled, so the user must choose. Each button dismisses it and
     * reports the choice to AccountManager3.
     */
    private void showDeviceLimitDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResourceIds2.warning);
        builder.setMessage(StringResourceIds2.afw_device_count_limit_warning);
        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds2.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
                AccountManager3.getInstance().onDeviceCountWarningAccepted();
            }
        });
        builder.setNegativeButton(StringResourceIds2.no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
                AccountManager3.getInstance().onDeviceCountWarningDeclined();
            }
        });
        builder.show();
    }

    /**
     * The title and subtext both come from the manager's current ActivationStatusText, so message
     * 110 re-reads whatever state it holds.
     */
    private void updateActivationText()
    {
        AfwActivationManager.ActivationStatusText status = AfwActivationManager.getInstance().getStatusText();
        setTitle(getString(status.getTitleRes()));
        configureTextView.setText(getString(status.getSubtextRes()));
    }

}
