/*
 * Wraps any executor in a DelegatingExecutor; each call returns a new wrapper.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorWrapper {

    public static Executor wrapExecutor(Executor executor) {
        return new DelegatingExecutor(executor);
    }

}
