/*
 * Error type carrying one fixed androidx.credentials type string; its Companion has no members
 * beyond the single shared instance.
 */
package unnamed;

public final class WrongDocumentError extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public WrongDocumentError() {
        super("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR");
    }
}
