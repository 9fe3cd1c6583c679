/*
 * Signs a request by normalizing the private key through CertificateFingerprint, wrapping request
 * and key in a SignedResult, and tagging it with the provider name passed to the superclass.
 */
package unnamed;

import java.security.PrivateKey;

class PrivateKeyHandler extends CryptoProviderFactory implements RequestSigner {
    public PrivateKeyHandler(String providerName) {
        super(providerName);
    }

    @Override
    public SignedResult signRequest(OptionalPairSequence request, PrivateKey key) {
        PrivateKey normalizedKey = CertificateFingerprint.normalizeKey(key);
        return new SignedResult(request, normalizedKey).withProvider(this.providerName);
    }
}
