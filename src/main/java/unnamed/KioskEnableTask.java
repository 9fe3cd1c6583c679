/*
 * Enables kiosk mode as a chain of steps: fetch the kiosk apk info, download and install the apk
 * if needed, unpin the agent screen, broadcast the enable action, check accessibility, set the
 * kiosk as the default launcher and launch it. Each step returns an int status, and the chain
 * continues only on 1. A status of 2 means failure, the download step returns 3 and 5 for errors
 * and cancellation, 4 means the user was prompted, and 6 means an unpin was requested. enableKiosk
 * runs the interactive chain with failure dialogs; evaluateKioskMode runs a quieter chain that
 * needs the apk info and the file already present.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class KioskEnableTask implements KioskTask {
    private static final String logTag = "lm3";
    private final ApkInstaller launcherHelper;
    private final Scrollable kioskApkDownloader;
    private final KioskInstallCallback kioskApkInstaller;
    private final PolicyConfig kioskPolicy;
    private final KioskUiController kioskDialogs;
    private final KioskManager kioskStatus;

    public KioskEnableTask(ApkInstaller launcherHelper, Scrollable kioskApkDownloader, KioskInstallCallback kioskApkInstaller,
                           PolicyConfig kioskPolicy, KioskUiController kioskDialogs) {
        this.launcherHelper = launcherHelper;
        this.kioskApkDownloader = kioskApkDownloader;
        this.kioskApkInstaller = kioskApkInstaller;
        this.kioskPolicy = kioskPolicy;
        this.kioskDialogs = kioskDialogs;
        // kioskStatus is the instance from KioskManager.getInstance, the same call that
        // installKioskApk and updateKioskApk use to get the apk file name.
        kioskStatus = KioskManager.getInstance();
    }

    /**
     * Shows the kiosk settings dialog, calls SupportInfoManager.onEmailDeleteResult(true) (logged
     * as fetching the apk info) and then checks again. The method succeeds only if the info is
     * present as soon as that call returns.
     */
    private boolean fetchKioskInfoIfMissing() {
        if (isKioskInfoMissing()) {
            kioskDialogs.showKioskSettings();
            FileLogger.logInfoMessages(logTag, "Fetching kiosk apk info through WS");
            SupportInfoManager.getInstance().onEmailDeleteResult(true);
            return !isKioskInfoMissing();
        }
        return true;
    }

    /**
     * Uses the same install check as downloadKioskApk and installKioskApk, based on the policy
     * type and on whether this is the first enable.
     */
    private boolean isInstallOrUpgradeNeeded() {
        int policyType = kioskPolicy.getPolicyType();
        boolean isFirstEnable = KioskEnableState.getInstance().isFirstEnable();
        return kioskApkInstaller.isInstallNeeded(policyType, isFirstEnable);
    }

    /**
     * Maps the wipe manager's kiosk action status onto the chain's codes: 1, 2 and 4 count as
     * success (1), and anything else counts as failure (2), so a status of 3 gives 2. On status 2
     * it waits 100 ms first; an interrupt during that wait is only logged, and the result still
     * counts as success.
     */
    private int sendKioskEnableBroadcast() {
        int result;
        FileLogger.logInfoMessages(logTag, "Sending Broadcast to Kiosk App to enable Home Activity Component");
        int status = ControlApplication.getInstance().getWipeManager().sendKioskActionWithFallback("com.zalrenex.maas360.android.kiosk.KIOSK_ENABLE");
        FileLogger.logInfoMessages(logTag, new String[]{"Status for Kiosk Command " + status});
        if (status == 2) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                FileLogger.logErrorMessages(logTag, "Exception in delay");
            }
        }
        if (status == 1 || status == 2) {
            result = 1;
        } else if (status == 4) {
            result = 1;
        } else {
            result = 2;
        }
        return result;
    }

    private Pair6<Integer, String> runEnableSteps() {
        int result = 2;
        String errorMessage = "";
        // The kiosk state is saved before any step so that a failure with result 2 can restore it
        // at the end. Other non-success codes keep whatever state the steps left behind.
        int priorStep = kioskStatus.getKioskState();
        kioskStatus.resetReportingState();
        boolean success = fetchKioskInfoIfMissing();
        if (success) {
            // Order matters here: download comes before install, unpin before the broadcast, and
            // the launcher step last. Each nested block runs only when the previous step returned
            // 1.
            result = downloadKioskApk();
            if (result == 1) {
                kioskStatus.setReportingState(InstallErrorCode.INSTALL_IN_PROGRESS.getCode());
                result = installKioskApk();
                if (result == 1) {
                    kioskStatus.setReportingState(InstallErrorCode.UNPINNING_IN_PROGRESS.getCode());
                    result = unpinAgentScreen();
                    if (result == 1) {
                        kioskStatus.resetReportingState();
                        kioskStatus.markEnabling();
                        result = sendKioskEnableBroadcast();
                        if (result == 1) {
                            result = checkAccessibilityService();
                            if (result == 1) {
                                kioskStatus.setReportingState(InstallErrorCode.SET_LAUNCHER_IN_PROGRESS.getCode());
                                // The retry flag is turned off and the launcher state reset before
                                // the attempt, the same preparation that runInstallSteps does.
                                boolean retrial = false;
                                launcherHelper.setLauncherRetrial(retrial);
                                launcherHelper.resetLauncherState();
                                result = setDefaultLauncher();
                                if (result == 1) {
                                    launchKioskExplicitly();
                                    kioskStatus.resetReportingState();
                                    return Pair6.of(1, errorMessage);
                                } else if (result == 2) {
                                    kioskDialogs.showKioskFailure("Setting Launcher Failed", StringResourceIds2.kiosk_enable_failed_setting_launcher);
                                    errorMessage = "Custom Command/API for setting Kiosk as default launcher failed";
                                }
                            } else if (result == 2) {
                                kioskDialogs.showKioskFailure("Kiosk Accessibility Failed", StringResourceIds2.kiosk_enable_failed_accessibility);
                                errorMessage = "Unable to enable accessibility  service for Kiosk";
                            }
                        } else if (result == 2) {
                            kioskStatus.setReportingState(InstallErrorCode.ENABLEMENT_ERROR.getCode());
                            kioskDialogs.showKioskFailure("Enabling Home Activity Component Failed", StringResourceIds2.kiosk_enable_failed_enabling_component);
                            errorMessage = "Unable to enable Kiosk Home Activity";
                        }
                    }
                } else if (result == 2) {
                    kioskStatus.setReportingState(InstallErrorCode.INSTALL_FAILED_ERROR.getCode());
                    kioskDialogs.showKioskFailure("Kiosk Installed Failed", StringResourceIds2.kiosk_enable_failed_install_app);
                    errorMessage = "Installation of kiosk apk failed";
                }
            } else if (result == 2) {
                kioskDialogs.showKioskFailure("Kiosk Download Failed", StringResourceIds2.kiosk_enable_failed_download_app);
                errorMessage = "Download of kiosk apk failed";
                result = 2;
            }
        } else {
            // A failed info fetch shows its dialog and sets APK_INFO_ERROR but leaves the error
            // message empty.
            FileLogger.logErrorMessages(logTag, "Could not fetch kiosk apk info successfully");
            kioskStatus.setReportingState(InstallErrorCode.APK_INFO_ERROR.getCode());
            kioskDialogs.showKioskFailure("Support Info Failed", StringResourceIds2.kiosk_enable_failed_support_info);
            result = 2;
        }
        // Example: if checkAccessibilityService returns 4, no dialog is shown, result stays 4 so
        // the saved state is not restored, and the caller receives (4, "").
        if (result == 2) {
            kioskStatus.setKioskState(priorStep);
        }
        return Pair6.of(result, errorMessage);
    }

    // Returns 4 when the user was prompted to enable the accessibility service.
    private int checkAccessibilityService() {
        int result;
        // Returns success when the helper does not need accessibility or when the policy reports
        // the service already on. Otherwise the prompt result decides between 4 and failure (2).
        if (!launcherHelper.isAccessibilityRequired()) {
            result = 1;
        } else if (kioskPolicy.isAccessibilityServiceEnabled()) {
            result = 1;
        } else {
            String[] strArr = new String[1];
            boolean prompted = kioskDialogs.promptAccessibilityService();
            String str = logTag;
            strArr[0] = "Prompted to set Enable Accessibility Service " + prompted;
            FileLogger.logInfoMessages(str, strArr);
            result = prompted ? 4 : 2;
        }
        return result;
    }

    // Returns 4 when the user was prompted to choose the default launcher.
    private int setDefaultLauncher() {
        int result;
        // If the kiosk is already the default launcher the result is 1 with no action. Otherwise a
        // silent set is tried when possible, and its boolean result maps to 1 or 2. The user is
        // prompted only when silent setting is unavailable.
        if (launcherHelper.isKioskDefaultLauncher()) {
            result = 1;
        } else if (launcherHelper.canSetLauncherSilently()) {
            kioskDialogs.onSettingLauncherSilently();
            boolean silentSetStatus = launcherHelper.setLauncherSilently();
            FileLogger.logInfoMessages(logTag, "Status from Silently Set Launcher");
            if (silentSetStatus) {
                result = 1;
            } else {
                result = 2;
            }
        } else {
            String[] strArr2 = new String[1];
            boolean prompted = kioskDialogs.promptDefaultLauncher();
            String str2 = logTag;
            strArr2[0] = "Prompted to set Kiosk Default Launcher " + prompted;
            FileLogger.logInfoMessages(str2, strArr2);
            if (prompted) {
                result = 4;
            } else {
                result = 2;
            }
        }
        return result;
    }

    private int downloadKioskApk() {
        int result;
        int policyType = kioskPolicy.getPolicyType();
        boolean isFirstEnable = KioskEnableState.getInstance().isFirstEnable();
        boolean downloadNeeded = kioskApkInstaller.isInstallNeeded(policyType, isFirstEnable);
        // When no install is needed nothing is downloaded, and the step counts as success.
        if (!downloadNeeded) {
            return 1;
        }
        int downloadStatus = kioskApkDownloader.downloadApk();
        // Each downloader status other than 1 also records a matching reporting error: 2 stays 2,
        // 3 stays 3, and 4 (cancelled) becomes 5. An unknown status becomes 3 without recording
        // anything.
        switch (downloadStatus) {
            case 1:
                result = 1;
                break;
            case 2:
                kioskStatus.setReportingState(InstallErrorCode.DOWNLOAD_FAILED_ERROR.getCode());
                result = 2;
                break;
            case 3:
                kioskStatus.setReportingState(InstallErrorCode.DOWNLOAD_OTHER_ERROR.getCode());
                result = 3;
                break;
            case 4:
                kioskStatus.setReportingState(InstallErrorCode.DOWNLOAD_CANCELLED_ERROR.getCode());
                result = 5;
                break;
            default:
                result = 3;
                break;
        }
        return result;
    }

    private int installKioskApk() {
        int policyType = kioskPolicy.getPolicyType();
        boolean isFirstEnable = KioskEnableState.getInstance().isFirstEnable();
        boolean installNeeded = kioskApkInstaller.isInstallNeeded(policyType, isFirstEnable);
        // Returns the installer's own status unchanged, so any code it produces, not just 1 or 2,
        // reaches the caller. The file path is whatever KioskManager holds as the apk file name.
        if (installNeeded) {
            String filePath = KioskManager.getInstance().getApkFileName();
            FileLogger.logInfoMessages(logTag, "installing kiosk app");
            return kioskApkInstaller.installApk(launcherHelper, filePath);
        }
        FileLogger.logInfoMessages(logTag, "Kiosk app is already installed");
        return 1;
    }

    // Returns 6 when an unpin command was sent to the pinned agent screen.
    private int unpinAgentScreen() {
        // When the screen is pinned, pinning is cleared first. If a lock task view exists, stop
        // and finish actions are posted and 6 is returned, which halts both chains before the
        // enable broadcast.
        if (LockTaskManager2.isScreenPinned()) {
            FileLogger.logInfoMessages(logTag, "broadcast check and stop lock task intent");
            LockTaskManager2.clearScreenPinning();
            LockTaskController lockTaskManager = LockTaskManager.getInstance();
            if (lockTaskManager.getLockTaskView() != null) {
                FileLogger.logInfoMessages(logTag, "Agent screen unpinning command sent");
                lockTaskManager.postUiAction("STOP_LOCK_TASK");
                lockTaskManager.postUiAction("FINISH_LOCK_TASK_ACTIVITY");
                return 6;
            }
            // If the screen was pinned but has no lock task view, clearing the pinning is enough,
            // and the step counts as success.
            FileLogger.logInfoMessages(logTag, "Screen is already unpinned due to unknown reason");
        }
        return 1;
    }

    /**
     * Unlike runEnableSteps, this shows no dialogs, never fetches the apk info or downloads, skips
     * the accessibility check, does not save or restore the kiosk state, and returns the failing
     * step's own status.
     */
    private Pair6<Integer, String> runInstallSteps() {
        Integer result;
        boolean downloadSuccessful;
        int installerStatus;
        int unpinningStatus;
        int enableStatus;
        int launcherStatus;
        if (isKioskInfoMissing()) {
            FileLogger.logErrorMessages(logTag, "Kiosk apk info not available");
            result = 2;
        } else {
            boolean installOrUpgradeNeeded = isInstallOrUpgradeNeeded();
            // When no install or upgrade is needed the download check is skipped, and
            // installKioskApk below then returns 1 from its own check.
            if (!installOrUpgradeNeeded) {
                FileLogger.logInfoMessages(logTag, "No need to install or upgrade kiosk apk");
            } else {
                downloadSuccessful = isKioskApkDownloaded();
                if (!downloadSuccessful) {
                    FileLogger.logErrorMessages(logTag, "Relevant kiosk apk not downloaded");
                    result = 2;
                    // A missing download ends the run here with 2 and an empty message, before any
                    // reporting state is set.
                    return Pair6.of(result, "");
                }
                FileLogger.logInfoMessages(logTag, "Latest kiosk apk already downloaded");
            }
            kioskStatus.setReportingState(InstallErrorCode.INSTALL_IN_PROGRESS.getCode());
            installerStatus = installKioskApk();
            if (installerStatus != 1) {
                FileLogger.logErrorMessages(logTag, "Kiosk apk install failed");
                kioskStatus.setReportingState(InstallErrorCode.INSTALL_FAILED_ERROR.getCode());
                String errorMessage = "Installation of kiosk apk failed";
                // Any installer status other than 1 is returned as it is; for example, 3 gives (3,
                // "Installation of kiosk apk failed").
                return Pair6.of(installerStatus, errorMessage);
            }
            kioskStatus.setReportingState(InstallErrorCode.UNPINNING_IN_PROGRESS.getCode());
            unpinningStatus = unpinAgentScreen();
            if (unpinningStatus != 1) {
                FileLogger.logErrorMessages(logTag, "Agent screen not unpinned");
                result = unpinningStatus;
                // The only non-success status from unpinAgentScreen is 6, so this path ends with
                // (6, "").
                return Pair6.of(result, "");
            }
            kioskStatus.resetReportingState();
            enableStatus = sendKioskEnableBroadcast();
            if (enableStatus != 1) {
                FileLogger.logErrorMessages(logTag, "Enabling Kiosk home activity failed");
                kioskStatus.setReportingState(InstallErrorCode.ENABLEMENT_ERROR.getCode());
                String errorMessage2 = "Unable to enable Kiosk Home Activity";
                return Pair6.of(enableStatus, errorMessage2);
            }
            launcherHelper.setLauncherRetrial(false);
            launcherHelper.resetLauncherState();
            launcherStatus = setDefaultLauncher();
            if (launcherStatus != 1) {
                FileLogger.logErrorMessages(logTag, "Set Kiosk as default launcher failed");
                String errorMessage3 = "Custom Command/API for setting Kiosk as default launcher failed";
                return Pair6.of(launcherStatus, errorMessage3);
            }
            launchKioskExplicitly();
            kioskStatus.resetReportingState();
            result = 1;
        }
        return Pair6.of(result, "");
    }

    private boolean isKioskInfoMissing() {
        return kioskStatus.isApkInfoMissing();
    }

    private boolean isKioskApkDownloaded() {
        return kioskApkDownloader.isApkDownloaded();
    }

    private void launchKioskExplicitly() {
        boolean shouldLaunchExplicitly = launcherHelper.shouldLaunchKioskExplicitly();
        FileLogger.logInfoMessages(logTag, new String[]{"Should Explicitly launch kiosk " + shouldLaunchExplicitly});
        boolean isLaunched = kioskDialogs.launchKiosk(shouldLaunchExplicitly);
        // The dialogs controller launches first. The KioskLauncher fallback runs only when an
        // explicit launch was wanted, that launch reported failure, and the device is legacy or
        // device owner.
        if (shouldLaunchExplicitly && !isLaunched && DeviceUtils2.isLegacyOrDeviceOwner()) {
            KioskLauncher.create().launchKioskApp(ControlApplication.getInstance());
        }
    }

    @Override
    public Pair6<Integer, String> enableKiosk() {
        Pair6<Integer, String> status;
        try {
            // An exception from any step becomes (2, "Enabling Kiosk failed with exception"). In
            // that case the restore of the saved kiosk state at the end of runEnableSteps does not
            // run.
            status = runEnableSteps();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception enabling kiosk mode");
            status = Pair6.of(2, "Enabling Kiosk failed with exception");
        }
        return status;
    }

    @Override
    public int updateKioskApk() {
        int i;
        FileLogger.logInfoMessages(logTag, "Update kiosk apk");
        // Downloads without checking whether an install is needed and without setting any
        // reporting state. The status mapping matches downloadKioskApk: 4 becomes 5, and an
        // unknown status becomes 3.
        int downloadStatus = kioskApkDownloader.downloadApk();
        FileLogger.logInfoMessages(logTag, new String[]{"download status for kiosk apk update: " + downloadStatus});
        switch (downloadStatus) {
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 5;
                break;
            default:
                i = 3;
                break;
        }
        int updateStatus = i;
        // Only a successful download triggers installation, and the installer status then replaces
        // the result. For example, download status 1 and install status 2 give 2.
        if (updateStatus == 1) {
            FileLogger.logInfoMessages(logTag, "Kiosk upgrade downloaded successfully");
            String filePath = KioskManager.getInstance().getApkFileName();
            FileLogger.logInfoMessages(logTag, "installing kiosk app");
            int installStatus = kioskApkInstaller.installApk(launcherHelper, filePath);
            FileLogger.logInfoMessages(logTag, new String[]{"Install status for kiosk apk update: " + installStatus});
            updateStatus = installStatus;
        }
        return updateStatus;
    }

    @Override
    public Scrollable getKioskDownloader() {
        return kioskApkDownloader;
    }

    @Override
    public Pair6<Integer, String> evaluateKioskMode() {
        Pair6<Integer, String> result;
        try {
            // Handles exceptions the same way as enableKiosk and returns the same message string.
            result = runInstallSteps();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception evaluating kiosk mode");
            result = Pair6.of(2, "Enabling Kiosk failed with exception");
        }
        return result;
    }
}
