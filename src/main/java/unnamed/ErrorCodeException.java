/*
 * An IOException that carries an integer error code and builds its message from the cause.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    private static final long serialVersionUID = 1;
    private final int errorCode;

    public ErrorCodeException(int i, Throwable th) {
        super(formatMessage(i, th), th);
        this.errorCode = i;
    }

    protected static String formatMessage(int i, Throwable th) {
        String simpleName = th == null ? "Null" : th.getClass().getSimpleName();
        String message = th != null ? th.getMessage() : "Null";
        Object[] objArr = new Object[3];
        objArr[0] = simpleName;
        objArr[1] = Integer.valueOf(i);
        objArr[2] = message;
        // In an English locale, code 12345 with a cause of IOException("timeout") gives
        // "IOException #12,345: timeout". A null cause gives "Null #12,345: Null".
        return String.format("%s #%,d: %s", objArr);
    }
}
