/*
 * Collects the secure email password and contact-export choices, stores them, and starts email
 * configuration, either through the PIM configure-email activity or by posting a configuration
 * message straight to SecureEmailMessageHandler. onCreate first checks for a container block and
 * an already configured profile, then builds the form and tries an automatic retry from a saved
 * retry configuration. Results come back as local broadcasts with action
 * SECURE_EMAIL_COMMAND_COMPLETE_INTENT: success closes the screen, and failure goes through
 * showEmailConfigurationError to a password prompt, a certificate decision, a scheduled retry or
 * an error dialog. Every path shares progressDialog and the configurationInProgress flag, which is
 * saved so a recreated screen shows its waiting dialog again.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import unnamed.AccountConfig;
import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.ActionMessageHandler2;
import unnamed.BaseSecureActivity;
import unnamed.ConfigOperation;
import unnamed.ConnectivityPolicy;
import unnamed.ContainerBlockHelper;
import unnamed.ContainerInfo;
import unnamed.CredentialStore;
import unnamed.CryptoProvider;
import unnamed.DeviceIdReader;
import unnamed.EmailRetryConfiguration;
import unnamed.EmailRetryScheduler;
import unnamed.EventFactory;
import unnamed.FileLogger;
import unnamed.IntentScheduler;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MdmPolicyHub;
import unnamed.NotificationHelper;
import unnamed.PermissionPolicy;
import unnamed.ProgressDialogs;
import unnamed.SecureEmailHelper;
import unnamed.SecureEmailMessageHandler;
import unnamed.SettingsStore;
import unnamed.StringResourceIds2;
import unnamed.StringUtils2;
import unnamed.StyleResourceIds2;
import unnamed.SuiteAppMessenger;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

/**
 * Gathers and submits configuration for the Email view.
 */
@SuppressLint("InlinedApi")
public class SecureEmailCredsNewActivity extends BaseSecureActivity {

  /**
   * Tag passed to every FileLogger call made by this screen's own code.
   */
  private static final String logTag = SecureEmailCredsNewActivity.class.getSimpleName();
  private TextView userNameView;
  private TextView emailView;
  private TextInputEditText passwordField;
  private TextInputLayout passwordInputLayout;
  private TextView certNoteView;
  private Button saveButton;
  private View advancedSettingsLayout;
  private CheckBox exportToNativeCheckBox;
  private CheckBox exportToGoogleCheckBox;
  /**
   * Most recent non-progress dialog. Each new dialog overwrites it, so onDestroy can dismiss only
   * the latest one.
   */
  private Dialog currentDialog;
  /**
   * The "configuring mail" waiting dialog. Several methods replace, show, dismiss or cancel it,
   * and some of them reuse an existing instance rather than building a new one.
   */
  private Dialog progressDialog;
  /**
   * True while the waiting dialog stands for a running configuration. onSaveInstanceState writes
   * it, and onCreate reads it back to decide whether to show the waiting dialog again.
   */
  private boolean configurationInProgress = false;
  /**
   * Copied from the account in onCreate. When true, the native-export preference is stored as
   * false whatever the checkbox state.
   */
  private boolean advancedSettingsHidden = false;
  /**
   * Copied from the account in onCreate. It gates both the Google checkbox visibility and the
   * stored Google-export preference.
   */
  private boolean googleExportAllowed = true;
  /**
   * Certificate policy from the account. It decides whether certificate errors 10 and 18 are
   * accepted silently, prompted for, or shown as errors.
   */
  private PermissionPolicy certPolicy;
  /**
   * Set from stored settings when configuration succeeds. If true, the screen stays open, and the
   * next onResume opens SendLogsActivity and then finishes.
   */
  private boolean sendLogsPending;

  /**
   * Listens on the local broadcast manager for configuration results. It is registered in onCreate
   * and unregistered in onDestroy.
   */
  private BroadcastReceiver commandCompleteReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && "SECURE_EMAIL_COMMAND_COMPLETE_INTENT".equals(intent.getAction())) {
        Bundle result = intent.getExtras();
        // The "Command" extra must name a CommandName constant, because Enum.valueOf throws for
        // any other string. Only CONFIGURE_SECURE_EMAIL results are acted on.
        ConfigOperation.CommandName op = ConfigOperation.CommandName.valueOf(result.getString("Command"));
        if (op == ConfigOperation.CommandName.CONFIGURE_SECURE_EMAIL) {
          boolean status = result.getBoolean("CommandStatus");
          if (status) {
            // On success the screen finishes at once, unless a log upload is pending; in that case
            // onResume takes over.
            sendLogsPending = StringUtils2.getBoolean("logs.sendLogsPending");
            if (!sendLogsPending) {
              finish();
            }
          } else {
            int errorCode = result.getInt("CommandErrorCode", 0);
            // Code 28 just closes a visible waiting dialog and shows no message. The in-progress
            // flag is cleared only if the dialog was showing.
            if (errorCode == 28) {
              if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                configurationInProgress = false;
              }
            } else {
              // Every other failure code goes to showEmailConfigurationError together with the
              // whole extras bundle, which some codes read further data from.
              showEmailConfigurationError(errorCode, result);
            }
          }
        }
      }
    }
  };

  /**
   * Shows a fresh waiting dialog after dismissing any visible one, and marks configuration as in
   * progress. Touches outside the dialog do not close it.
   */
  private void showConfiguringDialog() {
    String title = getResources().getString(StringResourceIds2.configuring_mail);
    String message = getResources().getString(StringResourceIds2.please_wait);
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog = ProgressDialogs.createProgressDialog(this, title, message, false).create();
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    configurationInProgress = true;
  }

  /**
   * Same waiting dialog, but with an edit-details button. It is used when a background retry is
   * already waiting for its broadcast.
   */
  private void showEditDetailsDialog() {
    String title = getResources().getString(StringResourceIds2.configuring_mail);
    String message = getResources().getString(StringResourceIds2.please_wait);
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    AlertDialog.Builder dialogBuilder = ProgressDialogs.createProgressDialog(this, title, message, false);
    // The button ends the waiting state, turns the save button back on and calls
    // SecureEmailHelper.startSetup, which the log line describes as clearing the email retry, so
    // the user can edit and submit by hand.
    dialogBuilder.setPositiveButton(this.getString(StringResourceIds2.account_setup_failed_dlg_edit_details_action), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        configurationInProgress = false;
        progressDialog.dismiss();
        saveButton.setEnabled(true);
        FileLogger.logInfoMessages(logTag, "User tapped edit during auto configuration, clearing email retry");
        SecureEmailHelper.startSetup();
      }
    });
    progressDialog = dialogBuilder.create();
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    configurationInProgress = true;
  }

  /**
   * Asks the user to accept or reject an untrusted certificate (commonName) or an unverified
   * hostname. When both are non-null, commonName takes precedence for both the message text and
   * the stored acceptance.
   */
  private void showCertVerificationDialog(final String commonName, final String hostname, String errorMsg, String errorTitle) {
    // Any waiting dialog is closed first, so the prompt is not hidden behind it.
    if (progressDialog != null) {
      progressDialog.dismiss();
      configurationInProgress = false;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this, getAlertDialogTheme());
    if (commonName != null) {
      errorMsg += "\n\n" + getResources().getString(StringResourceIds2.cert_verification_error_cn);
    } else if (hostname != null) {
      errorMsg += "\n\n" + getResources().getString(StringResourceIds2.cert_verification_error_hostname);
    }
    builder.setCancelable(true)
            .setMessage(errorMsg)
            .setTitle(errorTitle)
            .setIconAttribute(android.R.attr.alertDialogIcon);
    builder.setPositiveButton(getResources().getString(StringResourceIds2.accept), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        FileLogger.logDebugMessages("DialogContextActivity", "Accept cert Button clicked");
        dialog.dismiss();
        // Reuses the existing waiting dialog when there is one; otherwise it builds a new one
        // before configuration is posted again.
        if (progressDialog == null) {
          String title = getResources().getString(StringResourceIds2.configuring_mail);
          String message = getResources().getString(StringResourceIds2.please_wait);
          progressDialog = ProgressDialogs.createProgressDialog(SecureEmailCredsNewActivity.this, title, message, false).create();
          progressDialog.setCanceledOnTouchOutside(false);
          progressDialog.show();
        } else {
          progressDialog.show();
        }
        // Records the acceptance under the same keys that the ACCEPT_ALL branch of
        // showEmailConfigurationError writes. storePassword then posts the configuration message
        // again, so the attempt repeats.
        SettingsStore settingsStore = ((ControlApplication) getApplication()).getSettingsManager().getSettingsStore();
        if (commonName != null) {
          settingsStore.setString("email_accepted_untrusted_cert", commonName);
        } else if (hostname != null) {
          settingsStore.setString("email_accpted_unverified_hostname", hostname);
        }
        storePassword();
      }
    });
    builder.setNegativeButton(getResources().getString(StringResourceIds2.reject), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        FileLogger.logDebugMessages("DialogContextActivity", "Reject cert Button clicked");
        dialog.dismiss();
        // Rejecting ends in a plain error dialog. Nothing is stored, so the next attempt meets the
        // same certificate error.
        showSimpleErrorDialog(getResources().getString(StringResourceIds2.account_setup_failed_dlg_certificate_message),
                getResources().getString(StringResourceIds2.account_setup_cert_untrusted_error_msg)  ,
                getResources().getString(StringResourceIds2.ok));
      }
    });
    currentDialog = builder.show();
  }

  /**
   * Starts configuration through the PIM activity when the PIM version code is at least 610000
   * (the log reports the threshold as 6.10). Otherwise, or when no activity answers the intent, it
   * configures directly. Either way configurePimDirectly runs in the end, at once or from
   * onActivityResult.
   */
  private void startPimViaIntent() {
    if(AppPackageHelper.getPimVersionCode(getApplicationContext(), getPackageName()) >= 610000){
      FileLogger.logInfoMessages(logTag, "Starting PIM via intent");
      Intent pimIntent = new Intent("com.zalrenex.maas360.android.pim.CONFIGURE_EMAIL");
      // Restricting the intent to the PIM package means only that app can resolve the action.
      pimIntent.setPackage(AppPackageHelper.getPimPackage(getPackageName()));
      try {
        // Request code 100 is the value onActivityResult checks before continuing with
        // configurePimDirectly.
        startActivityForResult(pimIntent, 100);
      } catch (ActivityNotFoundException e) {
        FileLogger.logError(logTag,e);
        configurePimDirectly();
      }
    }else{
      FileLogger.logInfoMessages(logTag, "Not starting PIM via intent as PIM is below 6.10");
      configurePimDirectly();
    }
  }

  /**
   * Makes sure a device identifier is on record before configuration, then tells PIM that the
   * first-party app context changed.
   */
  private void collectDeviceIdentifiers() {
    SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    // Runs only when "IMEI" is missing or empty. Below API 33 (TIRAMISU) the computed identifier
    // is stored through DeviceIdReader; on newer releases it is computed but not stored here.
    if(!settingsStore.hasValue("IMEI") || TextUtils.isEmpty(settingsStore.getValue("IMEI"))){
      FileLogger.logInfoMessages(logTag, "Forcibly collecting IMEI");
      String deviceId = CryptoProvider.getDeviceIdentifier();
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        DeviceIdReader reader = new DeviceIdReader(ControlApplication.getInstance());
        reader.storeDeviceId(deviceId);
      }
    }
    // This broadcast is sent on every call, whether or not an identifier had to be collected.
    Intent intent = EventFactory.createEvent(Event.FIRST_PARTY_APP_CONTEXT_CHANGE);
    SuiteAppMessenger.broadcastToPim(ControlApplication.getInstance(), intent);
  }

  /**
   * Resumes a configuration that was saved by scheduleEmailRetry under "SecureEmail.RetryConfig".
   * The saved retry's label is used as the password and is written to the credential store, the
   * policy and the form field.
   */
  private void autoRetryWithSavedConfig(CredentialStore credsStore) {
    FileLogger.logInfoMessages(logTag, "Checking to see if there is any email configuration saved, so that we can proceed automatically");
    SettingsStore settingsStore = ((ControlApplication) getApplication()).getSettingsManager().getSettingsStore();
    String retryConfig = settingsStore.getValue("SecureEmail.RetryConfig");
    if (!TextUtils.isEmpty(retryConfig)) {
      EmailRetryConfiguration retry = new Gson().fromJson(retryConfig, EmailRetryConfiguration.class);
      FileLogger.logInfoMessages(logTag, "email retry configuration is present:" + retry, " retrying now");
      credsStore.setString("secure_email_password", retry.getLabel());
      // Like storePassword and submitConfiguration, this copies the password into the email policy
      // only while the secure email account is not enabled.
      if (!AppComponent.getComponent().getAccounts().getSecureEmail().isEnabled()) {
        ControlApplication.instance.getFeatureFlags().getPolicyRoot().getEmailPolicy().settings.password = retry.getLabel();
      }
      // Save is disabled so a tap cannot start a second configuration. configurePimDirectly or the
      // edit-details button turns it back on.
      saveButton.setEnabled(false);
      passwordField.setText(retry.getLabel());
      // If a background retry is already waiting for its broadcast, only the waiting dialog with
      // an edit button is shown, and no new configuration is started.
      if (EmailRetryScheduler.waitingForBroadcast) {
        FileLogger.logInfoMessages(logTag, "background validation is in progress");
        showEditDetailsDialog();
      } else {
        startPimViaIntent();
        FileLogger.logInfoMessages(logTag, "background validation is not in progress");
      }
    } else {
      FileLogger.logInfoMessages(logTag, "email retry configuration is not present, showing email screen");
    }
  }

  /**
   * Applies the master-sync setting from the current MDM policy, makes sure device identifiers
   * exist, and posts the configuration message. The result arrives later through
   * commandCompleteReceiver.
   */
  private void configurePimDirectly() {
    FileLogger.logInfoMessages(logTag, "Configuring PIM now");
    ConnectivityPolicy connectivityPolicy = new ConnectivityPolicy();
    connectivityPolicy.applyMasterSync(connectivityPolicy.getSyncPolicy(MdmPolicyHub.getInstance().getCurrentPolicy()));
    collectDeviceIdentifiers();
    ThreadMessenger.post("SECURE_EMAIL_CONFIGURATION_INTENT", SecureEmailMessageHandler.class.getSimpleName());
    // Both the focused view and its window token are checked, because hiding the keyboard needs
    // the token and either may be absent.
    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    showConfiguringDialog();
    // Turns save back on after submitConfiguration or autoRetryWithSavedConfig turned it off. The
    // waiting dialog shown just before covers the form.
    saveButton.setEnabled(true);
  }

  /**
   * Writes the password for a repeated attempt and posts the configuration message again, without
   * going through the PIM intent. When helper state is active and configured and the password
   * field is hidden, it reuses the saved account password. An empty password is not stored, but
   * the message is posted anyway.
   */
  private void storePassword() {
    ControlApplication controlApp = (ControlApplication) getApplication();
    CredentialStore settingsStore = controlApp.getVaultHelper().getCredentialStore();
    String password;
    if (SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()
            && passwordInputLayout.getVisibility() == View.GONE) {
      password = SecureEmailHelper.getAccount2().getPassword();
    } else {
      password = passwordField.getText().toString();
    }
    if (StringUtils2.isNotEmpty(password)) {
      settingsStore.setString("secure_email_password", password);
      // The same password is kept under both credential keys. onCreate clears both on every
      // launch.
      settingsStore.setString("SEPFAD", password);
      if (!AppComponent.getComponent().getAccounts().getSecureEmail().isEnabled()) {
        ControlApplication.instance.getFeatureFlags().getPolicyRoot().getEmailPolicy().settings.password = password;
      }
    }
    ThreadMessenger.post("SECURE_EMAIL_CONFIGURATION_INTENT", SecureEmailMessageHandler.class.getSimpleName());
  }

  private int getAlertDialogTheme() {
    return StyleResourceIds2.AlertDialogTheme;
  }

  /**
   * True only when the secure email account is enabled, its config is present and supported, and
   * the PIM version code is at least 610000. onCreate uses it to hide the password field and to
   * skip the empty-password check.
   */
  private boolean canUsePimIntent(){
    if(AppComponent.getComponent().getAccounts().getSecureEmail().isEnabled()){
       AccountConfig.PolicySettings settings =AppComponent.getComponent().getAccounts().getSecureEmailConfig();
       if(settings != null && settings.isSupported()){
           if(AppPackageHelper.getPimVersionCode(getApplicationContext(), getPackageName()) >= 610000){
               return true;
           }
       }
    }
    return false;
  }

  /**
   * True only for an enabled secure email account whose credential type is CERTIFICATE and whose
   * certificate alias is not empty. Such accounts hide the password field, and error 20 leads to a
   * password prompt.
   */
  private boolean isCertificateBasedAccount(){
    if (AppComponent.getComponent().getAccounts().getSecureEmail().isEnabled()) {
      AccountConfig.PolicySettings settings = AppComponent.getComponent().getAccounts().getSecureEmailConfig();
      if (settings != null && settings.getCredentialType().equals(AccountConfig.CredentialType.CERTIFICATE) && StringUtils2.isNotEmpty(settings.getCertificateAlias())) {
          return true;
      }
    }
    return false;
  }

  /**
   * Runs on a save tap (askPassword false) or from the password prompt (askPassword true). With
   * askPassword true the typed value is always used, even when saved helper credentials exist and
   * the form's field is hidden.
   */
  private void submitConfiguration(EditText passwordField, boolean askPassword) {
    // A disabled save button acts as the in-progress lock. It is disabled here and turned back on
    // in configurePimDirectly, so repeated taps are ignored.
    if (!saveButton.isEnabled()) {
      FileLogger.logDebugMessages(logTag, "Configuration in progress. Ignoring dubious tap");
      return;
    }
    saveButton.setEnabled(false);
    ControlApplication controlApp = (ControlApplication) getApplication();
    CredentialStore settingsStore = controlApp.getVaultHelper().getCredentialStore();
    String password;
    if (SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()
            && passwordInputLayout.getVisibility() == View.GONE && !askPassword) {
      password = SecureEmailHelper.getAccount2().getPassword();
    } else {
      password = passwordField.getText().toString();
    }
    if (StringUtils2.isNotEmpty(password)) {
      settingsStore.setString("secure_email_password", password);
      settingsStore.setString("SEPFAD", password);
      if (!AppComponent.getComponent().getAccounts().getSecureEmail().isEnabled()) {
        ControlApplication.instance.getFeatureFlags().getPolicyRoot().getEmailPolicy().settings.password = password;
      }
    }
    // Native export is stored true only when the advanced section is visible and its box is
    // checked. For example, with advanced settings hidden it is stored false even though the box
    // may still be checked.
    boolean pref_export_contact_to_native = !advancedSettingsHidden && exportToNativeCheckBox.isChecked();
    boolean pref_export_contact_to_google = googleExportAllowed && exportToGoogleCheckBox.isChecked();
    SettingsStore settingsStore2 = controlApp.getSettingsManager().getSettingsStore();
    settingsStore2.setBoolean("user_export_contacts_to_native", pref_export_contact_to_native);
    settingsStore2.setBoolean("user_export_contacts_to_google", pref_export_contact_to_google);
    // Battery saver and automatic attachment download are always stored as true. The form offers
    // no choice for them.
    settingsStore2.setBoolean("user_battery_saver", true);
    settingsStore2.setBoolean("user_auto_download_attachments", true);
    // Configuration always continues through startPimViaIntent, which picks the intent route or
    // the direct route.
    startPimViaIntent();
  }

  /**
   * Clears the current setup, saves a retry configuration built from the given value as JSON under
   * the key autoRetryWithSavedConfig reads, and broadcasts the SCHEDULE action to this app so a
   * receiver can plan the retry.
   */
  private void scheduleEmailRetry(String password) {
    ControlApplication controlApp = (ControlApplication) getApplication();
    SettingsStore settingsStore = controlApp.getSettingsManager().getSettingsStore();
    SecureEmailHelper.startSetup();
    EmailRetryConfiguration retry = new EmailRetryConfiguration();
    retry.schedule(password);
    settingsStore.setString("SecureEmail.RetryConfig", new Gson().toJson(retry));
    FileLogger.logInfoMessages(logTag, "Sending command to schedule email retry with config:" + retry.toString());
    IntentScheduler.broadcastToSelf(this, new Intent("com.zalrenex.maas360.android.control.receivers.EmailRetryBroadcastReceiver.SCHEDULE"));
  }

  /**
   * An error dialog whose button only closes itself and leaves the screen open.
   */
  private void showSimpleErrorDialog(String errorMsg, String errorTitle, String actionText) {
    showMessageDialog(errorMsg, errorTitle, actionText, false);
  }

  /**
   * Cancels any waiting dialog and clears the in-progress flag before showing the message. With
   * finishActivityOnDismiss true, the button finishes the activity without dismissing the dialog;
   * onDestroy dismisses it through currentDialog.
   */
  private void showMessageDialog(String errorMsg, String errorTitle, String actionText,
                                 final boolean finishActivityOnDismiss) {
    if (progressDialog != null) {
      progressDialog.cancel();
    }
    configurationInProgress = false;
    AlertDialog.Builder  builder = new AlertDialog.Builder(this, getAlertDialogTheme());
    builder.setCancelable(true)
            .setMessage(errorMsg)
            .setTitle(errorTitle)
            .setIconAttribute(android.R.attr.alertDialogIcon);
    builder.setPositiveButton(actionText, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
        if(!finishActivityOnDismiss){
          dialog.dismiss();
        }else{
          finish();
        }
      }
    });
    currentDialog = builder.show();
  }

  /**
   * Confirms the Google export choice. OK keeps the box checked; Cancel or tapping outside
   * unchecks it. Unchecking calls the checkbox listener with false, which does not show this
   * warning again.
   */
  private void showExportContactsWarning() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    AlertDialog.Builder builder = new AlertDialog.Builder(this, getAlertDialogTheme());
    builder.setTitle(StringResourceIds2.warning);
    builder.setMessage(StringResourceIds2.export_contacts_to_google_pop_up_message);
    builder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
      }
    });
    builder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        exportToGoogleCheckBox.setChecked(false);
        dialog.dismiss();
      }
    });
    currentDialog  = builder.create();
    currentDialog.setCanceledOnTouchOutside(true);
    currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        exportToGoogleCheckBox.setChecked(false);
      }
    });
    currentDialog.show();
  }

  /**
   * Turns a failure code into a message resource and then picks a response. Codes 5 and 11 (helper
   * active and configured) and 20 (certificate-based account) ask for the password instead. Codes
   * 10 and 18 go through the certificate policy, and 14 with a server goes through access-denied
   * handling. Everything else gets a plain error dialog whose action reads "edit details", or "try
   * again" for code 1.
   */
  private void showEmailConfigurationError(int errorCode, Bundle bundle) {
    FileLogger.logInfoMessages(logTag, "showEmailConfigurationErrorDialog: error code is " + errorCode);
    int errorMsgResid;
    String emailUrl = null, email = null;
    boolean isAccessDenied = false, shouldRetry = false;
    String errorTitle = getResources().getString(StringResourceIds2.account_setup_failed_dlg_title);
    String actionText = getResources().getString(StringResourceIds2.account_setup_failed_dlg_edit_details_action);
    String certUntrustedExc = null;
    switch (errorCode) {
      case 3:
        errorMsgResid = StringResourceIds2.account_setup_failed_auth_required;
        break;

      case 4:
        errorMsgResid = StringResourceIds2.account_setup_failed_security;
        break;

      case 5:
      case 11:
        if (SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()) {
          showPasswordPrompt();
          return;
        }
        errorMsgResid = StringResourceIds2.account_setup_failed_dlg_auth_message;
        break;

      case 20:
        if (isCertificateBasedAccount()) {
          showPasswordPrompt();
          return;
        }
        errorMsgResid = StringResourceIds2.account_setup_failed_dlg_auth_message;
        break;

      case 27: //Invalid username
        errorMsgResid = StringResourceIds2.account_setup_failed_invalid_username;
        break;

      case 2:
        errorMsgResid = StringResourceIds2.account_setup_failed_tls_required;
        break;

      case 1:
        errorMsgResid = StringResourceIds2.account_setup_failed_with_ioerror;
        actionText = getResources().getString(StringResourceIds2.account_setup_failed_dlg_try_again_action);
        break;

      case 19:
        errorMsgResid = StringResourceIds2.ssl_connection_required;
        break;

      case 25:
        errorMsgResid = StringResourceIds2.logon_hours_sync_blocked_error;
        break;

      case 16:
        /* Certificate required */
        errorMsgResid = StringResourceIds2.account_setup_failed_certificate_required;
        break;

      case 17:
        /* Certificate inaccessible */
        errorMsgResid = StringResourceIds2.account_setup_failed_certificate_inaccessible;
        break;

      case 13:
        errorMsgResid = StringResourceIds2.account_setup_failed_check_credentials_message;
        // Code 13 also clears the current setup before showing its message.
        SecureEmailHelper.startSetup();
        break;

      case 10: //Certificate issue
        // For 10 the extra holds certificate text, and for 18 it holds a hostname. Both are cast
        // to String, and both end up as values the user may accept.
        certUntrustedExc = (String) bundle.getSerializable("CommandErrorException");
        errorMsgResid = StringResourceIds2.account_setup_failed_dlg_certificate_message;
        break;

      case 18: //Certificate issue
        emailUrl = (String) bundle.getSerializable("CommandErrorException");
        errorMsgResid = StringResourceIds2.account_setup_failed_dlg_certificate_message;
        break;

      case 26:
        errorMsgResid = StringResourceIds2.account_setup_failed_invalid_configuration;
        break;
      case 100:
        errorMsgResid = StringResourceIds2.email_configuration_binding_failure;
        break;
      case 9:
        errorMsgResid = StringResourceIds2.account_setup_failed_protocol_unsupported;
        break;
      case 14:
        // Code 14 reads server, the value stored under "password" (later passed to
        // scheduleEmailRetry), and the retry flag from the nested command bundle. If that bundle
        // is missing, all three keep their defaults.
        BaseBundle commandData = bundle.getBundle("CommandDataExtra");
        if (commandData != null) {
          emailUrl = commandData.getString("server");
          email = commandData.getString("password");
          shouldRetry = commandData.getBoolean("should_retry");
        }
        errorMsgResid = StringResourceIds2.account_setup_failed_access_denied;
        isAccessDenied = true;
        break;
      default:
        errorMsgResid = StringResourceIds2.account_setup_failed_dlg_server_message;
        break;
    }
    String errorMsg = getResources().getString(errorMsgResid);
    // && binds tighter than ||, so this reads certUntrustedExc != null || (emailUrl != null &&
    // !isAccessDenied). Only case 14 sets isAccessDenied, so code 18 with a hostname enters this
    // branch, and code 14 with a server moves on to the access-denied branch.
    if (certUntrustedExc != null || emailUrl != null && !isAccessDenied) {
      // ACCEPT_ALL stores the acceptance at once, shows the waiting dialog and posts the
      // configuration again through storePassword, without asking the user.
      if (certPolicy == PermissionPolicy.ACCEPT_ALL) {
        SettingsStore settingsStore = ((ControlApplication) getApplication()).getSettingsManager().getSettingsStore();
        if (certUntrustedExc != null) {
          settingsStore.setString("email_accepted_untrusted_cert", certUntrustedExc);
        } else if (emailUrl != null) {
          settingsStore.setString("email_accpted_unverified_hostname", emailUrl);
        }
        if (progressDialog == null) {
          String title = getResources().getString(StringResourceIds2.configuring_mail);
          String message = getResources().getString(StringResourceIds2.please_wait);
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
          progressDialog = ProgressDialogs.createProgressDialog(this, title, message, false).create();
          progressDialog.setCanceledOnTouchOutside(false);
          progressDialog.show();
        } else {
          progressDialog.show();
          configurationInProgress = true;
        }
        storePassword();
      } else if (certPolicy == PermissionPolicy.PROMPT) {
        if (progressDialog != null) {
          progressDialog.dismiss();
          configurationInProgress = false;
        }
        showCertVerificationDialog(certUntrustedExc, emailUrl, errorMsg, errorTitle);
      } else if (certPolicy == PermissionPolicy.REJECT_ALL) {
        showSimpleErrorDialog(errorMsg, errorTitle, actionText);
      }
    } else if (!TextUtils.isEmpty(emailUrl) && isAccessDenied) {
      FileLogger.logInfoMessages(logTag, "Received access denied");
      ThreadMessenger.post("SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT", ActionMessageHandler2.class.getSimpleName());
      if (shouldRetry) {
        FileLogger.logInfoMessages(logTag, "Should retry registration automatically");
        showMessageDialog(getResources().getString(StringResourceIds2.account_setup_failed_access_denied_google),
                errorTitle,
                getResources().getString(StringResourceIds2.ok),
                true);
        scheduleEmailRetry(email);
      } else {
        // Without should_retry, no dialog is shown after the auto-approve message is posted.
        FileLogger.logDebugMessages(logTag, "Will not retry registration automatically");
      }
    } else {
      // Also reached by code 14 when its server value is empty or missing.
      showSimpleErrorDialog(errorMsg, errorTitle, actionText);
    }
  }

  /**
   * Asks for the password in a dialog with its own input field. Configure checks that the field is
   * not empty and that the certificate store is available, then submits with askPassword true.
   * Cancel closes the prompt and submits nothing.
   */
  private void showPasswordPrompt() {
    if (progressDialog != null) {
      progressDialog.cancel();
    }
    configurationInProgress = false;
    AlertDialog.Builder builder = new AlertDialog.Builder(this, getAlertDialogTheme());
    final ControlApplication app = (ControlApplication)getApplication();
    LayoutInflater li = LayoutInflater.from(this);
    View promptsView = li.inflate(LayoutResources.configure_email_password_layout_new, null);
    final TextInputEditText passwordInput = promptsView.findViewById(ViewIds4.txt_chage_password_field);
    builder.setView(promptsView);
    builder.setCancelable(true)
            .setTitle(StringResourceIds2.enter_email_password)
            .setIconAttribute(android.R.attr.alertDialogIcon);
    builder.setPositiveButton(StringResourceIds2.configure, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
        if (TextUtils.isEmpty(passwordInput.getText())) {
          showValidationError(StringResourceIds2.enter_valid_password);
        } else {
          if (!app.getCertificateStore().isAvailable()) {
            showValidationError(StringResourceIds2.connection_not_available);
          } else {
            dialog.dismiss();
            submitConfiguration(passwordInput, true);
          }
        }
      }
    });
    builder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
        dialog.dismiss();
      }
    });
    currentDialog = builder.show();
  }

  /**
   * Only request code 100 from startPimViaIntent is handled. Any result code, including a cancel,
   * continues with direct configuration.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode,resultCode,data);
    if(100 == requestCode){
        configurePimDirectly();
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancels the notification posted under type "MDM" with id 33 before anything else is shown.
    NotificationHelper.cancelType(manager, "MDM", 33);
    // The block check runs before any layout is set. A blocked container is handed to
    // ContainerBlockHelper, and this screen closes.
    boolean skipBlockCheck = getIntent().getBooleanExtra("CALLER_SKIP_CONTAINER_BLOCK_CHECK", false);
    int blockReason = ContainerBlockHelper.getBlockType(skipBlockCheck);
    if (blockReason != 0) {
      ContainerBlockHelper.handleBlock(this, getIntent(), blockReason);
      finish();
      return;
    }
    // An already configured profile means this screen is not needed, so it closes and opens
    // SplashActivity instead.
    if(AppComponent.getComponent().getAccounts().getProfile().isEmailConfigured()){
      FileLogger.logInfoMessages(logTag,"Email is already configured, launching secure email creds activity, possibly this is launched from recents..finishing now");
      finish();
      startActivity(new Intent(this, SplashActivity.class));
      return;
    }
    // Any exception during setup is logged and closes the screen instead of leaving a half-built
    // form.
    try {
      setContentView(LayoutResources.configure_email_creds_layout_new);
      passwordField = (TextInputEditText) findViewById(ViewIds4.txt_chage_password_field);
      passwordInputLayout = (TextInputLayout)findViewById(ViewIds4.txt_chage_password_field_input_layout);
      userNameView = (TextView) findViewById(ViewIds4.txt_user_name);
      emailView = (TextView) findViewById(ViewIds4.txt_email);
      certNoteView = (TextView) findViewById(ViewIds4.txt_cert_note_field);
      final ControlApplication app = (ControlApplication) getApplication();
      final CredentialStore credsStore = app.getVaultHelper().getCredentialStore();

      final AccountConfig.Account account = app.getSettings().getAccount();
      // Shows the email field when the account has an email, and the username field otherwise.
      if(TextUtils.isEmpty(account.getEmail())){
          emailView.setVisibility(View.GONE);
          userNameView.setVisibility(View.VISIBLE);
      } else {
          userNameView.setVisibility(View.GONE);
          emailView.setVisibility(View.VISIBLE);
      }


      String username = account.getUsername();
      // Both password keys are cleared on every launch, so a stored password exists only after a
      // submit or an automatic retry.
      credsStore.removeValue("secure_email_password");
      credsStore.removeValue("SEPFAD");
      certPolicy = account.getCertPolicy();
      SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();
      String upn = settingsStore.getValue("policy.email.upn");
      // Replaces the "%upn%" placeholder with the stored UPN. For example, "pre-%upn%" with UPN
      // "u1" becomes "pre-u1". replaceAll treats its arguments as a regex and a replacement
      // pattern.
      if (!TextUtils.isEmpty(username) && username.contains("%upn%")) {
        username = username.replaceAll("%upn%", upn);
      }
      emailView.setText((account.getEmail()));
      userNameView.setText(username);
      // The username is shown but cannot be edited.
      userNameView.setEnabled(false);

      // A cached container message, when present and not empty, replaces the description text.
      String configurationMessage = ContainerInfo.getCachedString("androidMailConfigPasswordSetMessage");
      if(configurationMessage != null && !configurationMessage.isEmpty()){
        TextView emailDesc = (TextView)this.findViewById(ViewIds4.txt_email_desc);
        emailDesc.setText(configurationMessage);
      }

     advancedSettingsLayout = this.findViewById(ViewIds4.advance_settings_layout);
     exportToNativeCheckBox = (CheckBox)this.findViewById(ViewIds4.export_contacts_to_native);
     exportToGoogleCheckBox = (CheckBox)this.findViewById(ViewIds4.export_contacts_to_google);
     advancedSettingsHidden = account.isAdvancedHidden();
     googleExportAllowed = account.isGoogleExportAllowed();
     // When the advanced section is visible, native export starts checked, and the Google box
     // shows only when Google export is allowed.
     if (advancedSettingsHidden) {
        advancedSettingsLayout.setVisibility(View.GONE);
      } else {
        advancedSettingsLayout.setVisibility(View.VISIBLE);
        exportToNativeCheckBox.setVisibility(View.VISIBLE);
        exportToNativeCheckBox.setChecked(true);
        if(googleExportAllowed){
          exportToGoogleCheckBox.setVisibility(View.VISIBLE);
        } else {
          exportToGoogleCheckBox.setVisibility(View.GONE);
        }
      }

      // Google export depends on native export in the UI. Unchecking native hides and unchecks
      // Google, and checking native shows Google again only when it is allowed.
      exportToNativeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if(isChecked && googleExportAllowed){
            exportToGoogleCheckBox.setVisibility(View.VISIBLE);
          }else{
            exportToGoogleCheckBox.setVisibility(View.GONE);
            exportToGoogleCheckBox.setChecked(false);
          }
        }
      });

      exportToGoogleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if(isChecked){
            showExportContactsWarning();
          }
        }
      });

      // The password field is hidden in three cases, checked in this order. Certificate-based
      // accounts also get an explanatory note; the other two cases just hide the field.
      if(isCertificateBasedAccount()) {
        passwordInputLayout.setVisibility(View.GONE);
        certNoteView.setVisibility(View.VISIBLE);
        certNoteView.setText(Html.fromHtml(getString(StringResourceIds2.cert_based_secure_email_config)));
      } else if (SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()) {
        passwordInputLayout.setVisibility(View.GONE);
      }
      else if (canUsePimIntent()) {
        passwordInputLayout.setVisibility(View.GONE);
      }
      saveButton = (Button) findViewById(ViewIds4.btn_save_password);
      // Validates the form in order: host set; password present unless the account is
      // certificate-based, can use the PIM intent, or has active helper state; username present;
      // certificate store available. Only then does it submit.
      saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (TextUtils.isEmpty(account.getHost())) {
            showValidationError(StringResourceIds2.invalid_mail_configuration);
          } else if (TextUtils.isEmpty(passwordField.getText().toString()) && (StringUtils2.isNullOrEmpty(""))
                  && !isCertificateBasedAccount() && !canUsePimIntent() && !SecureEmailHelper.isActive()) {
            showValidationError(StringResourceIds2.enter_valid_password);
          } else if (userNameView.getText().toString().equals("")) {
            showValidationError(StringResourceIds2.enter_valid_username);
          } else if (!app.getCertificateStore().isAvailable()) {
            showValidationError(StringResourceIds2.connection_not_available);
          } else {
            submitConfiguration(passwordField, false);
          }
        }
      });

      // Registered before autoRetryWithSavedConfig can start a configuration, so that
      // configuration's result has a receiver.
      LocalBroadcastManager.getInstance(this).registerReceiver(commandCompleteReceiver,
              new IntentFilter("SECURE_EMAIL_COMMAND_COMPLETE_INTENT"));
      // A previous instance that was waiting for a result has its waiting dialog shown again.
      if (savedInstanceState != null && savedInstanceState.getBoolean("CONFIGURATION_IN_PROGRESS")) {
        String title = getResources().getString(StringResourceIds2.configuring_mail);
        String message = getResources().getString(StringResourceIds2.please_wait);
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        progressDialog = ProgressDialogs.createProgressDialog(this, title, message, false).create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        configurationInProgress = true;
      }
      // Runs last because it uses saveButton and passwordField, which must already be bound.
      autoRetryWithSavedConfig(credsStore);
    } catch (Exception ex) {
      FileLogger.logWarningWithDetails(logTag,ex, "Exception occurred in SecureEmailCredsActivity.onCreate, aborting");
      finish();
      return;
    }
  }

  /**
   * Dismisses any remaining dialogs so they do not outlive the window, clears the in-progress
   * flag, and stops listening for results.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (currentDialog != null) {
      currentDialog.dismiss();
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
      configurationInProgress = false;
    }
    LocalBroadcastManager.getInstance(this).unregisterReceiver(commandCompleteReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home/up action closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag comes from a successful result. The stored flag is cleared so the log screen opens
    // only once, and this screen closes.
    if (sendLogsPending) {
      Intent intent = new Intent(this, SendLogsActivity.class);
      startActivity(intent);
      StringUtils2.removeValue("logs.sendLogsPending");
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onCreate reads this value to show the waiting dialog again after recreation.
    outState.putBoolean("CONFIGURATION_IN_PROGRESS", configurationInProgress);
  }

  /**
   * Shows an information dialog with the given message resource and keeps it in currentDialog so
   * onDestroy can dismiss it.
   */
  void showValidationError(int messageId) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getApplicationContext());
    AlertDialog.Builder builder = new AlertDialog.Builder(this, getAlertDialogTheme());
    builder.setTitle(getString(StringResourceIds2.information));
    builder.setMessage(messageId);
    builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
      }
    });
    currentDialog  = builder.create();
    currentDialog.show();
  }
}
