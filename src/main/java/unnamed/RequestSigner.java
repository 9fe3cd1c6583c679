/*
 * Extends BaseSigner with signing of OAuth request parameters using a private key.
 */
package unnamed;

import java.security.PrivateKey;

interface RequestSigner extends BaseSigner {

    SignedResult signRequest(OptionalPairSequence oAuthParameters, PrivateKey privateKey);
}
