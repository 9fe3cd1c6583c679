package unnamed;

/**
 * Thin facade over the SsoSettings from InstanceHolder. Settings are looked up on every call, so
 * each call sees whatever instance is current then.
 */
public class CertificateManager {
  private static final Object instanceLock = new Object();
  private static CertificateManager instance;

  /**
   *
   * @return return the singleton CertificateManager
   */
  public static CertificateManager getInstance() {
    // The second check inside the lock ensures concurrent first callers construct only one
    // instance.
    if (instance == null) {
      synchronized(instanceLock) {
        if (instance == null) {
          instance = new CertificateManager();
        }
      }
    }
    return instance;
  }

  private SsoSettings getSsoSettings() {
    return InstanceHolder.getInstance().getSsoSettings();
  }

  /**
   * This method is responsible to add a certificate record.
   * @param record {CertificateTemplate2}
   */
  public void addRecord(CertificateTemplate2 record) {
    getSsoSettings().getCertificateStore().add(record);
  }

  /**
   *  This method is responsible to get the username.
   * @return {String} username of the registered account.
   */
  public String getUsername() {
    return getSsoSettings().getPreferences().getUsername();
  }

  /**
   * This method is responsible to get the password.
   * @return {String} password of the registered account.
   */
  public String getPassword() {
    return getSsoSettings().getPreferences().getValue("Password");
  }

  /**
   * This method is responsible to get the domain name.
   * @return {String} domain of the registered account.
   */
  public String getDomain() {
    return  getSsoSettings().getPreferences().getDomain();
  }

  /**
   * This method is responsible to get the certificate record using userName.
   * @param userName {String} username of the registered account.
   * @return {CertificateTemplate2} certificate record of the corresponding userName.
   */
  public CertificateTemplate2 getRecord(String userName) {
    return getSsoSettings().getCertificateStore().get(userName);
  }

  /**
   * This method is responsible to check whether an entry exists for the userName.
   * @param userName {String} username of the registered account.
   * @return true if an entry exists, else false.
   */
  public boolean hasEntry(String userName) {
    // Checks the account registry, which is a different store from the certificate store that
    // getRecord reads.
    return getSsoSettings().getAccountRegistry().contains(userName);
  }

  /**
   * Returns if WiFi is currently restricted or not
   * @return TRUE if the wifi is currently restricted, FALSE other
   */
  public boolean isWifiRestricted() {
    // Defaults to false when the flag has never been stored.
    return getSsoSettings().getPreferences().getBoolean("IS_WIFI_RESTRICTED", false);
  }

  /**
   *This method is responsible to delete the corresponding certificate record of the associated username.
   * @param userName {String} username of the registered account.
   */
  public void deleteRecord(String userName) {
    getSsoSettings().getCertificateStore().remove(userName);
  }

  public void setWifiRestricted(boolean isWifiRestricted) {
    getSsoSettings().getPreferences().putBoolean("IS_WIFI_RESTRICTED", isWifiRestricted);
  }
}
