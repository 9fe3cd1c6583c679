/*
 * Holds the inputs for a key derivation as plain package-level fields: an optional password, a
 * secret type, the derivation function, its parameters and a salt.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

import javax.annotation.Nullable;
import javax.security.auth.Destroyable;

public class KeyDerivationSpec implements AlgorithmParameterSpec, Destroyable {

    @Nullable
    char[] password;

    SecretType secretKey;

    KeyDerivationFunction keyDerivationFunction;

    DerivationParams derivationParams;

    Salt salt;
}
