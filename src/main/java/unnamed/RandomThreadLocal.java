/*
 * Creates a new Random for each thread on that thread's first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    RandomThreadLocal() {
    }

    protected Random initialValue() {
        return new Random();
    }
}
