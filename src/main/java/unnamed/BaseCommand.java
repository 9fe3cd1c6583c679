package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Client of a remote (AIDL) command service in another app. Commands submitted without waiting
 * run one after another on a background thread; the service stays bound while commands are
 * pending and is unbound once the last one is done.
 */
public abstract class BaseCommand {
    private static final String TAG = BaseCommand.class.getSimpleName();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicInteger pending = new AtomicInteger();

    /**
     * Sends one command to the service, binding it first when needed, and returns its response;
     * null when the service could not be reached.
     */
    protected abstract Map<String, String> sendCommand(Bundle command);

    /**
     * Unbinds the service if it is bound.
     */
    protected abstract void unbind();

    /**
     * Queues the command; it is sent on the background thread and its response is only logged.
     */
    protected void submitCommand(final Bundle command) {
        pending.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> response = sendCommand(command);
                    FileLogger.logDebugMessages(TAG, getClass().getName(), " command done, response: ", String.valueOf(response));
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Command failed");
                } finally {
                    if (pending.decrementAndGet() == 0) {
                        unbind();
                    }
                }
            }
        });
    }
}
