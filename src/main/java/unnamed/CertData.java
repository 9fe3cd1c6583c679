package unnamed;

/**
 * A certificate a policy asks for: its id (the template id, or the certificate itself for policies
 * that carry it inline) and the source that issues it.
 */
public class CertData {

    /**
     * Where a certificate comes from: the certificate engine of the server, or SCEP enrollment.
     */
    public enum CertSource {
        CERT_SOURCE_CE,
        CERT_SOURCE_SCEP
    }

    private final String id;
    private final CertSource source;

    public CertData(String id, CertSource source) {
        this.id = id;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    /**
     * The alias the certificate is installed under, which is its id.
     */
    public String getAlias() {
        return id;
    }

    /**
     * The certificate as given by the policy.
     */
    public String getBase64() {
        return id;
    }

    public CertSource getSource() {
        return source;
    }
}
