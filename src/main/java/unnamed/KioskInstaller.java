/*
 * Installs the kiosk APK in one of two ways: silently, blocking until a package-added or
 * install-failed callback arrives, or through a user prompt whose completion is tracked by two
 * flags. getInstance creates one shared instance lazily, and onPackageAdded, onInstallFailed and
 * onInstallPromptShown must reach that same instance to finish an install. installResult acts as a
 * tri-state: null when no silent install is running, false while waiting or after a failure, and
 * true once the package is added. needsUpgrade decides beforehand whether an install is wanted.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KioskInstaller implements KioskInstallCallback {

    private final KioskManager kioskState;
    private static KioskInstallCallback instance;
    private static final String TAG = "ul3";
    /**
     * Both flags are needed because the kiosk UI is hidden only after the package-added event and
     * the prompt-shown broadcast have both arrived, in either order.
     */
    private boolean activityResultReceived;
    private boolean broadcastReceived;
    private Boolean installResult;
    private CountDownLatch installLatch;
    private final ControlApplication application;

    private KioskInstaller(ControlApplication application) {
        this.application = application;
        kioskState = KioskManager.getInstance();
    }

    /**
     * If only one flag is set, nothing happens. After hiding, both flags are cleared so the next
     * prompt starts fresh.
     */
    private void handleInstallPromptResult(){
        if (activityResultReceived && broadcastReceived){
            Logger2.logInfoMessages(TAG, "Activity Result & Broadcast received for install prompt");
            KioskUiController.getInstance().hideKioskUi();
            activityResultReceived = false;
            broadcastReceived = false;
        }
    }

    public static KioskInstallCallback getInstance(ControlApplication context) {
        if (instance == null) {
            synchronized (KioskInstaller.class){
                if (instance == null){
                    instance = new KioskInstaller(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean needsUpgrade(int installedVersion, boolean needsUpgradeCommand) {
        // -1111111111 is checked on the latest version first, so the method returns false even
        // when nothing is installed. Example: latest 10 and installed 8 gives true only when
        // needsUpgradeCommand is set; installed 10 or 12 gives false.
        int kioskApkVersion = kioskState.getApkVersionCode();
        if (kioskApkVersion == -1111111111) {
            Logger2.logInfoMessages(TAG, "latest kiosk version code is invalid");
            return false;
        } else if (installedVersion == -1111111111) {
            Logger2.logInfoMessages(TAG, "Kiosk is not installed on the device");
            return true;
        } else if (installedVersion < kioskApkVersion) {
            Logger2.logInfoMessages(TAG, "Kiosk installed is not the latest version");
            if (needsUpgradeCommand) {
                Logger2.logInfoMessages(TAG, "Kiosk needs to be upgraded to the latest version");
                return true;
            }
        }
        return false;
    }

    private boolean canInstallSilently(){
        return ServiceLocator2.getInstance().getConfigManager().isUnknownSourcesAllowed();
    }

    @Override
    public void onInstallPromptShown() {
        broadcastReceived = true;
        handleInstallPromptResult();
    }

    @Override
    public int installKiosk(ApkInstaller apkInstaller, String filePath) {
        // 2 is returned unchanged when the path is empty or the file does not exist.
        int installStatus = 2;
        boolean isFileExist = !TextUtils.isEmpty(filePath) && new File(filePath).exists();

        if(!isFileExist){
            Logger2.logErrorMessages(TAG, "Kiosk Apk File Path not found");
        }else{
            KioskUiController kioskUiController = KioskUiController.getInstance();
            // prepareForInstall runs before either install path.
            kioskUiController.prepareForInstall();
            installStatus = apkInstaller.isSilentInstallSupported()
                    ? installSilently(apkInstaller, filePath)
                    : installWithPrompt(kioskUiController, filePath);
        }
        return installStatus;
    }

    private int installWithPrompt(KioskUiController kioskUiController, String filePath){
        File apkFile = new File(filePath);
        Uri apkFileUri = DeviceUtils2.getFileUri(application, apkFile);
        Logger2.logInfoMessages(TAG, "Silent Installing Kiosk App is not possible");
        // Clearing the flags before prompting stops events from an earlier prompt from hiding the
        // UI for this one.
        broadcastReceived = false;
        activityResultReceived = false;

        boolean isInstallPromptValidated;
        // When isUnknownSourcesAllowed is false, the unknown-sources prompt is shown; otherwise
        // the install prompt is shown. The method returns 4 if the chosen prompt reports true,
        // else 2.
        if (!canInstallSilently()){
            isInstallPromptValidated = kioskUiController.promptUnknownSources(apkFileUri);
        }else{
            isInstallPromptValidated = kioskUiController.promptKioskInstall(apkFileUri);
        }
        return isInstallPromptValidated? 4 : 2;
    }

    private synchronized int installSilently(ApkInstaller apkInstaller, String filePath) {
        // Setting installResult to a non-null false, together with the new latch, makes
        // isInstallPending true. onPackageAdded then treats the next package-added event as this
        // install's result.
        installResult = false;
        boolean isAppInstalled = false;

        if (!TextUtils.isEmpty(filePath)) {
            Logger2.logInfoMessages(TAG, "Silent Installing Kiosk App");
            FilePermissions.setFilePermissions("705", filePath);
            boolean installInvoked;

            installLatch = new CountDownLatch(1);
            installInvoked = apkInstaller.installPackage(filePath, "Maas360 Launcher");
            // If a callback already set installResult to true during installPackage, the wait is
            // skipped. Otherwise the wait ends on countDown or after 300 seconds, and a timeout
            // leaves installResult false, which returns 2.
            if (installInvoked && !installResult) {
                // Wait until the package-added or install-failed callback releases the latch
                try {
                    installLatch.await(300, TimeUnit.SECONDS);
                } catch (InterruptedException ex) {
                    Logger2.logErrorMessages(TAG, "Latch got interrupted");
                }
            }
            if (installInvoked && installResult) {
                isAppInstalled = true;
            }
        } else {
            Logger2.logInfoMessages(TAG, "Error installing kiosk. File path empty.");
            kioskState.setReportingState(InstallErrorCode.INSTALL_FAILED_ERROR.getCode());
        }
        // Clearing installResult ends the pending state, so later package-added events take the UI
        // branch or the analytics branch.
        installResult = null;
        Logger2.logInfoMessages(TAG, "Is kiosk silently installed: " + isAppInstalled);
        return isAppInstalled? 1 : 2;
    }

    @Override
    public void onPackageAdded() {
        // There are three cases: a silent install is waiting, a prompt UI is registered, or the
        // package arrived some other way, in which case only an analytics event is recorded.
        if (isInstallPending()){
            Logger2.logInfoMessages(TAG, "Kiosk App Installed");
            installResult = true;
            if (installLatch != null) {
                installLatch.countDown();
            }
        }else if (KioskUiController.getInstance().isUiRegistered()) {
            Logger2.logInfoMessages(TAG, "Kiosk Package Added while UI is active");
            activityResultReceived = true;
            handleInstallPromptResult();
        } else {
            Logger2.logInfoMessages(TAG, "Kiosk package added mostly via app catalog or side load");
            Analytics.trackEvent("EVALUATE_ON_KIOSK_APP_UPGRADE");
        }
    }

    @Override
    public void onInstallFailed() {
        Logger2.logWarningMessages(TAG, "Kiosk install failed");
        // Releases a waiting installSilently with a false result. If no latch exists yet, it only
        // records the failure.
        installResult = false;
        if (installLatch != null) {
            installLatch.countDown();
        }
    }

    private boolean isInstallPending() {
        return installResult != null && installLatch != null;
    }

}
