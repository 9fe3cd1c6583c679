/*
 * Base class for provider-specific secure email handlers. It keeps the application singleton and a
 * provider value. onConfigurationComplete routes a finished command to one of four handlers and
 * then refreshes the model registry. reportStatus records the configuration result and clears
 * temporary credentials. On success it also broadcasts a notice, finishes the policy setup and
 * applies any stored SEPFAD value. Subclasses supply the abstract callbacks.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * This is a abstract class, which will be implemented by each provider so that the secure email
 * service will have generic implementation of the handler.
 *
 *
 */
public abstract class SecureEmailConfigHandler {
  public enum Provider {
    ZALRENEX
  }

  /**
   * Taken from the application singleton in the constructor, not passed in by the caller.
   */
  protected ControlApplication application;
  protected Provider provider;
  public static final String logTag = "t36";

  public SecureEmailConfigHandler(Provider provider) {
    this.application = ControlApplication.getInstance();
    this.provider = provider;
  }

  /**
   * Command names outside the four handled ones are ignored, but the registry refresh still runs
   * on every call.
   */
  public void onConfigurationComplete(Commands.CommandName command,
                                      String id,
                                      boolean status,
                                      Intent resultIntent) {
    FileLogger.logInfoMessages(logTag, "On configuration complete:" +
        command + " correlationId:" + id + " status:" + status);
    if (command == Commands.CommandName.CONFIGURE_SECURE_EMAIL) {
      handleConfigureSecureEmail(id, status, resultIntent);
    } else if (command == Commands.CommandName.SET_SECURE_EMAIL_POLICIES) {
      handleSetPolicies(id, status);
    } else if (command == Commands.CommandName.DELETE_SECURE_EMAIL) {
      handleDeleteSecureEmail(id, status);
    } else if (command == Commands.CommandName.CHECK_SECURE_EMAIL_ACCOUNT_STATUS) {
      handleCheckAccountStatus(resultIntent, id, status);
    }
    ModelRegistry.getInstance().refresh();
  }

  /**
   * Saves a status for the "Enterprise DLP policy" entry carrying the given id and error code.
   */
  public void reportStatus(String id, boolean status, int errorCode) {
    ControlApplication app = ControlApplication.getInstance();
    AccountManager2 accountManager =
        app.getSettingsManager().getAccountManager();
    SettingsStore7 settings = app.getSettingsManager().getSettingsStore();
    // 1 = success, 2 = failure
    int result = status ? 1 : 2;
    DlpPolicyStatus dlpPolicyStatus = new DlpPolicyStatus("Enterprise DLP policy", id,
            result, errorCode);
    accountManager.clear();
    accountManager.save(dlpPolicyStatus);
    FileLogger.logInfoMessages(logTag, "PIM: Status updated in Settings DB status - " +  result +
              " errorCode - " + errorCode);
    // Clearing the settings for all the providers
    SettingsStore4 secureStore = app.getEncryptedStorage().getSettings();
    secureStore.remove("secure_email_password");
    settings.remove("email_accepted_untrusted_cert");
    settings.remove("email_accpted_unverified_hostname");
    // When the config is disabled, the password in the profile's secure email account is blanked
    // as well.
    if (!AppComponent.getInstance().getPolicies().getConfig().isEnabled()) {
      ControlApplication.instance.getFeatureFlags().getProfile().getSecureEmailDetails()
          .account.password = "";
    }
    if (status) {
      // Notify the App about account configuration
      Intent intent = new Intent("com.zalrenex.maas360.SECURE_EMAIL_ACCOUNT_CONFIGURED_SUCCESFULLY");
      IntentScheduler.broadcastToSelf(app.getApplicationContext(), intent);
      // Completing the setup(policies) initiated for secure email
      settings.setValue("policy.persona.email.authType",
                                       AppComponent
                                           .getInstance().getPolicies()
                                           .getEmailPolicy()
                                           .getAuthType()
                                           .toString());
      // Setup starts only after the email policy's auth type has been written to settings.
      SecureEmailHelper.startSetup();
      // A stored SEPFAD value is applied directly when secure email is active and enabled. When it
      // is only enabled, the value becomes the password of an "AD" account for the current user.
      // On success the value is removed afterwards whether or not it was used.
      String sepfad = secureStore.getValue("SEPFAD");
      if (DeviceUtils2.isNotEmpty(sepfad)) {
        if (SecureEmailHelper.isActive() && SecureEmailHelper.isEnabled()) {
          SecureEmailHelper.applySetting(sepfad);
        } else if (SecureEmailHelper.isEnabled()) {
          String username = DeviceUtils2.getUsername();
          AccountInfo accountInfo = new AccountInfo("AD", username);
          accountInfo.setPassword(sepfad);
          SecureEmailHelper.setAccount(accountInfo);
        }
      }
      secureStore.remove("SEPFAD");
    }
  }

  /**
   * Provider callbacks that each subclass implements; no method in this class calls them.
   */
  public abstract void onExtrasReceived(Bundle extras);

  public abstract void onReset();

  public abstract void onError(String errorMessage);

  public abstract void onCompleted();

  public abstract void onResult(CertificateEntry top, String password);

  public abstract void onSecureEmailEnabled(boolean enabled);

  public abstract void onAccountStatus(String operation, boolean enabled);

  public abstract void onStatusEvent(SecureEmailEvents.Status status);

  public abstract void onPolicyUpdate(String requestId, Bundle securityPolicies, boolean notify);

  public abstract void onCertificateEntry(String id, CertificateEntry entry);

  public abstract void onCertificatesUpdated(CertificateEntry first, CertificateEntry second,
                                             List<CertRecord> firstList, List<CertRecord> secondList);

  /**
   * Changes the result intent's target class and sends it as a local broadcast; the correlation id
   * and status are not used.
   */
  public void handleConfigureSecureEmail(String correlationId, boolean status, Intent resultIntent) {
    Intent intent = SecureEmailHelper.setIntentClass(resultIntent, application);
    LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
  }

  /**
   * Does nothing unless a subclass overrides it.
   */
  protected void handleSetPolicies(String correlationId, boolean status) {}

  /**
   * A failed deletion leaves the account status and the auth type setting untouched.
   */
  protected void handleDeleteSecureEmail(String correlationId, boolean status) {
    ControlApplication app = ControlApplication.getInstance();
    AccountManager2 accountManager =
        app.getSettingsManager().getAccountManager();
    if (status) {
      accountManager.clear();
      Intent intent = new Intent("com.zalrenex.maas360.EMAIL_ACCOUNT_DELETED");
      IntentScheduler.broadcastToSelf(application, intent);
      // Now we can reset the policy type also
      ControlApplication.getInstance().getSettingsManager().getSettingsStore().remove("policy.persona.email.authType");
    }
  }

  /**
   * On success, saves status code 1 for the correlation id. When extras are present, it also
   * stores the protocol version and server name and updates the secure email and assistant
   * containers. On failure, the status is cleared only for accounts that are not MDM-enabled.
   */
  protected void handleCheckAccountStatus(Intent resultIntent, String correlationId, boolean status) {
    ControlApplication app = ControlApplication.getInstance();
    AccountManager2 accountManager =
        app.getSettingsManager().getAccountManager();
    SettingsStore7 settings = app.getSettingsManager().getSettingsStore();
    if (status) {
      DlpPolicyStatus dlpPolicyStatus = new DlpPolicyStatus("Enterprise DLP policy",
              correlationId, 1);
      accountManager.save(dlpPolicyStatus);
      // save the server details into settings
      if (resultIntent != null) {
        Bundle bundle = resultIntent.getExtras();
        if (bundle != null) {
          // Missing keys default to an empty string, and that empty string is stored as it is.
          String protocolVersion = bundle.getString
              ("ProtocolVersion", "");
          String serverName = bundle.getString("serverName",
                  "");
          FileLogger.logInfoMessages(logTag, "protocolVersion: ", protocolVersion);
          FileLogger.logInfoMessages(logTag, "serverName: ", serverName);
          settings.setValue("config.secure_email.protocol_version",
                  protocolVersion);
          settings.setValue("config.secure_email.server_name",
                  serverName);
          ContainerManager.updateSecureEmail();
          ContainerManager.updateAssistant();
        }
      }
    } else if (!app.getSecureStore().isMdmEnabled()) {
      // if it is not mdm account then reset the account status.
      accountManager.clear();
    }
    // Reset to 0 on every path, success or failure.
    settings.setInt(
                                  "config.secure_email.deleteflag", 0);
  }
}
