/*
 * Exception that carries a Status and builds its message as the value of d() followed by ": " and
 * the text from f(). A null text is shown as empty, so 7 with a null text gives "7: ".
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    protected final Status status;

    public StatusException(Status status) {
        super(formatMessage(status));
        this.status = status;
    }

    private static String formatMessage(Status status) {
        int code = status.d();
        String message = status.f();
        // The builder is presized for both parts plus the two characters of ": ".
        StringBuilder sb = new StringBuilder(String.valueOf(code).length() + 2 + String.valueOf(message).length());
        sb.append(code);
        sb.append(": ");
        sb.append(message != null ? message : "");
        return sb.toString();
    }

    public Status getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.status.d();
    }
}
