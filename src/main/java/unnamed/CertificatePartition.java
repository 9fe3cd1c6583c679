package unnamed;

import java.util.List;

/**
 * Certificate names split in two: those still to be installed or requested, and those already
 * installed or requested.
 */
public class CertificatePartition {

    private final List<String> pending;
    private final List<String> installed;

    public CertificatePartition(List<String> pending, List<String> installed) {
        this.pending = pending;
        this.installed = installed;
    }

    public List<String> getPending() {
        return pending;
    }

    public List<String> getInstalled() {
        return installed;
    }
}
