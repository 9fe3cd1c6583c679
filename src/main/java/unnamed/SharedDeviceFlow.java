package unnamed;

import android.os.Bundle;

/**
 * The shared-device sign-in, sign-out and user-switch flow (SharedDeviceController): its entry
 * points, the results the screens send back, and the data of the running flow that its steps read
 * and write. The steps reach the UI methods under several names; those hand on to sendUiResult and
 * finishUi.
 */
public interface SharedDeviceFlow {
    void processUiData(Bundle dataBundle, int... expectedStates);

    void signInViaAction(String user, String pwd, String org);

    void clearPendingData();

    void autoSignOut();

    void signOutViaAction();

    /** True once the step has used up its retries, so the screen may offer a manual retry. */
    boolean hasRetriesLeft();

    void finishUi();

    void retryStep();

    void signOutViaUi();

    void onResume();

    void switchUser();

    void signOutViaUiChecked();

    void sendUiResult(ActivityIntent intent);

    void signIn();

    /** The kind of flow that runs: sign in, sign out, switch user, or INVALID when none runs. */
    SessionTransition getTransition();

    void setAuthToken(String authToken);

    String getWebViewUrl();

    void setWebViewUrl(String url);

    String getUserName();

    String getDomain();

    String getPassword();

    /** The sign-in data the web sign-in gave, as JSON. */
    String getSignInData();

    /** Drops the credentials and sign-in data of the flow. */
    void clearData();

    /** Ends the flow: no flow runs afterwards. */
    void finish();

    void setErrorCode(String errorCode);

    SignEvent getSignEvent();

    void setSignEvent(SignEvent event);

    AccountMode getAccountMode();

    default SessionTransition getSessionTransition() {
        return getTransition();
    }

    default void postEvent(SignEvent event) {
        setSignEvent(event);
    }

    default boolean isRetryExhausted() {
        return hasRetriesLeft();
    }

    default void launch(ActivityIntent intent) {
        sendUiResult(intent);
    }

    default void launchActivity(ActivityIntent intent) {
        sendUiResult(intent);
    }

    default void startScreen(ActivityIntent intent) {
        sendUiResult(intent);
    }

    default void updateUi(ActivityIntent intent) {
        sendUiResult(intent);
    }

    default void onStateChanged(ActivityIntent intent) {
        sendUiResult(intent);
    }

    default void onFinished() {
        finishUi();
    }
}
