/*
 * TypeDescriptor fixed to the encoding-error type string; its stateless Companion's marker
 * constructor ignores its argument and delegates to the private one.
 */
package unnamed;

public final class EncodingError extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public EncodingError() {
        super("androidx.credentials.TYPE_ENCODING_ERROR");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
