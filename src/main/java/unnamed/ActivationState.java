package unnamed;

import android.os.Bundle;

/**
 * State of a bulk (UMC/Knox) enrollment: whether one was started, the enrolling identity it
 * carries, and starting, clearing and ending it.
 */
public interface ActivationState {

    String getEmailAddress();

    void clearEnrollmentDetails();

    void startBulkEnrollment(Bundle extras);

    void unenroll();

    String getDomain();

    boolean isEnrollmentStarted();

    String getUsername();

    String getDeviceOwnership();
}
