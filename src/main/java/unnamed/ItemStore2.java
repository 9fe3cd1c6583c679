/*
 * Declares CredentialRecord storage: insert, update a value by guid, delete by guid, list by type,
 * and look up by three key strings.
 */
package unnamed;

import java.util.List;

public interface ItemStore2 extends AsyncCallback {
    void update(String guid, String newValue);

    void insert(CredentialRecord record);

    List<CredentialRecord> findAll(String type);

    CredentialRecord find(String primary, String compound, String hash);

    void delete(String guid);
}
