package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

/**
 * An authentication exception used when user interaction is
 * required to resolve an authentication failure.
 */
public class AuthRecoveryException extends UserRecoverableAuthException {
    private final int code;

    /**
     * Message and recovery intent go to the superclass; the code is kept here alongside them.
     */
    AuthRecoveryException(int code, String msg, Intent intent) {
        super(msg, intent);
        this.code = code;
    }
}
