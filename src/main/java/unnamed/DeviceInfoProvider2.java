/*
 * Reads device properties and battery state and compares OS identifiers. The two property getters
 * run the getprop command and collect its output through readProcessOutput. They do so only when
 * the multi-OEM controller reports its OEM flag; otherwise, or on error, they return the empty
 * string. isBatteryAboveLevel reads the current battery broadcast. isOsUpgraded compares old and
 * new build number, patch version and fingerprint in that order.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceInfoProvider2 {

    private static final String TAG = "nq4";

    /**
     * Lines are joined with no separator, so output over several lines becomes one string; on an
     * IOException the text read so far is returned.
     */
    private static String readProcessOutput(Process process) {
        InputStream is = process.getInputStream();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuilder prop = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
                prop.append(line);
            }
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Couldn't read prop value from process");
        }
        return prop.toString();
    }

    /**
     * Return value of device build fingerprint system property
     *
     * @return String in case of oem device otherwise return empty string
     */
    public String getBuildFingerprint() {
        if (MultiOemController.getInstance().isZebraEnabled()) {
            try {
                final String propKey = "ro.build.fingerprint";
                // The key is passed as the single argument to getprop; any exec failure is caught
                // below and ends in the empty string.
                Process process = Runtime.getRuntime().exec("getprop " + propKey);
                return readProcessOutput(process);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Couldn't get build fingerprint for oem device");
            }
        }
        return "";
    }

    /**
     * Each call builds a new CryptoProvider over the application instance and returns its
     * identifier.
     */
    public String getDeviceIdentifier() {
        return new CryptoProvider(ControlApplication.getInstance()).getDeviceIdentifier();
    }

    /**
     * Return value of device patch version system property
     *
     * @return String in case of oem device otherwise return empty string
     */
    public String getPatchVersion() {
        if (MultiOemController.getInstance().isZebraEnabled()) {
            try {
                final String propKey = "persist.sys.cfe.patchver";
                Process process = Runtime.getRuntime().exec("getprop " + propKey);
                return readProcessOutput(process);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Couldn't get patch version for oem device");
            }
        }
        return "";
    }

    /**
     * Checks whether the battery level is at or above the given threshold.
     * A charging or full battery counts as above it.
     */
    public boolean isBatteryAboveLevel(ControlApplication controlApplication, double deviceBatteryPasswordCheckThreshold) {
        // Defaults to true when the battery status is unavailable
        boolean isAboveBatteryLevel = true;
        // A null receiver asks only for the current battery broadcast; a null result falls through
        // to the default true.
        Intent batteryIntent = DeviceCapabilities.registerReceiverCompat(controlApplication, null,
                new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED), true);
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Charging or full returns true whatever the level, so even a threshold of 100 passes
            // while the device is plugged in.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL) {
                FileLogger.logInfoMessages(TAG, "Battery Status while checking " + status);
                return true;
            } else {
                double batteryLevelToApply = DeviceUtils2.getBatteryLevel(batteryIntent);
                FileLogger.logInfoMessages(TAG, "Battery level while checking " + batteryLevelToApply);
                // The comparison is inclusive: with threshold 20, a level of 20 gives true and
                // 19.9 gives false.
                isAboveBatteryLevel = (batteryLevelToApply >= deviceBatteryPasswordCheckThreshold);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "Not able to get battery status");
        }
        return isAboveBatteryLevel;
    }

    /**
     * Returns whether the OS was upgraded, comparing build number, patch version
     * and build fingerprint.
     */
    public boolean isOsUpgraded(String oldBuildNumber, String newBuildNumber,
                                String oldPatchVersion, String newPatchVersion,
                                String oldBuildFingerprint, String newBuildFingerprint) {
        // The checks run in order and the first pair that differs returns true; only when all
        // three pairs compare equal under equalsIgnoreEmpty does the method return false.
        if (!DeviceUtils2.equalsIgnoreEmpty(oldBuildNumber, newBuildNumber)) {
            FileLogger.logInfoMessages(TAG, "OS Upgrade successfully, different build number");
            return true;
        }

        if (!DeviceUtils2.equalsIgnoreEmpty(oldPatchVersion, newPatchVersion)) {
            FileLogger.logInfoMessages(TAG, "OS Upgrade successful, different patch version");
            return true;
        }

        if (!DeviceUtils2.equalsIgnoreEmpty(oldBuildFingerprint, newBuildFingerprint)) {
            FileLogger.logInfoMessages(TAG, "OS Upgrade successful, different build fingerprint");
            return true;
        }

        FileLogger.logErrorMessages(TAG, "OS Upgrade failed, same build number and patch version");
        return false;
    }

}
