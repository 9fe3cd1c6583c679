/*
 * Callback contract for downloads: implementers receive the DownloadInfo at each lifecycle step,
 * from queued and started through paused, retry and completion, plus error codes or exceptions,
 * and they supply a Notifier2 through getNotifier.
 */
package unnamed;

public interface DownloadListener {
    void onCancelled(DownloadInfo downloadInfo);

    void onCompleted(DownloadInfo downloadInfo);

    void onDeleted(DownloadInfo downloadInfo);

    void onError(DownloadInfo downloadInfo, int i, String str);

    void onException(DownloadInfo downloadInfo, Exception exception);

    Notifier2 getNotifier();

    void onPaused(DownloadInfo downloadInfo);

    void onQueued(DownloadInfo downloadInfo);

    void onRemoved(DownloadInfo downloadInfo);

    void onResumed(DownloadInfo downloadInfo);

    void onRetry(DownloadInfo downloadInfo);

    void onStarted(DownloadInfo downloadInfo);

    void onStopped(DownloadInfo downloadInfo);

    void onWaiting(DownloadInfo downloadInfo);
}
