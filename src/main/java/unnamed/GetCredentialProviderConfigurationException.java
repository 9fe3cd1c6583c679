/*
 * Exception type that passes a fixed credential type string and a caller-supplied message to
 * TypedException. Its static Companion is created through the public constructor, which ignores
 * its marker argument and delegates to the private one.
 */
package unnamed;

public final class GetCredentialProviderConfigurationException extends TypedException {
    public static final Companion Companion = new Companion(null);

    public GetCredentialProviderConfigurationException(
            CharSequence errorMessage) {
        super(
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                errorMessage
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(
                DefaultConstructorMarker $constructor_marker) {
            this();

        }
    }
}
