/*
 * Callback contract letting a dialog view start, handle and finish an enrollment step.
 */
package unnamed;

public interface ActionCallback3 {

    boolean handleRequest(DialogView view, EnrollmentUiResult action);

    boolean isReady(DialogView view);

    void onFinished(EnrollmentUiResult code);

    void onStarted(DialogView view);

}
