/*
 * Runs subclass processing off the caller's thread: execute wraps the action and target in a task
 * that calls process and submits it to one executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundActionHandler {

    /**
     * Static and single-threaded, so every instance of every subclass shares one worker, and their
     * tasks run one at a time in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final AppComponent handler;

    public BackgroundActionHandler(AppComponent appComponent) {
        this.handler = appComponent;
    }

    public void execute(ActionTask action, String target) {

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                final BackgroundActionHandler handler = BackgroundActionHandler.this;
                handler.process(action, target);
            }
        };

        BackgroundActionHandler.EXECUTOR.submit(task);
    }

    protected abstract void process(ActionTask action, String target);
}
