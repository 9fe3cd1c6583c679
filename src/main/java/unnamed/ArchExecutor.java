/*
 * Provides one process-wide executor whose three operations (posting to the main thread, testing
 * whether the caller is on it, and running work in the background) all forward to a delegate field
 * that starts as a DefaultMainThreadExecutor. Two static Executor adapters look up the singleton
 * through getInstance on each execute and hand the command to one of those operations, so they can
 * exist before the singleton is created.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ArchExecutor extends MainThreadExecutor2 {
    private final MainThreadExecutor2 defaultDelegate = new DefaultMainThreadExecutor();
    /**
     * Every forwarding method reads this field at call time, so whatever it holds decides where
     * the work runs.
     */
    private MainThreadExecutor2 delegate = this.defaultDelegate;
    private static final Executor mainThreadExecutor = new Executor() {
        @Override // java.util.concurrent.Executor
        public void execute(Runnable command) {
            ArchExecutor.getInstance().runInBackground(command);
        }
    };
    private static final Executor diskIoExecutor = new Executor() {
        @Override // java.util.concurrent.Executor
        public void execute(Runnable command) {
            ArchExecutor.getInstance().runOnMainThread(command);
        }
    };
    private static volatile ArchExecutor instance = null;

    private ArchExecutor() {
    }

    /**
     * The volatile field lets the unlocked fast path return a fully built instance, and the second
     * null check under the class lock stops two racing threads from each constructing one.
     */
    public static ArchExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchExecutor.class) {
            if (instance == null) {
                instance = new ArchExecutor();
            }
        }
        return instance;
    }

    @Override // unnamed.MainThreadExecutor2
    public void runOnMainThread(Runnable runnable) {
        this.delegate.runOnMainThread(runnable);
    }

    @Override // unnamed.MainThreadExecutor2
    public boolean isOnMainThread() {
        return this.delegate.isOnMainThread();
    }

    @Override // unnamed.MainThreadExecutor2
    public void runInBackground(Runnable runnable) {
        this.delegate.runInBackground(runnable);
    }
}
