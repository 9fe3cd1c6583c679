package unnamed;

import android.os.Bundle;

/**
 * Base credential class.
 */
public abstract class Credential {
    /**
     * Factory for creating concrete credential instances.
     */
    public static final CredentialFactory factory = new CredentialFactory();

    private final String type;
    private final Bundle data;

    /**
     * Base Credential constructor.
     *
     * @param type  the type that defines this credential,
     *               such as {@code TYPE_PASSWORD_CREDENTIAL}.
     * @param data  credential data to be transferred.
     */
    public Credential(String type, Bundle data) {
        Checks.checkNotNullParameter(type, "type");
        Checks.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
    }

    /**
     * A helper factory for creating concrete credential instances.
     */
    public static final class CredentialFactory {
        /**
         * Creates the credential subclass matching the given type. Unknown types, or data
         * that cannot be parsed, yield a generic credential holding the raw data.
         *
         * @param type The type that defines this credential, such as
         * {@code TYPE_PASSWORD_CREDENTIAL}, {@code TYPE_PUBLIC_KEY_CREDENTIAL}.
         * @param data Credential data saved in a bundle.
         */
        public final Credential createFrom(String type, Bundle data) {
            Checks.checkNotNullParameter(type, "type");
            Checks.checkNotNullParameter(data, "data");
            try {
                if (Checks.areEqual(type, "android.credentials.TYPE_PASSWORD_CREDENTIAL")) {
                    return PasswordBasedCredential.companion.createFrom(data);
                }
                if (!Checks.areEqual(type, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")) {
                    // Unknown types reuse the parse-failure path, so the catch below handles them
                    // too.
                    throw new CredentialParseException();
                }
                return PublicKeyBasedCredential.companion.createFrom(data);
            } catch (CredentialParseException e) {
                return new GenericCredential(type, data);
            }
        }

        private CredentialFactory() {}
    }
}
