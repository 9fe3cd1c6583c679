package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * One step of the tenant migration. The controller runs {@link #execute}; on success it moves to
 * {@link #getNextStateOnSuccess}, and once the retries of a failed step are used up to
 * {@link #getNextStateOnFailure}.
 */
public abstract class BaseTask {

    /**
     * Outcome of running a step.
     */
    public enum Outcome {
        SUCCESS,
        FAILED
    }

    private final ControlApplication application;

    protected BaseTask(ControlApplication application) {
        this.application = application;
    }

    public abstract Outcome execute();

    public abstract int getNextStateOnSuccess();

    /**
     * The state after the step failed for good; by default none (a value not above 0), so the
     * migration stays in this state.
     */
    public int getNextStateOnFailure() {
        return -1;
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
}
