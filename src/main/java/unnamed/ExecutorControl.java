/*
 * Interface for a request executor that callers can pause, shut down, poll for state and feed with
 * runnables, network requests and form or multipart uploads; the two upload methods return a
 * SettingValue instead of a boolean.
 */
package unnamed;

public interface ExecutorControl {
    void setRetryEnabled(boolean enabled);

    void setPaused(boolean paused);

    void post(Runnable runnable);

    void shutdown();

    boolean isIdle();

    boolean enqueue(NetworkRequest networkRequest, int i);

    boolean isCancelled(String str);

    boolean hasPending(String str);

    boolean isBusy();

    boolean savePreferences(String str, PreferenceEditor preferenceEditor);

    SettingValue executeForm(FormUploadRequest formUploadRequest);

    SettingValue executeMultipart(MultipartUploadRequest uploadRequest);
}
