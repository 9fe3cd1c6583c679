package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down the latch once a task completes.
 */
public final class CountDownCompletionListener implements CompletionRegistrar {

    public final CountDownLatch latch;

    public CountDownCompletionListener(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * The task is ignored. Each call lowers the latch by one, and calls after it reaches zero have
     * no effect.
     */
    @Override
    public final void registerListener(Task2 task) {

        latch.countDown();
    }


}
