/*
 * Enrollment step that downloads persona policy for devices that are not device owner, not legacy
 * and not in AMAPI mode, and maps the download status to an EnrollmentResult. Any other device
 * skips the download and succeeds. The status shown, the error codes and the step code all use
 * 2000.
 */
package unnamed;

import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PersonaPolicyDownloadJob extends EnrollmentStep {
    private static final String TAG = "xn1";
    PersonaPolicyListener personaDownloader = new PersonaPolicyDownloader();

    public PersonaPolicyDownloadJob(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }

    @Override
    public EnrollmentResult createResult() {
        // The status message is shown before the skip check, so it also appears for devices that
        // skip the download.
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_downloading_persona);
        if (!isDeviceOwner() && !isLegacyDevice() && !ControlUtils.isAmapiMode()) {
            Pair pair = personaDownloader.downloadPersonaPolicy();
            FileLogger.logInfoMessages(TAG, "Persona Policy Download Status " + pair);
            Object first = pair.first;
            // Not applicable and download failed both end the step with a permanent failure and
            // ERROR_UNKNOWN.
            if (first == PersonaPolicyListener.DownloadStatus.NOT_APPLICABLE) {
                FileLogger.logInfoMessages(TAG, "Persona Policy not applicable");
                getNavigator().setError(EnrollmentError.ERROR_UNKNOWN, 2000);
                return EnrollmentResult.permanentFailure();
            }
            if (first == PersonaPolicyListener.DownloadStatus.DOWNLOAD_FAILED) {
                getNavigator().setError(EnrollmentError.ERROR_UNKNOWN, 2000);
                return EnrollmentResult.permanentFailure();
            }
            if (first == PersonaPolicyListener.DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED) {
                // pair.second must hold an Integer here, or the cast throws ClassCastException.
                // This status gives a plain failure, not a permanent one.
                getNavigator().setError(EnrollmentError.fromErrorCode((Integer) pair.second), 2000);
                return EnrollmentResult.failure();
            }
            // Both branches succeed, so every status not handled above counts as success.
            if (first != PersonaPolicyListener.DownloadStatus.EMPTY_POLICY_LIST && first != PersonaPolicyListener.DownloadStatus.DOWNLOAD_COMPLETE) {
                return EnrollmentResult.success();
            }
            return EnrollmentResult.success();
        }
        FileLogger.logInfoMessages(TAG, "No Persona Policy download needed for DA bulk or Zt userLess or AMAPI flow");
        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getNextCode() {
        return 190;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
