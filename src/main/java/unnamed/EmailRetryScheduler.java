/*
 * Runs one background retry of the secure email account setup and then decides whether to retry
 * again. When the schedule action arrives, onAction reads the stored JSON retry configuration,
 * writes its label as the secure email password, reapplies master sync and posts a configuration
 * request. It then blocks the calling thread for up to two minutes on waitLock. The result
 * receiver wakes that thread: success clears the schedule, error code 14 reschedules only while
 * the stored schedule is still the one being retried, and any other error clears it. The expiry
 * action clears every schedule.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.gson.Gson;

public class EmailRetryScheduler {

	private static final String TAG = "ts1";
	/**
	 * Lazily created singleton, assigned once under LOCK in getInstance.
	 */
	private static EmailRetryScheduler instance;
	private static final Object LOCK = new Object();
	/**
	 * The configuration that onAction last retried; the receiver compares its start time with the
	 * stored copy to tell whether a newer schedule replaced it during the wait.
	 */
	private EmailRetryConfiguration scheduleConfig;
	private EmailRetryScheduler() {
	}

	/**
	 * Registered only while onAction waits; reacts only to completions of CONFIGURE_SECURE_EMAIL
	 * and ignores other commands.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ControlApplication appContext = ControlApplication.getInstance();
			FileLogger.logInfoMessages(TAG, "Received broadcast:", intent.getAction() == null ? "None" : intent.getAction());
			if("SECURE_EMAIL_COMMAND_COMPLETE_INTENT".equals(intent.getAction())) {
				BaseBundle bundle = intent.getExtras();
				String commandName = bundle.getString("Command");
				// Enum.valueOf throws for a name that is not a CommandName constant, so every
				// completion broadcast is expected to carry a valid Command extra.
				ConfigOperation.CommandName cmd = ConfigOperation.CommandName.valueOf(commandName);
				if(cmd == ConfigOperation.CommandName.CONFIGURE_SECURE_EMAIL) {
					boolean result = bundle.getBoolean("CommandStatus");
					if(result) {
						FileLogger.logInfoMessages(TAG, "Email configured successfully");
						configManager.clearSchedule(appContext);
					} else {
						// A missing error code reads as 0 and so falls through to the clearing
						// branch.
						int configErrorCode = bundle.getInt("CommandErrorCode", 0);
						// Only code 14, which the log treats as access denied, leads to another
						// retry; every other failure code clears the schedule.
						if(configErrorCode == 14) {
							/**
							 * Still or again access denied, schedule the next one
							 */
							FileLogger.logInfoMessages(TAG, "Received access denied yet again, schedule next retry");
							// The stored value is read again here because a new schedule may have
							// overwritten it while the configuration command ran.
							String previousRetryConfiguration = appContext.getSettingsManager().getStore().getValue("SecureEmail.RetryConfig");
							if(!TextUtils.isEmpty(previousRetryConfiguration)) {
								EmailRetryConfiguration data = new Gson().fromJson(previousRetryConfiguration, EmailRetryConfiguration.class);

								/**
								 * If the schedule is not updated while still retrying to configure the account, schedule the next retry.
								 */
								if(scheduleConfig != null) {
									// Equal start times mean no new schedule arrived, so the next
									// retry is queued; different times mean a newer schedule now
									// owns the timing.
									if(scheduleConfig.getScheduleStartTime() == data.getScheduleStartTime()) {
										configManager.rescheduleNext(appContext);
									} else {
										FileLogger.logInfoMessages(TAG, "Stored schedule got overwritten, no more rescheduling");
									}
								} else {
									FileLogger.logWarningMessages(TAG, "Previous config data variable is null");
								}
							} else {
								FileLogger.logInfoMessages(TAG, "Empty stored config data, no reschedule");
							}
						} else {
							FileLogger.logInfoMessages(TAG, "Received non access denied error code, clearing schedule");
							configManager.clearSchedule(appContext);
						}
					}
					/**
					 * Abort waiting for further request as the command execution is completed,
					 */
					synchronized (waitLock) {
						// Wakes the thread blocked in onAction before its 120 second timeout runs
						// out.
						waitLock.notify();
					}
				}
			}
		}
	};

	/**
	 * Monitor shared by the timed wait in onAction and the notify in resultReceiver.
	 */
	private Object waitLock = new Object();

	/**
	 * Carries out the actual clearing and rescheduling of retry alarms.
	 */
	private EmailRetryScheduler2 configManager = new EmailRetryScheduler2();
	/**
	 * True from the start of a scheduled retry until onAction returns from its wait; volatile, so
	 * other threads see the change.
	 */
	public static volatile boolean waitingForBroadcast;
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two racing threads from each creating one.
	 */
	public static EmailRetryScheduler getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new EmailRetryScheduler();
				}
			}
		}

		return instance;
	}

	/**
	 * Handle this action of schedule arrival
	 *
	 * @param action
	 */
	public void onAction(String action) {
		// This local refers to the application object, not to the scheduler singleton.
		ControlApplication instance = ControlApplication.getInstance();
		FileLogger.logInfoMessages(TAG, "Received action:", action);
		if("EmailRetryScheduler.SCHEDULE_ARRIVED".equals(action)) {
			FileLogger.logInfoMessages(TAG, "Schedule arrived, need to validate email configuration now");
			try {
				/**
				 * Check if there is any config that needs to be configured, if yes then configure.
				 */
				waitingForBroadcast = true;
				SettingsStore5 store = instance.getSettingsManager().getStore();
				SettingsStore mdmStore = instance.getVaultHelper().getSettingsStore();
				String secureEmailKeyData = store.getValue("SecureEmail.RetryConfig");
				//Set the password in the store
				if(!TextUtils.isEmpty(secureEmailKeyData)) {
					EmailRetryConfiguration data = new Gson().fromJson(secureEmailKeyData, EmailRetryConfiguration.class);
					FileLogger.logInfoMessages(TAG, "email retry configuration is present:" + data + " retrying now");
					// The configuration's label is what gets stored as the secure email password
					// for the configure command to use.
					mdmStore.setString("secure_email_password", data.getLabel());
					if(!AppPolicyManager.getInstance().getSettings().getEmailSettings().isEnabled()) {
						// When email settings are not enabled, the password is also placed
						// directly on the account setup object.
						ControlApplication.instance.getFeatureFlags().getEmailComponent().getAccountSetup().account.password = data.getLabel();
					}

					ConnectivityPolicy policy = new ConnectivityPolicy();
					policy.applyMasterSync(policy.getSyncPolicy(MdmPolicyHub.getInstance().getCurrentPolicy()));
					//Save current configuration so that later we can decide on rescheduling or not.
					//We should like to reschedule if there is no new schedule.
					scheduleConfig = data;
					//Register receiver for account config status.
					LocalBroadcastManager.getInstance(instance).registerReceiver(resultReceiver, new IntentFilter("SECURE_EMAIL_COMMAND_COMPLETE_INTENT"));
					// The receiver is registered before this post, so a completion that arrives
					// quickly is still delivered.
					ThreadMessenger.post("SECURE_EMAIL_CONFIGURATION_INTENT", SecureEmailMessageHandler.class.getSimpleName());
					//Wait for some time for the receiver result
					FileLogger.logInfoMessages(TAG, "Waiting to receive result from configure command");
					synchronized (waitLock) {
						// Returns early on notify, or after 120000 ms (two minutes); on timeout no
						// reschedule or clear is made here.
						waitLock.wait(120000L);
					}
					//Unregister before exiting
                    LocalBroadcastManager.getInstance(instance).unregisterReceiver(resultReceiver);
					waitingForBroadcast = false;
					FileLogger.logInfoMessages(TAG, "Returning from wait");
				} else {
					FileLogger.logWarningMessages(TAG, "stored data is not present, skipping");
				}
			} catch (Exception e) {
				// No reschedule or clear happens on this path.
				FileLogger.logErrorMessages(TAG, "Error configuring email in the background, will skip scheduling any further alarms");
			}
			return;
		} else if("EmailRetryScheduler.EXPIRY_ARRIVED".equals(action)) {
			FileLogger.logInfoMessages(TAG, "Expiry arrived, need to clear all schedules");
			configManager.clearSchedule(instance);
			return;
		}
		// Any other action is only logged.
		FileLogger.logErrorMessages(TAG, "Uknown action received");
	}
}
