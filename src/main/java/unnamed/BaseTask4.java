package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * One step of the shared device sign-in and sign-out flow. The controller runs {@link #execute},
 * hands UI results to {@link #processUiData}, and moves to {@link #getNextState} on success or to
 * {@link #getFailureState} once the retries are used up.
 */
public abstract class BaseTask4 {
    private static final String TAG = BaseTask4.class.getSimpleName();

    /**
     * Default wait between two tries of a failed step.
     */
    private static final int DEFAULT_RETRY_INTERVAL_MILLIS = 10 * 1000;

    /**
     * Outcome of running a step or of handing it a UI result.
     */
    public enum ExecutorResultCode {
        SUCCESS,
        FAILED,
        FAILED_WITHOUT_RETRY,
        FAILED_PERMANENTLY,
        WAIT_FOR_RESULT
    }

    protected final ControlApplication application;
    protected final SharedDeviceFlow flow;

    public BaseTask4(ControlApplication application, SharedDeviceFlow flow) {
        this.application = application;
        this.flow = flow;
    }

    public abstract ExecutorResultCode execute();

    /**
     * Takes the result a screen sent back for this step. A step that waits for no screen, or gets
     * no result, fails and may be tried again.
     */
    public ExecutorResultCode processUiData(Bundle dataBundle) {
        FileLogger.logInfoMessages(TAG, getClass().getSimpleName() + " got no usable UI result: " + dataBundle);
        return ExecutorResultCode.FAILED;
    }

    /**
     * The state the flow moves to when this step succeeds.
     */
    public abstract int getNextState();

    /**
     * The state the flow moves to when this step fails for good; by default the end of the flow.
     */
    public int getFailureState() {
        return 500;
    }

    public int getMaxRetries() {
        return 0;
    }

    public int getRetryInterval() {
        return DEFAULT_RETRY_INTERVAL_MILLIS;
    }

    public ControlApplication getApplication() {
        return application;
    }

    public ControlApplication getControlApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public SharedDeviceFlow getFlow() {
        return flow;
    }
}
