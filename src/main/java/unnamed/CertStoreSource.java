/*
 * Holds a ByteKey of parameters together with at most one of a CertStore or a CertificateSelector.
 * Each public constructor sets one source or neither through the private three-argument
 * constructor. Callers should check hasCertStore or hasCertSelector before the matching getter,
 * which throws IllegalStateException when that source is absent.
 */
package unnamed;

import java.security.cert.CertStore;

public final class CertStoreSource
{
    private final ByteKey parameters;
    private final CertStore certStore;
    private final CertificateSelector certSelector;
    
    public CertStoreSource(final ByteKey byteKey) {
        this(byteKey, null, null);
    }
    
    public CertStore getCertStore() {
        if (this.hasCertStore()) {
            return this.certStore;
        }
        throw new IllegalStateException();
    }
    
    public CertificateSelector getCertSelector() {
        if (this.hasCertSelector()) {
            return this.certSelector;
        }
        throw new IllegalStateException();
    }
    
    public ByteKey getParameters() {
        return this.parameters;
    }
    
    public boolean hasCertSelector() {
        return this.certSelector != null;
    }
    
    /**
     * True only for an instance built with the parameters-only constructor (or with a null store
     * or selector); no public constructor sets both sources.
     */
    public boolean isEmpty() {
        return this.certSelector == null && this.certStore == null;
    }
    
    public boolean hasCertStore() {
        return this.certStore != null;
    }
    
    public CertStoreSource(final ByteKey byteKey, final CertificateSelector certificateSelector) {
        this(byteKey, null, certificateSelector);
    }
    
    public CertStoreSource(final ByteKey byteKey, final CertStore certStore) {
        this(byteKey, certStore, null);
    }
    
    private CertStoreSource(final ByteKey parameters, final CertStore certStore, final CertificateSelector certSelector) {
        this.parameters = parameters;
        this.certStore = certStore;
        this.certSelector = certSelector;
    }
}
