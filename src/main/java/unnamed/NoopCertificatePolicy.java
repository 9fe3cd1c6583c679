package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Root certificate policy for devices that cannot install root certificates: it applies nothing,
 * reports nothing applied and never asks for a sync.
 */
public class NoopCertificatePolicy extends RootCertificatePolicy {

    private static final String TAG = "NoopCertificatePolicy";

    @Override
    public void applyCertificates(List<CertEntry> certificates) {
        FileLogger.logInfoMessages(TAG, "Root certificates are not supported on this device");
    }

    @Override
    public void replaceCertificates(List<CertEntry> certificates) {
        FileLogger.logInfoMessages(TAG, "Root certificates are not supported on this device");
    }

    @Override
    public boolean isCertificateApplied(CertEntry certEntry) {
        return false;
    }

    @Override
    protected boolean hasAnyCertificateApplied(Map<String, CertEntry> actionMap) {
        return false;
    }

    @Override
    public boolean requiresSync() {
        return false;
    }
}
