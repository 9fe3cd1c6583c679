package unnamed;

/**
 * Told how one download goes: queued, waiting, started, progress, retries, errors, completion and
 * removal. Every call carries the download id.
 */
public interface DownloadListener2 {

    /** A retry is scheduled in {@code interval} seconds. */
    void onInterval(long downloadId, long interval);

    void onBegin(long downloadId);

    void onFinish(long downloadId);

    void onOpen(long downloadId);

    /** {@code amount} of {@code totalLength} bytes are in. */
    void onRecordSample(long downloadId, long amount, long totalLength);

    void onError(long downloadId, Exception exc);

    void onHttpError(long downloadId, int errorCode, String reason);

    void onDownloadComplete(long downloadId);

    void onStop2(long downloadId);

    void onWait(long downloadId);

    void onExit(long downloadId);

    void onYield(long downloadId);

    void onNext(long downloadId);
}
