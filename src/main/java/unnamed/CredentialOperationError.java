/*
 * A fixed type descriptor whose only behaviour is passing a constant type string to
 * TypeDescriptor; its Companion holds no state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Type descriptor for the TYPE_OPERATION_ERROR credential type
 *
 */
public final class CredentialOperationError extends TypeDescriptor {

    public CredentialOperationError() {
        super("androidx.credentials.TYPE_OPERATION_ERROR");
    }

    /**
     * Companion object for [CredentialOperationError]
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker is ignored and this overload only forwards to the private constructor; the
         * static field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
