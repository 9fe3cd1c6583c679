/*
 * Loads, builds and re-encodes PKCS#12 key stores, X.509 certificates and RSA keys that are passed
 * around as Base64 text. Each method that creates a KeyStore, CertificateFactory or KeyFactory
 * picks the platform default provider when DeviceCapabilities.shouldUseDefaultCrypto() is true and
 * the "BC" provider otherwise. Data goes from a Base64 string through Base64Codec2 into a byte
 * stream, then into a loaded store, and comes out as a key and chain holder or as Base64 again.
 * reexportPkcs12 joins loadPkcs12Entries to exportPkcs12Base64 so an entry can be wrapped again
 * under a new password. Most methods log and return null or a partial result on failure, while
 * createPkcs12Store, exportPkcs12Bytes, parseCertificate and the two key parsers throw their
 * checked exceptions to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class CertificateUtils {
    /**
     * Tag passed to every FileLogger call in this class.
     */
    public static final String logTag = "xg0";

    /**
     * Not static, so creating one needs an enclosing CertificateUtils instance;
     * extractKeyAndCertificate makes a throwaway instance only for that.
     */
    public class KeyAndCertificate {
        PrivateKey privateKey;
        X509Certificate certificate;

        public PrivateKey getPrivateKey() {
            return this.privateKey;
        }

        public X509Certificate getCertificate() {
            return this.certificate;
        }

        public void setPrivateKey(PrivateKey privateKey) {
            this.privateKey = privateKey;
        }

        public void setCertificate(X509Certificate x509Certificate) {
            this.certificate = x509Certificate;
        }
    }

    /**
     * One private key with its certificate chain. The alias is the label the caller supplied when
     * loading, not the alias the entry had inside the store.
     */
    public static class PkcsEntry {
        PrivateKey privateKey;
        Certificate[] certificateChain;
        String alias;

        PkcsEntry(PrivateKey privateKey, Certificate[] certificateArr, String str) {
            this.privateKey = privateKey;
            this.certificateChain = certificateArr;
            this.alias = str;
        }

        public String getAlias() {
            return this.alias;
        }

        public Certificate[] getCertificateChain() {
            return this.certificateChain;
        }

        public PrivateKey getPrivateKey() {
            return this.privateKey;
        }
    }

    /**
     * str is the alias for the new store, str2 the Base64 PKCS#12 data, str3 its current password
     * and str4 the password for the new export. Only the first loaded entry is kept. If nothing
     * loads, get(0) throws IndexOutOfBoundsException, which is caught here and turned into null.
     * The result is also null when exportPkcs12Base64 fails, because that method returns null
     * instead of throwing.
     */
    public static String reexportPkcs12(String str, String str2, String str3, String str4) {
        try {
            List<PkcsEntry> loadPkcs12Entries = loadPkcs12Entries(new ByteArrayInputStream(Base64Codec2.decode(str2.getBytes())), str3, str);
            PkcsEntry pkcsEntry = loadPkcs12Entries.get(0);
            return exportPkcs12Base64(str, pkcsEntry.getCertificateChain(), pkcsEntry.getPrivateKey(), str4);
        } catch (Exception e) {
            FileLogger.logWarning(logTag, e);
            return null;
        }
    }

    /**
     * Returns the loaded store only if it holds a certificate under alias str2. A wrong password,
     * unreadable data or an absent alias all give null, so the caller cannot tell these cases
     * apart. The stream is read but not closed here.
     */
    public static KeyStore loadTempKeyStore(InputStream inputStream, String str, String str2) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            KeyStore instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
            instance.load(inputStream, str.toCharArray());
            // Elapsed milliseconds are divided by 1000 in long arithmetic, so any load under one
            // second logs 0.
            FileLogger.logDebugMessages(logTag, "LoadTempKeyStore: Time taken in seconds to init the keystore with data : " + ((System.currentTimeMillis() - currentTimeMillis) / 1000));
            if (instance.getCertificate(str2) != null) {
                return instance;
            }
            return null;
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Never returns null. A failed load gives an empty list, and an exception part way through the
     * aliases returns the entries collected so far. An alias is skipped if it has no certificate,
     * if its key is not a private key, or if its chain is null or empty. Every entry gets str2 as
     * its alias.
     */
    public static List<PkcsEntry> loadPkcs12Entries(InputStream inputStream, String str, String str2) {
        ArrayList<PkcsEntry> arrayList = new ArrayList<>();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            KeyStore instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
            instance.load(inputStream, str.toCharArray());
            FileLogger.logDebugMessages(logTag, "LoadPkcs12Store: Time taken in seconds to init the keystore with data" + ((System.currentTimeMillis() - currentTimeMillis) / 1000));
            Enumeration<String> aliases = instance.aliases();
            while (aliases.hasMoreElements()) {
                String nextElement = aliases.nextElement();
                if (instance.getCertificate(nextElement) != null) {
                    // The store password is also used as the password for each key entry, so a
                    // file whose keys have their own passwords fails here.
                    Key key = instance.getKey(nextElement, str.toCharArray());
                    Certificate[] certificateChain = instance.getCertificateChain(nextElement);
                    if ((key instanceof PrivateKey) && certificateChain != null && certificateChain.length > 0) {
                        arrayList.add(new PkcsEntry((PrivateKey) key, certificateChain, str2));
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
            return arrayList;
        }
    }

    /**
     * An empty or null string returns null without touching the crypto providers. str2 is the
     * store password and must not be null when str is non-empty.
     */
    public static KeyStore loadPkcs12FromBase64(String str, String str2) {
        KeyStore keyStore = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                byte[] decoded = Base64Codec2.decode(str.getBytes());
                keyStore = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
                keyStore.load(new ByteArrayInputStream(decoded), str2.toCharArray());
            }
            return keyStore;
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
            return keyStore;
        }
    }

    /**
     * Writes the store protected by password str, then returns the Base64 of those bytes as a
     * UTF-8 string. Any failure gives null. Closing a ByteArrayOutputStream has no effect, so
     * toByteArray still works afterwards.
     */
    public static String storeToBase64(KeyStore keyStore, String str) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            keyStore.store(byteArrayOutputStream, str.toCharArray());
            byteArrayOutputStream.close();
            return new String(Base64Codec2.encode(byteArrayOutputStream.toByteArray()), "UTF-8");
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Goes through every alias and returns the first certificate of the chain for the last alias
     * that has one, provided it is an X509Certificate. Earlier finds are overwritten by later
     * ones. If an exception occurs part way, the certificate found up to that point is returned,
     * or null if none was found.
     */
    public static X509Certificate loadCertificateFromPkcs12(InputStream inputStream, String str) {
        X509Certificate x509Certificate;
        X509Certificate x509Certificate2 = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            KeyStore instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
            instance.load(inputStream, str.toCharArray());
            FileLogger.logDebugMessages(logTag, "LoadPkcs12Store: Time taken in seconds to init the keystore with data" + ((System.currentTimeMillis() - currentTimeMillis) / 1000));
            Enumeration<String> aliases = instance.aliases();
            while (true) {
                // Copies the latest find into the value returned when the aliases run out, so a
                // non-X.509 chain head keeps the previous result instead of clearing it.
                x509Certificate = x509Certificate2;
                if (aliases.hasMoreElements()) {
                    String nextElement = aliases.nextElement();
                    if (instance.getCertificate(nextElement) != null) {
                        // Index 0 of a chain is the entry's own certificate, with the issuers
                        // after it.
                        Certificate certificate = instance.getCertificateChain(nextElement)[0];
                        x509Certificate2 = certificate instanceof X509Certificate ? (X509Certificate) certificate : x509Certificate;
                    } else {
                        x509Certificate2 = x509Certificate;
                    }
                } else {
                    return x509Certificate;
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return x509Certificate2;
        }
    }

    /**
     * Creates a 2048-bit RSA pair seeded from a new SecureRandom. Returns null on any provider or
     * algorithm failure.
     */
    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyPairGenerator.getInstance("RSA") : KeyPairGenerator.getInstance("RSA", "BC");
            instance.initialize(2048, new SecureRandom());
            return instance.generateKeyPair();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(logTag, e, "Error generating key pair ");
            return null;
        }
    }

    /**
     * Looks up the algorithm by name among the default providers only; the BC choice is not
     * applied here. A null num throws when it is unboxed inside the try, so the method logs it and
     * returns null.
     */
    public static KeyPair generateKeyPair(String str, Integer num) {
        try {
            KeyPairGenerator instance = KeyPairGenerator.getInstance(str);
            instance.initialize(num.intValue(), new SecureRandom());
            return instance.generateKeyPair();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(logTag, e, "Error generating key pair for key type: " + str + " and key size: " + num);
            return null;
        }
    }

    /**
     * Returns the text of the first element named str2 in XML document str. If there is no such
     * element, item(0) returns null and the call on it throws, which is logged and turned into
     * null, the same result as unparsable XML.
     */
    public static String extractXmlElementText(String str, String str2) {
        try {
            return XmlParser.loadDocument(str).getElementsByTagName(str2).item(0).getTextContent();
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return null;
        }
    }

    public static KeyStore createPkcs12Store(String str, Certificate[] certificateArr, PrivateKey privateKey, String str2) throws IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        long currentTimeMillis = System.currentTimeMillis();
        KeyStore instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
        // Loading with a null stream creates an empty store. Without this step, setKeyEntry throws
        // because the KeyStore is not initialized.
        instance.load(null, null);
        // str is the alias and str2 the key password. A private key entry requires a non-null,
        // non-empty chain whose first certificate matches the key.
        instance.setKeyEntry(str, privateKey, str2.toCharArray(), certificateArr);
        FileLogger.logDebugMessages(logTag, "createPkcs12Store: Time taken in seconds to Create the keystore with data" + ((System.currentTimeMillis() - currentTimeMillis) / 1000));
        return instance;
    }

    /**
     * The string is Base64-decoded and the bytes are given to an X.509 CertificateFactory. Unlike
     * most methods here, bad input throws instead of returning null.
     */
    public static X509Certificate parseCertificate(String str) throws NoSuchProviderException, CertificateException {
        byte[] bytes = str.getBytes();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64Codec2.decode(bytes));
        CertificateFactory instance = DeviceCapabilities.shouldUseDefaultCrypto() ? CertificateFactory.getInstance("X.509") : CertificateFactory.getInstance("X.509", "BC");
        return (X509Certificate) instance.generateCertificate(byteArrayInputStream);
    }

    public static String certificateFingerprint(X509Certificate x509Certificate) {
        try {
            // SHA-256 over the certificate's DER encoding, returned as Base64 rather than hex,
            // built with the platform default charset. Any failure returns null.
            return new String(Base64Codec2.encode(MessageDigest.getInstance("SHA256").digest(x509Certificate.getEncoded())));
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return null;
        }
    }

    /**
     * The last private key and the last X.509 chain head found win, and they may come from
     * different aliases if the store holds more than one. str is used as the password for each
     * key. An exception stops the walk, but whatever was already found is still used. The result
     * is null unless both a key and a certificate were found.
     */
    public static KeyAndCertificate extractKeyAndCertificate(KeyStore keyStore, String str) {
        KeyAndCertificate keyAndCertificate = new CertificateUtils().new KeyAndCertificate();
        PrivateKey privateKey = null;
        X509Certificate x509Certificate = null;
        try {
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String nextElement = aliases.nextElement();
                if (keyStore.getCertificate(nextElement) != null) {
                    Key key = keyStore.getKey(nextElement, str.toCharArray());
                    if (key instanceof PrivateKey) {
                        privateKey = (PrivateKey) key;
                    }
                    Certificate certificate = keyStore.getCertificateChain(nextElement)[0];
                    if (certificate instanceof X509Certificate) {
                        x509Certificate = (X509Certificate) certificate;
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
        if (x509Certificate == null || privateKey == null) {
            return null;
        }
        keyAndCertificate.setPrivateKey(privateKey);
        keyAndCertificate.setCertificate(x509Certificate);
        return keyAndCertificate;
    }

    /**
     * Uses one password for both the store and its keys, then hands off to
     * extractKeyAndCertificate. Any load failure gives null.
     */
    public static KeyAndCertificate loadPkcs12Keys(InputStream inputStream, String str) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            KeyStore instance = DeviceCapabilities.shouldUseDefaultCrypto() ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", "BC");
            instance.load(inputStream, str.toCharArray());
            FileLogger.logDebugMessages(logTag, "LoadPkcs12Store: Time taken in seconds to init the keystore with data" + ((System.currentTimeMillis() - currentTimeMillis) / 1000));
            return extractKeyAndCertificate(instance, str);
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return null;
        }
    }

    /**
     * An empty or null string returns null. Otherwise the input must be Base64 of a PKCS#8 RSA
     * private key, or an exception is thrown.
     */
    public static PrivateKey parsePrivateKey(String str) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] decoded = Base64Codec2.decode(str.getBytes());
        return (DeviceCapabilities.shouldUseDefaultCrypto() ? KeyFactory.getInstance("RSA") : KeyFactory.getInstance("RSA", "BC")).generatePrivate(new PKCS8EncodedKeySpec(decoded));
    }

    /**
     * An empty or null string returns null. Otherwise the input must be Base64 of an X.509
     * SubjectPublicKeyInfo RSA public key, or an exception is thrown.
     */
    public static PublicKey parsePublicKey(String str) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] decoded = Base64Codec2.decode(str.getBytes());
        return (DeviceCapabilities.shouldUseDefaultCrypto() ? KeyFactory.getInstance("RSA") : KeyFactory.getInstance("RSA", "BC")).generatePublic(new X509EncodedKeySpec(decoded));
    }

    /**
     * Returns null if building or storing the PKCS#12 fails. The Base64 bytes are turned into a
     * String with the platform default charset.
     */
    public static String exportPkcs12Base64(String str, Certificate[] certificateArr, PrivateKey privateKey, String str2) {
        String str3 = null;
        try {
            byte[] exportPkcs12Bytes = exportPkcs12Bytes(str, certificateArr, privateKey, str2);
            str3 = new String(Base64Codec2.encode(exportPkcs12Bytes));
        } catch (Exception e) {
            FileLogger.logWarning(logTag, e);
        }
        return str3;
    }

    public static byte[] exportPkcs12Bytes(String str, Certificate[] certificateArr, PrivateKey privateKey, String str2) throws IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore createPkcs12Store = createPkcs12Store(str, certificateArr, privateKey, str2);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // str2 protects both the key entry and the whole store, so the same password opens both
        // when the store is loaded again.
        createPkcs12Store.store(byteArrayOutputStream, str2.toCharArray());
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Takes Base64 text, decodes it, opens it as a CMS envelope with the device private key and
     * returns the plaintext as a String in the default charset. Each stage that yields nothing
     * returns null with its own warning, and any exception is logged and also gives null.
     */
    public static String decryptCertData(String str) {
        FileLogger.logInfoMessages(logTag, "About to save Cert Action Data.");
        try {
            if (ControlUtils.isNullOrEmpty(str)) {
                FileLogger.logWarningMessages(logTag, "cert Action Data is empty or null.");
                return null;
            }
            byte[] decoded = Base64Codec2.decode(str.getBytes());
            if (decoded == null) {
                FileLogger.logWarningMessages(logTag, "failed while base64 decoding cert Data as the byte array found out to be null.");
                return null;
            }
            // Depends on the startup state already holding the private key that matches the
            // envelope's recipient.
            byte[] decryptEnvelope = CmsUtils.decryptEnvelope(ControlApplication.getInstance().getStartupState().getPrivateKey(), decoded);
            if (decryptEnvelope == null) {
                FileLogger.logWarningMessages(logTag, "failed while decrypting cert Data with the private key as the byte array found out to be null");
                return null;
            }
            return new String(decryptEnvelope);
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            return null;
        }
    }
}
