/*
 * An IOException that keeps its cause in its own field and returns it from getCause instead of
 * going through the superclass.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException extends IOException {
    private Throwable cause;
    
    public WrappedIOException(String message, Throwable th) {
        super(message);
        cause = th;
    }
    
    @Override
    public Throwable getCause() {
        return cause;
    }
}
