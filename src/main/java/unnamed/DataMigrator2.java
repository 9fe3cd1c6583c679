/*
 * Runs one-time data migrations after an upgrade by stepping through each schema version between
 * the database helper's old and new version, with steps tied only to versions 110, 113, 118, 119
 * and 124. The steps move values between the secure store, shared preferences and certificate
 * services reached through the application singletons. Callers share one lazily created instance.
 * An exception in any step is logged and ends the loop, so the steps for later versions do not
 * run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DataMigrator2 {
   private static final String TAG = "s36";
   /**
    * Created on the first call to getInstance and reused afterwards.
    */
   static DataMigrator2 instance;
   /**
    * Preferences file and key that held the voice setting before version 119; restoreVoiceResponse
    * reads this key and clearVoicePrefs then removes it.
    */
   private String prefsName = "AndroidAssistantPref";
   private String voiceSettingsKey = "assistant_voice_settings";

   /**
    * Replaces the stored local auth password, which can be decrypted, with a hash of its decrypted
    * value. An empty or missing value leaves the store unchanged. A decrypt or hash failure is
    * logged and not rethrown, so the old value stays in place.
    */
   private void migratePasswordHash() {
      StoreService passwordStore = ControlApplication.getInstance().getVaultHelper().getSecureStore();
      String oldEncryptedPassword = passwordStore.getValue("AUTH_DIALOG_PASSWORD");
      if (!TextUtils.isEmpty(oldEncryptedPassword)) {
         try {
            passwordStore.setString("AUTH_DIALOG_PASSWORD", CipherHelper.hash(CryptoUtils.decrypt(oldEncryptedPassword)));
            FileLogger.logInfoMessages(TAG, new String[]{"Saved local auth password hash on upgrade"});
            FileLogger.logUpgrade(TAG, "Saved local auth password hash on upgrade");
         } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while decrypting local auth password");
         }
      }

   }

   /**
    * Requests fresh persona ID certificates only when S/MIME is enabled, certificates come from
    * the Cloud Extender source, and no selective wipe reason is pending.
    */
   private void refreshCertificates() {
      AccountConfig.PersonaPolicy accountConfig = AppComponent.getInstance().getAccountConfig().getPersonaPolicy();
      if (accountConfig.isSmimeEnabled() && accountConfig.getCertSource() == AccountConfig.CertSource.CLOUD_EXTENDER && !ControlApplication.getInstance().hasSelectiveWipeReason()) {
         FileLogger.logInfoMessages(TAG, new String[]{"Persona policy has SMIME enabled and Cloud Extender as source of certs, refreshing all ID certs"});
         CertsServiceImpl.getInstance().requestPersonaIdCert(true);
      }

   }

   private void clearVoicePrefs() {
      // Mode 0 is Context.MODE_PRIVATE; commit writes the removal synchronously before returning.
      ControlApplication.getInstance().getSharedPreferences(this.prefsName, 0).edit().remove(this.voiceSettingsKey).commit();
   }

   /**
    * Reads the stored workplace password and writes it back through DeviceUtils2.encryptValue,
    * keyed on the current username; unlike migratePasswordHash, no emptiness check guards the
    * value that was read.
    */
   private void migrateWorkplacePassword() {
      StoreService passwordStore = ControlApplication.getInstance().getVaultHelper().getSecureStore();
      String decryptedPassword = passwordStore.getValue("workplace.account.password");
      String encryptedPassword = DeviceUtils2.encryptValue(ControlApplication.getInstance(), decryptedPassword, DeviceUtils2.getUsername());
      passwordStore.setString("workplace.account.password", encryptedPassword);
   }

   public static DataMigrator2 getInstance() {
      if (instance == null) {
         instance = new DataMigrator2();
      }

      return instance;
   }

   /**
    * Records the expiry of every entry in the certificate store through the certificate service,
    * using the persona manager.
    */
   private void refreshPersonaCertificates() {
      SettingsStore2 vault = ControlApplication.instance.getVaultHelper().getCertificateStore();
      PersonaManager pm = ControlApplication.instance.getSettingsManager().getPersonaManager();

      for (CertificateEntry entry : vault.getCertificateEntries()) {
         CertsServiceImpl.getInstance().saveCertExpiry(pm, entry);
      }

   }

   /**
    * Copies the old voice setting into the secure store as enable_voice_response, using false when
    * it is absent. The old preference is then deleted so it is not copied again.
    */
   private void restoreVoiceResponse() {
      SharedPreferences prefs = ControlApplication.getInstance().getSharedPreferences(this.prefsName, 0);
      boolean voiceSettings = prefs.getBoolean(this.voiceSettingsKey, false);
      StoreService passwordStore = ControlApplication.getInstance().getVaultHelper().getSecureStore();
      passwordStore.setBoolean("enable_voice_response", voiceSettings);
      this.clearVoicePrefs();
   }

   /**
    * Trace: with old version 112 and new version 119, the steps for 113, 118 and 119 run, and
    * versions 114 to 117 fall to default and do nothing. When the old version is above the new one
    * the loop body never runs.
    */
   public void migrateDataForNewSchema2() {
      ControlApplication controlApplication = ControlApplication.getInstance();
      ControlDatabaseHelper databaseHelper = controlApplication.getVaultHelper().getDatabaseHelper();
      int OldVersion = databaseHelper.getOldVersion();
      int NewVersion = databaseHelper.getNewVersion();
      FileLogger.logInfoMessages(TAG, new String[]{"DataVersion: " + OldVersion, " DatabaseVersion: " + NewVersion});
      if (OldVersion == NewVersion) {
         FileLogger.logInfoMessages(TAG, new String[]{"Migrate data for new schema not needed"});
      } else {
         // Run every migration step between the stored data version and the database version
         for(int i = OldVersion + 1; i <= NewVersion; ++i) {
            try {
               switch (i) {
                  // The gateway credentials migrate before the workplace password, so if the first
                  // call throws, the password step is skipped as well.
                  case 110:
                     FileLogger.logInfoMessages(TAG, new String[]{"Migrating gateway cached credentials"});
                     FileLogger.logUpgrade(TAG, "Migrating gateway cached credentials");
                     controlApplication.getVaultHelper().getGatewayStore().migrateCachedCredentials();
                     FileLogger.logInfoMessages(TAG, new String[]{"Migrating workplace account password"});
                     FileLogger.logUpgrade(TAG, "Migrating workplace account password");
                     this.migrateWorkplacePassword();
                     break;
                  case 113:
                     this.refreshCertificates();
                     break;
                  case 118:
                     // Clipboard SSO is switched on only when it is configured and a certificate
                     // for its account id is already in the certificate store.
                     if (ClipboardSsoHelper.isConfigured() && controlApplication.getVaultHelper().getCertificateStore().findEntry(ClipboardSsoHelper.getAccountId()) != null) {
                        ClipboardSsoHelper.setEnabled(true);
                     }
                     break;
                  case 119:
                     // Assistant settings are migrated first, then the old voice flag is moved
                     // into the secure store.
                     ControlApplication.getInstance().getVaultHelper().getAssistantSettings().migrate();
                     this.restoreVoiceResponse();
                     break;
                  case 124:
                     this.migratePasswordHash();
                     this.refreshPersonaCertificates();
                     break;
                  default:
                     break;
               }
            } catch (Exception e) {
               FileLogger.logErrorWithDetails(TAG, e, "Exception while migrating Table");
               FileLogger.logUpgradeWithThrowable(TAG, "Exception while migrating Table", e);
               // This break leaves the for loop, not just the switch, so no later version's step
               // runs after a failure.
               break;
            }
         }

         FileLogger.logInfoMessages(TAG, new String[]{"Returning from migrateDataForNewSchema()"});
      }
   }
}
