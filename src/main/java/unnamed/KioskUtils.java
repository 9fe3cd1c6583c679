/*
 * Static helpers for kiosk mode: they check a downloaded kiosk file against a server CRC, report
 * kiosk changes, resolve image sources, build status text, labels and status objects from the
 * managed state, look up the kiosk app's package and label, and send intents that ask the kiosk to
 * refresh. Status building goes through KioskStatusResolver, which maps a ManagedState to an
 * InstallErrorCode; the watermark text uses its code, and the status object uses its category and
 * details. Mode labels read the KioskConfig app id, where "1" selects single-app mode and "2"
 * multiple-app mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.IOException;

/**
 * Utility class for Kiosk.
 */
public class KioskUtils {
    private static final String TAG = KioskUtils.class.getSimpleName();

    /**
     * Verifies the crc of the kiosk file that was downloaded with the value provided in server
     *
     * @param filePath   File which was downloaded
     * @param expectedCrc Crc which was sent by the server.
     * @return true if the crc matches, false otherwise
     */
    public static boolean verifyKioskFileCrc(final File filePath, final String expectedCrc) {
        // DeviceUtils2.equalsIgnoreEmpty compares the expected and computed hex strings; a read
        // failure is logged and falls through to false.
        byte[] fileBytes = null;
        try {
            fileBytes = IoCompat.readFileBytes(filePath);
            String calculatedCRC = DeviceUtils2.crc32Hex(fileBytes);
            FileLogger.logInfoMessages(TAG, "Downloaded Kiosk file CRC - " + calculatedCRC);
            return DeviceUtils2.equalsIgnoreEmpty(expectedCrc, calculatedCRC);
        } catch (IOException e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception while reading kiosk apk file : ");
        }
        return false;
    }

    /**
     * Send the kiosk mode update.
     */
    public static void sendKioskModeUpdate(final boolean isKioskEnabled) {

        FileLogger.logInfoMessages(TAG, "Started service to force upload Kiosk mode status " + isKioskEnabled);

        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.KIOSK_CHANGED);
    }

    /**
     * get the kiosk image source for the content provider.
     *
     * @return the content uri of the file or the copied file's path, or an empty string if the file is invalid
     */
    public static String getKioskImageSource(File src, String fileName, String folderContainer) {
        // Stays empty when src is null or does not exist, so callers get an empty string rather
        // than null in that case.
        String imageSource = "";
        if (src != null && src.exists()) {
            // With the content provider enabled, the result is a fixed provider URI prefix
            // followed by the file's absolute path; otherwise the file is copied out and the
            // copier's returned path is used.
            if (ServiceLocator2.getInstance().createPolicyHelper().useContentProvider()) {
                imageSource = "content://com.zalrenex.maas360.android.control.dao.provider.kioskappdataprovider/image.source" + src.getAbsolutePath();
            } else {
                imageSource = ExternalFileCopier.copyToExternal(src, fileName, folderContainer);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "invalid source file with folder container :  ", folderContainer);
        }
        return imageSource;
    }


    /**
     * fetch the kiosk information to display in WaterMark
     *
     * @return String containing Kiosk status
     */
    public static String getKioskInfo() {
        ManagedState state = ServiceLocator2.getInstance().getStoreManager().getState();
        return buildKioskMessage(state);
    }

    /**
     * Package-private so a given state can be resolved directly; the result is the code of the
     * InstallErrorCode the resolver picks.
     */
    static String buildKioskMessage(ManagedState state) {
        return new KioskStatusResolver().resolve(state).getCode();
    }

    /**
     * method to get kiosk mode(Single App or Multiple Apps)
     */
    public static String getKioskModeLabel(ControlApplication application) {
        KioskConfig mKioskConfig = KioskUtils2.getInstance().getKioskConfig();
        // Stays null when there is no kiosk config or the app id is neither "1" nor "2".
        String kioskMode = null;
        if (mKioskConfig != null) {
            if ("1".equals(mKioskConfig.getAppId())) {
                // In single-app mode the app label is appended after " | "; a null or empty label
                // leaves the mode text alone.
                final String kioskAppName = KioskUtils.getSingleAppName();
                kioskMode = application.getString(StringResourceIds2.single_app_mode);
                if (!TextUtils.isEmpty(kioskAppName)) {
                    kioskMode = kioskMode + " | " + kioskAppName;
                }
            } else if ("2".equals(mKioskConfig.getAppId())) {
                kioskMode = application.getString(StringResourceIds2.multiple_app_mode);
            }
        }
        return kioskMode;
    }

    public static PackageInfo getKioskAppInfo() {
        try {
            ControlApplication application = ControlApplication.getInstance();
            // The kiosk package name is derived from this application's own package name, and a
            // package that is not installed yields null rather than an exception.
            String kioskPackage = KioskPackageResolver.resolveKioskPackage(application.getPackageName());
            return application.getBroadcastManager().getPackageInfo(kioskPackage);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static KioskSettings getKioskStatus() {
        ManagedState state = ServiceLocator2.getInstance().getStoreManager().getState();
        return buildKioskStatus(state);
    }

    /**
     * Returns null for an INVALID resolution or a category of 0; otherwise builds a KioskSettings
     * from the category, the details, an action label and a drawable.
     */
    static KioskSettings buildKioskStatus(ManagedState state) {
        Context context = ControlApplication.getInstance();
        InstallErrorCode resolution = new KioskStatusResolver().resolve(state);
        if (InstallErrorCode.INVALID == resolution) {
            FileLogger.logInfoMessages(TAG, "Invalid Kiosk mode status");
            return null;
        }
        int status = resolution.getCategory();
        if (status == 0) {
            FileLogger.logInfoMessages(TAG, "Invalid Kiosk mode status category");
            return null;
        }
        String kioskStatusIcon = "";
        int details = (resolution.getDetails() != 0) ? resolution.getDetails() : 0;

        Drawable kioskStatusDrawable = null;
        // Each recognised status gets its own drawable, and only ERROR and EXITED also get an
        // action label (retry or enable). Any other category keeps a null drawable and an empty
        // label.
        if (KioskStatus.ENABLED == status) {
            kioskStatusDrawable = context.getDrawable(DrawableResourceIds.kiosk_checkmark);
        } else if (KioskStatus.IN_PROGRESS == status) {
            kioskStatusDrawable = context.getDrawable(DrawableResourceIds.kiosk_in_progress);
        } else if (KioskStatus.ERROR == status) {
            kioskStatusIcon = context.getString(StringResourceIds2.kiosk_action_retry);
            kioskStatusDrawable = context.getDrawable(DrawableResourceIds.kiosk_error);
        } else if (KioskStatus.EXITED == status) {
            kioskStatusIcon = context.getString(StringResourceIds2.kiosk_action_enable);
            kioskStatusDrawable = context.getDrawable(DrawableResourceIds.kiosk_warning);
        }
        return new KioskSettings(status, kioskStatusDrawable, details, kioskStatusIcon);
    }

    /**
     * Get single app kiosk app name
     *
     * @return name of the kiosk app
     */
    public static String getSingleAppName() {
        final KioskConfig kioskConfig = KioskUtils2.getInstance().getKioskConfig();
        // Only a single-app config (app id "1") has an app name to look up.
        if (kioskConfig == null || !"1".
                equals(kioskConfig.getAppId())) {
            return null;
        }
        // Any failure, including a missing package or null package info, is logged and returns
        // null.
        try {
            final String kioskAppId = kioskConfig.getAppName();
            ControlApplication mApplication = ControlApplication.getInstance();
            final PackageInfo packageInfo = mApplication.getBroadcastManager().getPackageInfo(kioskAppId);
            // The stored app name is used as a package name and turned into the app's display
            // label through the package manager.
            return packageInfo.applicationInfo.loadLabel(mApplication.getPackageManager()).toString();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Excaption in fetching single mode app name");
        }
        return null;
    }

    /**
     * checks whether kiosk mode is supported on this device
     */
    public static boolean isKioskSupported() {
        return DeviceOwnerUtils.isDeviceOwner() || ControlUtils.isAmapiNativeDevice();
    }

    /**
     * Sends shared device state update to kiosk if kiosk is currently running
     */
    public static void notifyKioskStateUpdate() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        // The broadcast goes out only when the device is compliant and the kiosk reports that it
        // is running; otherwise nothing is sent or logged.
        if (controlApplication.isDeviceCompliant() &&
                ServiceLocator2.getInstance().createPolicyHelper().isKioskRunning()) {
            final String action = "com.zalrenex.maas360.android.control.ACTION_SHARED_DEVICE_STATE_UPDATED";
            controlApplication.getWipeManager().sendKioskBroadcast(new Intent(action));
            FileLogger.logInfoMessages(TAG, "Sent shared device state update to kiosk as " +
                    "kiosk is currently running");
        }
    }

    /**
     * Sends refresh app logo command to kiosk app.
     */
    public static void refreshKioskAppLogo() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        if (controlApplication.isDeviceCompliant()) {
            final String action = "com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_REFRESH_APP_LOGO";
            final Intent intent = new Intent(action);
            boolean replaceExisting = true;
            // The logo refresh is dispatched only when the device is compliant and the kiosk is
            // active.
            if (ServiceLocator2.getInstance().createPolicyHelper().isKioskActive()) {
                controlApplication.getWipeManager().dispatchToKiosk(intent, replaceExisting);
                FileLogger.logInfoMessages(TAG, "Sent refresh app logo to kiosk as " +
                        "kiosk is currently running");
            }
        }
    }

    /**
     * Sends refresh wallpaper command to kiosk app.
     */
    public static void refreshKioskWallpaper() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        if (controlApplication.isDeviceCompliant()) {
            final String action = "com.zalrenex.maas360.android.control.samsung.kiosk.KIOSK_REFRESH_WALLPAPER";
            final Intent intent = new Intent(action);
            // Unlike the logo refresh, this dispatch does not first check whether the kiosk is
            // active, and the wallpaper bundle is attached only when one exists.
            Bundle data = EnrollmentChecker.getInstance().getWallpaperBundle();
            if (data != null) {
                intent.putExtras(data);
            }
            boolean replaceExisting = true;
            controlApplication.getWipeManager().dispatchToKiosk(intent, replaceExisting);
        }
    }
}
