/*
 * Runs a Callable and hands its outcome to a SettableTask: the returned value goes to setResult,
 * an Exception goes to setException as is, and any other Throwable is first wrapped in a
 * RuntimeException, so each outcome reaches the task.
 */
package unnamed;

import java.util.concurrent.Callable;

final class CallableTask implements Runnable {
    final SettableTask future;
    final Callable callable;

    CallableTask(SettableTask future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.future.setResult(this.callable.call());
        } catch (Exception e) {
            this.future.setException(e);
        } catch (Throwable t) {
            this.future.setException(new RuntimeException(t));
        }
    }
}
