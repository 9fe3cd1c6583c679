/*
 * Carries a fixed credential error type string to its TypeDescriptor superclass. Companion is a
 * stateless singleton whose public constructor only forwards to the private one.
 */
package unnamed;

/**
 * Thrown when an invalid node type is encountered.
 */
public final class InvalidNodeTypeException extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public InvalidNodeTypeException() {
        super("androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR");
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
