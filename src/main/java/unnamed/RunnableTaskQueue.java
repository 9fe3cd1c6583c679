/*
 * Runs queued Runnables on new threads with a cap on how many are started, taking waiting tasks in
 * FIFO order. enqueue adds a task and tries to start it. Each task is expected to call
 * onTaskFinished when done, which frees its slot and starts the next pending tasks. cancel removes
 * a task only if it has not started yet.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;

public class RunnableTaskQueue {

    private ArrayList<Runnable> runningTasks = new ArrayList<Runnable>();
    private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    public static RunnableTaskQueue getInstance() {
        return ControlApplication.getInstance().getUtils();
    }

    private void startNextTasks() {
        synchronized (this) {
            if (pendingTasks.isEmpty()) {
                return ;
            }
            // at most three tasks run at the same time
            int noOfAvailableThreads = 3 - runningTasks.size();
            // For example, with one task running and five pending, two slots open, so the two
            // oldest pending tasks move to running, each on its own thread.
            int noOfSlots = (pendingTasks.size() > noOfAvailableThreads) ?  noOfAvailableThreads : pendingTasks.size();
            for (int i = 0; i < noOfSlots; i++) {
                Runnable task = pendingTasks.get(0);
                pendingTasks.remove(0);
                runningTasks.add(task);
                Thread thread = new Thread(task);
                thread.start();
            }
        }
    }
    public void onTaskFinished(Runnable task) {
        runningTasks.remove(task);
        startNextTasks();
    }

    public void enqueue(ImageRequest task) {
        pendingTasks.add(task);
        if (runningTasks.size() < 8) {
            startNextTasks();
        }
           
    }
    public void cancel(ImageRequest runnable) {
        if (pendingTasks != null && !pendingTasks.isEmpty() && pendingTasks.contains(runnable)) {
            pendingTasks.remove(runnable);
        }
    }
}
