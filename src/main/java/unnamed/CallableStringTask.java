/*
 * Check result whose error message is produced on demand by a callable, with fixed values passed
 * to the base constructor.
 */
package unnamed;

import java.util.concurrent.Callable;

final class CallableStringTask extends CertificateCheckResult {
    private final Callable callback;

    CallableStringTask(Callable callable, byte[] bArr) {
        super(false, 1, 5, null, null, -1L, null);
        this.callback = callable;
    }

    @Override
    final String getErrorMessage() {
        try {
            // The callable runs on every call, and any exception it throws is wrapped in a
            // RuntimeException.
            return (String) this.callback.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
