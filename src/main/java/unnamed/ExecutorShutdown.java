package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {

    /**
     * Shuts the given executor down and waits until it has terminated. The common fork-join pool is left untouched.
     * If the waiting thread is interrupted, running tasks are cancelled once and the interrupt status is restored
     * after termination.
     *
     * @param executorService the executor to shut down
     */
    public static void shutdownAndAwait(final ExecutorService executorService) {
        // The common pool is shared by the whole JVM and ignores shutdown, so waiting on it could
        // block forever.
        if(executorService == ForkJoinPool.commonPool()){
            return ;
        }

        boolean isTerminated = executorService.isTerminated();
        if (!isTerminated) {
            executorService.shutdown(); // Disable new tasks from being submitted
            boolean interrupted = false;
            while (!isTerminated) {
                try { // Wait a while for existing tasks to terminate
                    isTerminated = executorService.awaitTermination(1, TimeUnit.DAYS);
                } catch(InterruptedException e) {
                    // shutdownNow is sent only on the first interrupt; later interrupts just keep
                    // the loop waiting until termination.
                    if(!interrupted) {
                        executorService.shutdownNow(); // Cancel currently executing tasks
                        interrupted = true;
                    }
                }
            }
            // Restores the interrupt that the wait loop swallowed, so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
