/*
 * Declares storage of CertificateEntry items that are saved, found and removed by a string key,
 * plus a check of a key against a phrase.
 */
package unnamed;

import java.util.List;

/**
 * Store of {@link CertificateEntry} items.
 */
public interface ItemStore extends AsyncCallback {

  void saveItem(CertificateEntry item);

  CertificateEntry findItem(String key);

  List<CertificateEntry> getAllItems();

  void removeItem(String key);

  boolean matches(String key, String checkPhrase);
}
