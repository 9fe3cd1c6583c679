/*
 * Defines a thread that takes a fixed name, ignoring the name argument, drops to priority 19, and
 * then waits on its own monitor until it is interrupted, after which run returns and the thread
 * ends.
 */
package unnamed;

final class PriorityWaitThread extends Thread {

    PriorityWaitThread(ThreadGroup group, String name) {
        super(group, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // blocks until the thread is interrupted
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignore) {

            }
        }
    }
}
