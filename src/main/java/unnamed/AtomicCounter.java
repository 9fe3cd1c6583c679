/*
 * Thin wrapper over an AtomicInteger. Each method is one atomic read or update, so threads can
 * share an instance without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    private final AtomicInteger counter;

    public AtomicCounter(int n) {
        this.counter = new AtomicInteger(n);
    }

    public final int decrementAndGet() {
        return this.counter.decrementAndGet();
    }

    public final int getValue() {
        return this.counter.get();
    }

    /**
     * Returns the old value: from 4 it returns 4 and leaves 5.
     */
    public final int getAndIncrement() {
        return this.counter.getAndIncrement();
    }

    public final int incrementAndGet() {
        return this.counter.incrementAndGet();
    }
}
