/*
 * Supplies lists of X509CertSelector criteria for the three lookups its base class asks for: one
 * by subject and two by key-usage sets. Passing 0 to setBasicConstraints matches CA certificates,
 * and passing -2 matches end-entity ones. Each returned list is fixed-size.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertStore;
import java.security.cert.X509CertSelector;
import java.util.Arrays;
import java.util.Collection;

final class CertSelectorFactory extends CertStoreSelectorBase {

    CertSelectorFactory(CertStore backing) {
        super(backing);
    }

    @Override
    protected Collection<X509CertSelector> selectBySubject(byte[] issuer) {
        X509CertSelector certSelector = new X509CertSelector();
        certSelector.setBasicConstraints(0);
        try {
            // setSubject expects a DER-encoded name. If parsing throws, the exception is dropped
            // and the selector matches CA certificates with no subject criterion.
            certSelector.setSubject(issuer);
        } catch (IOException ignored) {}
        return Arrays.asList(certSelector);
    }

    /**
     * Selects end-entity certificates with keyEncipherment, end-entity certificates with
     * dataEncipherment, and CA certificates.
     */
    @Override
    protected Collection<X509CertSelector> selectByPolicies() {
        X509CertSelector first = new X509CertSelector();
        // -2: end-entity certificates only
        first.setBasicConstraints(-2);
        // A key-usage array requires only the bits set to true; false entries and the missing
        // trailing positions do not rule a certificate out.
        first.setKeyUsage(new boolean[] {
                false, // digitalSignature
                false, // nonRepudiation
                true, // keyEncipherment
                false, // dataEncipherment
        });

        X509CertSelector second = new X509CertSelector();
        second.setBasicConstraints(-2);
        second.setKeyUsage(new boolean[] {
                false, // digitalSignature
                false, // nonRepudiation
                false, // keyEncipherment
                true, // dataEncipherment
        });

        X509CertSelector third = new X509CertSelector();
        third.setBasicConstraints(0);

        return Arrays.asList(first, second, third);
    }

    /**
     * Selects end-entity certificates with digitalSignature, and CA certificates.
     */
    @Override
    protected Collection<X509CertSelector> selectByKeyUsage() {
        X509CertSelector first = new X509CertSelector();
        first.setBasicConstraints(-2);
        first.setKeyUsage(new boolean[] {
                true, // digitalSignature
        });

        X509CertSelector second = new X509CertSelector();
        second.setBasicConstraints(0);

        return Arrays.asList(first, second);
    }
}
