/*
 * Resolves a file to its canonical absolute path and wraps that path with
 * ReactiveCounterFactory.create, rethrowing any IOException unchecked.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileUtilsKt {

    public static final ReactiveCounter canonicalPathOf(File file) {
        try {
            String absolutePath = file.getCanonicalFile().getAbsolutePath();
            return ReactiveCounterFactory.create(absolutePath);
        } catch (IOException e) {
            // The IOException leaves without being declared, so callers need no throws clause for
            // it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
