/*
 * Listener for lifecycle, connection, progress, error and timeout events; only onProgress passes a
 * value, an int.
 */
package unnamed;

public interface StateCallbacks {
    void onClose();

    void onComplete();

    void onConnected();

    void onDisconnected();

    void onFailure();

    void onFinish();

    void onOpen();

    void onProgress(int i);

    void onReset();

    void onWait();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onCancel();

    void onError();

    void onTimeout();
}
