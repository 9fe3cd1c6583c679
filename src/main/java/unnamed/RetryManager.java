/*
 * Schedules delayed retries for a numbered state: scheduleRetry posts message 0 after the
 * interval, and a pending message 0 is what marks a retry as pending. The count belongs to the
 * current state and returns to 0 when the state changes or a retry is cancelled. scheduleRetry,
 * cancelRetry and getCurrentRetries are synchronized on this instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RetryManager {

	private static final String TAG = "xb6";

	private int currentRetries;
	private int state;

	/**
	 * Bound to the main looper, so sendRetryStep runs on the main thread no matter which thread
	 * scheduled the retry.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message message) {
			SharedDeviceActions.sendRetryStep();
		}
	};

	synchronized int getCurrentRetries() {
		return currentRetries;
	}
	
	public synchronized boolean isRetryPending() {
		return handler.hasMessages(0);
	}

	public synchronized void cancelRetry() {
		handler.removeMessages(0);
		currentRetries = 0;
	}

	/**
	 * A pending retry for the same state is kept and counted as success, while one for another
	 * state is cancelled. With maxRetries 3, three calls (each after the previous retry fired)
	 * schedule retries. The fourth returns false and resets the count, so a later call starts
	 * over.
	 */
	public synchronized boolean scheduleRetry (int state, int maxRetries, long retryInterval) {

		FileLogger.logInfoMessages(TAG, "Entering Retry Manager and trying to schedule retry for state =" + state);
		if (maxRetries < 1) {
			return false;
		}
		if (isRetryPending()) {
			if (this.state == state) {
				FileLogger.logInfoMessages(TAG, "Tried to retry for state=" + state + " but a retry is already pending, retry ignored");
				return true;
			}
			FileLogger.logInfoMessages(TAG,"Tried to retry for state=" + state + " but a retry is already pending for this.state=" + this.state + " and will be cancelled");
			cancelRetry();
		}
		if (this.state != state) {
			currentRetries = 0;
			this.state = state;
		}
		if (currentRetries >= maxRetries) {
			FileLogger.logInfoMessages(TAG,"Maximum retries reached, state=" + state + " currentRetries=" + currentRetries + " maxRetries=" + maxRetries);
			cancelRetry();
			return false;
		}
		FileLogger.logInfoMessages(TAG,"Scheduling retry for state=" + state + " currentRetries=" + currentRetries + " maxRetries=" + maxRetries + " retryMillis=" + retryInterval);
		currentRetries++;
		handler.sendEmptyMessageDelayed(0, retryInterval);
		return true;
	}

	@Override
	public String toString() {
		return "EnrollmentRetryManager [hasRetryPending=" + isRetryPending() + ", state=" + state + ", currentRetries=" + currentRetries + "]";
	}
}
