package unnamed;

/**
 * Pairs a CertificateEntry with a label; both are set in the package-private constructor and only
 * read after that.
 */
public class ProfileTarget {
    private CertificateEntry target;
    private String label;

    ProfileTarget(CertificateEntry target, String label) {
        this.target = target;
        this.label = label;
    }

    public CertificateEntry getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }
}
