/*
 * Callback for an operation's progress, result, cancellation and completion.
 */
package unnamed;

public interface OperationCallback {
    void onFinish();

    void onProgress(int i);

    void onResult(boolean success);

    void onCancel();
}
