/*
 * Computes a value once, on the first get, while holding a lock the caller supplies, and caches it
 * for later calls. Other threads can block on that lock's condition in await until signalWaiters
 * or cancel wakes them. done and cancelled are volatile so isDone and isCancelled can read them
 * without the lock, and every write to them happens under it.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

abstract class BlockingFuture2<T> implements Future<T> {
	private final Lock lock;
    private final Condition condition;
    private T result;
    private volatile boolean done;
    private volatile boolean cancelled;

    /**
     * Runs with the lock held, so while it works no other thread can enter await, signalWaiters,
     * cancel or get.
     */
    protected abstract T computeResult(long timeout, TimeUnit unit)
            throws IOException, InterruptedException, TimeoutException;

    BlockingFuture2(Lock lock, AsyncOperation<T> operation) {
        super();
        this.lock = lock;
        this.condition = this.lock.newCondition();
    }

    public boolean await(Date deadline) throws InterruptedException {
        boolean inTime;

        this.lock.lock();
        try {
            if (this.cancelled) {
                throw new InterruptedException("Operation interrupted");
            }

            if (deadline != null) {
                inTime = this.condition.awaitUntil(deadline);
            } else {
                this.condition.await();
                inTime = true;
            }

            // Checked again after waking because cancel signals the same condition; a cancel seen
            // here turns the wake-up into an InterruptedException instead of a result.
            if (this.cancelled) {
                throw new InterruptedException("Operation interrupted");
            }

        } finally {
            this.lock.unlock();
        }
        return inTime;
    }

    public void signalWaiters() {
        this.lock.lock();
        try {
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public boolean cancel(boolean interrupt) {
        this.lock.lock();
        try {
            if (this.done) {
                return false;
            } else {
                this.done = true;
                this.cancelled = true;
                this.condition.signalAll();
            }
        } finally {
            this.lock.unlock();
        }
        return true;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            // A zero timeout is handed to computeResult; if that still throws TimeoutException, it
            // is wrapped in ExecutionException because get() cannot declare it.
            return get(0, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            throw new ExecutionException(ex);
        }
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        this.lock.lock();
        try {
            if (this.done) {
                return this.result;
            }

            this.result = computeResult(timeout, unit);
            this.done = true;
            return this.result;
        } catch (IOException ex) {
            // An IOException marks the future done with a null result, so only this call sees the
            // ExecutionException and later calls return null. InterruptedException and
            // TimeoutException leave done unset, so the next get computes again.
            this.done = true;
            this.result = null;
            throw new ExecutionException(ex);
        } finally {
            this.lock.unlock();
        }
    }
}
