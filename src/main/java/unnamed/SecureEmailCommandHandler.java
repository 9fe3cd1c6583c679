/*
 * Turns configuration events into named commands for the PIM app, and turns the app's results back
 * into badge and status values on five container items. Each outbound method first checks that the
 * PIM app is installed, then builds a Bundle, wraps it in a SecureEmailCommand and calls
 * sendAndWait; otherwise it only logs a warning. The result handlers also call their superclass
 * version and then update badges. A persisted integer preference, config.secure_email.deleteflag,
 * links the two sides: delete requests set it to 1, a handled delete result sets it to 2, and a
 * status check that finds 1 with a configured account sends the delete again.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.List;

public class SecureEmailCommandHandler extends SecureEmailConfigHandler{
	
	private static final String TAG = "v62";
	
//region constructor
	public SecureEmailCommandHandler() {
		super(Provider.ZALRENEX);
	}
//endregion

	private void updateBadges(String badgeText, Integer pimStatus, Integer docsStatus) {
		
		// Writes the same three values to email, calendar, contacts, tasks and notes under the
		// same parent key. Callers pass null for values they leave out: reportStatus passes a null
		// docs status, and handleSetPolicies passes null text and a null docs status.
		EmailDataStore store = ContainerItemStore.getInstance(ControlApplication.getInstance());
		
		//update email
		store.putWithLimits("container_email", "container_mdm", badgeText, pimStatus, docsStatus);
		
		//update calendar
		store.putWithLimits("container_calendar", "container_mdm", badgeText, pimStatus, docsStatus);
		
        //update contacts
		store.putWithLimits("container_contacts", "container_mdm", badgeText, pimStatus, docsStatus);
		
        //update tasks
		store.putWithLimits("container_tasks", "container_mdm", badgeText, pimStatus, docsStatus);

        //update notes
		store.putWithLimits("container_notes", "container_mdm", badgeText, pimStatus, docsStatus);
	}
	
//region command dispatches
	@Override
	public void configureSecureEmail(Bundle data) {
		Context context = ControlApplication.getInstance();
		// The installed check uses the context's own package name, and the same guard comes before
		// every outbound command in this class.
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logDebugMessages(TAG, "PIM: Configuring email for ",
					ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.CONFIGURE_SECURE_EMAIL.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "PIM: Sending command - Configure Secure email.");
			// The re-evaluation event below is booked only after sendAndWait returns.
			command.sendAndWait();
			// re-evaluate the configuration status after three minutes
			ControlApplication.instance.getEventScheduler().scheduleEvent("ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS",
					ScheduledEventFactory.createEvent(ControlApplication.instance, 180000L, "ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS",
							ScheduledEventReceiver.class, null));
		} else
			FileLogger.logWarningMessages(TAG, "PIM: PIM app not installed, skipping configure command");
	}

    @Override
    public void onError(final String pemCertString) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
            FileLogger.logInfoMessages(TAG, "Force updating all secondary certs");
			// The PEM text goes to the bundle builder unchanged, and the command updates all
			// secondary certs at once, unlike onEvent, which sends a single alias.
			Bundle data = SecureEmailBundles.buildForceSecondaryCertsBundle(pemCertString);
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.FORCE_UPDATE_SECONDARY_CERTS.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Force update secondary certs");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping forceUpdateSecondaryCerts command");
    }

	//region reports status to container
		@Override
		public void reportStatus(String emailAddress, boolean success, int statusCode) {
			// The superclass runs first, and this override then adds the offline toast, the
			// notification cleanup and the badge update.
			super.reportStatus(emailAddress, success, statusCode);
			final String badgeText = success ? "" : "-1";

			// Example: a failure while offline shows the toast, then badges get text "-1" and
			// status 0; a failure while online skips the toast but sets the same badges.
			if (!success) {
				ControlApplication application = ControlApplication.getInstance();
				if (!application.getCertificateStore().hasActiveNetwork()) {
                    // Posting to the service handler creates the toast and the CountDownTimer on
                    // that handler's thread; both need a Looper there.
                    application.getServiceHandler().post(new Runnable() {
						@Override
						public void run() {
							final Toast toast = Toast.makeText(ControlApplication.getInstance(), StringResourceIds.connection_not_available, Toast.LENGTH_SHORT);
							toast.show();
							// onTick fires about every 1000 ms across 15000 ms, so the same toast
							// is shown again roughly once a second and once more in onFinish, on
							// top of the first show above.
							new CountDownTimer(15000, 1000) {
								/**
								 * Callback fired as the time is ticking.
								 * @param millisUntilFinished The amount of time until finished.
								 */
                                @Override
								public void onTick(long millisUntilFinished) {
									toast.show();
								}

								/**
								 * Callback fired when the time is up.
								 */
                                @Override
								public void onFinish() {
									toast.show();
								}
							}.start();
						}
					});				
				}
			} else {
				// Only a success clears the notification of type "MDM" with number 8; a failure
				// leaves it in place.
				NotificationManager sysNot = (NotificationManager) ControlApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationHelper.cancelType(sysNot, "MDM", 8);
			}

			// On success the badges get text "" and status 1; the docs status is passed as null
			// either way.
			updateBadges(badgeText, success ? 1 : 0, null);
			
			FileLogger.logInfoMessages(TAG, "PIM: Updated Badge text and Configuration status for email to: "
					+ badgeText + " " + (success ? 1 : 0 ) );
			
			if(success)
				FileLogger.logInfoMessages(TAG, "PIM: Secure email configuration succeeded.");
			else
				FileLogger.logErrorMessages(TAG, "PIM: Secure email configuration failed!!!");
		}
	//endregion
	
//region handleConfigureSecureEmail
	@Override
	public void handleConfigureSecureEmail(String emailAddress, boolean success, Intent intent) {
		// An intent without CommandErrorCode gives 0. reportStatus runs before the superclass
		// handler, so badges are already updated when the base logic runs.
		int errorCode = intent.getIntExtra("CommandErrorCode", 0);
		reportStatus(emailAddress, success, errorCode);
		super.handleConfigureSecureEmail(emailAddress, success, intent);
	}
//endregion

//region handleDeleteSecureEmail
    @Override
	protected void handleDeleteSecureEmail(String emailAddress, boolean success) {
		super.handleDeleteSecureEmail(emailAddress, success);
		if(success) {
			// A successful delete clears the badge text and sets both statuses to 0; a failed one
			// leaves badges untouched.
			updateBadges("", 0, 0);
			FileLogger.logInfoMessages(TAG, "Updated Badge text and Configuration status for email to: "
					+ "" + " " + 0);
		}
		FileLogger.logInfoMessages(TAG, "setting the secure email delete flag as : 2");
		// Flag 2 is stored whether or not the delete succeeded. handleCheckAccountStatus acts only
		// on 1, so after this a status check that still finds an account does not send another
		// delete.
		ControlApplication.instance.getSettingsManager().getPreferences().putInt("config.secure_email.deleteflag", 2);
		
		FileLogger.logInfoMessages(TAG, "Secure email delete complete.");
	}
//endregion

//region handleCheckAccountStatus
    @Override
	protected void handleCheckAccountStatus(Intent intent, String str, boolean accountConfigured) {
		
		// The flag is read before the superclass call, so the value logged and tested below is the
		// one stored before the base handler ran.
		int deleteFlag = application.getSettingsManager().getPreferences().getInt("config.secure_email.deleteflag");
		FileLogger.logInfoMessages(TAG, "Delete status of secure email is : "+deleteFlag);
		super.handleCheckAccountStatus(intent, str, accountConfigured);
		
		FileLogger.logInfoMessages(TAG, "Secure email status check returned: " + accountConfigured);
		
		final Integer zero = 0;
		// With no account, all badges are cleared to text "" and both statuses 0, whatever the
		// flag holds.
		if (! accountConfigured) {
			updateBadges("", zero, zero);
		} else if (deleteFlag == 1) {
			
			FileLogger.logInfoMessages(TAG, "Previous state of the configuration was found to be delete in progress, " +
					"however a configuration status check reports positive account configuration, " +
					"we need to force delete this configuration");
			
			
			// Flag 1 with a configured account means a delete was started but the account still
			// exists. onSecureEmailEnabled(true) calls onAccountStatus(null, true), which sets the
			// flag to 1 again, sends DELETE_SECURE_EMAIL, books a new evaluation and clears the
			// retry schedule. Running it on a new thread lets this handler return without waiting
			// for sendAndWait.
			new Thread( new Runnable() {
				@Override
				public void run() {
				    FileLogger.logInfoMessages(TAG, "Starting force delete email configuration");
					Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
					onSecureEmailEnabled(true);
				}
			}).start();
			
		}
			
		FileLogger.logInfoMessages(TAG, "Secure email status check complete.");
	}
//endregion

//region handleSetPolicies
    @Override
	protected void handleSetPolicies(String emailAddress, boolean success) {
		super.handleSetPolicies(emailAddress, success);
		
		// A success sets only status 1; the text and docs status stay null.
		if(success)
			updateBadges(null, 1, null);
		
		FileLogger.logInfoMessages(TAG, "Secure email update complete.");
	}
//endregion
	
//region onAccountStatus
	@Override
	public void onAccountStatus(final String p12FileName, final boolean resetDisabled) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			// p12FileName is null when this is reached through onSecureEmailEnabled, and the
			// builder decides what emailId that yields.
			Bundle data = SecureEmailBundles.buildEmailIdBundleOrDefault(p12FileName);
			FileLogger.logWarningMessages(TAG, "Executing remove email account " + data.getString("emailId"));
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.DELETE_SECURE_EMAIL.toString(), data, false, resetDisabled);
			FileLogger.logInfoMessages(TAG, "Sending command - Delete Secure email.");
			
			FileLogger.logInfoMessages(TAG, "Delete status of secure email is : "+1);
			// The flag is set to 1 before the command is sent, so any status check handled after
			// this point treats the delete as in progress.
			ControlApplication.instance.getSettingsManager().getPreferences().putInt("config.secure_email.deleteflag", 1);
			
			command.sendAndWait();
			// re-evaluate the configuration status after three minutes
			ControlApplication.instance.getEventScheduler().scheduleEvent("ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS",
					ScheduledEventFactory.createEvent(ControlApplication.instance, 180000L, "ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS",
							ScheduledEventReceiver.class, null));
			// Here the retry schedule is cleared after sending and after booking the evaluation;
			// onCompleted clears it before sending and books no evaluation.
			new EmailRetryScheduler2().clearSchedule(application);
			
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping delete command");
	}

	@Override
	public void onSecureEmailEnabled(boolean blockDevice) {
		// blockDevice is passed on as the resetDisabled argument, together with a null file name.
		onAccountStatus(null, blockDevice);
	}

//endregion

	@Override
	public void onAction(EmailAccountConfig.SecureEmailConfig config) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Updating configuration for ",
					ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			
			Bundle data = SecureEmailBundles.buildAccountBundle();
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.CHECK_SECURE_EMAIL_ACCOUNT_STATUS.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Evaluate Secure email account status.");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping evaluateAccountStatus command");
	}

//region onCompleted
	@Override
	public void onCompleted() {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logWarningMessages(TAG, "Executing remove email account ",
					ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			
			Bundle data = SecureEmailBundles.buildEmailIdBundle();
			// The third constructor argument is true here, unlike every other command built in
			// this class.
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.DELETE_SECURE_EMAIL.toString(), data, true, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Reconfigure Secure email.");
			
			FileLogger.logInfoMessages(TAG, "Delete status of secure email is : "+1);
			ControlApplication.instance.getSettingsManager().getPreferences().putInt("config.secure_email.deleteflag", 1);
			new EmailRetryScheduler2().clearSchedule(application);
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping re configure command");

	}
//endregion

	@Override
	public void onPolicyUpdate(String action, Bundle data, boolean blockDevice) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Sending generic command ", action);
			// The action string is used as the command name as given, not taken from
			// ConfigOperation.CommandName, and blockDevice goes in the fourth argument.
			SecureEmailCommand command = new SecureEmailCommand(action, data, false, blockDevice);
			FileLogger.logInfoMessages(TAG, "Sending generic command.");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping sendGenericCommand command");
	}

	@Override
//region onReset
	public void onReset() {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Updating configuration for ", ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			// Sends the settings bundle as SET_SECURE_EMAIL_POLICIES; nothing local is reset in
			// this method.
			Bundle data =  SecureEmailBundles.buildSettingsBundle();
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.SET_SECURE_EMAIL_POLICIES.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Apply policies for Secure email.");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping setPolicyInfo command");
	}
//endregion

	@Override
//region onResult
	public void onResult(CertificateEntry certEntry, String emailId) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Updating configuration for ", ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			Bundle data = SecureEmailBundles.buildPasswordCertBundle(certEntry, emailId);
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.UPDATE_SECURE_EMAIL.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Update Secure email account info");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping updateAccountInfo command");
	}
//endregion

	@Override
	public void onEvent(String secondaryCertDNAlias, CertificateEntry certEntry) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Updating secondary cert for ", secondaryCertDNAlias);
			// Sends one secondary cert keyed by its DN alias together with its certificate entry.
			Bundle data = SecureEmailBundles.buildSecondaryCertBundle(secondaryCertDNAlias, certEntry);
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.UPDATE_SECONDARY_CERT.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Update secondary cert");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping updateSecondaryCert command");
	}
//endregion
	
//region onPoliciesChanged
	@Override
	public void onPoliciesChanged(CertificateEntry signCert, CertificateEntry encryptCert,
	                              List<ParcelableValue> certAliasesToSign, List<ParcelableValue> certAliasesToEncrypt) {
		Context context = ControlApplication.getInstance();
		if (SystemUtils.isPimInstalled(context, context.getPackageName())) {
			FileLogger.logInfoMessages(TAG, "Updating SMIME certs for ",
					ControlApplication.instance.getSettings().getUserProfile().getDisplayName());
			// Both certificates and both alias lists travel in a single bundle, so one
			// UPDATE_SMIME_CERTS command carries signing and encryption data together.
			Bundle data = SecureEmailBundles.buildSmimeBundle(signCert, encryptCert, certAliasesToSign, certAliasesToEncrypt);
			SecureEmailCommand command = new SecureEmailCommand(ConfigOperation.CommandName.UPDATE_SMIME_CERTS.toString(), data, false, false);
			FileLogger.logInfoMessages(TAG, "Sending command - Update SMIME certs");
			command.sendAndWait();
		} else
			FileLogger.logWarningMessages(TAG, "PIM app not installed, skipping updateSmimeCerts command");
	}
//endregion
//endregion
}
