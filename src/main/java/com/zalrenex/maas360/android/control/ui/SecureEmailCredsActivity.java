/*
 * Collects the password for the policy-defined email account, stores it and starts configuration,
 * then reacts to the result that arrives as a local broadcast. onCreate builds the form from the
 * email settings, hides the password controls when a certificate-based policy or an active,
 * configured helper makes them unneeded, registers commandReceiver and may resume a saved retry
 * configuration. Save runs configureWithPassword and then completeConfigurationUi, which posts
 * SECURE_EMAIL_CONFIGURATION_INTENT and shows a progress dialog. A successful
 * CONFIGURE_SECURE_EMAIL result finishes the activity; a failure goes to showConfigurationError,
 * which picks a message by error code and may ask for a password, ask the user to accept a
 * certificate, or schedule an automatic retry. The progressDialog, configInProgress and
 * alertDialog2 fields are shared by all these paths, configInProgress survives recreation through
 * the saved state, and onDestroy dismisses both dialogs and unregisters the receiver.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.gson.Gson;

import unnamed.AccountConfig;
import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.ActionMessageHandler2;
import unnamed.ConfigOperation;
import unnamed.ConnectivityPolicy;
import unnamed.ContainerBlockHelper;
import unnamed.ContainerInfo;
import unnamed.DeviceUtils2;
import unnamed.EmailRetryConfiguration;
import unnamed.EmailRetryScheduler;
import unnamed.FileLogger;
import unnamed.IntentScheduler;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MdmPolicyHub;
import unnamed.NotificationHelper;
import unnamed.PermissionPolicy;
import unnamed.SecureEmailHelper;
import unnamed.SecureEmailMessageHandler;
import unnamed.SettingsStore;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

/**
 * Creates a password dialog box for email configuration.
 */

@SuppressLint("InlinedApi")
public class SecureEmailCredsActivity extends AgentBaseActivity {

	private static final String TAG = "SecureEmailCredsActivity";
	private EditText domainField;
	private EditText passwordField;
	private TextView usernameView, emailView;
	private TextView showPasswordText;
	private TextView certNoteView;
	private CheckBox showPasswordCheck;
	private Button saveButton;
	private Button cancelButton;
	private ProgressDialog progressDialog;
	/**
	 * Certificate handling policy read from the email settings in onCreate; showConfigurationError
	 * compares it with ACCEPT_ALL, PROMPT and REJECT_ALL to decide how a certificate or host-name
	 * failure is handled.
	 */
	private PermissionPolicy certPolicy;
	private View advancedLayout;
	private CheckBox exportNativeCheck;
	private CheckBox exportGoogleCheck;
	/**
	 * Holds the most recently shown alert; each dialog helper overwrites it, so onDestroy
	 * dismisses whichever one was shown last.
	 */
	private Dialog alertDialog2;
	/**
	 * True while a configuration progress dialog is up; written to the saved state so a recreated
	 * activity shows the progress dialog again in onCreate.
	 */
	private boolean configInProgress = false;
	/**
	 * Copied from the email settings in onCreate; when true, configureWithPassword ignores the
	 * native-export checkbox and stores false.
	 */
	private boolean contactsRestricted=false;
	/**
	 * When false, configureWithPassword stores false for Google export whatever the checkbox state
	 * is.
	 */
	private boolean googleExportAllowed =true;
	/**
	 * Receives command-completion broadcasts through LocalBroadcastManager; registered in onCreate
	 * and unregistered in onDestroy.
	 */
	private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again here so a null intent or one with another action is
			// ignored.
			if(intent!=null && "SECURE_EMAIL_COMMAND_COMPLETE_INTENT".equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				// Enum.valueOf throws for a null name or a name outside the enum, so the sender
				// must put a valid Command string in the extras.
				ConfigOperation.CommandName cmdName = ConfigOperation.CommandName.valueOf(bundle.getString("Command"));
				// Completion results for any other command are ignored by this screen.
				if(cmdName == ConfigOperation.CommandName.CONFIGURE_SECURE_EMAIL) {
					// Success closes the screen; failure passes the error code, 0 when the extra
					// is absent, together with the whole bundle so case-specific extras can be
					// read.
					if(bundle.getBoolean("CommandStatus")) {
						finish();
					} else {
						int error = bundle.getInt("CommandErrorCode", 0);
						showConfigurationError(error, bundle);
					}
				}
			}
		}
	};

	/**
	 * Stores the password and posts the configuration intent without touching the form; used after
	 * a certificate has been accepted to run configuration again with the same credentials.
	 */
	private void saveCredentials() {
		ControlApplication app = (ControlApplication) getApplication();
		SettingsStore settingsStore = app.getVaultHelper().getSettingsStore();
		String password;
		// When the password field is GONE and the helper is active and configured, the helper's
		// stored account password is reused instead of the empty field.
		if(SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()
				&& passwordField.getVisibility()==View.GONE) {
			password = SecureEmailHelper.getAccount2().getPassword();
		} else {
			password = passwordField.getText().toString().trim();
		}
		// An empty password, for example certificate-based setup with the field hidden and the
		// helper inactive, leaves the stored values untouched, but configuration is still posted.
		if(DeviceUtils2.isNotEmpty(password)) {
			settingsStore.setString("secure_email_password", password);
			settingsStore.setString("SEPFAD", password);
			// The email module's in-memory credentials are written only when the secure email
			// policy is disabled.
			if(!AppComponent.getInstance().getPolicyManager().getSecureEmailPolicy().isEnabled()) {
				ControlApplication.instance.getFeatureFlags().getEmailModule().getAccountData().credentials.password = password;
			}
		}
		ThreadMessenger.post("SECURE_EMAIL_CONFIGURATION_INTENT",
				SecureEmailMessageHandler.class.getSimpleName());
	}

	/**
	 * Entry point from the Save button and from the password dialog; the parameter decides which
	 * field supplies the password.
	 */
	private void configureWithPassword(EditText passwordField){
		// The Save button doubles as a re-entrancy guard: it is disabled here and enabled again at
		// the end of completeConfigurationUi, so a tap that lands while it is disabled is logged
		// and dropped.
		if(!saveButton.isEnabled()) { // Protecting from dubious clicks
			FileLogger.logDebugMessages(TAG, "Configuration in progress. Ignoring dubious tap");
			return;
		}
		saveButton.setEnabled(false);
		ControlApplication application = (ControlApplication) getApplication();
		SettingsStore settingsStore = application.getVaultHelper().getSettingsStore();

		String password;
		// The GONE test reads the field passed in, so for the dialog's visible field its typed
		// text is taken even when the main field is hidden.
		if(SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()
				&& passwordField.getVisibility() == View.GONE) {
			password = SecureEmailHelper.getAccount2().getPassword();
		} else {
			password = passwordField.getText().toString().trim();
		}
		if(DeviceUtils2.isNotEmpty(password)){
			settingsStore.setString("secure_email_password", password);
			settingsStore.setString("SEPFAD", password);
			if(!AppComponent.getInstance().getPolicyManager().getSecureEmailPolicy().isEnabled()) {
				ControlApplication.instance.getFeatureFlags().getEmailModule().getAccountData().credentials.password = password;
			}
		}
		boolean exportToNative = false;
		boolean exportToGoogle = false;
		// Export flags fall back to false when the policy disallows them, even if a checkbox was
		// left checked.
		if(!contactsRestricted) {
			exportToNative = exportNativeCheck.isChecked();
		}
		if(googleExportAllowed) {
			exportToGoogle = exportGoogleCheck.isChecked();
		}
		SettingsStore7 settingsStore2 = application.getSettingsManager().getUserSettings();
		settingsStore2.setBoolean("user_export_contacts_to_native", exportToNative);
		settingsStore2.setBoolean("user_export_contacts_to_google", exportToGoogle);

		// Battery saver and automatic attachment download are set to true on every configuration,
		// independent of any control on the form.
		settingsStore2.setBoolean("user_battery_saver", true);
		settingsStore2.setBoolean("user_auto_download_attachments", true);
		completeConfigurationUi();
	}

	/**
	 * Saves a retry configuration built from the given value as JSON under
	 * SecureEmail.RetryConfig, then broadcasts the SCHEDULE action to this app; resumePendingRetry
	 * reads the same key on a later onCreate.
	 */
	private void scheduleEmailRetry(String encodedUsername){
		ControlApplication application = (ControlApplication) getApplication();
		SettingsStore7 settingsStore = application.getSettingsManager().getUserSettings();
		SecureEmailHelper.startSetup();
		EmailRetryConfiguration config = new EmailRetryConfiguration();
		config.schedule(encodedUsername);
		String jsonForm = new Gson().toJson(config);
		settingsStore.setString("SecureEmail.RetryConfig", jsonForm);
		FileLogger.logInfoMessages(TAG, "Sending command to schedule email retry with config:" + config.toString());
		IntentScheduler.broadcastToSelf(this,
				new Intent("com.zalrenex.maas360.android.control.receivers.EmailRetryBroadcastReceiver.SCHEDULE"));
	}

	/**
	 * Switches between visible and masked password input while keeping the text class; a null
	 * field is ignored.
	 */
	private void setPasswordVisible(EditText field, boolean isChecked){
		if(field!=null){
			int inputType = InputType.TYPE_CLASS_TEXT |
					(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
							InputType.TYPE_TEXT_VARIATION_PASSWORD);
			field.setInputType(inputType);
			// After the input type changes, the cursor is put back after the last character.
			field.setSelection(field.getText().length());
		}
	}

	/**
	 * Returns false only when the secure email policy is enabled, the policy credential type is
	 * CERTIFICATE and a certificate alias is set; every other case, including null policy
	 * settings, needs a password.
	 */
	private boolean requiresPassword() {
		if(AppComponent.getInstance().getPolicyManager().getSecureEmailPolicy().isEnabled()) {
			AccountConfig.PolicySettings settings = AppComponent.getInstance().getPolicyManager().getPolicySettings();
			if(settings != null && settings.getCredentialType().equals(AccountConfig.CredentialType.CERTIFICATE)
					&& DeviceUtils2.isNotEmpty(settings.getCertificateAlias())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Error dialog whose button only dismisses it, leaving the form open for another attempt.
	 */
	private void showErrorDialog(String message, String title, String button) {
		showDialog(message, title, button, false);
	}

	/**
	 * Any progress dialog is cancelled and configInProgress cleared first, because showing a
	 * result means configuration has stopped; with exit true the button finishes the activity
	 * instead of just dismissing.
	 */
	private void showDialog(String message, String title, String button, final boolean exit) {
		// Stop the progress dialog if there is one
		if(progressDialog != null){
			progressDialog.cancel();
		}
		configInProgress = false;
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
				SecureEmailCredsActivity.this);

		// set dialog message
		alertDialogBuilder
		.setCancelable(true)
		.setMessage(message)
		.setTitle(title)
		.setIconAttribute(android.R.attr.alertDialogIcon);
		alertDialogBuilder.setPositiveButton(button, new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
				if(!exit) {
					dialog.dismiss();
				} else {
					finish();
				}
			}
		} );
		// create alert dialog
		alertDialog2 = alertDialogBuilder.show();
	}

	/**
	 * Shown when the Google export checkbox becomes checked; OK keeps the choice and Cancel
	 * unchecks the box, which does not raise this dialog again because the listener reacts only to
	 * a checked state.
	 */
	private void showExportWarning() {
		androidx.appcompat.app.AlertDialog.Builder warning = new androidx.appcompat.app.AlertDialog.Builder(this);
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(StringResourceIds2.warning);
		alertDialogBuilder.setMessage(StringResourceIds2.export_contacts_to_google_pop_up_message);
		alertDialogBuilder.setPositiveButton(StringResourceIds2.ok, new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialogBuilder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				exportGoogleCheck.setChecked(false);
				dialog.dismiss();
			}
		});
		alertDialog2 = alertDialogBuilder.create();
		alertDialog2.show();
	}

	/**
	 * Handle various failures that could occur during a secure email configuration attempt.
	 *
	 * @param errorCode code denoting failure
	 * @param bundle Additional metadata specific to the error
	 */
	private void showConfigurationError(int errorCode, Bundle bundle) {
		FileLogger.logInfoMessages(TAG, "showEmailConfigurationErrorDialog: error code is " + errorCode);
		String dialogTitle = getResources().getString(StringResourceIds2.account_setup_failed_dlg_title);
		String titleButton = getResources().getString(StringResourceIds2.account_setup_failed_dlg_edit_details_action);
		String certExceptionName = null;
		String serverName = null;
		// Set only for code 14; it keeps the result out of certificate handling and sends it
		// toward the auto-approve path.
		boolean showAccessDeniedDialog = false;
		int error;
		// Filled from the command data extras for code 14 and used to decide on and schedule an
		// automatic retry.
		boolean shouldRetry = false;
		String encodedUserName = null;
		// Maps the error code to a message string; most cases only pick text, while some also
		// change the button label, return early with a password prompt, read extras or call
		// startSetup.
		switch (errorCode) {
		case 25:
			error = StringResourceIds2.logon_hours_sync_blocked_error;
			break;
			case 4:
				error = StringResourceIds2.account_setup_failed_security;
				break;
			case 2:
				error = StringResourceIds2.account_setup_failed_tls_required;
				break;
			case 3:
				error = StringResourceIds2.account_setup_failed_auth_required;
				break;
			// A certificate-based policy turns code 20 into a password prompt; a password-based
			// setup shows the authentication message instead.
			case 20:
				if (requiresPassword()) {
					error = StringResourceIds2.account_setup_failed_dlg_auth_message;
				} else {
					showPasswordDialog();
					return;
				}
				break;
			case 1:
				error = StringResourceIds2.account_setup_failed_with_ioerror;
				// Only code 1 changes the button to the try-again label; every other case keeps
				// the edit-details label.
				titleButton = getResources().getString(StringResourceIds2.account_setup_failed_dlg_try_again_action);
				break;
			// Codes 5 and 11 ask for the password again while the helper is active, otherwise they
			// fall back to the authentication message.
			case 5:
			case 11:
				if(SecureEmailHelper.isActive()) {
					showPasswordDialog();
					return;
				}
				error = StringResourceIds2.account_setup_failed_dlg_auth_message;
				break;
			case 9:
				error = StringResourceIds2.account_setup_failed_protocol_unsupported;
				break;
			case 10:
				error = StringResourceIds2.account_setup_failed_dlg_certificate_message;
				// Code 10 carries a certificate exception name and code 18 a server name, both
				// under CommandErrorException; either one sends the result to the
				// certificate-policy handling below.
				certExceptionName = (String) bundle.getSerializable("CommandErrorException");
				break;
				case 18:
					serverName = (String) bundle.getSerializable("CommandErrorException");
					error = StringResourceIds2.account_setup_failed_dlg_certificate_message;
					break;
				case 14:
				{
					// The nested bundle may be absent; serverName then stays null, which sends
					// code 14 to the plain error dialog below even though showAccessDeniedDialog
					// is set.
					Bundle commandData = bundle.getBundle("CommandDataExtra");
					if (commandData != null) {
						serverName = commandData.getString("server");
						encodedUserName = commandData.getString("password");
						shouldRetry = commandData.getBoolean("should_retry");
					}
					showAccessDeniedDialog = true;
					error = StringResourceIds2.account_setup_failed_access_denied;
					break;
				}
				case 16:
					error = StringResourceIds2.account_setup_failed_certificate_required;
					break;
				case 17:
					error = StringResourceIds2.account_setup_failed_certificate_inaccessible;
					break;
				case 19:
					error = StringResourceIds2.ssl_connection_required;
					break;
				case 100:
				{
					error = StringResourceIds2.email_configuration_binding_failure;
					break;
				}
				case 13:
					error = StringResourceIds2.account_setup_failed_check_credentials_message;
					// Code 13 calls startSetup in addition to showing the check-credentials
					// message.
					SecureEmailHelper.startSetup();
					break;
				default:
					error = StringResourceIds2.account_setup_failed_dlg_server_message;
					break;
		}
		String message = getResources().getString(error);
		// Certificate handling applies when code 10 or 18 supplied a name; code 14 is excluded
		// even though it may set serverName.
		if((certExceptionName != null || serverName != null) && !showAccessDeniedDialog) {
			// ACCEPT_ALL records the name as accepted and configures again without asking; the
			// certificate name is stored in preference to the server name.
			if (certPolicy==PermissionPolicy.ACCEPT_ALL) {
				SettingsStore7 settings = ((ControlApplication)getApplication()).getSettingsManager().getUserSettings();
				if(certExceptionName != null) {
					settings.setString("email_accepted_untrusted_cert", certExceptionName);
				} else if(serverName != null){
					settings.setString("email_accpted_unverified_hostname", serverName);
				}
				// A fresh progress dialog is shown if none exists, otherwise the existing one is
				// shown again.
				if (progressDialog == null) {
					String appName = getResources().getString(StringResourceIds2.configure_email);
					String pleaseWait = getResources().getString(StringResourceIds2.please_wait);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = ProgressDialog.show(SecureEmailCredsActivity.this, appName, pleaseWait, false, false);
					progressDialog.setCanceledOnTouchOutside(false);
				} else {
					progressDialog.show();
					configInProgress = true;
				}
				// saveCredentials uses the same password source rule and posts configuration
				// again, now with the acceptance stored.
				saveCredentials();

			} else if (certPolicy==PermissionPolicy.PROMPT) {
				/*
				 * Handle the scenario where the certificate returned by the EAS server is not
				 * trusted or the certificate's subject is either missing or doesn't match
				 * the name used at the URL. In both cases throw up a dialog to seek user's confirmation.
				 */
				if (progressDialog != null) {
					progressDialog.dismiss();
					configInProgress = false;
				}
				// PROMPT leaves the decision to the user, who may accept or reject the
				// certificate.
				showCertificatePrompt(certExceptionName, serverName, message, dialogTitle);
			} else if (certPolicy==PermissionPolicy.REJECT_ALL) {
				// With a policy outside these three, no dialog is shown for this result.
				showErrorDialog(message, dialogTitle, titleButton);
			}
		} else {
			// The plain error dialog appears unless code 14 came with a non-empty server name; in
			// that case the auto-approve request is posted instead.
			if(TextUtils.isEmpty(serverName) || !showAccessDeniedDialog) {
				showErrorDialog(message, dialogTitle, titleButton);
			} else {
				FileLogger.logInfoMessages(TAG, "Received access denied for server:", serverName);
				ThreadMessenger.post("SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT",
						ActionMessageHandler2.class.getSimpleName());
				// With should_retry, a dialog whose OK finishes the activity is shown and a retry
				// is scheduled; without it only a debug line is logged.
				if(shouldRetry) {
					FileLogger.logInfoMessages(TAG, "Should retry registration automatically");
					showDialog(getResources().getString(StringResourceIds2.account_setup_failed_access_denied_google),
							dialogTitle, getResources().getString(StringResourceIds2.ok), true);
					scheduleEmailRetry(encodedUserName);
				} else {
					FileLogger.logDebugMessages(TAG, "Will not retry registration automatically");
				}
			}
		}
	}

	/**
	 * Asks for the password in a separate dialog with its own show-password checkbox; the local
	 * showPasswordCheck hides the field of the same name inside this method.
	 */
	private void showPasswordDialog(){
		// Stop the progress dialog if there is one
		if(progressDialog != null){
			progressDialog.cancel();
		}
		configInProgress = false;

		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
				SecureEmailCredsActivity.this);

		LayoutInflater factory = (LayoutInflater)LayoutInflater.from(this);;
		final View content = factory.inflate(
				LayoutResources.configure_email_password_layout, null);
		final EditText passwordInput = (EditText) content
				.findViewById(ViewIds4.txt_chage_password_field);
		final CheckBox showPasswordCheck = (CheckBox) content
				.findViewById(ViewIds4.chk_box_show_password);
		showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setPasswordVisible(passwordInput, isChecked);
			}
		});
		alertDialogBuilder.setView(content);

		// set dialog message
		alertDialogBuilder
		.setCancelable(true)
		.setTitle(StringResourceIds2.enter_email_password)
		.setIconAttribute(android.R.attr.alertDialogIcon);
		alertDialogBuilder.setPositiveButton(StringResourceIds2.configure, new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				// If this button is clicked, save password entered by user and continue configuring email.
				FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
				// The AlertDialog button closes the password dialog after this handler returns, so
				// empty input or no network leaves only the message dialog, which replaces
				// alertDialog2.
				if (TextUtils.isEmpty(passwordInput.getText())) {
					showMessageDialog(StringResourceIds2.enter_valid_password);
				} else if(!controlApplication.getCertificateStore().hasActiveNetwork()) { // Also check for connection as we are here
					showMessageDialog(StringResourceIds2.connection_not_available);
				} else {
					dialog.dismiss();
					// configureWithPassword gets the dialog's field, so its typed text becomes the
					// password.
					configureWithPassword(passwordInput);
				}
			}
		});
		alertDialogBuilder.setNegativeButton(StringResourceIds2.cancel, new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				FileLogger.logDebugMessages("DialogContextActivity", "Button clicked");
				dialog.dismiss();
			}
		});
		alertDialog2=alertDialogBuilder.show();
	}

	/**
	 * Replaces any showing progress dialog with a non-cancelable one and marks configuration as
	 * running until a result dialog or the end of the activity clears it.
	 */
	private void showProgress(){
		String appName = getResources().getString(StringResourceIds2.configure_email);
		String pleaseWait = getResources().getString(StringResourceIds2.please_wait);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(SecureEmailCredsActivity.this, appName, pleaseWait,
				false, false);
		progressDialog.setCanceledOnTouchOutside(false);
		configInProgress = true;
	}

	/**
	 * Progress dialog for a retry still waiting on a background broadcast; its edit button drops
	 * the waiting state, re-enables Save and calls startSetup so the user can enter details by
	 * hand.
	 */
	private void showBackgroundValidationDialog() {
		String appName =
				getResources().getString(StringResourceIds2.configure_email);
		String pleaseWait =
				getResources().getString(StringResourceIds2.please_wait);
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Built with the constructor instead of ProgressDialog.show so the edit button can be
		// added before it is shown.
		progressDialog = new ProgressDialog(SecureEmailCredsActivity.this);
		progressDialog.setMessage(pleaseWait);
		progressDialog.setTitle(appName);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds2.account_setup_failed_dlg_edit_details_action),
				new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				configInProgress = false;
				progressDialog.dismiss();
				saveButton.setEnabled(true);
				FileLogger.logInfoMessages(TAG, "User tapped edit during auto configuration, clearing email retry");
				SecureEmailHelper.startSetup();
			}
		});
		progressDialog.show();
		configInProgress = true;
	}

	/**
	 * Give a dialog and let the user make his decision for the certificate.
	 * If the user accepts it save it locally as an accepted certificate. If the user rejects it
	 * then throw up an error dialog.
	 *
	 * @param cnErrorException - non-null if the certificate could not be trusted.
	 * @param serverName - non-null if the host name could not be verified.
	 * @param message - This should be the failure message
	 */
	private void showCertificatePrompt(final String cnErrorException, final String serverName,
			final String message, final String dialogTitle) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			configInProgress = false;
		}
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
				SecureEmailCredsActivity.this);

		// Add additional details to the cert exception message
		String alertMessage;
		// The certificate-name detail is used in preference to the host-name detail when both are
		// given; with neither, the base message is shown alone.
		if(cnErrorException != null) {
			alertMessage = message + "\n\n" + getResources().getString(StringResourceIds2.cert_verification_error_cn);
		} else if(serverName != null){
			alertMessage = message + "\n\n" + getResources().getString(StringResourceIds2.cert_verification_error_hostname);
		} else {
			alertMessage = message;
		}

		// set dialog message
		alertDialogBuilder
		.setCancelable(true)
		.setMessage(alertMessage)
		.setTitle(dialogTitle)
		.setIconAttribute(android.R.attr.alertDialogIcon);
		// Accept shows progress again, stores the accepted name under the same keys the ACCEPT_ALL
		// path uses, and runs saveCredentials to configure again.
		alertDialogBuilder.setPositiveButton(getResources().getString(StringResourceIds2.accept), new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				FileLogger.logDebugMessages("DialogContextActivity", "Accept cert Button clicked");
				dialog.dismiss();
				if(progressDialog == null) {
					String appName = getResources().getString(StringResourceIds2.configure_email);
					String pleaseWait = getResources().getString(StringResourceIds2.please_wait);
					progressDialog = ProgressDialog.show(SecureEmailCredsActivity.this, appName, pleaseWait, false, false);
					progressDialog.setCanceledOnTouchOutside(false);
				} else{
					progressDialog.show();
				}
				ControlApplication app = (ControlApplication)getApplication();

				SettingsStore7 settings = app.getSettingsManager().getUserSettings();
// We now have two cases...store them separately
		if(cnErrorException != null) {
			settings.setString("email_accepted_untrusted_cert", cnErrorException);
		} else if(serverName != null) {
			settings.setString("email_accpted_unverified_hostname", serverName);
		}
				saveCredentials();
			}
		});

		// Reject shows a final error whose button only dismisses it, so the form stays open for
		// another attempt.
		alertDialogBuilder.setNegativeButton(getResources().getString(StringResourceIds2.reject), new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				FileLogger.logDebugMessages("DialogContextActivity", "Reject cert Button clicked");
				dialog.dismiss();
				showErrorDialog(getResources()
						.getString(StringResourceIds2.account_setup_failed_dlg_certificate_message),
						getResources().getString(StringResourceIds2.account_setup_cert_untrusted_error_msg),
						getResources().getString(StringResourceIds2.ok));

			}
		} );
		alertDialog2 = alertDialogBuilder.show();
	}

	/**
	 * Picks up a retry configuration saved by scheduleEmailRetry; it uses passwordField and
	 * saveButton, so it must run after onCreate has found them.
	 */
	private void resumePendingRetry(SettingsStore settingsStore) {
		FileLogger.logInfoMessages(TAG, "Checking to see if there is any email configuration saved," +
				" so that we can proceed automatically");
		ControlApplication controlApplication = ((ControlApplication)getApplication());
		SettingsStore7 settingsStore1 = controlApplication.getSettingsManager().getUserSettings();
		String emailConfigurationForRetry = settingsStore1.getValue("SecureEmail.RetryConfig");
		// No saved JSON means the normal empty form is shown.
		if(!TextUtils.isEmpty(emailConfigurationForRetry)) {
			// Malformed JSON makes Gson throw, and the catch in onCreate then closes the activity.
			EmailRetryConfiguration configuration = new Gson().fromJson(emailConfigurationForRetry, EmailRetryConfiguration.class);
			FileLogger.logInfoMessages(TAG, "email retry configuration is present:" +
					configuration, " retrying now");
			// The stored label is used as the password in the vault store, in the email module
			// credentials when the policy is disabled, and in the password field.
			settingsStore.setString("secure_email_password", configuration.getLabel());
			if(!AppComponent.getInstance().getPolicyManager().getSecureEmailPolicy().isEnabled()) {
				ControlApplication.instance.getFeatureFlags().getEmailModule().getAccountData().credentials.password = configuration.getLabel();
			}
			saveButton.setEnabled(false); // Prevent taps while the retry runs
			passwordField.setText(configuration.getLabel());
			// While the scheduler's static waitingForBroadcast flag is set, this screen waits for
			// the scheduler instead of starting configuration itself, and Save stays disabled
			// until the edit button is tapped.
			if(EmailRetryScheduler.waitingForBroadcast) {
				FileLogger.logInfoMessages(TAG, "background validation is in progress");
				showBackgroundValidationDialog();
				return;
			}
			completeConfigurationUi();
			FileLogger.logInfoMessages(TAG, "background validation is not in progress");
		} else {
			FileLogger.logInfoMessages(TAG, "email retry configuration is not present, showing email screen");
		}
	}

	/**
	 * Applies the master sync setting from the current policy before posting the configuration
	 * intent, hides the keyboard, then shows progress and re-enables Save.
	 */
	private void completeConfigurationUi() {
		ConnectivityPolicy connectivityPolicy = new ConnectivityPolicy();
		connectivityPolicy.applyMasterSync(
				connectivityPolicy.getSyncPolicy(MdmPolicyHub.getInstance().getCurrentPolicy()));
		ThreadMessenger.post("SECURE_EMAIL_CONFIGURATION_INTENT", SecureEmailMessageHandler.class.getSimpleName());
		// Both checks avoid passing a null window token when nothing has focus.
		if(this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		showProgress();
		saveButton.setEnabled(true);
	}
	/**
	 * Finishes early when a container block applies or email is already configured; otherwise it
	 * builds the form, registers the result receiver, restores progress for a recreated
	 * in-progress attempt and resumes any saved retry, and any exception during setup is logged
	 * and closes the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationHelper.cancelType((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
				"MDM", 33);
		boolean skipContainerBlock = getIntent()
				.getBooleanExtra("CALLER_SKIP_CONTAINER_BLOCK_CHECK", false);
		// A non-zero block type hands the intent to handleBlock and closes this screen; the
		// caller's extra is passed to getBlockType.
		int blockType = ContainerBlockHelper.getBlockType(skipContainerBlock);
		if(blockType != 0) {
			ContainerBlockHelper.handleBlock(this, getIntent(), blockType);
			finish();
			return;
		}

		// With email already configured, the splash screen is opened in place of this one.
		if(AppComponent.getInstance().getPolicyManager().getEmailStatus().isEmailConfigured()) {
			FileLogger.logInfoMessages(TAG,"Email is already configured, launching secure email creds activity, possibly this is launched from recents..finishing now");
			finish();
			startActivity(new Intent(SecureEmailCredsActivity.this, SplashActivity.class));
			return;
		}
		try{
			// The version code decides below whether the advanced export settings are shown.
			int currentVersionCode = AppPackageHelper.getPimVersionCode(getApplicationContext(),
					getApplicationContext().getPackageName());

			inflateContentLayout(LayoutResources.configure_email_creds_layout_old);
			showPasswordText = (TextView) findViewById(ViewIds4.text_view_show_password);
			showPasswordCheck = (CheckBox) findViewById(ViewIds4.chk_box_show_password_change);
			showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					setPasswordVisible(passwordField, isChecked);
				}
			});
			domainField = (EditText)findViewById(ViewIds4.txt_domain);
			passwordField = (EditText)findViewById(ViewIds4.txt_chage_password_field);
			usernameView = (TextView)findViewById(ViewIds4.txt_user_name);
			emailView = (TextView)findViewById(ViewIds4.txt_email);
			certNoteView = (TextView)findViewById(ViewIds4.txt_cert_note_field);
			setToolbarHidden(true);

			final ControlApplication app = (ControlApplication) getApplication();
			SettingsStore settingsStore = app.getVaultHelper().getSettingsStore();
			final AccountConfig.EmailSettings email = app.getSettings().getEmailSettings();

			findViewById(ViewIds4.enrollment_maas_logo_image_view).setVisibility(View.VISIBLE);
			showHeaderBarText(getString(StringResourceIds2.configure_generic_email));
			ContainerInfo.setLauncherLogo((ImageView) findViewById(ViewIds4.enrollment_maas_logo_image_view), getApplicationContext());

			String username = email.getUsername();
			// Any password left in the vault store by an earlier attempt is cleared before the
			// form is shown.
			settingsStore.removeValue("secure_email_password");
			settingsStore.removeValue("SEPFAD");
			certPolicy = email.getCertPolicy();

			String upn = controlApplication.getSettingsManager().getUserSettings().getValue("policy.email.upn");
			// A %upn% placeholder is replaced with the UPN from user settings; for example a
			// username "%upn%" with UPN "abc" becomes "abc".
			if(!TextUtils.isEmpty(username) && username.contains("%upn%")){
				username = username.replaceAll("%upn%",upn);
			}
			emailView.setText(email.getEmailAddress());
			usernameView.setText(username); //not letting user edit this value
			usernameView.setEnabled(false);
			domainField.setVisibility(View.GONE);
			advancedLayout=(View) findViewById(ViewIds4.advance_settings_layout);
			exportNativeCheck=(CheckBox) findViewById(ViewIds4.export_contacts_to_native);
			exportGoogleCheck=(CheckBox) findViewById(ViewIds4.export_contacts_to_google);
			contactsRestricted= email.isContactsExportDisabled();
			googleExportAllowed = email.isGoogleExportAllowed();


			// Export options are hidden when contacts export is disabled or the version code is
			// below 521000; otherwise native export starts checked and Google export appears only
			// if allowed.
			if(contactsRestricted || currentVersionCode<521000){
				advancedLayout.setVisibility(View.GONE);
			} else{
				advancedLayout.setVisibility(View.VISIBLE);
				exportNativeCheck.setVisibility(View.VISIBLE);
				// This runs before the listener below is attached, so the initial check does not
				// trigger it.
				exportNativeCheck.setChecked(true);
				if(googleExportAllowed) {
					exportGoogleCheck.setVisibility(View.VISIBLE);
				} else {
					exportGoogleCheck.setVisibility(View.GONE);
				}
			}
			// Unchecking native export disables and unchecks Google export; checking it makes
			// Google export visible and enabled again without consulting googleExportAllowed,
			// while configureWithPassword still stores false when it is disallowed.
			exportNativeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						exportGoogleCheck.setVisibility(View.VISIBLE);
						exportGoogleCheck.setEnabled(true);
					} else {
						exportGoogleCheck.setEnabled(false);
						exportGoogleCheck.setChecked(false);
					}	
				}
			});
			// Every change to checked raises the export warning; unchecking does nothing here.
			exportGoogleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {							
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						showExportWarning();
					}
				}
			});
			// Certificate-based setup hides all password controls and shows the certificate note;
			// an active, configured helper hides them as well because its stored password is
			// reused.
			if (!requiresPassword()) {
				showPasswordText.setVisibility(View.GONE);
				showPasswordCheck.setVisibility(View.GONE);
				passwordField.setVisibility(View.GONE);
				certNoteView.setVisibility(View.VISIBLE);
				certNoteView.setText(Html.fromHtml(getString(StringResourceIds2.cert_based_secure_email_config)));
				setHeaderText(getString(StringResourceIds2.confirm_corporate_credentials));
			} else {
				if(SecureEmailHelper.isActive() && SecureEmailHelper.isConfigured()) {
					showPasswordText.setVisibility(View.GONE);
					showPasswordCheck.setVisibility(View.GONE);
					passwordField.setVisibility(View.GONE);
					setHeaderText(getString(StringResourceIds2.header_text_configure_secure_email_credentials));
				} else {
					setHeaderText(getString(StringResourceIds2.header_text_configure_secure_email_credentials));
				}
			}

			cancelButton = (Button)findViewById(ViewIds4.btn_cancel);
			cancelButton.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// The keyboard is hidden before finishing so it does not stay over the next
					// screen.
					View currentFocus = SecureEmailCredsActivity.this.getCurrentFocus();
					if (currentFocus != null) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					finish();
				}
			});

			saveButton = (Button)findViewById(ViewIds4.btn_save_password);
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks run in order: server address, password, username, network; the first
					// one that fails shows a message and the rest are skipped.
					if (TextUtils.isEmpty(email.getServerAddress())) {
						showMessageDialog(StringResourceIds2.invalid_mail_configuration);
					} else if (passwordField.getText().toString().equals("")
							&& DeviceUtils2.isNullOrEmpty("")
							&& requiresPassword()
							&& !SecureEmailHelper.isActive()) {
						showMessageDialog(StringResourceIds2.enter_valid_password);
					} else if (usernameView.getText().toString().equals("")) {
						showMessageDialog(StringResourceIds2.enter_valid_username);
					} else if(!controlApplication.getCertificateStore().hasActiveNetwork()) { // Also check for connection as we are here
						showMessageDialog(StringResourceIds2.connection_not_available);
					} else {
						configureWithPassword(passwordField);
					}
				}
			});
			// Registered before resumePendingRetry may start configuration, so its completion
			// broadcast can be received.
			LocalBroadcastManager.getInstance(this)
					.registerReceiver(commandReceiver, new IntentFilter("SECURE_EMAIL_COMMAND_COMPLETE_INTENT"));
			// After recreation with an attempt in progress, a new progress dialog takes the place
			// of the one lost with the old instance.
			if(savedInstanceState != null && savedInstanceState.getBoolean("CONFIGURATION_IN_PROGRESS")) {
				String appName = getResources().getString(StringResourceIds2.configure_email);
				String pleaseWait = getResources().getString(StringResourceIds2.please_wait);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = ProgressDialog.show(SecureEmailCredsActivity.this, appName, pleaseWait,
						false, false);
				progressDialog.setCanceledOnTouchOutside(false);
				configInProgress = true;
			}
			resumePendingRetry(settingsStore);
		}catch (Exception e){
			FileLogger.logWarningWithDetails(TAG, e, "Exception occurred in SecureEmailCredsActivity.onCreate, aborting");
			this.finish();
		}
	}

	/**
	 * Dismisses the last alert and any progress dialog so they do not outlive the window, then
	 * unregisters the receiver added in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alertDialog2!=null)
			alertDialog2.dismiss();

		if(progressDialog != null) {
			progressDialog.dismiss();
			configInProgress = false;
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen, and the item is still passed on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Informational dialog with a single OK button; it replaces alertDialog2 so onDestroy can
	 * dismiss it.
	 */
	void showMessageDialog(int resId){
		new androidx.appcompat.app.AlertDialog.Builder(getApplicationContext());
		androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder( SecureEmailCredsActivity.this);	
		builder1.setTitle(getString(StringResourceIds2.information));
		builder1.setMessage(resId);		
		builder1.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
			@Override
		public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog2 = builder1.create();
		alertDialog2.show();
	}

	/**
	 * Only the in-progress flag is saved; onCreate reads it back to show the progress dialog
	 * again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("CONFIGURATION_IN_PROGRESS", configInProgress);
	}
}
