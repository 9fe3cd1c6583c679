/*
 * A TypeDescriptor fixed to the no-modification-allowed error type string, plus a companion whose
 * public constructor ignores its marker argument and delegates to the private one.
 */
package unnamed;

/**
 * Error for the no-modification-allowed credential type.
 */
public final class NoModificationAllowedException extends TypeDescriptor {

    public static final Companion COMPANION = new Companion(null);

    public NoModificationAllowedException() {
        super("androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR");
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
