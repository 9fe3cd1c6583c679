/*
 * Declares a store of CertificateTemplate2 items that are listed, added, looked up and removed by
 * string id.
 */
package unnamed;

import java.util.List;

public interface ItemStore3 {
    List<CertificateTemplate2> getItems();

    void addItem(CertificateTemplate2 item);

    CertificateTemplate2 findItem(String itemId);

    void removeItem(String itemId);
}
