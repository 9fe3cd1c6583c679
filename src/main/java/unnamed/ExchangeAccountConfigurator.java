/*
 * Creates, removes and adjusts Exchange ActiveSync accounts through the ExchangeAccountPolicy of
 * an EnterpriseDeviceManager. The account operations find the account by domain, user name and the
 * host part of the server address. configureEmailAccount, deleteEmailAccount and getDeviceId catch
 * every exception and report failure through their return value. The S/MIME and client certificate
 * methods let exceptions reach the caller. The S/MIME methods hand off to the legacy configurator
 * when FeatureFlags2.getVersion() compares at or below 25. That configurator exists only if the
 * constructor's flag check passed.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.accounts.ExchangeAccount;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

public class ExchangeAccountConfigurator
{
  private static final String TAG = "my5";
  private final EnterpriseDeviceManager devicePolicyManager;
  private LegacyAccountConfigurator zAccountConfigurator;
  
  /**
   * The int is used only to decide whether the legacy configurator is created; when
   * FeatureFlags2.isEnabled rejects it, the field stays null.
   */
  public ExchangeAccountConfigurator(Application paramApplication, EnterpriseDeviceManager paramEnterpriseDeviceManager, int paramInt)
  {
    this.devicePolicyManager = paramEnterpriseDeviceManager;
    if (FeatureFlags2.isEnabled(paramInt)) {
      this.zAccountConfigurator = new LegacyAccountConfigurator(paramApplication);
    }
  }
  
  /**
   * Returns 1 when a matching account already exists, and changes nothing in that case. Returns 2
   * when addNewAccount gives an id of 0 or more. Returns 0 when that id is negative or any
   * exception is thrown. Example: an existing account with id 7 makes getAccountId return 7, which
   * is above -1, so the method returns 1 before building anything.
   */
  public int configureEmailAccount(ConfigRequest paramSettings, ValueHolder6 paramValueHolder6, EmailSyncSettings paramEmailSyncSettings)
  {
    try
    {
      ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
      // SSL is on only when securityType equals 1; any other value turns it off.
      boolean bool1 = paramSettings.securityType == 1;
      // A null or empty password becomes an empty string, used both in the constructor and as
      // serverPassword.
      String str1 = TextUtils.isEmpty(paramSettings.password) ? "" : paramSettings.password;
      // only the host part of the server address is used for the lookup
      String[] arrayOfString = paramSettings.serverAddress.split(":");
      long l1 = localExchangeAccountPolicy.getAccountId(paramSettings.domain, paramSettings.userName, arrayOfString[0]);
      if (l1 > -1L)
      {
        Logger2.logWarningMessages(TAG, "There already exists an email account with id:" + l1 + ". Hence skipping email configuration.");
        return 1;
      }
      // A client certificate is attached only when the version compares at or above 3 and the
      // store string is non-empty.
      boolean bool2 = (IntUtils.compare(FeatureFlags2.getVersion(), 3) >= 0) && (!TextUtils.isEmpty(paramValueHolder6.getStore()));
      Logger2.logInfoMessages(TAG, "Configuring email with username: " + paramSettings.userName + " and domain: " + paramSettings.domain);
      // Lookback defaults to 1 and takes maxEmailAge unless that field holds -1111111111.
      int j = 1;
      if (paramEmailSyncSettings.maxEmailAge != -1111111111) {
        j = paramEmailSyncSettings.maxEmailAge;
      }
      // The full server address, port included, goes into the account, while the lookup above used
      // only the host.
      ExchangeAccount localExchangeAccount = new ExchangeAccount(paramSettings.emailAddress, paramSettings.userName, paramSettings.domain, paramSettings.serverAddress, str1);
      localExchangeAccount.displayName = paramSettings.displayName;
      localExchangeAccount.syncLookback = j;
      localExchangeAccount.syncInterval = 5;
      localExchangeAccount.isDefault = paramSettings.isDefault;
      // The sender name copies the display name just assigned.
      localExchangeAccount.senderName = localExchangeAccount.displayName;
      localExchangeAccount.protocolVersion = "12.0";
      localExchangeAccount.signature = paramEmailSyncSettings.signature;
      localExchangeAccount.emailNotificationVibrateAlways = paramEmailSyncSettings.vibrateOnNotify;
      localExchangeAccount.useSSL = bool1;
      localExchangeAccount.acceptAllCertificates = paramSettings.acceptAllCertificates;
      localExchangeAccount.serverPassword = str1;
      localExchangeAccount.serverPathPrefix = null;
      localExchangeAccount.peakStartTime = 540;
      localExchangeAccount.peakEndTime = 1080;
      localExchangeAccount.peakDays = 127;
      localExchangeAccount.offPeak = -2;
      localExchangeAccount.roamingSchedule = paramEmailSyncSettings.manualSyncWhenRoaming;
      localExchangeAccount.retrivalSize = paramEmailSyncSettings.maxEmailSize;
      localExchangeAccount.periodCalendar = paramEmailSyncSettings.maxCalendarAge;
      localExchangeAccount.isNotify = true;
      localExchangeAccount.syncContacts = paramEmailSyncSettings.syncContacts ? 1 : 0;
      localExchangeAccount.syncCalendar = paramEmailSyncSettings.syncCalendar ? 1 : 0;
      long l2;
      if (bool2)
      {
        // The store string is Base64-decoded into raw certificate bytes, and the getKeyStore value
        // is stored as the certificate password.
        localExchangeAccount.certificateData = Base64.decode(paramValueHolder6.getStore().getBytes(), Base64.DEFAULT);
        localExchangeAccount.certificatePassword = paramValueHolder6.getKeyStore();
        l2 = localExchangeAccountPolicy.addNewAccount(localExchangeAccount);
      }
      else
      {
        // Both certificate fields are set to null explicitly on this branch.
        localExchangeAccount.certificateData = null;
        localExchangeAccount.certificatePassword = null;
        l2 = localExchangeAccountPolicy.addNewAccount(localExchangeAccount);
      }
      if (l2 >= 0L)
      {
        Logger2.logInfoMessages(TAG, "Added exchange account with accountId:" + l2);
        // The accounts-changed broadcast is sent only after a successful add.
        localExchangeAccountPolicy.sendAccountsChangedBroadcast();
        return 2;
      }
      Logger2.logWarningMessages(TAG, "Error in configuring exchange account with email address:" + paramSettings.emailAddress);
      return 0;
    }
    catch (Exception localException)
    {
      Logger2.logErrorWithDetails(TAG, localException, "Error in configuring email account");
      return 0;
    }
  }
  
  public boolean deleteEmailAccount(ConfigRequest paramSettings)
  {
    try
    {
      ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
      String[] arrayOfString = paramSettings.serverAddress.split(":");
      long l = localExchangeAccountPolicy.getAccountId(paramSettings.domain, paramSettings.userName, arrayOfString[0]);
      // deleteAccount's boolean decides the result; on false, the email, user, domain and host are
      // logged and false is returned.
      if (localExchangeAccountPolicy.deleteAccount(l))
      {
        Logger2.logInfoMessages(TAG, "Deleted exchange account with emailAddress:", paramSettings.emailAddress);
        localExchangeAccountPolicy.sendAccountsChangedBroadcast();
        return true;
      }
      Logger2.logWarningWithDetails(TAG, new Exception("Error in deleting exchange account with email address: "), paramSettings.emailAddress, " ", paramSettings.userName, " ", paramSettings.domain, " ", arrayOfString[0]);
      return false;
    }
    catch (Exception localException)
    {
      Logger2.logErrorWithDetails(TAG, localException, "Error in deleting exchange account");
      return false;
    }
  }
  
  /**
   * Returns null when the policy object is null or any exception occurs; otherwise it returns the
   * policy's own device id.
   */
  public String getDeviceId()
  {
    try
    {
      ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
      if (localExchangeAccountPolicy == null)
      {
        Logger2.logInfoMessages(TAG, "Unable to get exchange account instance, so retunring device id as null");
        return null;
      }
      String str = localExchangeAccountPolicy.getDeviceId();
      return str;
    }
    catch (Exception localException)
    {
      Logger2.logErrorWithDetails(TAG, localException, "Error in getting device id");
    }
    return null;
  }
  
  /**
   * The strings are the server address, user name and domain, in that order, while getAccountId
   * takes domain, user and host. Above version 25, the alias is cleared for types 0 and 1, and the
   * encrypted and signed message requirements are switched off.
   */
  public void resetSmimeSettings(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    if (IntUtils.compare(FeatureFlags2.getVersion(), 25) <= 0)
    {
      this.zAccountConfigurator.clearSmimeSettings(paramString1, paramString2, paramString3);
      return;
    }
    ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
    long l = localExchangeAccountPolicy.getAccountId(paramString3, paramString2, paramString1.split(":")[0]);
    if (l <= -1L)
    {
      Logger2.logWarningMessages(TAG, "There exists no exchange account with the current configuration: Domain:" + paramString3 + " UserName:" + paramString2 + " Server:" + paramString1 + ". Hence skipping applying settings.");
      return;
    }
    localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, null, 0);
    localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, null, 1);
    localExchangeAccountPolicy.setRequireEncryptedSMIMEMessages(l, false);
    localExchangeAccountPolicy.setRequireSignedSMIMEMessages(l, false);
  }
  
  /**
   * The first three strings are the server address, user name and domain; the fourth and fifth
   * reach only the legacy path. The first flag applies the alias in the last string to type 1, and
   * the second flag applies it to type 0.
   */
  public void applySmimeSettings(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean1, boolean paramBoolean2, String paramString6)
  {
    if (IntUtils.compare(FeatureFlags2.getVersion(), 25) <= 0)
    {
      this.zAccountConfigurator.applySmimeSettings(paramString1, paramString2, paramString3, paramString4, paramString5, paramBoolean1, paramBoolean2);
      return;
    }
    ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
    long l = localExchangeAccountPolicy.getAccountId(paramString3, paramString2, paramString1.split(":")[0]);
    if (l <= -1L)
    {
      Logger2.logWarningMessages(TAG, "ActiveSync: There exists no exchange account with the current configuration: Domain:" + paramString3 + " UserName:" + paramString2 + " Server:" + paramString1 + ". Hence skipping applying SMIME settings.");
      return;
    }
    // the alias is cleared first and then set again
    if (paramBoolean1)
    {
      // The clear and set results are only logged; the method returns nothing.
      boolean bool1 = localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, null, 1);
      boolean bool2 = localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, paramString6, 1);
      Logger2.logInfoMessages(TAG, "S/MIME Configuration s-refreshed " + bool1 + ", s-enforced " + bool2);
    }
    if (paramBoolean2)
    {
      boolean bool1 = localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, null, 0);
      boolean bool2 = localExchangeAccountPolicy.setForceSMIMECertificateAlias(l, paramString6, 0);
      Logger2.logInfoMessages(TAG, "S/MIME Configuration e-refreshed " + bool1 + ", e-enforced " + bool2);
    }
  }
  
  public void setClientCertificate(ConfigRequest paramSettings, ValueHolder6 paramValueHolder6)
  {
    ExchangeAccountPolicy localExchangeAccountPolicy = this.devicePolicyManager.getExchangeAccountPolicy();
    String[] arrayOfString = paramSettings.serverAddress.split(":");
    long l = localExchangeAccountPolicy.getAccountId(paramSettings.domain, paramSettings.userName, arrayOfString[0]);
    if (l <= -1L)
    {
      Logger2.logWarningMessages(TAG, "There exists no exchange account with the current configuration: Domain:" + paramSettings.domain + " UserName:" + paramSettings.userName + " Server:" + paramSettings.serverAddress + ". Hence skipping applying settings.");
      return;
    }
    // The Base64 store is decoded to bytes and set, together with the keystore value, on the
    // account found; exceptions are not caught here.
    localExchangeAccountPolicy.setClientAuthCert(Base64.decode(paramValueHolder6.getStore().getBytes(), Base64.DEFAULT), paramValueHolder6.getKeyStore(), l);
  }
}
