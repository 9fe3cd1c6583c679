/*
 * Stores kiosk-mode state in the application's settings store behind a process-wide singleton. The
 * state covers the kiosk APK's URL, CRC, version code and file name, custom app logo details, a
 * download manager id, an OTP counter and a reporting state, plus flags for ongoing enable,
 * disable, upgrade, policy-apply and logo-download flows. Every getter and setter goes to the
 * settings store on each call, and this object keeps no copy of any value. The int getters with
 * defaults use -1111111111 to mean unset. handleKioskApp and handleKioskAppWithArgs report an
 * action's outcome through ActionStatusReporter.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class KioskManager {
    private static final String TAG = "fm3";
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static KioskManager instance = null;
    private static final Object lock = new Object();
    /**
     * Looked up once when the singleton is built. Every accessor reaches the settings store
     * through this reference.
     */
    private final ControlApplication application = ControlApplication.getInstance();

    public static KioskManager getInstance() {
        // The instance is checked both before and after taking the lock. Only early callers
        // synchronize, and the check inside the lock makes sure a second instance is never built.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new KioskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other ongoing flags, this one is an int, not a boolean. getDisablerFlowOngoing
     * returns -1111111111 when it was never set or has been cleared.
     */
    public void setDisablerFlowOngoing(int i10) {
        FileLogger.logInfoMessages(TAG, "Kiosk Disable Flow Ongoing marked as " + i10);
        this.application.getSettingsManager().getSettings().putInt("KIOSK_DISABLER_FLOW_ONGOING", i10);
    }

    /**
     * Each clear method removes one key. After that, the matching getter returns its default:
     * null-or-empty handling for strings, false for flags, -1111111111 for the int getters with
     * defaults.
     */
    public void clearApkFileName() {
        this.application.getSettingsManager().getSettings().remove("kiosk.kioskApkFileName");
    }

    public void clearCustomAppLogoCrc() {
        FileLogger.logInfoMessages(TAG, "Clearing custom app logo crc");
        this.application.getSettingsManager().getSettings().remove("kiosk.kioskCustomAppLogoCrc");
    }

    public void clearCustomAppLogoFilePath() {
        this.application.getSettingsManager().getSettings().remove("kiosk.kioskCustomAppLogoFilePath");
    }

    public void clearCustomAppLogoUrl() {
        this.application.getSettingsManager().getSettings().remove("kiosk.kioskCustomAppLogoUrl");
    }

    public void clearDisablerFlowOngoing() {
        this.application.getSettingsManager().getSettings().remove("KIOSK_DISABLER_FLOW_ONGOING");
    }

    public void clearDisablerReason() {
        this.application.getSettingsManager().getSettings().remove("KIOSK_DISABLER_REASON");
    }

    public void clearDownloadCustomAppLogoOngoing() {
        this.application.getSettingsManager().getSettings().remove("KIOSK_DOWNLOAD_CUSTOM_APP_LOGO_ONGOING");
    }

    public void clearDownloadMgrId() {
        this.application.getSettingsManager().getSettings().remove("KIOSK_DOWNLOAD_MGR_ID");
    }

    public void clearKioskEnablePendingState() {
        FileLogger.logInfoMessages(TAG, "Clearing Kiosk Enable Pending For Device Provisioning state from DB");
        this.application.getSettingsManager().getSettings().remove("IS_KIOSK_ENABLE_PENDING_FOR_DEVICE_PROVISIONING");
    }

    public void clearReportingState() {
        FileLogger.logInfoMessages(TAG, "Clearing kiosk reporting state from DB");
        this.application.getSettingsManager().getSettings().remove("KIOSK_REPORTING_STATE");
    }

    /**
     * Logs each missing piece separately before deciding, so one call can log the URL, CRC and
     * version problems together. It returns true when any one of them is missing. Example: URL and
     * CRC are set but the version code was never stored. getApkVersionCode returns -1111111111,
     * one error line is logged, and the result is true.
     */
    public boolean isApkInfoInvalid() {
        String apkUrl = getApkUrl();
        String apkCrc = getApkCrc();
        int apkVersionCode = getApkVersionCode();
        if (TextUtils.isEmpty(apkUrl)) {
            FileLogger.logErrorMessages(TAG, "Kiosk apk url is empty");
        }
        if (TextUtils.isEmpty(apkCrc)) {
            FileLogger.logErrorMessages(TAG, "Kiosk apk CRC is empty");
        }
        // -1111111111 is the stored default for an unset version code
        if (apkVersionCode == -1111111111) {
            FileLogger.logErrorMessages(TAG, "Kiosk apk version is invalid");
        }
        // TextUtils.isEmpty treats both null and "" as missing, so a key that was never stored and
        // an empty string give the same result.
        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(apkCrc) && apkVersionCode != -1111111111) {
            return false;
        }
        return true;
    }

    /**
     * Each boolean flag getter returns false when its key was never written or has been removed.
     */
    public boolean isApplyPoliciesOngoing() {
        return this.application.getSettingsManager().getSettings().getBoolean("KIOSK_APPLY_POLICIES_ONGOING", false);
    }

    public boolean isDownloadCustomAppLogoOngoing() {
        return this.application.getSettingsManager().getSettings().getBoolean("KIOSK_DOWNLOAD_CUSTOM_APP_LOGO_ONGOING", false);
    }

    public boolean isEnablerFlowOngoing() {
        return this.application.getSettingsManager().getSettings().getBoolean("KIOSK_ENABLER_FLOW_ONGOING", false);
    }

    public boolean isKioskEnablePendingForDeviceProvisioning() {
        return this.application.getSettingsManager().getSettings().getBoolean("IS_KIOSK_ENABLE_PENDING_FOR_DEVICE_PROVISIONING", false);
    }

    public boolean isUpgradeFlowOngoing() {
        return this.application.getSettingsManager().getSettings().getBoolean("KIOSK_UPGRADE_FLOW_ONGOING", false);
    }

    public void setApkCrc(String str) {
        this.application.getSettingsManager().getSettings().putString("KIOSK_APK_CRC", str);
    }

    public void setApkFileName(String str) {
        this.application.getSettingsManager().getSettings().putString("kiosk.kioskApkFileName", str);
    }

    public void setApkUrl(String str) {
        this.application.getSettingsManager().getSettings().putString("KIOSK_APK_URL", str);
    }

    /**
     * Any int can be stored here. Storing -1111111111 itself makes isApkInfoInvalid treat the
     * version as missing.
     */
    public void setApkVersionCode(int i10) {
        this.application.getSettingsManager().getSettings().putInt("KIOSK_APK_VERSION_CODE", i10);
    }

    /**
     * Written as a plain boolean, so passing false leaves the key present with value false; it
     * does not remove it.
     */
    public void setApplyPoliciesOngoing(boolean z7) {
        FileLogger.logInfoMessages(TAG, "Apply Kiosk Policies marked as Ongoing " + z7);
        this.application.getSettingsManager().getSettings().putBoolean("KIOSK_APPLY_POLICIES_ONGOING", z7);
    }

    public void setCustomAppLogoCrc(String str) {
        this.application.getSettingsManager().getSettings().putString("kiosk.kioskCustomAppLogoCrc", str);
    }

    public void setCustomAppLogoFilePath(String str) {
        FileLogger.logDebugMessages(TAG, "Updating DB with custom app logo downloaded file path: ", str);
        this.application.getSettingsManager().getSettings().putString("kiosk.kioskCustomAppLogoFilePath", str);
    }

    public void setCustomAppLogoUrl(String str) {
        FileLogger.logDebugMessages(TAG, "Updating DB with wallpaper downloaded image url: ", str);
        this.application.getSettingsManager().getSettings().putString("kiosk.kioskCustomAppLogoUrl", str);
    }

    public void setDisablerReason(int i10) {
        this.application.getSettingsManager().getSettings().putInt("KIOSK_DISABLER_REASON", i10);
    }

    public void setDownloadCustomAppLogoOngoing(boolean z7) {
        this.application.getSettingsManager().getSettings().putBoolean("KIOSK_DOWNLOAD_CUSTOM_APP_LOGO_ONGOING", z7);
    }

    /**
     * Stored as a long. getDownloadMgrId reads it back through getLong, which is given no explicit
     * default, and clearDownloadMgrId removes the key.
     */
    public void setDownloadMgrId(long j10) {
        this.application.getSettingsManager().getSettings().putLong("KIOSK_DOWNLOAD_MGR_ID", j10);
    }

    public void setEnablerFlowOngoing(boolean z7) {
        FileLogger.logInfoMessages(TAG, "Kiosk Enable Flow Ongoing marked as " + z7);
        this.application.getSettingsManager().getSettings().putBoolean("KIOSK_ENABLER_FLOW_ONGOING", z7);
    }

    /**
     * Read back by getOtpCounter through getIntValue, which, unlike the other int getters here, is
     * given no default argument.
     */
    public void setOtpCounter(int i10) {
        this.application.getSettingsManager().getSettings().putInt("KIOSK_OTP_COUNTER", i10);
    }

    public void setReportingState(String str) {
        FileLogger.logInfoMessages(TAG, "Updating kiosk reporting status in DB: " + str);
        this.application.getSettingsManager().getSettings().putString("KIOSK_REPORTING_STATE", str);
    }

    public void setUpgradeFlowOngoing(boolean z7) {
        FileLogger.logInfoMessages(TAG, "Kiosk Enable Flow Ongoing marked as " + z7);
        this.application.getSettingsManager().getSettings().putBoolean("KIOSK_UPGRADE_FLOW_ONGOING", z7);
    }

    /**
     * Writes the three values that isApkInfoInvalid checks, in the order URL, CRC, version code.
     * Only the CRC and version code appear in the log line; the URL does not.
     */
    public void updateApkInfo(String str, String str2, int i10) {
        setApkUrl(str);
        setApkCrc(str2);
        setApkVersionCode(i10);
        FileLogger.logInfoMessages(TAG, "New information updated for kiosk apk - crc : ", str2, " , versionCode : " + i10);
    }

    public String getApkCrc() {
        return this.application.getSettingsManager().getSettings().getValue("KIOSK_APK_CRC");
    }

    public String getApkFileName() {
        return this.application.getSettingsManager().getSettings().getValue("kiosk.kioskApkFileName");
    }

    public String getApkUrl() {
        return this.application.getSettingsManager().getSettings().getValue("KIOSK_APK_URL");
    }

    /**
     * Uses the same default that isApkInfoInvalid tests for, so the two must change together.
     */
    public int getApkVersionCode() {
        return this.application.getSettingsManager().getSettings().getInt("KIOSK_APK_VERSION_CODE", -1111111111);
    }

    public String getCustomAppLogoCrc() {
        return this.application.getSettingsManager().getSettings().getValue("kiosk.kioskCustomAppLogoCrc");
    }

    public String getCustomAppLogoFilePath() {
        return this.application.getSettingsManager().getSettings().getValue("kiosk.kioskCustomAppLogoFilePath");
    }

    public String getCustomAppLogoUrl() {
        return this.application.getSettingsManager().getSettings().getValue("kiosk.kioskCustomAppLogoUrl");
    }

    /**
     * Returns -1111111111 when no state was stored or after clearDisablerFlowOngoing.
     */
    public int getDisablerFlowOngoing() {
        return this.application.getSettingsManager().getSettings().getInt("KIOSK_DISABLER_FLOW_ONGOING", -1111111111);
    }

    /**
     * Returns -1111111111 when no reason was stored or after clearDisablerReason.
     */
    public int getDisablerReason() {
        return this.application.getSettingsManager().getSettings().getInt("KIOSK_DISABLER_REASON", -1111111111);
    }

    /**
     * Delegates to KioskUtils and does not touch the settings store, unlike the other logo
     * getters.
     */
    public String getDefaultAppLogoCrc() {
        return KioskUtils.getExecutingOrInProgressActionId();
    }

    /**
     * Also delegates to KioskUtils instead of reading a stored value.
     */
    public String getDefaultAppLogoFilePath() {
        return KioskUtils.getPendingActionId();
    }

    public long getDownloadMgrId() {
        return this.application.getSettingsManager().getSettings().getLong("KIOSK_DOWNLOAD_MGR_ID");
    }

    public int getOtpCounter() {
        return this.application.getSettingsManager().getSettings().getIntValue("KIOSK_OTP_COUNTER");
    }

    public String getReportingState() {
        return this.application.getSettingsManager().getSettings().getValue("KIOSK_REPORTING_STATE");
    }

    /**
     * Makes exactly one report for str: complete when z7 is true, otherwise an error with no extra
     * data.
     */
    public void handleKioskApp(boolean z7, String str) {
        if (z7) {
            ActionStatusReporter.markComplete(str);
            return;
        }
        ActionStatusReporter.markError(str);
    }

    /**
     * Works like handleKioskApp, but on failure attaches a result built from str2 by
     * ActionUtils.buildResult. str2 is ignored on success.
     */
    public void handleKioskAppWithArgs(boolean z7, String str, String str2) {
        if (z7) {
            ActionStatusReporter.markComplete(str);
        } else {
            ActionStatusReporter.markErrorWithData(str, ActionUtils.buildResult(str2));
        }
    }
}
