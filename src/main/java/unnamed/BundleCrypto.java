/*
 * Encrypts and decrypts the values of an Android Bundle in place, using the key that the settings
 * key provider holds for the PIM package. It also renders a Bundle as log text that hides
 * certificate and password entries. Both crypto methods walk a copy of the key set and replace
 * each value under its own key. They put an empty String wherever a value cannot be processed.
 * encryptBundle covers String, byte[] and String[] values, while decryptBundle reverses only
 * String values.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class BundleCrypto {

    private static final String TAG = "ns1";

    public static void decryptBundle(Bundle bundle) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        KeyEntry keyEntry = controlApplication.getSettingsManager().getKeyProvider().getKeyEntry(AppPackageHelper.getPimPackage(controlApplication.getPackageName()));

        // Iterates a copy of the keys because putString replaces entries while the loop runs;
        // values that are not String are left as they are.
        for (String key : new HashSet<>(bundle.keySet())) {
            Object object = bundle.get(key);
            if (object instanceof String) {
                String string = (String) object;
                try {
                    try {
                        // Tries the CipherHelper format first; any exception there, whatever its
                        // cause, routes to the CryptoUtils path below.
                        string = CipherHelper.decryptString(new ByteSource2(keyEntry.getKey()), string);
                    } catch (Exception ignored) {
                        // Fall back to the other cipher
                        string = CryptoUtils.decrypt(string, keyEntry.getKey());
                    }
                    bundle.putString(key, string);
                } catch (Exception e) {
                    // When both ciphers fail, the value is blanked rather than kept, so the caller
                    // does not get the encrypted text back under that key.
                    bundle.putString(key, "");
                    FileLogger.logErrorWithDetails(TAG, e, "Decryption failed");
                }
            }
        }
    }

    public static final void encryptBundle(Bundle bundle) {
        ControlApplication controlApplication = ControlApplication.getInstance();
        SecureKeyProvider keyProvider = controlApplication.getSettingsManager().getKeyProvider();
        HashSet hashSet = new HashSet(bundle.keySet());
        KeyEntry keyEntry = keyProvider.getKeyEntry(AppPackageHelper.getPimPackage(controlApplication.getPackageName()));

        // Picks a protocol supported by the key entry's SDK version. A null result sends every
        // value below through CryptoUtils; otherwise CipherHelper is used with that protocol.
        ProtocolVersion2 findSupported = ProtocolVersion2.findSupported(keyEntry.getSdkVersion(), 920);
        Iterator it = hashSet.iterator();

        while (it.hasNext()) {
            String str = (String) it.next();
            Object obj = bundle.get(str);
            try {
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    bundle.putString(str, findSupported == null ? CryptoUtils.encrypt(str2, keyEntry.getKey()) : CipherHelper.encrypt(new ByteSource2(keyEntry.getKey()), str2, findSupported));
                } else if (obj instanceof byte[]) {
                    byte[] byteArray = bundle.getByteArray(str);
                    bundle.putByteArray(str, findSupported == null ? CryptoUtils.encryptBytes(byteArray, keyEntry.getKey()) : CipherHelper.encryptBytes(new ByteSource2(keyEntry.getKey()), byteArray, findSupported));
                } else if (obj instanceof String[]) {
                    // Each element is encrypted into a new array, so an exception on any element
                    // sends control to the catch, which replaces the whole entry.
                    String[] stringArray = (String[]) obj;
                    String[] strArr = new String[stringArray.length];
                    for (int i = 0; i < stringArray.length; i++) {
                        strArr[i] = findSupported == null ? CryptoUtils.encrypt(stringArray[i], keyEntry.getKey()) : CipherHelper.encrypt(new ByteSource2(keyEntry.getKey()), stringArray[i], findSupported);
                    }
                    bundle.putStringArray(str, strArr);
                }
            } catch (Exception e) {
                // Puts an empty String whatever the original type was, so a failed byte[] or
                // String[] entry comes back as a String.
                bundle.putString(str, "");
                FileLogger.logErrorWithDetails(TAG, e, "Encryption failed");
            }
        }
    }

    /**
     * Builds text such as [[host:mail][password:******]]. Keys are checked before types, so the
     * listed certificate and password keys are masked whatever their value type. byte[] values are
     * decoded with the platform default charset, and any other unlisted type prints as Unsupported
     * Type.
     */
    public static final String bundleToLogString(Bundle bundle) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        Iterator it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            stringBuffer.append("[");
            Object obj = bundle.get(str);

            stringBuffer.append(str).append(":");
            if ("smimeSigningCertData".equals(str) || "smimeEncryptionCertData".equals(str)
                    || "smimeTrustedCertificate".equals(str) || "smimeSigningCertAdditionalDatas".equals(str)
                    || "smimeEncryptionCertAdditionalDatas".equals(str)) {
                stringBuffer.append("<certificate data>");
            } else if ("password".equals(str) || "certpassword".equals(str) || "smimeSigningCertPassword".equals(str)
                    || "smimeEncryptionCertPassword".equals(str) || "smimeSigningCertAdditionalPasswords".equals(str)
                    || "smimeEncryptionCertAdditionalPasswords".equals(str)) {
                stringBuffer.append("******");
            } else if (obj instanceof String) {
                stringBuffer.append((String) obj);
            } else if (obj instanceof Boolean) {
                stringBuffer.append(String.valueOf((Boolean) obj));
            } else if (obj instanceof Integer) {
                stringBuffer.append(String.valueOf((Integer) obj));
            } else if (obj instanceof Long) {
                stringBuffer.append(String.valueOf((Long) obj));
            } else if (obj instanceof byte[]) {
                stringBuffer.append(new String((byte[]) obj));
            } else if (obj instanceof String[]) {
                stringBuffer.append(Arrays.toString((String[]) obj));
            } else {
                stringBuffer.append("Unsupported Type");
            }
            stringBuffer.append("]");
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
