/*
 * Declares storage operations for CertificateTemplate2 items, addressed by string id.
 */
package unnamed;

import java.util.List;

public interface ItemRepository2 {
    List<CertificateTemplate2> getAll();
    CertificateTemplate2 findById(String id);
    void save(CertificateTemplate2 item);
    void remove(String id);
    void clear();
}
