/*
 * A remote control or view request is refused when the matching device service is already running
 * or when the server URL or session ID in the request map is empty. Otherwise the URL, session ID
 * and package are saved to settings and a launch activity intent is built. That intent is started
 * directly when the remote control app is installed, and for control also when wipe is allowed and
 * the device is legacy or device owner. If not, the intent is offered through a notification
 * instead. Control requests also pass a device permission check on managed device types and may
 * prepare the policy manager's remote support helper.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.RemoteControlLaunchActivity;

import java.io.File;
import java.util.Map;

/**
 * Starts remote control and remote view sessions.
 */
public class RemoteSessionManager {
	private static RemoteSessionManager instance = new RemoteSessionManager();
	private final static String TAG = RemoteSessionManager.class.getSimpleName();
	/**
	 * Captured once when the class loads, so the application instance must already exist before
	 * this class is first used.
	 */
	private final static ControlApplication APPLICATION = ControlApplication.getInstance();
	private final String deviceControlServiceClass = "com.zalrenex.devicecontrol.DeviceControlService";
	private final String genericRemoteViewerServiceClass = "com.zalrenex.devicecontrol.GenericRemoteViewerService";

	public RemoteSessionManager() {
	}

	public static RemoteSessionManager getInstance() {
		return instance;
	}

	private void postRemoteActionNotification(Intent intent, boolean isRemoteControl) {
		FileLogger.logInfoMessages(TAG, "Posting notification for Remote Action. Is control = " + isRemoteControl);

		// The icon drawable is cast to BitmapDrawable, and the cast fails if it is any other
		// drawable type.
		Bitmap m360Icon = ((BitmapDrawable) APPLICATION.getResources().getDrawable(DrawableResourceIds.rc_icon)).getBitmap();
		NotificationBuilder notificationBuilder = new NotificationBuilder(APPLICATION, "M360INFO")
				.setSmallIcon(DrawableResourceIds.rc_icon_small)
				.setLargeIcon(m360Icon)
				.setAutoCancel(true);

		// Control and view notifications differ only in their title, text and ticker strings.
		if (isRemoteControl) {
			notificationBuilder
					.setContentTitle(APPLICATION.getString(StringResourceIds2.rdc_notification_title))
					.setContentText(APPLICATION.getString(StringResourceIds2.rdc_notification_content))
					.setTicker(APPLICATION.getString(StringResourceIds2.rdc_notification_ticker));

		} else {
			notificationBuilder
					.setContentTitle(APPLICATION.getString(StringResourceIds2.rv_notification_title))
					.setContentText(APPLICATION.getString(StringResourceIds2.rv_notification_content))
					.setTicker(APPLICATION.getString(StringResourceIds2.rv_notification_ticker));
		}

		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching pending intent, so the
		// latest remoteControl flag is delivered when the notification is tapped.
		PendingIntent pendingIntent = PendingIntentHelper.getActivity(APPLICATION, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) APPLICATION.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationHelper.notifyType(notificationManager, "MDM", 9876, notificationBuilder.build());
	}

	public boolean canStartSession(RemoteControlCallback callback) {
		boolean canStart = false;

		// Non-Samsung devices always get false. On Samsung, a non-empty kpeKey profile value
		// allows the session outright, and a null or empty one defers to the callback.
		if (MdmDetector.isSamsungDevice()) {
			if (TextUtils.isEmpty(DeviceUtils2.getProfileValue("kpeKey")))
				canStart = callback.isAllowed();
			else
				canStart = true;
		} else {
			FileLogger.logErrorMessages(TAG, "Knox SDK is not available on this device for Remote Control action");
		}
		return canStart;
	}

	public String getAppLogFilePath() {
		Context context = ControlApplication.getInstance();
		String appLogFilePath = null;

		// The result stays null when the remote control app is not installed.
		if (DeviceUtils2.isAppInstalled("com.zalrenex.maas360.android.remoteControl")) {
			// The log file lives in the remote control app's own files directory
			String localLogFilePath = context.getFilesDir().getAbsolutePath() + File.separator
					+ "MaaS360RemoteControl.txt";
			// Builds this app's own files path and then swaps its package name for the remote
			// control package, so a path ending in /own.package/files/MaaS360RemoteControl.txt
			// ends in /com.zalrenex.maas360.android.remoteControl/files/...; replace swaps every
			// occurrence of the name.
			appLogFilePath = localLogFilePath.replace(context.getPackageName(), "com.zalrenex.maas360.android.remoteControl");
		}

		FileLogger.logDebugMessages(TAG, "Remote Support app log file path: ", appLogFilePath);

		return appLogFilePath;
	}

	public boolean startRemoteControl(Map<String, String> remoteSessionInfo, RemoteControlCallback callback) {

		// Only one control session runs at a time; a running device control service refuses a new
		// request.
		if (isServiceRunning(true)) {
			FileLogger.logErrorMessages(TAG, "Remote Control session is already active");

			return false;
		}

		// Only managed device types go through the permission check; other devices skip it.
		if (ControlUtils.hasManagedDeviceType()) {
			if (!canStartSession(callback)) {
				FileLogger.logErrorMessages(TAG, "Remote Control can't be executed on this device");
				return false;
			}
		}

		StateProvider kpeManager = ControlApplication.getInstance().getKpeManager();
		// Remote support preparation runs only when the manager's count compares at or above 38.
		if (IntUtils.compare(kpeManager.getCount(), 38) >= 0) {
			kpeManager.getRemoteSupportHelper().prepare();
		}

		String remoteControlServerUrl = remoteSessionInfo.get("RemoteControlServerUrl");
		String sessionId = remoteSessionInfo.get("SessionId");
		// The package may be null or empty here, because control needs only the URL and the
		// session ID.
		String remoteControlPackage = remoteSessionInfo.get("RemoteControlPackage");

		if (TextUtils.isEmpty(remoteControlServerUrl)
				|| TextUtils.isEmpty(sessionId)) {
			FileLogger.logErrorMessages(TAG, "Empty server URL and/or accessToken");
			return false;
		}

		Intent intent = new Intent(APPLICATION, RemoteControlLaunchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("remoteControl", true);

		// The session values are stored under the same keys as the request map before the launch
		// or notification.
		SettingsStore7 settings = APPLICATION.getSettingsManager().getSettings();
		settings.putString("RemoteControlServerUrl", remoteControlServerUrl);
		settings.putString("SessionId", sessionId);
		settings.putString("RemoteControlPackage", remoteControlPackage);

		ComplianceSettings setting = ComplianceProvider.getSettings();
		// Missing compliance settings count as wipe not allowed.
		boolean isWipeAllowed = setting != null ? setting.isWipeAllowed() : false;
		boolean canAutoLaunch = DeviceUtils2.isLegacyOrDeviceOwner();

		if (!canAutoLaunch) {
			FileLogger.logInfoMessages(TAG, "Device on Q+ or not DO. Can't launch RC automatically");
		}

		// A direct launch needs all three conditions; if any one fails, the request falls back to
		// a notification the user must tap.
		if (isWipeAllowed && canAutoLaunch && DeviceUtils2.isAppInstalled("com.zalrenex.maas360.android.remoteControl")) {
			APPLICATION.startActivity(intent);
		} else {
			postRemoteActionNotification(intent, true);
		}

		return true;
	}

	public boolean startRemoteView(Map<String, String> remoteSessionInfo) {

		if (isServiceRunning(false)) {
			FileLogger.logErrorMessages(TAG, "Remote View session is already active");

			return false;
		}

		String remoteControlServerUrl = remoteSessionInfo.get("RemoteControlServerUrl");
		String sessionId = remoteSessionInfo.get("SessionId");
		String remoteControlPackage = remoteSessionInfo.get("RemoteControlPackage");

		if (TextUtils.isEmpty(remoteControlServerUrl)
				|| TextUtils.isEmpty(sessionId)) {
			FileLogger.logErrorMessages(TAG, "Empty server URL and/or accessToken");
			return false;
		}

		// An empty or non-matching package returns true without saving or launching anything, so
		// the caller sees the same result as a started view.
		if (TextUtils.isEmpty(remoteControlPackage)) {
			FileLogger.logErrorMessages(TAG, "Incorrect Package name received for Viewer " + remoteControlPackage);
			return true;
		}

		if (!"com.zalrenex.maas360.android.remoteControl".equals(remoteControlPackage)) {
			return true;
		}

		Intent intent = new Intent(APPLICATION, RemoteControlLaunchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("remoteControl", false);

		SettingsStore7 settings = APPLICATION.getSettingsManager().getSettings();
		settings.putString("RemoteControlServerUrl", remoteControlServerUrl);
		settings.putString("SessionId", sessionId);
		settings.putString("RemoteControlPackage", remoteControlPackage);

		// View sessions skip the wipe and device-owner checks; only whether the app is installed
		// decides between a direct launch and a notification.
		if (DeviceUtils2.isAppInstalled("com.zalrenex.maas360.android.remoteControl")) {
			APPLICATION.startActivity(intent);
		} else {
			postRemoteActionNotification(intent, false);
		}

		return true;
	}

	public boolean isServiceRunning(boolean isRemoteControl) {
		String serviceClassToCheck = (isRemoteControl) ? deviceControlServiceClass : genericRemoteViewerServiceClass;

		ActivityManager manager = (ActivityManager) ControlApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for the whole running-service list, and the class name must match
		// exactly.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClassToCheck.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
