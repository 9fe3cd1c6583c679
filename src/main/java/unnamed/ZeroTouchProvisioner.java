/*
 * Static entry points for provisioning that turn received extras into stored enrollment data,
 * optional app pinning and, on one path, a splash screen launch. processZeroTouchJson and
 * handleProvisioning both go through processBundle, which resets the enrollment mode before
 * anything else. saveEnrollmentExtras posts the extras with a should_begin_enrollment flag, the
 * key that onEnrollmentExtras also reads.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SplashActivity;

public class ZeroTouchProvisioner {
	private static final String logTag = "";

	/**
	 * Any failure while reading the setting is logged and swallowed. Debug mode is switched on
	 * only when the value parses as true, ignoring case, and is never switched off here.
	 */
	private static void enableDebugLogIfConfigured() {
		try {
			String enableDebugLog = SecureFieldDecryptor.getValue("enable_debug_log");
            Logger.info(logTag, "Enable debug log during parsing: " + enableDebugLog);
			if (!TextUtils.isEmpty(enableDebugLog) && Boolean.parseBoolean(enableDebugLog)) {
				DebugMode.setEnabled(true);
			}
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

	public static boolean processZeroTouchJson(String jsonString) {
		PersistableBundle persistentBundle = null;
		boolean isSuccess = true;
		// Empty input is not a failure: the bundle stays null, and processBundle takes its null
		// path without launching a screen.
		if (!TextUtils.isEmpty(jsonString)) {
			persistentBundle = JsonParser.toPersistableBundle(jsonString);
			if (persistentBundle == null) {
				isSuccess = false;
				Logger.error(logTag, "Unable to get bundle from Zero Touch Json");
			}
		} else {
			Logger.info(logTag, "No data received from Provisioning broadcast");
		}

		if (isSuccess) {
			processBundle(persistentBundle, false);
			Logger.info(logTag, "Inserting Mode as ADB Enrollment");
			// This is written after processBundle, because processBundle starts by resetting
			// EnrollmentMode and would otherwise clear it.
			EnrollmentMode.put("ae_do_enrollment_flow", "ADB_ENROLLMENT");
		}
		return isSuccess;
	}
	
	public static void pinAppIfNotEnrolled() {
		// Incomplete enrollment always pins the app. Otherwise pinning happens only when required,
		// and devices without app pinning support schedule AppStartMonitorService instead.
		if (SecureFieldDecryptor.isEnrollmentIncomplete()) {
			Logger.info(logTag, "Enrollment not completed. Pinning SampleMdm app");
			AppPinner.pinApp();
		} else if (SecureFieldDecryptor.isPinningRequired()) {
			if (DeviceModel.isAppPinningSupported()) {
				AppPinner.pinApp();
			} else {
				AppStartMonitorService.scheduleStart();
			}
		}
	}

	public static void handleProvisioning(final PersistableBundle persistentBundle) {
		processBundle(persistentBundle, true);
	}

	private static void processBundle(final PersistableBundle persistentBundle, boolean startActivity) {

		EnrollmentMode.reset();
		// The store, prepare, apply order runs only on devices with app pinning support, and it
		// still runs when the bundle is null.
		if (DeviceModel.isAppPinningSupported()) {
			SecureFieldDecryptor.storeExtras(persistentBundle);
			DeviceAppLockHelper.prepare();
			SecureFieldDecryptor.applyExtras(persistentBundle);
		}


		if (persistentBundle != null) {
			handleProvisioningExtras(persistentBundle, startActivity);
		} else {
			Logger.info(logTag, "null persistent bundle");
			SecureFieldDecryptor.finishProvisioning();
			// Only handleProvisioning passes true, so only that path launches the splash screen.
			// The new-task flag is needed because the application, not an activity, starts it.
			if (startActivity) {
				Intent splashIntent = new Intent(ControlApplication.getInstance(), SplashActivity.class);
				splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ControlApplication.getInstance().startActivity(splashIntent);
			}
		}
	}
	
	private static void handleProvisioningExtras(PersistableBundle persistentBundle, boolean startActivity) {
		Logger.info(logTag, "Received provisioning extras");
		// Extras are posted before the server value is checked, so they are saved even when that
		// value is empty.
		saveEnrollmentExtras(persistentBundle, startActivity);
		String mdmServer = persistentBundle.getString("");
		if (!TextUtils.isEmpty(mdmServer)) {
			Logger.info(logTag, "KME  Enrollment. Value retrieved is:" + mdmServer);
			Logger.logPersistent(logTag, "KME  Enrollment. Value retrieved is:" + mdmServer);
		}
	}

	public static void onEnrollmentExtras(Bundle enrollmentExtras) {
		if (enrollmentExtras != null) {
			JsonParser.saveExtras(enrollmentExtras);
			SecureFieldDecryptor.finishProvisioning();
			enableDebugLogIfConfigured();
			// A missing flag defaults to true, so extras without it still pin the app.
			boolean shouldStartActivity = enrollmentExtras.getBoolean("should_begin_enrollment", true);
			if (shouldStartActivity) {
				AppPinner.pinApp();
			}
		}
	}

	public static void onZeroTouchProvisioning(PersistableBundle persistentBundle) {
		if (DeviceModel.isAppPinningSupported()) {
			SecureFieldDecryptor.storeExtras(persistentBundle);
			DeviceAppLockHelper.prepare();
			SecureFieldDecryptor.applyExtras(persistentBundle);
		}
		if (DeviceModel.isExtrasSyncSupported()) {
			DeviceUtils.syncExtras(persistentBundle);
		}

		if (persistentBundle != null) {
			handleProvisioningExtras(persistentBundle, true);
		} else {
			// Without a bundle the app is pinned immediately, unlike the null path in
			// processBundle.
			SecureFieldDecryptor.finishProvisioning();
			AppPinner.pinApp();
		}
	}

	private static void saveEnrollmentExtras(PersistableBundle persistentBundle, boolean shouldStartActivity) {
		Bundle bundle = JsonParser.toBundle(persistentBundle);
		// The flag mirrors the caller's startActivity, so the processZeroTouchJson path posts
		// false and the other two paths post true.
		bundle.putBoolean("should_begin_enrollment", shouldStartActivity);

		ThreadMessenger.postWithData("com.zalrenex.maas360.enrollment.ZT_SAVE_ENROLLMENT_EXTRAS", ControlMessageHandler.class.getSimpleName(), bundle);
	}
}
