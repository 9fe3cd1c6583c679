package unnamed;

import java.util.List;

/**
 * Certificates are exposed as AppStoreAction items; filtering by the String arguments is left to
 * implementations.
 */
public interface CertificateRepository {
    boolean deleteCertificates(List<AppStoreAction> infoItemList);

    List<AppStoreAction> getCertificates(String str);

    List<String> getCertificateNames(String str);

    boolean hasCertificates();

    boolean setCertificateEnabled(String str, boolean b);
}
