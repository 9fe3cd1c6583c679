/*
 * Runs the last enrollment step: it updates enrollment status, finishes activation, syncing and
 * policy scheduling, shows a success screen, then sends a heartbeat and reports success.
 * createResult blocks its thread for waitMillis so that the status screen stays visible before the
 * task returns. When enrollment began before device provisioning, it also stops lock-task pinning
 * for provisioning and sends two local broadcasts. Both return paths report success; exceptions
 * from the calls it makes are not caught, except during the sleep.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class EnrollmentFinishTask extends EnrollmentStep {
	private final static String TAG = "q75";

	private final ActivationHelper2 activationHelper;

	/**
	 * This field is static, so raising it to 3500 on the provisioning path keeps that value for
	 * every later run in the same process.
	 */
	private static int waitMillis = 2500;

	private final AppComponent profileHelper;

	public EnrollmentFinishTask(ControlApplication application,
			EnrollmentExecutor enrollmentExecutor, AppComponent profileAdapter) {
		super(application, enrollmentExecutor);
		activationHelper = new ActivationHelper2(application);
		profileHelper = profileAdapter;
	}

	private void sendHeartbeat() {
		FileLogger.logInfoMessages(TAG, "Doing heartbeat during enrollment completes");
		ThreadMessenger.post("DO_HEARTBEAT_INTENT", ServiceMessageHandler.class.getSimpleName());
	}

	private void scheduleTokenRefresh() {
		FileLogger.logInfoMessages(TAG, "Scheduling auth token refresh after 30 minutes.");
		// 1800000 ms is 30 minutes.
		IntentScheduler.scheduleDelayedBroadcast(getApplication(), 1800000L, "REFRESH_AUTH_TOKEN_INTENT", ScheduledEventReceiver.class, null);
	}

	@Override
	public EnrollmentResult createResult() {
		EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_finishing_setup);
		DeviceAppLockHelper.unlockAppsAndAccounts();
		scheduleTokenRefresh();
		getApplication().getLoginInfo().setEnrollmentStatus("15");
		FileLogger.logInfoMessages(TAG, "Device enrollment status changed to Activated");
		// Passes true when the app is not device owner.
		activationHelper.configureDeviceSharing(!isDeviceOwner());
		activationHelper.completeActivation();
		activationHelper.scheduleSync();
		activationHelper.activateDevice();
		DeregistrationScheduler.cancelDeregistration();
		if(ControlUtils.isMdmMode())
			MdmPolicyHub.getInstance().scheduleMdmPolicyCheck();
		if(ControlUtils.hasManagedDeviceType())
			profileHelper.getProfileManager().sendHeartbeat();
		String description = getApplication().getString(StringResourceIds.enrollment_device_enrolled_successfully);
		// Before provisioning, the message becomes the device-owner text, or the work-profile text
		// when the app is profile owner, and the pause grows longer.
		if (wasStartedBeforeProvisioning()) {
			description = getApplication().getString(StringResourceIds.enrollment_exit_screen_desc_for_do, ControlUtils.getAppName());
			if (DeviceOwnerUtils.isProfileOwner()) {
				description = getApplication().getString(StringResourceIds.enrollment_exit_screen_desc_for_work_profile, ControlUtils.getAppName());
			}
			waitMillis = 3500;
		}
		EnrollmentErrorHelper.launchStatusActivity(getApplication(), getNavigator(), getApplication().getString(StringResourceIds.enrollment_setup_completed), description, true, true);
		// An interrupted or failed sleep is only logged, and the step still finishes.
		try { //Giving some time to Activity to show success message
			Thread.sleep(waitMillis);
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		
		// On this path the heartbeat goes out after pinning stops and before the two broadcasts.
		if (wasStartedBeforeProvisioning()) {
			LockTaskManager2.stopPinningForProvisioning();
			sendHeartbeat();
			EnrollmentUtils.sendLocalBroadcast("com.zalrenex.maas360.ENROLLMENT_FINISHED");
			LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
			return EnrollmentResult.success();
		}
		
		sendHeartbeat();
		return EnrollmentResult.success();
	}

	@Override
	public int getStepCode() {
		// Step code and default code are both 1000.
		return 1000;
	}

	@Override
	public int getDefaultCode() {
		return 1000;
	}
}
