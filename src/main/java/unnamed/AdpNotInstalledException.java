/*
 * Exception with a fixed message, carrying an optional cause.
 */
package unnamed;

public final class AdpNotInstalledException extends BaseException2 {
    public AdpNotInstalledException(Throwable th) {
        super("Android Device Policy app is not installed or not up to date.", th, null);
    }

    public AdpNotInstalledException(Throwable th, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 set, as in mask 1, discards th and passes a null cause.
        this(1 == (mask & 1) ? null : th);
    }
}
