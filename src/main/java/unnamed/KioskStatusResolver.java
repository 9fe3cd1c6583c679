/*
 * Derives an InstallErrorCode for kiosk mode. transform first uses a reporting string stored by
 * KioskManager. When that string is empty, it uses an internal status number from the
 * ManagedState; status 7 is resolved through KioskManager's disabler reason, and disabler reason 1
 * further checks whether a pending primary config is installed. Unmatched inputs at each step
 * yield INVALID, which triggers the next fallback.
 */
package unnamed;

import android.text.TextUtils;

public class KioskStatusResolver implements Transformer2 {
    private static final String TAG = "mm3";


    /**
     * Disabler reasons 1 to 11 map to fixed codes, with 1 deferring to the install check. Any
     * other reason, for example 0 or 12, stays INVALID, which makes transform fall back to
     * statusFromInternalMode.
     */
    public static InstallErrorCode resolveDisablerStatus() {
        InstallErrorCode status = InstallErrorCode.INVALID;

        int reason = KioskManager.getInstance().getDisablerReason();
        FileLogger.logInfoMessages(TAG, "Kiosk disabler reason is: " + reason);

        if (1 == reason) {
            status = resolveWhitelistStatus();
        } else if (5 == reason) {
            status = InstallErrorCode.NOT_APPLICABLE;
        } else if (2 == reason) {
            status = InstallErrorCode.ADMIN_EXITED;
        } else if (3 == reason) {
            status = InstallErrorCode.PWD_EXITED;
        } else if (6 == reason) {
            status = InstallErrorCode.INIT_SDK_ERROR;
        } else if (8 == reason) {
            status = InstallErrorCode.AGENT_REFRESH_ERROR;
        } else if (4 == reason) {
            status = InstallErrorCode.UNINSTALL_APPS_EXITED;
        } else if (9 == reason) {
            status = InstallErrorCode.EMPTY_MODE_ERROR;
        } else if (7 == reason) {
            status = InstallErrorCode.PRE_COND_ERROR;
        } else if (10 == reason) {
            status = InstallErrorCode.POLICY_DISABLED_ERROR;
        } else if (11 == reason) {
            status = InstallErrorCode.APPLY_POLICY_ERROR;
        }

        FileLogger.logInfoMessages(TAG, "Kiosk mode status from disabler reason: " + status);

        return status;
    }

    /**
     * WHITELISTED_APP_NOT_INSTALLED is returned only when the primary config is non-null, the
     * state is pending and the sync helper reports it not installed; every other case gives
     * NOT_APPLICABLE.
     */
    private static InstallErrorCode resolveWhitelistStatus() {
        InstallErrorCode status = InstallErrorCode.NOT_APPLICABLE;

        DeviceStateProvider deviceState = KioskUtils2.getDeviceStateProvider();
        final InstallConfig config = deviceState.getPrimaryState();
        if (config != null && deviceState.isPending()) {
            final SyncHelper syncHelper = ServiceLocator2.getInstance().createSyncHelper();
            if (!syncHelper.isInstalled(config)) {
                status = InstallErrorCode.WHITELISTED_APP_NOT_INSTALLED;
            }
        }

        return status;
    }

    /**
     * Only values 1 to 6 map to a code. Everything else, including 7, returns INVALID, so an
     * unresolved status 7 ends as INVALID.
     */
    private static InstallErrorCode statusFromInternalMode(final int internalModeStatus) {
        InstallErrorCode status = InstallErrorCode.INVALID;

        if (1 == internalModeStatus) {
            status = InstallErrorCode.NOT_APPLICABLE;
        } else if (2 == internalModeStatus) {
            status = InstallErrorCode.NOT_INSTALLED_ERROR;
        } else if (3 == internalModeStatus) {
            status = InstallErrorCode.PENDING_ENABLEMENT_ERROR;
        } else if (4 == internalModeStatus) {
            status = InstallErrorCode.ENABLED;
        } else if (5 == internalModeStatus) {
            status = InstallErrorCode.SET_LAUNCHER_ERROR;
        } else if (6 == internalModeStatus) {
            status = InstallErrorCode.UNPINNING_ERROR;
        }

        FileLogger.logInfoMessages(TAG, "Status from kiosk internal mode: " + status);

        return status;
    }


    /**
     * Matching is exact on case and text, and any other string gives INVALID. "Not installed" maps
     * to INSTALL_IN_PROGRESS, unlike internal status 2, which maps to NOT_INSTALLED_ERROR.
     */
    private InstallErrorCode statusFromMessage(final String message) {
        switch (message) {
            case "Download queued":
                return InstallErrorCode.DOWNLOAD_QUEUED;
            case "Enabled":
                return InstallErrorCode.ENABLED;
            case "Not Applicable":
                return InstallErrorCode.NOT_APPLICABLE;
            case "Pending Enablement":
                return InstallErrorCode.PENDING_ENABLEMENT_IN_PROGRESS;
            case "Not installed":
                return InstallErrorCode.INSTALL_IN_PROGRESS;
            case "Launcher not set":
                return InstallErrorCode.SET_LAUNCHER_IN_PROGRESS;
            case "Unpinning pending":
                return InstallErrorCode.UNPINNING_IN_PROGRESS;
            case "Device provisioning pending":
                return InstallErrorCode.DEVICE_NOT_PROVISIONED;
            case "Error: Activation failed":
                return InstallErrorCode.INIT_SDK_ERROR;
            case "Error: Agent data refresh failed":
                return InstallErrorCode.AGENT_REFRESH_ERROR;
            case "Exited: Via Admin action":
                return InstallErrorCode.ADMIN_EXITED;
            case "Exited: Via Password":
                return InstallErrorCode.PWD_EXITED;
            case "Exited: Allowlisted applications uninstalled":
                return InstallErrorCode.UNINSTALL_APPS_EXITED;
            case "Error: Kiosk Mode type empty":
                return InstallErrorCode.EMPTY_MODE_ERROR;
            case "Error: Pre-conditions failed":
                return InstallErrorCode.PRE_COND_ERROR;
            case "Error: Download failed":
                return InstallErrorCode.DOWNLOAD_FAILED_ERROR;
            case "Error: Download cancelled":
                return InstallErrorCode.DOWNLOAD_CANCELLED_ERROR;
            case "Error: Installation failed":
                return InstallErrorCode.INSTALL_FAILED_ERROR;
            case "Error: Policy disabled":
                return InstallErrorCode.POLICY_DISABLED_ERROR;
            case "Error: Apply policy failed":
                return InstallErrorCode.APPLY_POLICY_ERROR;
            case "Error: Enablement failed":
                return InstallErrorCode.ENABLEMENT_ERROR;
            case "Error: Fetching kiosk information failed":
                return InstallErrorCode.APK_INFO_ERROR;

            default:
                return InstallErrorCode.INVALID;
        }
    }

    @Override
    public InstallErrorCode transform(ManagedState managedState) {
        KioskManager kioskManager = KioskManager.getInstance();

        InstallErrorCode modeStatus = InstallErrorCode.INVALID;

        String reportingStatusFromDb = kioskManager.getReportingState();
        FileLogger.logInfoMessages(TAG, "Kiosk reporting status in DB: " + reportingStatusFromDb);
        // A non-empty stored string takes precedence; the internal status is then not read at all.
        if (!TextUtils.isEmpty(reportingStatusFromDb)) {
            modeStatus = statusFromMessage(reportingStatusFromDb);
        } else {
            final int statusFromKioskInternal = managedState.getRetryCount();
            FileLogger.logInfoMessages(TAG, "Kiosk mode status is: " + statusFromKioskInternal);
            // internal status 7 is resolved through the disabler reason first
            if (7 == statusFromKioskInternal) {
                // Trace: internal status 7 with disabler reason 3 gives PWD_EXITED and skips the
                // fallback. With disabler reason 0 it stays INVALID, and statusFromInternalMode(7)
                // also returns INVALID.
                modeStatus = resolveDisablerStatus();
            }
            if (InstallErrorCode.INVALID == modeStatus) {
                modeStatus = statusFromInternalMode(statusFromKioskInternal);
            }
        }

        // The ordinal, not the name, is logged, so reading this log line needs the enum's
        // declaration order.
        FileLogger.logInfoMessages(TAG, "Kiosk mode status is: " + modeStatus.ordinal());
        return modeStatus;
    }
}
