package unnamed;

import java.util.List;

/**
 * Thrown when an image or other resource could not be loaded by any of its paths. Each path's
 * own failure is kept as a suppressed exception, so the log shows why each one failed.
 */
public final class ImageModel extends Exception {
    private static final long serialVersionUID = 1L;

    public ImageModel(String message, List<Throwable> causes) {
        super(message);
        for (Throwable cause : causes) {
            if (cause != null) {
                addSuppressed(cause);
            }
        }
    }
}
