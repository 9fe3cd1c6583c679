package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.CertRenewal;

import java.util.List;
import java.util.Map;

/**
 * Key-value store for container settings that also holds certificate expiry and managed
 * certificate data.
 */
public interface ContainerStore {

  /** Remove a key-value pair from the store */
  void remove(String key);

  /** Returns all preferences */
  Map<String, String> getAll();

  /** Returns true if the preference is present in store. */
  boolean contains(String key);

  /** Clear all values from the storage */
  void clearAll();

  /** This method returns the long value stored for the given key. */
  long getLong(String key);

  /** This method returns the value stored for the given key. */
  String getString(String key);

  /** Returns the timestamp stored for the given key. */
  long getTimestamp(String variable);

  int getInt(String key);

  void setArray(String[] array, int length);

  void setCertificateData(CertExpiryRecord certExpiryRecord);

  List<CertificateEntry> getManagedCertificates();

  void setCertificates(List<CertRenewal> certInfos);

  void load();

  void save();
}
