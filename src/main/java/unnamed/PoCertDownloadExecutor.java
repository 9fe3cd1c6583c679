/*
 * Runs the enrollment step that fetches certificate pinning material when pinning is enabled.
 * createResult shows a status message without the header and succeeds at once if the stored
 * pinning flag is off. Otherwise it resolves the stored download URL through ActionTriggers. It
 * then either marks the certificates downloaded or reports an EnrollmentError2 to the navigator
 * and fails.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PoCertDownloadExecutor extends EnrollmentStep {

    private static final String TAG = MaasCentralTask.class.getSimpleName();
    private final SettingsStore7 settings;

    public PoCertDownloadExecutor(ControlApplication app, EnrollmentExecutor executor) {
        super(app, executor);
        settings = app.getSettingsManager().getSettingsStore();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 32;
    }

    private boolean isPinningEnabled() {
        // Defaults to false, so a missing setting skips the download.
        return settings.getBoolean("sslPinningStatus", false);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "POCertDownloadExecutor : execute");
        EnrollmentErrorHelper.showStatusWithFlag(getApplication(), getNavigator(), StringResourceIds.enrollment_po_pinning_cert_download, false);

        if (!isPinningEnabled()) {
            FileLogger.logInfoMessages(TAG, "POCertDownloadExecutor success as cert pinning turned off");
            return EnrollmentResult.success();
        }

        FileLogger.logInfoMessages(TAG, "SSL Pinning is enabled for customer ");
        String url = settings.getValue("MAAS_PINNING_CERTS_DL_URL");
        ManagerEndpoint ci =
                ActionTriggers.lookupActionHandler(url);
        // A ManagerEndpoint whose port is unset counts as success; any set port is logged as the
        // error code and the step fails.
        if (ci.isPortUnset()) {
            getApplication().getCommandRunner().setPinningCertsDownloaded(true);
            FileLogger.logInfoMessages(TAG, "POCertDownloadExecutor success");
            return EnrollmentResult.success();
        }

        FileLogger.logErrorMessages(TAG, "Failed to download MaaS pinning cert");
        FileLogger.logErrorMessages(TAG, "POCertDownloadExecutor failed with error code " + ci.getPort());
        // Reports with 2000, the same value getStepCode returns.
        getNavigator().reportError(EnrollmentError2.fromResponse(ci), 2000);
        return EnrollmentResult.failure();
    }
}
