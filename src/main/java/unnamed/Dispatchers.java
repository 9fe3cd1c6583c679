/*
 * Runs each command immediately on the calling thread through one shared instance, so execute
 * returns only after the command finishes.
 */
package unnamed;

import java.util.concurrent.Executor;

final class Dispatchers implements Executor {

    public static final Dispatchers INSTANCE = new Dispatchers();

    private Dispatchers() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
