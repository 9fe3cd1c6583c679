/*
 * Context-taking contract to start, stop or cancel work, or to schedule it between a start and end
 * time.
 */
package unnamed;

import android.content.Context;

public interface StatusCallback5 {
    void start(Context context);

    void schedule(Context context, long startTime, long endTime);

    void stop(Context context);

    void reschedule(Context context, long startTime, long endTime);

    void cancel(Context context);
}
