package unnamed;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

/**
 * The store of secrets shared with the companion and SDK apps, one entry per app: the shared key,
 * the SDK version the app registered with, and the document encryption keys kept beside them.
 */
public interface KeyProvider2 {

    /**
     * Adds an app that registered with the given SDK version, license key and developer key.
     */
    void insertSdkVersion(String interAppId, int sdkVersion, String licenseKey, String developerKey);

    void updateSdkVersion(String interAppId, int sdkVersion, String licenseKey, String developerKey);

    /**
     * The app's entry; never null, with a null key when the app has none.
     */
    KeyEntry getKeyEntry(String interAppId);

    boolean isEmpty();

    List<ContentValues> getAppIdsAndSdkVersions();

    List<String> getAppIdsWithSharedKey();

    void deleteKey(String interAppId);

    String getSharedKey(String interAppId);

    void setSharedKey(String interAppId, String sharedKey);

    /**
     * The stored document encryption keys, by document id.
     */
    Map<String, String> getEncKeys();

    void clearEncKeys();
}
