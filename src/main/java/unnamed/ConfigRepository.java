/*
 * Declares storage of certificate entries by name: lookup, listing, existence check by name and
 * type, saving and deletion.
 */
package unnamed;

import java.util.List;

public interface ConfigRepository extends AsyncCallback {

    void deleteByName(String name);

    CertificateEntry getByName(String name);

    List<CertificateEntry> getAll();

    boolean hasEntry(String name, String type);

    void save(CertificateEntry cert);

}
