/*
 * A TypeDescriptor whose constructor passes one fixed type string to the superclass; INSTANCE
 * holds a Companion, not an instance of this class.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CredentialInvalidCharacterError extends TypeDescriptor {
    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public CredentialInvalidCharacterError() {
        super("androidx.credentials.TYPE_INVALID_CHARACTER_ERROR");
    }
}
