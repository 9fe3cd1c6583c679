/*
 * Declares a keyed settings store. It offers typed get and set of int, long and string values and
 * counts by key, and two removal operations by key. It also has a contains check on a lookup key
 * and a match string, and insert, list and get operations for CertificateEntry and ServerConfig
 * records.
 */
package unnamed;

import java.util.List;

public interface SettingsStore2 extends AsyncCallback {
    void setCount(String key, int value);

    CertificateEntry getCertificateEntry(String key);

    void setIntValue(String key, int value);

    List<ServerConfig> listServerConfigs();

    void insertServerConfig(ServerConfig config);

    void delete(String key);

    void remove(String key);

    boolean contains(String lookupKey, String match);

    void insertCertificateEntry(CertificateEntry certificateEntry);

    long getLongValue(String key);

    String getStringValue(String key);

    List<CertificateEntry> listCertificateEntries();

    void setLongValue(String key, long value);

    void setStringValue(String key, String value);

    int getIntValue(String key);

    int getCount(String key);

    ServerConfig getServerConfig(String packageName);
}
