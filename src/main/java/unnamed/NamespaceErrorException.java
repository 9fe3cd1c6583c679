/*
 * Type descriptor fixed to one namespace-error type string and built with no arguments. Its static
 * Companion is created through the public marker constructor, which ignores its argument and only
 * delegates to the private one.
 */
package unnamed;

public final class NamespaceErrorException extends TypeDescriptor {

    public static final Companion Companion =
            new Companion(
                    (DefaultConstructorMarker) null
            );

    public NamespaceErrorException() {
        super(
                "androidx.credentials.TYPE_NAMESPACE_ERROR"
        );
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(
                DefaultConstructorMarker defaultConstructorMarker
        ) {
            this();
        }
    }
}
