/*
 * Drives the usage-policy acceptance flow: it stores each incoming policy, tracks the acceptance
 * state in a policy store, shows and schedules reminder notifications, schedules grace-period
 * expiry, reports status to the server and runs the configured non-acceptance action. scheduleAt
 * is the entry point for a new policy and decides whether it is pre-accepted, new, or a change of
 * grace period or action. start, stop and cancel handle acceptance, rejection and grace expiry.
 * Most status changes are stored as a pre-state through PolicyStatus.toPreState, while the server
 * receives the settled form. The awaitingPreaccepted flag is the only in-memory state: markPending
 * sets it, and processPreaccepted or reset clears it.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.resources.v10.usagepolicy.Response;

public class UsagePolicyManager implements StatefulPolicy, UsagePolicyWebService.Callback {
	private static final String TAG = "o37";

	private final ControlApplication context;
	private final SettingsStore7 settings;
	private final UsagePolicyWebService webService;
	private final UsagePolicyNotifier notificationScheduler;
	private final GracePeriodScheduler gracePeriodScheduler;
	private final UsagePolicyRepository policyStore;
	private boolean awaitingPreaccepted;

	public UsagePolicyManager(ControlApplication context) {
		this.context = context;
		this.settings = context.getSettingsManager().getSettingsStore();

		this.policyStore = new UsagePolicyStore(settings);
		this.webService = new UsagePolicyWebService(new WebservicesResourceManager<>(), context.getLocalization(), new WebservicesResourceManager<>());
		this.notificationScheduler = new UsagePolicyNotifier(context);
		this.gracePeriodScheduler = new GracePeriodScheduler(context, policyStore);
	}

	/**
	 * Schedules expiry only while the policy is pending and the grace period still runs. In every
	 * other case any scheduled expiry is cancelled, so calling this after a state change keeps the
	 * alarm in step with the state.
	 */
	private void updateGracePeriodExpiry() {
		if (isUsagePolicyPending() && gracePeriodScheduler.isInGracePeriod()) {
			FileLogger.logInfoMessages(TAG, "Scheduling grace period expiry");
			gracePeriodScheduler.scheduleExpiry(getGracePeriodExpiryTime());
		} else {
			FileLogger.logInfoMessages(TAG, "Cancelling scheduled grace period expiry");
			gracePeriodScheduler.cancelExpiry();
		}
	}

	/**
	 * Uses the same pending-and-in-grace condition as updateGracePeriodExpiry, so notifications
	 * and the expiry alarm are scheduled or cancelled together.
	 */
	private void updateDailyNotifications() {
		if (isUsagePolicyPending() && gracePeriodScheduler.isInGracePeriod()) {
			FileLogger.logInfoMessages(TAG, "Scheduling daily usage policy notifications");
			notificationScheduler.scheduleNotification(10);
		} else {
			FileLogger.logInfoMessages(TAG, "Cancelling scheduled usage policy notifications");
			notificationScheduler.cancelScheduledNotifications();
		}
	}

	/**
	 * Returns the stored expiry plus the TimeUtils offset. For example, a stored 1,000,000 ms with
	 * an offset of 5,000 ms schedules at 1,005,000 ms.
	 */
	private long getGracePeriodExpiryTime() {
		return policyStore.getGracePeriodExpiryTime() + TimeUtils.getTimeOffset();
	}

	/**
	 * Maps the effective action, after the substitutions in getNonAcceptanceAction, to display
	 * text; an unknown value yields null. Callers reach this only after checking that the action
	 * is not null, since switching on a null string throws.
	 */
	private String getNonAcceptanceActionText() {
		String nonAcceptanceAction = getNonAcceptanceAction();
		Resources res = this.context.getResources();

		switch (nonAcceptanceAction) {
			case "Do Nothing":
				return res.getString(R.string.usage_policy_non_acceptance_action_do_nothing);

			case "Sign Out":
				return res.getString(R.string.usage_policy_non_acceptance_action_sign_out);

			case "Wipe":
				return res.getString(R.string.usage_policy_non_acceptance_action_wipe);

			case "Selective Wipe":
				return res.getString(R.string.usage_policy_non_acceptance_action_selective_wipe);

			case "Remove Control":
				return res.getString(R.string.remove_mdm_control);

			default:
				return null;
		}
	}

	/**
	 * Adjusts the configured action to the device: sign-out becomes selective wipe on a non-shared
	 * device, and wipe becomes remove control outside MDM mode. Because of the else-if, at most
	 * one substitution applies. For example, "Sign Out" on a non-shared device returns "Selective
	 * Wipe".
	 */
	private String getNonAcceptanceAction() {
		String possibleNonAcceptanceAction = this.context.getSettings().getPolicySet().getNonAcceptanceAction();
		if (!ControlUtils.isSharedDevice() && "Sign Out".equals(possibleNonAcceptanceAction)) {
			possibleNonAcceptanceAction = "Selective Wipe";
		} else if (!ControlUtils.isMdmMode() && "Wipe".equals(possibleNonAcceptanceAction)) {
			possibleNonAcceptanceAction = "Remove Control";
		}
		return possibleNonAcceptanceAction;
	}

	/**
	 * With one day or fewer left, the expiring-today text is used. So 2 days left gives the x-days
	 * text with 2, while 1 day gives the expiring-today text.
	 */
	private String getNotificationContent() {
		Resources res = this.context.getResources();
		if (gracePeriodScheduler.isInGracePeriod()) {
			int daysLeft = this.gracePeriodScheduler.remainingDays();
			return daysLeft > 1 ? res.getString(R.string.usage_policy_notification_content_grace_expiry_in_x_days, daysLeft) :
					res.getString(R.string.usage_policy_notification_content_grace_expiry_today);
		} else {
			return res.getString(R.string.usage_policy_notification_content_no_grace);
		}
	}

	/**
	 * FLAG_NO_CREATE makes the lookup return null when no matching pending intent exists, so null
	 * means no such expiry intent is registered.
	 */
	private static boolean isGraceExpiryAlarmMissing(Context context) {
		Intent intent = new Intent(context, ScheduledEventReceiver.class);
		intent.setAction("USAGE_POLICY_GRACE_PERIOD_EXPIRED");
		PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
		return pendingIntent == null;
	}

	private boolean hasGracePeriodChanged(AcceptancePolicy newPolicy) {
		return this.policyStore.getLastGracePeriod() != newPolicy.getGracePeriodInDays();
	}

	private boolean isInternetAvailable() {
		return this.context.getCertificateStore().hasActiveNetwork();
	}

	private boolean hasNonAcceptanceActionChanged(AcceptancePolicy newPolicy) {
		return !ObjectUtils2.areEqual(this.policyStore.getNonAcceptanceAction(), newPolicy.getNonAcceptanceAction());
	}

	/**
	 * Compares the signed-in username, ignoring case, with a fixed test name. A match makes
	 * scheduleAt shorten the grace period to minutes.
	 */
	private boolean isTestPersona() {
		return this.context
		.getSettings().getUsername()
		.equalsIgnoreCase("maas360_usage_policy_test_persona_1242");
	}

	@Override
	public boolean isUsagePolicyPending() {
		PolicyStatus status = this.policyStore.getAcceptanceState();
		return status == PolicyStatus.PRE_PENDING || status == PolicyStatus.PENDING;
	}

	private boolean hasUrlChanged(AcceptancePolicy newPolicy) {
		return !ObjectUtils2.areEqual(policyStore.getLastUsagePolicyUrl(), newPolicy.getUrl());
	}

	/**
	 * True when the enabled flag disagrees with a settled READ_ONLY state: enabled but not
	 * read-only, or disabled but read-only. processNewUsagePolicy maps enabled to READ_ONLY, so
	 * this detects a switch in either direction.
	 */
	private boolean hasReadOnlyChanged(AcceptancePolicy newPolicy) {
		boolean readOnly = PolicyStatus.READ_ONLY.equals(PolicyStatus.settle(this.policyStore.getAcceptanceState()));
		return newPolicy.isEnabled() ^ readOnly;
	}

	private boolean hasValidPolicy(AcceptancePolicy policy) {
		return policy != null && !TextUtils.isEmpty(policy.getUrl());
	}

	/**
	 * Stores the policy and reschedules expiry but keeps the current acceptance state. The
	 * notification is refreshed only while the policy is pending.
	 */
	private void processNewGracePeriod(long appliedTime, AcceptancePolicy newPolicy) {
		FileLogger.logInfoMessages(TAG, "Processing new grace period of " + newPolicy.getGracePeriodInDays() + " days");
		this.policyStore.storeUsagePolicy(appliedTime, newPolicy);
		updateGracePeriodExpiry();
		if (isUsagePolicyPending()) {
			pause2();
		}
	}

	private void processNewNonAcceptanceAction(AcceptancePolicy newPolicy) {
		FileLogger.logInfoMessages(TAG, "Processing new non-acceptance action: " + newPolicy.getNonAcceptanceAction());
		policyStore.setNonAcceptanceAction(newPolicy.getNonAcceptanceAction());
		if (isUsagePolicyPending()) {
			pause2();
		}
	}

	/**
	 * An enabled policy becomes read-only and all reminders stop; otherwise the policy becomes
	 * pending, expiry and daily notifications are scheduled, and the notification is shown.
	 * setStatus must come first, because the update methods check isUsagePolicyPending, which
	 * counts the PRE_PENDING state set here.
	 */
	private void processNewUsagePolicy(long appliedTime, AcceptancePolicy newPolicy) {
		FileLogger.logInfoMessages(TAG, "Processing new usage policy with url: " + newPolicy.getUrl());
		this.policyStore.storeUsagePolicy(appliedTime, newPolicy);
		if (newPolicy.isEnabled()) {
			setStatus(PolicyStatus.toPreState(PolicyStatus.READ_ONLY));
			cancelAllSchedules();
		} else {
			setStatus(PolicyStatus.toPreState(PolicyStatus.PENDING));
			updateGracePeriodExpiry();
			updateDailyNotifications();
			pause2();
		}
	}

	/**
	 * Records acceptance for the url and clears the flag set by markPending, so only the first
	 * valid policy after markPending is treated as pre-accepted.
	 */
	private void processPreaccepted(long appliedTime, String url) {
		FileLogger.logInfoMessages(TAG, "Processing Preaccepted Usage Policy with url: " + url);
		this.policyStore.acceptUsagePolicy(appliedTime, url);
		awaitingPreaccepted = false;
	}

	private void cancelAllSchedules() {
		pause();
		this.notificationScheduler.cancelScheduledNotifications();
		this.gracePeriodScheduler.cancelExpiry();
	}

	/**
	 * Stores the pre-state first, even without a network, and sends the settled status only when a
	 * network is active. The expiry time sent is the stored value without the time offset.
	 */
	private void sendStatusToServer(PolicyStatus status) {
		setStatus(PolicyStatus.toPreState(status));
		if (isInternetAvailable()) {
			status = PolicyStatus.settle(status);
			String billingId = settings.getValue("BILLING_ID");
			String primaryCusId = this.context.getSettings().getCustomerId();
			String sessionId = String.valueOf(this.context.getSettings().getSessionId());
			this.webService.sendStatus(status, this.policyStore.getGracePeriodExpiryTime(), billingId, primaryCusId, sessionId, this);
		} else {
			FileLogger.logInfoMessages(TAG, "Skipping Usage Policy status webservice since no internet available");
		}
	}

	private void setStatus(PolicyStatus status) {
		this.policyStore.setAcceptanceState(status);
	}

	private boolean isDisplayNotificationAlarmMissing(Context context) {
		Intent intent = new Intent(context, ScheduledEventReceiver.class);
		intent.setAction("DISPLAY_USAGE_POLICY_NOTIFICATION");
		PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
		return pendingIntent == null;
	}

	/**
	 * Runs at most one action, since the compared strings are distinct; an unrecognized or null
	 * action does nothing. For wipe, a managed device type only removes control. Otherwise a flag
	 * is stored and a deregistration message is posted.
	 */
	private void performNonAcceptanceAction(boolean automaticSignOut) {
		String action = getNonAcceptanceAction();
		if (action != null) {
			// To handle action for sign-out programmatically
			if (action.equals("Sign Out")) {
				doSignOut(automaticSignOut);
			}
			// To do nothing in such case
			if (action.equals("Do Nothing")) {
				FileLogger.logInfoMessages(TAG, "Doing Do Nothing Non Acceptance action");
			}
			if (action.equals("Remove Control")) {
				RemoveControlManager.removeControl(false);
				FileLogger.logInfoMessages(TAG, "End: Removing Corp Control");
			}
			// For Selective wipe
			if (action.equals("Selective Wipe")) {
				SelectiveWipeHandler.getInstance(context).executeSelectiveWipe(true, true, SelectiveWipeReasons.PERSONA_OOC);
			}
			// To handle action for Wipe non acceptance action
			if (action.equals("Wipe")) {
				boolean isDedicatedDevice = ControlUtils.hasManagedDeviceType();
				if (isDedicatedDevice) {
					RemoveControlManager.removeControl(false);
				} else {
					context.getSettingsManager().getSettingsStore().setValue("ENFORCEWIPE_ON_DEREGISTRATION", "1");
					ThreadMessenger.post("DE_REGISTRATION_ON_WIPE_INTENT", ControlMessageHandler2.class.getSimpleName());
				}
			}
		}
	}

	private void doSignOut(boolean automaticSignOut) {
		FileLogger.logInfoMessages(TAG, "Doing Sign Out Non Acceptance Action. AutomaticSignOut " + automaticSignOut);

		if (automaticSignOut) {
			SharedDeviceActions.sendAutoSignOut();
		}
		else {
			SharedDeviceActions.sendSignOutViaUiWithoutCancel();
		}
	}

	/**
	 * Marks the state expired and runs the action with automatic sign-out, whereas a user
	 * rejection in stop uses the UI sign-out.
	 */
	private void handleExpiredPolicy() {
		FileLogger.logInfoMessages(TAG, "Doing usage policy expired");
		setStatus(PolicyStatus.toPreState(PolicyStatus.EXPIRED));
		performNonAcceptanceAction(true);
	}

	@Override
	public void activate() {
		FileLogger.logInfoMessages(TAG, "Doing on signout complete");
		reset();
	}

	/**
	 * Connected only when both the policy set and the feature enable usage policy and a non-empty
	 * url has been stored.
	 */
	@Override
	public boolean isConnected() {
		return this.context.getSettings().getPolicySet().isUsagePolicyEnabled()
				&& AppComponent.getInstance().getFeatureManager().getUsagePolicyFeature().isEnabled()
				&& !this.policyStore.getLastUsagePolicyUrl().equals("");
	}

	/**
	 * Uses the grace-period wording only when an action other than do-nothing is set and the grace
	 * period still runs. For example, 3 days left gives the x-days text with 3 and the action
	 * text.
	 */
	@Override
	public String getStatus() {
		String nonAcceptanceAction = getNonAcceptanceAction();
		boolean hasGracePeriod = nonAcceptanceAction != null && !nonAcceptanceAction.equals("Do Nothing") && gracePeriodScheduler.isInGracePeriod();
		Resources res = this.context.getResources();

		if (hasGracePeriod) {
			int daysLeft = this.gracePeriodScheduler.remainingDays();
			return daysLeft > 1 ? res.getString(R.string.usage_policy_prompt_screen_rationale_grace_expiry_in_x_days, daysLeft, getNonAcceptanceActionText()) :
					res.getString(R.string.usage_policy_prompt_screen_rationale_grace_expiry_today, getNonAcceptanceActionText(), getNonAcceptanceActionText());
		} else {
			return res.getString(R.string.usage_policy_prompt_screen_rationale_no_grace);
		}
	}

	/**
	 * Runs on grace expiry: it cancels all reminders, and only if the policy is still pending does
	 * it mark expiry and run the non-acceptance action.
	 */
	@Override
	public void cancel() {
		FileLogger.logInfoMessages(TAG, "Doing grace period expiry");
		this.cancelAllSchedules();
		if (isUsagePolicyPending()) {
			handleExpiredPolicy();
		}
	}

	@Override
	public void onPolicyPending() {
		sendStatusToServer(PolicyStatus.PENDING);
	}

	/**
	 * Complete means connected, not accepted and not exempt.
	 */
	@Override
	public boolean isComplete() {
		return this.isConnected() && !this.isPaused() && !this.isRunning();
	}

	/**
	 * Resends a stored transitional status. Then, if the portal-expiry flag exists but is false,
	 * it posts a request to obtain the expiry time.
	 */
	@Override
	public void restart() {
		if (PolicyStatus.isTransitional(this.policyStore.getAcceptanceState())) {
			this.sendStatusToServer(this.policyStore.getAcceptanceState());
		}
		SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
		if (store.hasKey("USAGE_POLICY_EXPIRY_TIME_FROM_PORTAL_OBTAINED")
				&& !store.getBoolean("USAGE_POLICY_EXPIRY_TIME_FROM_PORTAL_OBTAINED", false)) {
			ThreadMessenger.post("OBTAIN_USAGE_POLICY_EXPIRY_TIME", ControlMessageHandler3.class.getSimpleName());
		}
	}

	/**
	 * Re-creates only missing alarms, leaving existing ones untouched, and only while connected,
	 * pending and in grace.
	 */
	@Override
	public void finish() {
		if (isConnected() && isUsagePolicyPending() && gracePeriodScheduler.isInGracePeriod()) {
			if (isDisplayNotificationAlarmMissing(context)) {
				FileLogger.logInfoMessages(TAG, "Check and scheduling daily usage policy notifications");
				notificationScheduler.scheduleNotification(10);
			}
			if (isGraceExpiryAlarmMissing(context)) {
				FileLogger.logInfoMessages(TAG, "Check and scheduling grace period expiry");
				gracePeriodScheduler.scheduleExpiry(getGracePeriodExpiryTime());
			}
		}
	}

	@Override
	public boolean isExpired() {
		return PolicyStatus.REJECTED.equals(PolicyStatus.settle(this.policyStore.getAcceptanceState()))
				|| PolicyStatus.EXPIRED.equals(PolicyStatus.settle(this.policyStore.getAcceptanceState()));
	}

	@Override
	public void start() {
		FileLogger.logInfoMessages(TAG, "Doing usage policy accepted");
		sendStatusToServer(PolicyStatus.ACCEPTED);
		cancelAllSchedules();
		context.getRestriction().setUsagePolicyAccepted(true);
	}

	@Override
	public boolean isRunning() {
		return this.context.getSettings().getPolicySet().isUsagePolicyExempt();
	}

	@Override
	public void stop() {
		FileLogger.logInfoMessages(TAG, "Doing usage policy rejected");
		sendStatusToServer(PolicyStatus.REJECTED);
		cancelAllSchedules();
		performNonAcceptanceAction(false);
	}

	/**
	 * The next valid policy passed to scheduleAt is stored as accepted instead of being processed
	 * as new.
	 */
	@Override
	public void markPending() {
		FileLogger.logInfoMessages(TAG, "Expecting Preaccepted Usage Policy for processing");
		this.awaitingPreaccepted = true;
	}

	/**
	 * After a reboot, restores only the missing alarm types while the policy is pending; otherwise
	 * it cancels everything.
	 */
	@Override
	public void abort() {
		FileLogger.logInfoMessages(TAG, "Doing on device reboot tasks");
		if (isUsagePolicyPending()) {
			if (isDisplayNotificationAlarmMissing(context)) {
				updateDailyNotifications();
			}

			if (isGraceExpiryAlarmMissing(context)) {
				updateGracePeriodExpiry();
			}
		} else {
			cancelAllSchedules();
		}
	}

	/**
	 * A pending pre-accepted flag takes precedence, then a url or read-only change. Only when
	 * neither applies are grace-period and action changes checked, and both may apply together.
	 * Any handled case then fetches the server status. A null policy or an empty url resets
	 * everything and stores a BLANK pre-state.
	 */
	@Override
	public void scheduleAt(long appliedTime, AcceptancePolicy newPolicy) {
		if (isTestPersona()) {
			FileLogger.logDebugMessages(TAG, "Test policy detected, grace period will expire in minutes instead of days");
			newPolicy = AcceptancePolicy.copyAsMinuteGrace(newPolicy);
		}

		if (hasValidPolicy(newPolicy)) {
			boolean pendingUI = false;

			if (this.awaitingPreaccepted) {
				processPreaccepted(appliedTime, newPolicy.getUrl());
				pendingUI = true;
			} else if (hasUrlChanged(newPolicy) || hasReadOnlyChanged(newPolicy)) {
				processNewUsagePolicy(appliedTime, newPolicy);
				pendingUI = true;
			} else {
				if (hasGracePeriodChanged(newPolicy)) {
					processNewGracePeriod(appliedTime, newPolicy);
					pendingUI = true;
				}

				if (hasNonAcceptanceActionChanged(newPolicy)) {
					processNewNonAcceptanceAction(newPolicy);
					pendingUI = true;
				}
			}

			if (pendingUI) {
				waitForResult();
			}
		} else {
			// Look like we are dealing with blank or invalid policy
			FileLogger.logInfoMessages(TAG, "Detected invalid usage policy. Resetting and sending BLANK status to portal");
			reset();
			setStatus(PolicyStatus.toPreState(PolicyStatus.BLANK));
		}
	}

	@Override
	public void pause() {
		this.notificationScheduler.dismissNotification();
	}

	/**
	 * The content is computed at call time, so the days-left text reflects the moment of the call.
	 */
	@Override
	public void pause2() {
		this.notificationScheduler.showNotification(this.getNotificationContent());
	}

	@Override
	public void setStatusDirect(PolicyStatus status) {
		setStatus(status);
	}

	/**
	 * Clears the stored policy, cancels every reminder and drops the pre-accepted expectation.
	 */
	@Override
	public void reset() {
		FileLogger.logInfoMessages(TAG, "Resetting");
		this.policyStore.clear();
		this.cancelAllSchedules();
		this.awaitingPreaccepted = false;
	}

	@Override
	public void setPolicyStatus(PolicyStatus status) {
		setStatus(PolicyStatus.toPreState(status));
	}

	@Override
	public void resume() {
		// The time the user lastly deferred the usage policy prompt
		FileLogger.logInfoMessages(TAG, "Doing usage policy deferred");
		settings.putLong("MaaS360.ControlAgent.USAGE_POLICY_DEFERRED_TIME", System.currentTimeMillis());
	}

	@Override
	public boolean isPaused() {
		return PolicyStatus.ACCEPTED.equals(PolicyStatus.settle(policyStore.getAcceptanceState()));
	}

	/**
	 * Unlike finish, this reschedules the expiry even if an alarm already exists.
	 */
	@Override
	public void validate() {
		if (isUsagePolicyPending() && gracePeriodScheduler.isInGracePeriod()) {
			gracePeriodScheduler.scheduleExpiry(getGracePeriodExpiryTime());
		}
	}

	/**
	 * Fetches the server status. When the response carries an acceptance state, the server expiry
	 * date plus the time offset is stored, and the expiry alarm is cancelled and then rescheduled.
	 * Nothing changes on a null response.
	 */
	@Override
	public void waitForResult() {
		String billingId = settings.getValue("BILLING_ID");
		String primaryCusId = context.getSettings().getCustomerId();
		Response response = webService.fetchStatus(billingId, primaryCusId, this);
		if (response != null && response.getParamEulaState() != null) {
			this.gracePeriodScheduler.cancelExpiry();
			long cloudExpiryDate = response.getParamExpiryDate() + TimeUtils.getTimeOffset();
			settings.putLong("MaaS360.ControlAgent.UsagePolicyMgmt.USAGE_POLICY_GRACE_PERIOD_EXPIRY_SERVER_TIME_MILLS", cloudExpiryDate);
			this.updateGracePeriodExpiry();
		}
	}
}
