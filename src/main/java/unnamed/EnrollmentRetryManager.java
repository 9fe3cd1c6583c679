/*
 * Schedules delayed enrollment retries on the main thread. scheduleRetry posts an empty message
 * that later calls EnrollmentUtils.sendRetryStep, and it counts attempts per state so that one
 * state gets at most maxRetries retries. A pending retry for a different state is cancelled, and
 * cancelRetry clears both the queued message and the count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EnrollmentRetryManager {
  private static final String TAG = "fy1";

  private final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      EnrollmentUtils.sendRetryStep();
    }
  };

  private int state;

  private int currentRetries;

  synchronized int getCurrentRetries() {
    return this.currentRetries;
  }

  public synchronized boolean hasRetryPending() {
    return this.handler.hasMessages(0);
  }

  public synchronized void cancelRetry() {
    this.handler.removeMessages(0);
    this.currentRetries = 0;
  }

  /**
   * Returns true when a retry is already pending for this state or is newly queued. Example with
   * maxRetries 2 and the same state each time, each call made after the previous retry fired:
   * calls one and two queue retries (count 1, then 2), and call three returns false and resets the
   * count to 0.
   */
  public synchronized boolean scheduleRetry(int state, int maxRetries, long retryIntervalMillis) {
    if (maxRetries < 1) {
      return false;
    }

    if (hasRetryPending()) {
      if (this.state == state) {
        FileLogger.logInfoMessages(TAG, "Tried to retry for state=" +
            state
            + " but a retry is already pending, retry ignored");
        return true;
      }

      FileLogger.logInfoMessages(TAG, "Tried to retry for state=" +
          state
          + " but a retry is already pending for this.state="
          + this.state
          + " and will be cancelled");

      cancelRetry();
    }

    // A new state starts its own count from zero.
    if (this.state != state) {
      this.currentRetries = 0;
      this.state = state;
    }

    if (this.currentRetries >= maxRetries) {
      FileLogger.logInfoMessages(TAG, "Maximum retries reached, state=" +
          state
          + " currentRetries=" + this.currentRetries
          + " maxRetries=" + maxRetries);
      cancelRetry();
      return false;
    }

    FileLogger.logInfoMessages(TAG, "Scheduling retry for state=" +
        state
        + " currentRetries=" + this.currentRetries
        + " maxRetries=" + maxRetries
        + " retryMillis=" + retryIntervalMillis);

    this.currentRetries = (this.currentRetries + 1);
    this.handler.sendEmptyMessageDelayed(0, retryIntervalMillis);

    return true;
  }

  @Override
  public String toString() {
    return "EnrollmentRetryManager [hasRetryPending=" + hasRetryPending() + ", state=" + this.state + ", currentRetries=" + this.currentRetries + "]";
  }
}
