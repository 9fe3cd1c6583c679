/*
 * Sets a fixed ten-minute timeout, 10 * 60 = 600 seconds, both overall and for every retry
 * attempt.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TimeoutConfig extends TimedTask {

    public TimeoutConfig(ControlApplication context, CompletionHandler onCompletion) {
        super(context, onCompletion);
    }

    @Override
    public int getTimeoutSeconds() {
        return 10 * 60;
    }

    @Override
    public int getTimeoutForAttempt(int attempt) {
        return 10 * 60;
    }
}
