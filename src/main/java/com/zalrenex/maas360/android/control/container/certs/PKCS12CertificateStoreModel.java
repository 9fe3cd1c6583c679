/*
 * Models one PKCS#12 certificate store made of an id, name, password and Base64 store data, and
 * moves it between JSON, per-index config maps and the device. Stores come in through parseStores
 * or fromMaps and go out through toJson. The install, lookup and removal methods use the store id
 * as the key pair alias with DevicePolicyWrapper3, and applyToWifiConfig loads the same key entry
 * into a Wi-Fi enterprise config. loadKeyEntry is the shared step that decodes the data and reads
 * the first PKCS#12 entry, and the device and Wi-Fi methods log failures and report them as false.
 */
package com.zalrenex.maas360.android.control.container.certs;

import android.content.ComponentName;
import android.net.wifi.WifiEnterpriseConfig;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.Alias;
import unnamed.CertificateUtils;
import unnamed.DevicePolicyWrapper3;
import unnamed.FileLogger;

public class PKCS12CertificateStoreModel {

    private static final String LOG_TAG = PKCS12CertificateStoreModel.class.getSimpleName();
    /**
     * Fields are filled either by the constructor or by Gson in parseStores, from JSON keys that
     * match the field names.
     */
    private
    @Alias("storeId")
    String storeId;

    private @Alias("storeName") String storeName;

    private @Alias("storePassword") String storePassword;

    private @Alias("storeData") String storeData;

    public PKCS12CertificateStoreModel(String storeId, String storeName, String storePassword, String storeData) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.storePassword = storePassword;
        this.storeData = storeData;
    }

    /**
     * Leaves all fields null, and the getters below turn that null into "".
     */
    public PKCS12CertificateStoreModel() {
    }

    /**
     * Returns an empty set when the JSON is null or empty, where Gson yields null, or when it is
     * malformed, where the exception is logged, so callers never get null. Models equal in all
     * four fields collapse into one set entry.
     */
    public static Set<PKCS12CertificateStoreModel> parseStores(String storesJson) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Set<PKCS12CertificateStoreModel>>() {}.getType();
            Set<PKCS12CertificateStoreModel> stores = gson.fromJson(storesJson, type);
            stores = stores != null ? stores : new HashSet<PKCS12CertificateStoreModel>();
            return stores;
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return new HashSet<PKCS12CertificateStoreModel>();
        }
    }

    /**
     * Reads the same index from four parallel maps, so index "2" takes entry "2" of each. Returns
     * null if any map is null or if the trimmed id or data is empty, while the name and password
     * may stay empty.
     */
    public static PKCS12CertificateStoreModel fromMaps(Map<String, String> storeIds, Map<String, String> storeNames, Map<String, String> storePasswords, Map<String, String> storeDatas, String index) {
        if (storeIds == null || storeDatas == null || storeNames == null || storePasswords == null) {
            return null;
        }

        String storeId = getTrimmedValue(storeIds, index);
        String storeName = getTrimmedValue(storeNames, index);
        String storePassword = getTrimmedValue(storePasswords, index);
        if (!TextUtils.isEmpty(storePassword)) {
            // The password arrives Base64-encoded and is decoded into a String with the platform
            // default charset. Malformed Base64 throws IllegalArgumentException, which is not
            // caught here.
            storePassword = new String(Base64.decode(storePassword, Base64.DEFAULT));
        }
        String storeData = getTrimmedValue(storeDatas, index);

        if (TextUtils.isEmpty(storeId) || TextUtils.isEmpty(storeData)) {
            return null;
        }
        return new PKCS12CertificateStoreModel(storeId, storeName, storePassword, storeData);
    }

    /**
     * A missing key gives "" instead of null, so callers test for emptiness.
     */
    private static String getTrimmedValue(Map<String, String> config, String index) {
        String value = config.get(index);
        return value != null ? value.trim() : "";
    }

    public static String toJson(Set<PKCS12CertificateStoreModel> models) {
        return new Gson().toJson(models);
    }

    @Override
    public boolean equals(Object o) {
        // There is no identity shortcut, and all four fields, including the password, must match,
        // in line with hashCode.
        if (o == null || getClass() != o.getClass()) return false;
        PKCS12CertificateStoreModel that = (PKCS12CertificateStoreModel) o;
        return Objects.equals(storeId, that.storeId) &&
                Objects.equals(storeName, that.storeName) &&
                Objects.equals(storePassword, that.storePassword) &&
                Objects.equals(storeData, that.storeData);
    }

    public
    String getStoreData() {
        // Null and empty both come back as "".
        return TextUtils.isEmpty(storeData) ? "" : storeData;
    }

    public
    String getStoreId() {
        return TextUtils.isEmpty(storeId) ? "" : storeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(storeId, storeName, storePassword, storeData);
    }

    public
    String getStorePassword() {
        return TextUtils.isEmpty(storePassword) ? "" : storePassword;
    }

    /**
     * Decodes the store data (flag 0 is Base64.DEFAULT), opens it with the store password and id,
     * and takes the first entry. An empty result throws IndexOutOfBoundsException, which the
     * public callers catch.
     */
    CertificateUtils.PkcsEntry loadKeyEntry() {
        byte[] storeBytes = Base64.decode(getStoreData(), 0);
        return CertificateUtils.loadPkcs12Entries(
                new ByteArrayInputStream(storeBytes),
                getStorePassword(), getStoreId()
        ).get(0);
    }

    public boolean installCertificate(DevicePolicyWrapper3 dpm, ComponentName component) {
        try {
            // Rejects the model before any decoding, for example one made by the no-arg
            // constructor.
            if (TextUtils.isEmpty(getStoreId()) || TextUtils.isEmpty(getStoreData())) {
                FileLogger.logErrorMessages(LOG_TAG, "storeId or storeData is empty for PKCS12StoreModel " + this);
                return false;
            }
            CertificateUtils.PkcsEntry keyEntry = loadKeyEntry();
            // The store id becomes the alias of the installed key pair, the same alias that
            // isInstalled and uninstallCertificate use.
            if (dpm.installKeyPair(component, keyEntry.getPrivateKey(), keyEntry.getCertificateChain(), getStoreId())) {
                FileLogger.logInfoMessages(LOG_TAG, "Installed certificate alias " + getStoreId() + " to device");
                return true;
            } else {
                FileLogger.logErrorMessages(LOG_TAG, "Failed to install certificate alias " + getStoreId() + " to device");
                return false;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return false;
        }
    }

    public boolean isInstalled(DevicePolicyWrapper3 dpm) {
        try {
            // An empty id returns true without calling dpm, and any exception from the lookup
            // gives false.
            if (!TextUtils.isEmpty(getStoreId())) {
                return dpm.hasKeyPair(getStoreId());
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return false;
        }
    }

    public boolean uninstallCertificate(DevicePolicyWrapper3 dpm, ComponentName component) {
        try {
            // There is no empty-id check here, so the alias "" is passed to removeKeyPair as it
            // is.
            if (dpm.removeKeyPair(component, getStoreId())) {
                FileLogger.logInfoMessages(LOG_TAG, "Removed certificate alias " + getStoreId() + " from device");
                return true;
            } else {
                FileLogger.logErrorMessages(LOG_TAG, "Failed to remove certificate alias " + getStoreId() + " from device");
                return false;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return false;
        }
    }

    public boolean applyToWifiConfig(WifiEnterpriseConfig wifiConfig, boolean includeChain) {
        try {
            CertificateUtils.PkcsEntry keyEntry = loadKeyEntry();
            // API 26 and later set the whole chain, casting each element to X509Certificate. Older
            // versions set only the first certificate, so a non-X509 or empty chain throws and the
            // method ends in false.
            if (Build.VERSION.SDK_INT >= 26) {
                wifiConfig.setClientKeyEntryWithCertificateChain(
                        keyEntry.getPrivateKey(),
                        Arrays.stream(keyEntry.getCertificateChain())
                                .map(cert -> (X509Certificate) cert)
                                .toArray(X509Certificate[]::new)
                );
            } else {
                wifiConfig.setClientKeyEntry(
                        keyEntry.getPrivateKey(),
                        (X509Certificate) keyEntry.getCertificateChain()[0]
                );
            }
            if (includeChain) {
                // The first certificate is the client certificate; the rest form the CA chain
                int chainLength = keyEntry.getCertificateChain() != null && keyEntry.getCertificateChain().length > 0 ? keyEntry.getCertificateChain().length - 1 : 0;
                Certificate[] chain = new Certificate[chainLength];
                if (chain.length > 0) {
                    System.arraycopy(keyEntry.getCertificateChain(), 1, chain, 0, chain.length);
                    wifiConfig.setCaCertificates(
                            Arrays.stream(chain).map(cert -> (X509Certificate) cert).toArray(X509Certificate[]::new)
                    );
                } else {
                    FileLogger.logWarningMessages(
                            LOG_TAG,
                            "No certificate chain in cert store found to supply for wifi enterprise config"
                    );
                    // Returns false here even though the client key entry has already been applied
                    // to wifiConfig.
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return false;
        }
    }

    @Override
    public String toString() {
        // The password is masked and only the data length is printed, for example storeData='2048
        // chars'.
        return "PKCS12CertificateStoreModel{" +
                "storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storePassword=******" +
                ", storeData='" + (storeData != null ? storeData.length() + " chars" : "<null>") + '\'' +
                '}';
    }
}
