/*
 * Fixed type descriptor carrying the credentials type-not-found error identifier; its Companion
 * has no members and is created once as a static field.
 */
package unnamed;

public final class TypeNotFoundException extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public TypeNotFoundException() {
        super("androidx.credentials.TYPE_NOT_FOUND_ERROR");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
