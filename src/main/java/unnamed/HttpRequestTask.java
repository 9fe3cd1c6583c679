package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.net.HttpURLConnection;

/*
  Wraps a request so that it can be run as a Runnable.
 */
class HttpRequestTask extends HttpRequestBase implements Runnable {

  /** The Constant TAG. */
  private static final String TAG = "mx";

  /** indicates if this instance has been cancelled */
  protected boolean cancelled = false;

  HttpRequestTask(NetworkRequest requestWrapper) {
    super(requestWrapper);
  }

  /**
   * Allows for cancellation of this task.
   */
  public void cancel() {
    // A run that starts after this call skips the request.
    this.cancelled = true;
    request.cancel();
  }

  @Override
  public void run() {
    // Cancelled tasks and tasks without a request skip execution but still deregister below.
    if (!cancelled && request != null) {
      if (Logger2.isDebugEnabled()) {
        Logger2.logDebugMessages(TAG, "Executing request : ", request.getUrl());
      }
      Logger2.logPortalWebservice(TAG, "Executing Request for " + request.getUrl());
      // execute the inner request and call out to the req
      // wrapper.
      HttpURLConnection connection = null;
      // -1 goes with an opened connection; 1000 means opening failed, and the connection is then
      // null.
      int stateCode = -1;
      try {
        connection = openConnection();
      } catch (Exception e) {
        Logger2.logWarningWithDetails(TAG, e, "Async Exception trace");
        stateCode = 1000;
      }
      request.processResponse(connection, stateCode);
    }
    // Runs on every path, so the task always leaves the command runner's list.
    ControlApplication.getInstance().getCommandRunner().removeRequest(this);
  }

}
