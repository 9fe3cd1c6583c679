/*
 * Passes a fixed credential error type string to TypeDescriptor, and a static block creates the
 * single Companion holder, which has no members of its own.
 */
package unnamed;

/**
 * Error of type androidx.credentials.TYPE_NOT_SUPPORTED_ERROR.
 */
public final class CredentialNotSupportedException extends TypeDescriptor {
    public static final CompanionHolder Companion;

    public CredentialNotSupportedException() {
        super("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR");
    }

    public static final class CompanionHolder {
        private CompanionHolder() {
        }

        /**
         * The marker argument is ignored; this overload only forwards to the private constructor
         * so the static block can build the holder.
         */
        public CompanionHolder(DefaultConstructorMarker $constructor_marker) {
           this();
        }

    }

    static {
        CompanionHolder companionHolder = new CompanionHolder(null);
        Companion = companionHolder;
    }

}
