package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds a single value that is set once by one thread and awaited by others.
 * @param <T> type of the value
 */
public class BlockingResult<T> {

    /**
     * A count of one means the single countDown in setValue releases every waiter at once.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Written before countDown, so a thread that returns from await sees it.
     */
    private volatile T value;

    /**
     * Waits for the value to be set.
     * @param timeOutMillis the maximum time to wait, in milliseconds
     * @return the value that was set
     * @throws ResultTimeoutException if no value was set in time
     */
    public T getWithTimeout(long timeOutMillis) {
        try {
            final boolean success = latch.await(timeOutMillis, TimeUnit.MILLISECONDS);
            if (!success) {
                throw new ResultTimeoutException();
            }
        } catch (InterruptedException e) {
            // Interruption surfaces as an unchecked exception that wraps the original.
            throw new RuntimeException(e);
        }
        // This is null if null was the value set.
        return value;
    }

    /**
     * Sets the value and releases threads waiting in {@link #getWithTimeout(long)}.
     * Throws if a value has already been set.
     * @param value the result
     */
    public void setValue(T value) {
        // A second call throws instead of replacing the first value.
        if (latch.getCount() == 0) {
            throw new RuntimeException("Result has already been set!");
        }
        this.value = value;
        latch.countDown();
    }

    public static class ResultTimeoutException extends RuntimeException {

        public ResultTimeoutException() {
            super("Timed out waiting for future");
        }

    }
}
