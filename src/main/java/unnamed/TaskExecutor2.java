/*
 * Contract for creating jobs, reading state, scheduling a channel after a delay, and shutting
 * down.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface TaskExecutor2 {
    TimedValueSource createJob(Response2 response2, Object obj);

    SchemeRegistry getState();

    void schedule(HttpStreamChannel httpStreamChannel, long j, TimeUnit timeUnit);

    void shutdown();
}
