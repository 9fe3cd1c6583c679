package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The dispatchers the agent's coroutines run on, as kotlinx.coroutines provides them: the shared
 * pool for CPU work, the pool for blocking I/O, and the main thread.
 */
public final class CoroutineDispatchers {

    private CoroutineDispatchers() {
    }

    /**
     * The shared pool for CPU-bound work; coroutines whose context names no dispatcher run here.
     */
    public static CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getDefault();
    }

    /**
     * The pool for blocking I/O, such as file and database access.
     */
    public static CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getIO();
    }

    /**
     * The main (UI) thread.
     */
    public static MainCoroutineDispatcher getScope() {
        return Dispatchers.getMain();
    }
}
