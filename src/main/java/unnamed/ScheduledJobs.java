/*
 * Runs the hourly, three-hourly and daily maintenance, and routes scheduled intents to named
 * handler threads by posting their actions through ThreadMessenger. dispatchIntent is the entry
 * point: it chooses a handler from the action string, or runs the hourly or daily job in place,
 * and afterwards reports a scheduled job as finished when the intent asks for it. runHourlyTasks
 * ends by calling runThreeHourlyTasks, which gates itself on a timestamp kept in the settings
 * store. runDailyTasks returns early until device activation is complete.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;

public class ScheduledJobs {

	private static final String TAG = "a16";

	public static void runThreeHourlyTasks() {

		ControlApplication instance = ControlApplication.getInstance();

		SettingsStore7 settingsStore = instance.getSettingsManager().getSettingsStore();

		// The check uses <=, so with a last run at 10:00:00 a call at 12:59 is skipped and a call
		// at 13:00:00 or later runs. Because the gate is only checked when called, a skipped call
		// pushes the next run to the following hourly call.
		long lastExecutionTime = settingsStore.getLong("LAST_THREE_HOURLY_TASK_TIME");

		// The time is read once and used both for the check and as the new stored timestamp.
		long currentTimeMillis = System.currentTimeMillis();
		// Runs when no time is stored (-1111111111) or at least three hours (10800000 ms) have passed
		if (lastExecutionTime == -1111111111 || (lastExecutionTime + 10800000L) <= currentTimeMillis) {
			FileLogger.logInfoMessages(TAG, "Executing three hourly tasks");
			// While network calls are blocked or the account is terminated, each three-hour run
			// queues an auth token refresh, and the remaining tasks still run afterwards.
			if (HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated()) {
				FileLogger.logInfoMessages(TAG, "Account is terminated. Doing refresh auth call at interval");
				ThreadMessenger.post("REFRESH_AUTH_TOKEN_INTENT", ServiceMessageHandler.class.getSimpleName());
			}

			Bundle bundle = new Bundle();
			// Forwards the stored last docs upload time with the command that collects docs upload
			// info.
			bundle.putString("DOCS_LAST_UPLOADED_TIME", settingsStore.getValue("LastDocResultsuploadedTime"));
			SuiteAppMessenger.sendDocsCommand("COLLECT_DOCS_UPLOAD_INFO_COMMAND", bundle);
			FileLogger.logInfoMessages(TAG, "Getting payload data from docs");

			ThreadMessenger.post("CHECK_INSTANT_DOWNLOAD_ACTION", AppCatalogMessageHandler2.class.getSimpleName());
			instance.getSecurityHelper().onThreeHourlyTask();
			// The timestamp is saved before the Android 13 events and the later steps, so if one
			// of those throws, the next hourly call still treats this three-hour period as done.
			settingsStore.setLong("LAST_THREE_HOURLY_TASK_TIME",currentTimeMillis);

			if (DeviceUtils2.isAndroid13OrLater() && !ControlUtils.isMdmMode()) {
				FileLogger.logInfoMessages(TAG, "In Android 13 SPS Device,specific events handling");
				SpsDeviceEvents.handleThreeHourlyEvents();
			}
			SharedDeviceActions.clearKeepInstallPackage();
			AttestationMessageHandler.sendThreeHourJob();
		}
		else{
			FileLogger.logInfoMessages(TAG, "Not executing three hourly task as still not time");
		}
	}

	/**
	 * Each helper from here on posts the action, with its bundle where one is given, to the
	 * handler thread registered under the target class's simple name; that name string is what
	 * picks the thread.
	 */
	private static void sendAction(String action) {
		ThreadMessenger.post(action, AmapiHandler.class.getSimpleName());
	}

	private static void sendActionToUploadInfo(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ActionMessageHandler2.class.getSimpleName(), bundle);
	}

	private static void sendActionToInstantDownload(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, AppCatalogMessageHandler2.class.getSimpleName(), bundle);
	}

	private static void sendActionToQueue(String action)
	{
		ThreadMessenger.post(action, AppFeedbackHandler.class.getSimpleName());
	}

	private static void sendActionToHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, AttestationMessageHandler.class.getSimpleName(), bundle);
	}


	/**
	 * Targets the thread by a literal name instead of a class's simple name.
	 */
	private static void sendActionToPayloadThread(String action, Bundle bundle) { ThreadMessenger.postWithData(action, "PayloadHandlerThread", bundle); }

	private static void sendActionToEventHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ControlMessageHandler2.class.getSimpleName(), bundle);
	}

	private static void sendActionToScheduler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, SecureEmailMessageHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToWebService(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, AppMessageHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToWipeHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ControlMessageHandler3.class.getSimpleName(), bundle);
	}

	private static void sendActionToAuthHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ServiceMessageHandler.class.getSimpleName(), bundle);
	}

	/**
	 * Used for TRIGGER_WS; it retries conditional access reporting directly on the calling thread
	 * instead of posting a message.
	 */
	private static void refreshMsalState() {
		MsalConditionalAccess.retryCaReporting();
	}

	private static void sendActionToEnrollment(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ControlMessageHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToPolicy(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, ActionMessageHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToCleanup(String action) {
		ThreadMessenger.post(action, RemoveControlMessageHandler.class.getSimpleName());
	}

	private static void sendActionToTimeHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, IntentCommandHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToDataHandler(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, CertActionReceiver.class.getSimpleName(), bundle);
	}

	private static void sendActionToDayChange(String action, Bundle bundle) {
		ThreadMessenger.postWithData(action, TemMessageHandler.class.getSimpleName(), bundle);
	}

	private static void sendActionToPersona(String action) {
		ThreadMessenger.post(action, MigrationActionReceiver.class.getSimpleName());
	}


	/**
	 * Queues the attribute requests first, then calls each subsystem's daily hook on the calling
	 * thread, and ends with the Android 13 events, the device id read and the daily jobs.
	 */
	public static void runDailyTasks() {
		ControlApplication instance = ControlApplication.getInstance();

		// Nothing else in the daily run happens before activation, and no retry is scheduled here,
		// so the work waits for the next daily trigger.
		if (!instance.getLicenseService().isActivationComplete()) {
			FileLogger.logWarningMessages(TAG, "Device Activation not complete. Not doing Daily Operations");
			return;
		}
		// The three attribute requests are posted in this order to one handler.
		ThreadMessenger.post("GET_CORE_ATTRIBUTES_INTENT", ActionMessageHandler2.class.getSimpleName());
		ThreadMessenger.post("GET_DEVICE_IDENTITY_ATTRIBUTES_INTENT", ActionMessageHandler2.class.getSimpleName());
		ThreadMessenger.post("GET_AD_USER_GROUPS_WS_INTENT", ActionMessageHandler2.class.getSimpleName());
		ActionTriggers.onDailyJob();
		if (instance.getAppState().isRefreshPending()) {
			instance.getAppState().refresh();
		}

		TeamViewerKeyHandler teamViewerKeyState = TeamViewerKeyManager.getInstance();

		if (teamViewerKeyState.needsKeys()) {
			FileLogger.logInfoMessages(TAG, "Evaluating team viewer key state");
			teamViewerKeyState.checkPendingState();

		}

		if (instance.getSessionManager().isTemEnabled()) {
			ThreadMessenger.post("GMT_DAY_CHANGE_EVENT", TemMessageHandler.class.getSimpleName());
		}

		PayloadUtils.logPayload("PayloadConstants.ACTION_DAILY_JOB");

		ModelRegistry.updateTitlesModels();
		MsalConditionalAccess.triggerPendingReport();
		ThreadMessenger.post("ACTION_CHECK_POLICY", ActionMessageHandler.class.getSimpleName());
		MtdFacade.pauseMonitoring();
		AppComponent.getInstance().getPeriodicJobs().runDaily();
		TalratiaActionDispatcher.onDailyJob();
		MdmPolicyHub.getInstance().onDailyCheck();
		CertEnqueueManager.onDailyJob();
		DailyJobTasks.run();
		if(DeviceUtils2.isAndroid13OrLater() && !ControlUtils.isMdmMode()) {
			FileLogger.logInfoMessages(TAG,"In Android 13 SPS Device, specific events handling in daily job");
			SpsDeviceEvents.handleDailyEvents();
			SpsDeviceEvents.handleDailyFollowUpEvents();
		}

		DeviceIdReader deviceIdReader = new DeviceIdReader(instance);
		deviceIdReader.read();

		AppComponent.getInstance().getDailyJobs().runDaily();

	}

	/**
	 * Posts the policy evaluation and app stats first, then runs the hourly hooks inline, then the
	 * three-hour check, and last the hourly sync tasks.
	 */
	public static void runHourlyTasks() {
		ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
		ThreadMessenger.post("ACTION_LOG_APP_STATS", ControlMessageHandler2.class.getSimpleName());

		if (AfwTempStats.isEnabled()) {
			ThreadMessenger.post("ACTION_AFW_LOG_CURRENT_TEMP_STATS", BrowserMessageHandler.class.getSimpleName());
		}

		// The resync message is posted only on API 26 (Android O) or later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			ThreadMessenger.post("resync", ResyncMessageHandler.class.getSimpleName());
		}

		ControlApplication controlApplication = ControlApplication.getInstance();

		TalratiaActionDispatcher.onHourlyJob();
		ActionTriggers.onHourlyJob();

		if (controlApplication.getSessionManager().isTemEnabled()) {
			ThreadMessenger.post("TEM_UPDATE_DATA_USAGE_INTENT", TemMessageHandler.class.getSimpleName());
		}

		PayloadUtils.logPayload("PayloadConstants.ACTION_HOURLY_JOB");

		// The pending selective wipe flags act once: each key is removed before its action is
		// posted, so a stored flag causes at most one post even if the handler later fails.
		if (controlApplication.getSettingsManager().getSettingsStore().getBoolean("SELECTIVE_WIPE_WEBSERVICE_PENDING", false)) {
			controlApplication.getSettingsManager().getSettingsStore().removeKey("SELECTIVE_WIPE_WEBSERVICE_PENDING");
			ThreadMessenger.post("SELECTIVE_WIPE_WEBSERVICE_ACTION", ControlMessageHandler3.class.getSimpleName());
		}

		if (controlApplication.getSettingsManager().getSettingsStore().getBoolean("REVOKE_SELECTIVE_WIPE_WEBSERVICE_PENDING", false)) {
			controlApplication.getSettingsManager().getSettingsStore().removeKey("REVOKE_SELECTIVE_WIPE_WEBSERVICE_PENDING");
			ThreadMessenger.post("REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION", ControlMessageHandler3.class.getSimpleName());
		}

		// Posts TRIGGER_ENCOMP_WS every hour until the REPORTING_COMPLETED profile value is true,
		// and only while policy is enabled.
		if (!DeviceUtils2.getBooleanProfileValue("REPORTING_COMPLETED") && controlApplication.isPolicyEnabled()) {
			ThreadMessenger.post("TRIGGER_ENCOMP_WS", AppMessageHandler.class.getSimpleName());
		}
		HourlyJobTasks.run();
		MtdFacade.clearThreats();
		AppComponent.getInstance().getPeriodicJobs().runHourly();
		// The three-hour tasks are checked only from here, so they can run no more often than
		// hourly calls arrive.
		runThreeHourlyTasks();
		HourlySyncTasks.run();
	}


	/**
	 * Gets or starts the attestation handler thread before posting, so the message has a thread to
	 * go to.
	 */
	private static void sendIsvAttestation(String action){
		ThreadMessenger.getOrStartThread(IsvAttestationHandler.class.getSimpleName(), new IsvAttestationHandler("ISV"));
		ThreadMessenger.post(action, IsvAttestationHandler.class.getSimpleName());
	}

	/**
	 * Routes the action of the given intent to the handler responsible for it.
	 */

	public static void dispatchIntent(Intent intent) {
		// Initialization is ensured before any routing, so every branch below runs against an
		// initialized application.
		AppInitializer.ensureInitialized(ControlApplication.getInstance());
		// Read before routing, so a scheduled job is reported finished even when the action is
		// null or unknown.
		boolean requiresUnscheduling = intent.getBooleanExtra("intent_utils_is_scheduled_job", false);
		String action = intent.getAction();

		if (action != null) {

			// An exact action string picks the handler. Each group of cases shares one target
			// thread, and extras are forwarded as they are wherever the helper takes a bundle.
			switch (action) {
				case "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT":
				case "EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT":
						sendActionToTimeHandler(action, intent.getExtras());
						break;

				// Goes through the helper that starts the attestation thread on demand.
				case "ISV_ATTESTATION_START":
						sendIsvAttestation(action);
						break;

				case "ACTION_ENQUEUE_CERTS_RETRY":
				case "ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS":
				case "ACTION_RESTART_UPN_WEBSERVICE":
				case "ACTION_PERSONA_DOWNLOAD_AFTER_ACTIVATION":
				case "ACTION_LOCK_SERVICE_BLOCK_SETTINGS":
				case "ACTION_ENQUEUE_DEVICE_STATE_UPDATE_RETRY":
				case "SHOW_POLICY_ENFORCEMENT_UI_INTENT":
				case "ACTION_CHECK_MDM_POLICY_30_MIN_AFTER_ENROLLMENT":
				case "ENFORCE_OOC_TIMEOUT_INTENT":
				case "ACTION_EVALUATE_MDM_POLICY":
				case "ACTION_REMOVE_FROM_LOCK_SERVICE_EXCUSE_LIST":
				case "ACTION_CHECK_DEVICE_TIME_APPLICABILITY":
						sendActionToPolicy(action, intent.getExtras());
						break;

				case "SECONDARY_CERT_ID_RECEIVED_ACTION_INTENT":
				case "FETCH_USER_CUSTOM_ATTRIBUTES":
				case "CERT_ID_RECEIVED_ACTION_INTENT":
				case "DELETE_ALL_USER_CUSTOM_ATTRIBUTES":
				case "PERSONA_IDCERTS_DOWNLOAD_INTENT":
				case "GET_ID_CERT_WS_INTENT":
				case "GET_RULES_OOC_INFORMATION":
						sendActionToDataHandler(action, intent.getExtras());
						break;

				case "SEND_OWNERSHIP_INFO_INTENT":
				case "FCM_REGISTRATION_RETRY_INTENT":
				case "RE_REGISTRATION_RETRY_INTENT":
				case "POSTPONE_CLEANUP_APP":
				case "FCM_SENDER_CHANGE_INTENT":
				case "REMOVE_CORP_CONTROL_DA_PO":
				case "DEREGISTRATION_RETRY_INTENT":
				case "GET_DEVICE_CERT_INTENT":
				case "GET_CERT_CSR_INTENT":
				case "LOG_COLLECTION_FETCH_PRE_SIGN_URL_RETRY_INTENT":
				case "com.zalrenex.sharedDevice.SIGN_IN_AFTER_DELAY":
						sendActionToEventHandler(action, intent.getExtras());
						break;

				case "ACTION_EVALUATE_OS_UPGRADE_AFTER_TIMEOUT":
				case "USAGE_POLICY_GRACE_PERIOD_EXPIRED":
				case "DEVICE_RESTRICTION_WEBSERVICE_RETRY":
				case "APP_LAUNCHED":
				case "REVOKE_SELECTIVE_WIPE_WEBSERVICE_ACTION":
				case "REGENERATE_CERTIFICATE_WEBSERVICE_ACTION":
				case "DISPLAY_USAGE_POLICY_NOTIFICATION":
				case "OBTAIN_USAGE_POLICY_EXPIRY_TIME":
				case "SD_TO_PASSCODE_UNLOCKED":
				case "TEAM_VIEWER_ACTIVATION":
				case "RULES_WEBSERVICE_ACTION":
				case "OS_UPGRADE_DELAYED_ACTION":
				case "PASSCODE_UNLOCKED":
				case "SD_TO_APP_LAUNCHED":
				case "SELECTIVE_WIPE_WEBSERVICE_ACTION":
				case "ACTION_RETRY_MIGRATE_DA_TO_PO":
						sendActionToWipeHandler(action, intent.getExtras());
						break;

				case "REFRESH_AUTH_TOKEN_INTENT":
				case "FORCE_HEARTBEAT_INTENT":
				case "HEARTBEAT_IN_NW_INENT":
						sendActionToAuthHandler(action, intent.getExtras());
						break;

				case "OLD_APP_CATALOG_END_SESSION":
				case "GET_APPS_BY_WEBSERVICE_ACTION":
				case "com.zalrenex.appcatalog.UPGRADE_CORPORATE_APP":
						sendActionToInstantDownload(action, intent.getExtras());
						break;

				case "ACTION_CLEANUP_PKG_AFTER_INSTALLATION":
						sendActionToEnrollment(action, intent.getExtras());
						break;

				case "GET_CORE_ATTRIBUTES_INTENT":
				case "EVALUATE_LOCATION_PERMISSION_OOC":
				case "BLOCK_DEVICE_MAILS":
				case "APPROVE_DEVICE_MAILS":
				case "SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT":
				case "EVALUATE_USAGE_ACCESS_PERMISSION":
						sendActionToUploadInfo(action, intent.getExtras());
						break;

				case "ACTION_ASSIGN_POLICY_WEBSERVICE":
						sendAction(action);
						break;

				case "EmailRetryScheduler.SCHEDULE_ARRIVED":
				case "POSTPONE_NATIVE_EMAIL_OPERATION_INTENT":
				case "EmailRetryScheduler.EXPIRY_ARRIVED":
				case "CHECK_FOR_EMAIL_CONFIGURATION_FAILURE":
						sendActionToScheduler(action, intent.getExtras());
						break;

				case "PayloadConstants.ACTION_BATTERY_PAYLOAD_UPLOAD_RETRY":
				case "PayloadConstants.ACTION_DEVICE_TELEMETRY_UPLOAD_RETRY":
						sendActionToPayloadThread(action, intent.getExtras());
						break;

				case "ACTION_PAYLOAD_UPLOAD_RETRY":
						sendActionToQueue(action);
						break;

				case "GMT_DAY_CHANGE_EVENT":
				case "TEM_COLLECT_DATA_USAGE_INTENT":
				case "TEM_UPDATE_DATA_USAGE_INTENT":
						sendActionToDayChange(action, intent.getExtras());
						break;

				case "ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP":
						sendActionToCleanup(action);
						break;

				case "DEREGISTER_ON_ACTIVATION_NOT_COMPLETE":
				case "MULTI_OEM_RETRY_HELPER_ACTIVATION":
						sendActionToWebService(action, intent.getExtras());
						break;

				case "dpc.native.attestation.retryAttestation":
						sendActionToHandler(action, intent.getExtras());
						break;

				// The daily and hourly jobs run synchronously on the thread that called
				// dispatchIntent, unlike the posted actions.
				case "DAILY_JOB":
						runDailyTasks();
						break;

				case "HOURLY_JOB":
						runHourlyTasks();
						break;

				case "TRIGGER_WS":
						refreshMsalState();
						break;

				case "ACTION_RETRY_STEP":
						sendActionToPersona(action);
						break;

				// An action with no exact match is tested, in this order, against three
				// certificate prefixes through CertActionReceiver.matchesPrefix and then as a
				// PolicyAction key. The first match routes the action and breaks; otherwise the
				// action is logged as an error.
				default:

						if(CertActionReceiver.matchesPrefix(action, "SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT")) {
								sendActionToDataHandler(action, intent.getExtras());
								break;

						} else if(CertActionReceiver.matchesPrefix(action, "GET_ID_CERT_WS_INTENT")) {
								sendActionToDataHandler(action, intent.getExtras());
								break;

						} else if(CertActionReceiver.matchesPrefix(action, "CERT_ID_RECEIVED_ACTION_INTENT")) {
								sendActionToDataHandler(action, intent.getExtras());
								break;

						} else if(PolicyAction.fromKey(action) != null) {
								sendActionToPolicy(action, intent.getExtras());
								break;
						}

						// Reached only when no prefix or policy key matched; execution then
						// continues to job completion.
						FileLogger.logErrorMessages(TAG, "Incorrect action received " + action);

			}

		}

		// Job completion uses the id from the intent, or -1 when it is missing, and the current
		// time.
		if (requiresUnscheduling) {
			int jobId = intent.getIntExtra("intent_utils_job_id", -1);
			long scheduledTime = System.currentTimeMillis();
			markJobFinished(jobId, scheduledTime);

		}

	}

		/**
		 * Creates a new JobSchedulerHelper on each call to record the finish.
		 */
		private static void markJobFinished(int jobId, long scheduledTime) {
				new JobSchedulerHelper().onJobFinished(jobId, scheduledTime);
		}

}
