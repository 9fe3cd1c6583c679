package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Tracks whether the content has been reported as fully drawn and notifies the
 * registered callbacks once it is.
 */
public final class FullyDrawnReporter {

    private final Executor executor;

    private final Callback2<UnitValue> reportFullyDrawn;

    private final Object lock = new Object();

    private final List<Callback2<UnitValue>> callbacks = new ArrayList<>();
    private int notifyIfReady;

    private boolean fullyDrawnFlag;

    private boolean reportScheduled;

    /**
     * Reports at most once: only when notifyIfReady is 0 and nothing was reported yet. It calls
     * markFullyDrawn while holding lock, which works because synchronized is reentrant.
     */
    private final Runnable reportRunnable = () -> {
        synchronized (lock) {
            reportScheduled = false;
            if (notifyIfReady == 0 && !fullyDrawnFlag) {
                FullyDrawnReporter.this.reportFullyDrawn.invoke();
                markFullyDrawn();
            }

            UnitValue unitValue = UnitValue.INSTANCE;
        }
    };

    /**
     * @param executor The executor kept for running draw reports
     * @param reportFullyDrawn The function to trigger the report
     */

    public FullyDrawnReporter(Executor executor, Callback2<UnitValue> reportFullyDrawn) {
        super();
        this.executor = executor;
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /**
     * Marks the content as fully drawn, then invokes and clears the registered callbacks.
     */
    public final void markFullyDrawn() {
        // Callbacks run while holding lock, so other threads calling isFullyDrawn wait for them.
        // If one throws, the rest are skipped and the list is not cleared.
        synchronized (lock) {
            fullyDrawnFlag = true;
            for (Callback2<UnitValue> callback : callbacks) {
                callback.invoke();


            }
            callbacks.clear();
            UnitValue unitValue = UnitValue.INSTANCE;
        }
    }

    /**
     * @return true if [markFullyDrawn] was called before
     */

    public final boolean isFullyDrawn() {
        synchronized (lock) {
            return fullyDrawnFlag;
        }
    }
}
