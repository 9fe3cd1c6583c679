/*
 * Reacts to the download of one gateway pinning-certificate file: onFrame logs completion, stops
 * the download through the DownloadManager and then refreshes the PinningCertStore, while onStop2
 * only logs the failure. The file name appears only in log messages.
 */
package unnamed;

/**
 * Listener for gateway certificate download
 * On download completion, notifies the download handler and the pinning store
 * 
 */
public class GatewayCertDownloadListener implements TraceListener {

  private static final String TAG = "jg2";
  private final String fileName;
  private final DownloadManager handler;
  private final PinningCertStore pinningManager;

  public GatewayCertDownloadListener(String fileName, DownloadManager handler,
      PinningCertStore pinningManager) {
    super();
    this.fileName = fileName;
    this.handler = handler;
    this.pinningManager = pinningManager;
  }

  /**
   * Method called on download completion
   * 
   * @param downloadId
   */
  @Override
  public void onFrame(long downloadId) {
    FileLogger.logInfoMessages(TAG, "Completed download of gateway pinning certificate file for ",
        fileName);
    // The refresh follows stopDownload, so the pinning store reloads only after the handler has
    // been told about this download id.
    handler.stopDownload(downloadId);
    pinningManager.refresh();
  }

  /**
   * download completion failed
   * 
   * @param downloadId
   */
  @Override
  public void onStop2(long downloadId) {
    FileLogger.logInfoMessages(TAG, "Download of gateway pinning certificate file failed for ",
        fileName);
  }

  /**
   * The remaining TraceListener callbacks, onError among them, have empty bodies; only onFrame and
   * onStop2 react to a download.
   */
  @Override
  public void onBegin(long downloadId) {

  }

  @Override
  public void onWait(long downloadId) {

  }

  @Override
  public void onYield(long downloadId) {

  }

  @Override
  public void onError(long downloadId, Exception exception) {

  }

  @Override
  public void onNext(long downloadId) {

  }

  @Override
  public void onFinish(long downloadId) {

  }

  @Override
  public void onDetails(long downloadId, int bytesRead, String fullTrace) {

  }

  @Override
  public void onInterval(long downloadId, long currentTime) {

  }

  @Override
  public void onOpen(long downloadId) {

  }

  @Override
  public void onRecordSample(long downloadId, long reportInterval, long timestamp) {

  }

  @Override
  public void onExit(long downloadId) {

  }

}
