/*
 * Checks and unpacks one app's configuration file in place. postProcess finds the app's entry in
 * the current device policy and compares the file's SHA-1 with the digest in that entry. It then
 * reads the file, AES-decrypts it with the entry's key, gunzips it and writes the plain bytes back
 * through CipherHelper. A missing entry, a digest mismatch or any exception gives false; true is
 * returned only after the write.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

public class AppConfigProcessor implements ImageSource {

    private static final String TAG = "nq";

    private final String appId;
    private final String configFilePath;

    public AppConfigProcessor(String appId, String configFilePath) {
        this.appId = appId;
        this.configFilePath = configFilePath;
    }

    @Override
    public boolean postProcess() {

        FileLogger.logInfoMessages(TAG, "Processing app config for ", appId);
        final DeviceSettings deviceSettings = ControlApplication.getInstance().getSettings();
        // The entry is looked up by appId; a null result means the policy holds no config for this
        // app.
        final ConfigEntry appConfigsEntry = deviceSettings.getPolicy().getAppConfigs().get(appId);

        if (appConfigsEntry == null) {
            FileLogger.logWarningMessages(TAG, "No app config for ", appId, " in policy");
            return false;
        }

        final File file = new File(configFilePath);
        // The digest is taken over the bytes as they sit on disk, before decryption, so a tampered
        // or partial file is rejected before any key is used.
        final String sha1 = FileDigest.sha1(file);
        if (!appConfigsEntry.getSha1().equals(sha1)) {
            FileLogger.logWarningMessages(TAG, "App config for ", appId, " SHA1 mismatch");
            return false;
        }

        try {

            final byte[] encryptedContent = IoCompat.readFileBytes(file);
            byte[] decryptedContent = CryptoHelper
                    .aesDecrypt(encryptedContent, appConfigsEntry.getKey().getBytes(), null);
            // Gunzip runs after decryption, so the stored content must have been compressed before
            // it was encrypted.
            decryptedContent = DeviceUtils2.gunzip(decryptedContent);
            final DecryptionParams decryptionParams = new DecryptionParams(file.getAbsolutePath(), FileCategory.APP_CONFIG);
            // The target is the same file that was read, so the decrypted content replaces the
            // encrypted copy, under the APP_CONFIG category.
            CipherHelper.writeFile(decryptionParams, file, decryptedContent);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in processing app config file for ", appId);
            return false;
        }

        FileLogger.logInfoMessages(TAG, "Processed app config for ", appId);
        return true;
    }
}
