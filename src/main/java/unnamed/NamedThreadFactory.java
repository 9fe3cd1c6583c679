/*
 * A thread factory that wraps each task in a PriorityRunnable with argument 0 and lets the default
 * executor thread factory build the thread. It then replaces the thread's name with the fixed name
 * given at construction.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate = Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(String str) {
        Preconditions.checkNotNull(str, "Name must not be null");
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        Thread newThread = this.delegate.newThread(priorityRunnable);
        // Every thread made by one factory gets this same name, replacing the default
        // pool-numbered name.
        newThread.setName(this.threadName);
        return newThread;
    }
}
