package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;

/**
 * Connects the enrollment steps with the enrollment screens.
 */
public interface EnrollmentExecutor {

    void reset();

    int getStatus();

    void showScreen(EnrollmentUiResult result);

    /**
     * Handle the given result and respond accordingly.
     *
     * @param result the result data.
     * @param resultCodes the result codes.
     */
    void handleResult(Bundle result, int... resultCodes);

    /**
     * The enrollment instruction step calls this before showing a pending error, so the error
     * replaces the current screen.
     */
    void clearScreen();

    /**
     * Return the error assigned to this activity.
     * @return EnrollmentError - An instance of {@link EnrollmentError}
     */
    EnrollmentError getError();

    /**
     * Report an error to the activity.
     * @param errorType - The enrollment error type. Please see also {@link EnrollmentError2}
     * @param errorMsgRid - The error message to be shown to user for the given error type.
     * @param titleRid - The title of the error message.
     */
    void reportError(EnrollmentError2 errorType, int errorMsgRid,
                                 int titleRid);

    /**
     * Report an error to the activity.
     * @param errorType - The enrollment error type. Please see also {@link EnrollmentError2}
     * @param errorMsg - The error message explaining the current error to be presented.
     */
    void reportErrorCode(EnrollmentError2 errorType, int errorMsg);

    /**
     * Clear any reported error.
     */
    void clearError();

    /**
     * The enrollment instruction step does not call this.
     */
    void dismiss();
}
