/*
 * Device-admin operations built on the HardwarePropertiesManager service and the device policy
 * wrapper. formatTemperatures renders sensor arrays for two reports: onBootCompleted appends one
 * line of current temperatures to a rolling log file, and getHealthParams returns a multi-line
 * CPU, fan and temperature report or null. getAlwaysOnPackage reboots the device,
 * isSecurityLoggingEnabled requests a bug report, and refreshPolicy and showMessage both start a
 * device wipe. Every call to the wrapper receives the admin component set in the constructor, and
 * failures are logged under LOG_TAG instead of being rethrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.CpuUsageInfo;
import android.os.HardwarePropertiesManager;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import java.util.Arrays;
import java.util.Locale;

public class DeviceMaintenanceAction extends AfwPolicyController {
	
	/**
	 * Tag passed to every FileLogger call in this class.
	 */
	private static final String LOG_TAG = "y91";
	
	public DeviceMaintenanceAction(ControlApplication application) {
		super(application);
		// Identifies this app's device admin receiver; reboot, bug report, platform name and wipe
		// calls all pass it to the wrapper.
		this.adminComponent = new ComponentName(this.application,
				Maas360DeviceAdminReceiver.class);
	}
	
	/**
	 * Produces a bracketed, comma-separated list, for example {36.5, UNDEFINED_TEMPERATURE} gives
	 * "[36.5, N/A]" and an empty array gives "[]". A null array throws NullPointerException.
	 */
	private String formatTemperatures(float[] temps) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < temps.length; i++) {
			String temp = Float.toString(temps[i]);
			// The sentinel constant is matched exactly, so only values equal to
			// UNDEFINED_TEMPERATURE are shown as N/A.
			if(temps[i] == HardwarePropertiesManager.UNDEFINED_TEMPERATURE) {
				temp = "N/A";
			}
			sb.append(temp);
			// No separator follows the last element.
			if (i != temps.length - 1) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String getPlatformName() {
		return devicePolicyWrapper.getPlatformName(adminComponent);
	}
	
	@Override
	public boolean isManagedProfile() {
		return devicePolicyWrapper.isManagedProfile(application.getPackageName());
	}
	
	@Override
	public boolean isDeviceEnrolled() {
		// Reports not enrolled on every call, whatever the device state.
		return false;
	}
	
	@Override
	public void onBootCompleted() {
		// Each boot adds one line with CPU, GPU, battery and skin current temperatures to this
		// file.
		String tempLogFilePath = LogUploader.LOG_DIRECTORY + "Control_agent_afw_current_temperature_stats_logs.txt";
		RollingLogFile tempLogFile = new RollingLogFile(tempLogFilePath);
		HardwarePropertiesManager hardwarePropertiesManager = (HardwarePropertiesManager) application.getApplicationContext().getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
		// getSystemService can return null when the service is unavailable; then only an error is
		// logged.
		if (hardwarePropertiesManager != null) {
			try {
				float[] cpuCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_CPU, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] gpuCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_GPU, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] batteryCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_BATTERY, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] skinCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				StringBuilder currentTemps = new StringBuilder();
				currentTemps.append("(Celsius) ");
				currentTemps.append("CPU: ").append(formatTemperatures(cpuCurrentTemperatures));
				currentTemps.append(" GPU: ").append(formatTemperatures(gpuCurrentTemperatures));
				currentTemps.append(" Battery: ").append(formatTemperatures(batteryCurrentTemperatures));
				currentTemps.append(" Skin: ").append(formatTemperatures(skinCurrentTemperatures));
				currentTemps.append("\n");
				tempLogFile.write(NamedTimestamp.create(currentTemps.toString()));
			} catch(SecurityException ex) {
				FileLogger.logErrorWithDetails(LOG_TAG, ex, "Couldn't collect various temp stats");
			} 
		} else {
			FileLogger.logErrorMessages(LOG_TAG, "Hardware Properties Manager is null");
		}
		// Reached after a successful write, after a caught SecurityException, and when the manager
		// is absent.
		tempLogFile.close2();
	}

	@Override
	public String getHealthParams() {
		HardwarePropertiesManager hardwarePropertiesManager = (HardwarePropertiesManager) application.getApplicationContext().getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
		StringBuilder healthParams = new StringBuilder();
		if (hardwarePropertiesManager != null) {
			try {
				// The timestamp uses a fixed pattern with Locale.US, so the digits do not depend
				// on the device locale.
				TimestampFormat timeFormat = TimestampFormat.getInstance(
						"MM-dd-yyyy HH:mm:ss.SSS", Locale.US);
				healthParams.append("Time: ");
				healthParams.append(timeFormat.formatMillis(System.currentTimeMillis()));
				healthParams.append("\n");
				CpuUsageInfo[] cpuUsageInfo = hardwarePropertiesManager.getCpuUsages();
				healthParams.append("CpuUsageInfo: ");
				healthParams.append("No.of Core CPU: ");
				// The header counts every array slot, including null ones. Null slots are skipped
				// below, but numbering still uses index plus one, so {a, null, c} gives "3"
				// followed by details numbered 1 and 3.
				healthParams.append(cpuUsageInfo.length);
				healthParams.append("\n");
				for (int i = 0; i < cpuUsageInfo.length; i++) {
					if (cpuUsageInfo[i] != null) {
						healthParams.append("Cpu detail no: ");
						healthParams.append(Integer.toString(i + 1));
						healthParams.append("\n");
						healthParams.append("\t");
						healthParams
								.append("Describe contents (bitmask): ");
						// describeContents is the Parcelable content bitmask, not a usage figure.
						healthParams.append(cpuUsageInfo[i]
								.describeContents());
						healthParams.append("\n");
						healthParams.append("\t");
						healthParams
								.append("Cpu total time including idle since last boot (ms): ");
						healthParams.append(cpuUsageInfo[i].getTotal());
						healthParams.append("\n");
						healthParams.append("\t");
						healthParams
								.append("Cpu active time since last boot (ms): ");
						healthParams.append(cpuUsageInfo[i].getActive());
						healthParams.append("\n");
					}
				}
				// Arrays.toString prints raw RPM floats and prints "null" for a null array,
				// without the N/A substitution.
				float[] fanSpeeds = hardwarePropertiesManager.getFanSpeeds();
				healthParams.append("Fan Speeds (RPM): ")
						.append(Arrays.toString(fanSpeeds)).append("\n");
				healthParams.append("Device Temperatures:").append("\n");
				//Device CPU temparatures
				float[] cpuCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_CPU, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] cpuThrottlingTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_CPU, HardwarePropertiesManager.TEMPERATURE_THROTTLING);
				float[] cpuThrottlingBelowVRMinTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_CPU, HardwarePropertiesManager.TEMPERATURE_THROTTLING_BELOW_VR_MIN);
				float[] cpuShutdownTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_CPU, HardwarePropertiesManager.TEMPERATURE_SHUTDOWN);
				healthParams.append("\t").append("CPU").append("\n");
				healthParams.append("\t\t").append("Current Temp (Celsius): ").append(formatTemperatures(cpuCurrentTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling Temp (Celsius): ").append(formatTemperatures(cpuThrottlingTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling below VR min Temp (Celsius): ").append(formatTemperatures(cpuThrottlingBelowVRMinTemperatures)).append("\n");
				healthParams.append("\t\t").append("Shutdown Temp (Celsius): ").append(formatTemperatures(cpuShutdownTemperatures)).append("\n");
				//Device GPU temparatures
				float[] gpuCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_GPU, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] gpuThrottlingTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_GPU, HardwarePropertiesManager.TEMPERATURE_THROTTLING);
				float[] gpuThrottlingBelowVRMinTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_GPU, HardwarePropertiesManager.TEMPERATURE_THROTTLING_BELOW_VR_MIN);
				float[] gpuShutdownTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_GPU, HardwarePropertiesManager.TEMPERATURE_SHUTDOWN);				
				healthParams.append("\t").append("GPU").append("\n");
				healthParams.append("\t\t").append("Current Temp (Celsius): ").append(formatTemperatures(gpuCurrentTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling Temp (Celsius): ").append(formatTemperatures(gpuThrottlingTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling below VR min Temp (Celsius): ").append(formatTemperatures(gpuThrottlingBelowVRMinTemperatures)).append("\n");
				healthParams.append("\t\t").append("Shutdown Temp (Celsius): ").append(formatTemperatures(gpuShutdownTemperatures)).append("\n");
				//Device Battery temparatures
				float[] batteryCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_BATTERY, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] batteryThrottlingTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_BATTERY, HardwarePropertiesManager.TEMPERATURE_THROTTLING);
				float[] batteryThrottlingBelowVRMinTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_BATTERY, HardwarePropertiesManager.TEMPERATURE_THROTTLING_BELOW_VR_MIN);
				float[] batteryShutdownTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_BATTERY, HardwarePropertiesManager.TEMPERATURE_SHUTDOWN);
				healthParams.append("\t").append("Battery").append("\n");
				healthParams.append("\t\t").append("Current Temp (Celsius): ").append(formatTemperatures(batteryCurrentTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling Temp (Celsius): ").append(formatTemperatures(batteryThrottlingTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling below VR min Temp (Celsius): ").append(formatTemperatures(batteryThrottlingBelowVRMinTemperatures)).append("\n");
				healthParams.append("\t\t").append("Shutdown Temp (Celsius): ").append(formatTemperatures(batteryShutdownTemperatures)).append("\n");
				//Device Skin temparatures
				float[] skinCurrentTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN, HardwarePropertiesManager.TEMPERATURE_CURRENT);
				float[] skinThrottlingTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN, HardwarePropertiesManager.TEMPERATURE_THROTTLING);
				float[] skinThrottlingBelowVRMinTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN, HardwarePropertiesManager.TEMPERATURE_THROTTLING_BELOW_VR_MIN);
				float[] skinShutdownTemperatures = hardwarePropertiesManager.getDeviceTemperatures(HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN, HardwarePropertiesManager.TEMPERATURE_SHUTDOWN);
				healthParams.append("\t").append("Skin").append("\n");
				healthParams.append("\t\t").append("Current Temp (Celsius): ").append(formatTemperatures(skinCurrentTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling Temp (Celsius): ").append(formatTemperatures(skinThrottlingTemperatures)).append("\n");
				healthParams.append("\t\t").append("Throttling below VR min Temp (Celsius): ").append(formatTemperatures(skinThrottlingBelowVRMinTemperatures)).append("\n");
				healthParams.append("\t\t").append("Shutdown Temp (Celsius): ").append(formatTemperatures(skinShutdownTemperatures)).append("\n");
			} catch (Exception ex) {
				FileLogger.logErrorWithDetails(LOG_TAG, ex, "Couldn't get various health params");
				return null;
			}
		} else {
			FileLogger.logErrorMessages(LOG_TAG, "Hardware Properties Manager is null");
			return null;
		}
		return healthParams.toString();
	}

	@Override
	public String getAlwaysOnPackage() {
		try {
			devicePolicyWrapper.reboot(adminComponent);
		} catch (IllegalStateException ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Problem with rebooting device: phone call is in progress");
			return "Couldn't complete the action, Phone call may be in progress";
		} catch(SecurityException ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Problem with rebooting device: security exception: ");
			return "Couldn't complete the action, Admin privilege not available";
		}
		return null;
	}
	
	@Override
	public boolean isSecurityLoggingEnabled() {
		try {
			devicePolicyWrapper.requestBugReport(adminComponent);
			FileLogger.logInfoMessages(LOG_TAG, "Requested for bug report, waiting for user acceptance");
			return true;
		} catch (Exception ex) {
			FileLogger.logError(LOG_TAG, ex);
		}
		return false;
	}

	@Override
	public boolean applyEnforcement(boolean isDeviceEnrolled) {
		//Do nothing
		return false;
	}
	
	@Override
	public void refreshPolicy() {
		boolean removeFrp = application.getSettingsManager().getPreferences().getBoolean("REMOVE_FACTORY_RESET_PROTECTION", false) || DirectBootManager.shouldRemoveFrp();
		// External storage is wiped only when
		// HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated returns true.
		boolean wipeSdc = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
		try {
			// The wipe is not silent, keeps the eUICC, and does not skip confirmation.
			WipeOptions options = new WipeOptions.WipeOptionsBuilder().setWipeExternalStorage(wipeSdc).setWipeSilently(false).
					setWipeEuicc(false).setSkipConfirmation(false).setRemoveFrp(removeFrp).build();
			WipeExecutor.executeWipe(devicePolicyWrapper, adminComponent, provider, options);
		} catch (Exception e) {
			// Errors are only logged, so the caller cannot tell whether the wipe was issued.
			FileLogger.logErrorWithDetails(LOG_TAG, e, "Error executing wipe");
		}
	}

	@Override
	public void showMessage(CharSequence message) {
		// The message argument is ignored; the call runs the same wipe as refreshPolicy.
		refreshPolicy();
	}
	
}
