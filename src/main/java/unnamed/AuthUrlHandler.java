/*
 * Builds signed, encrypted authentication query strings for two kinds of request, and verifies and
 * decrypts the matching responses. A request call (build, or normalize for the enrollment variant)
 * first stores two values in the settings store: a fresh random nonce, and an IV string taken from
 * the secret. It then reads them back to encrypt a parameter payload with an AES key derived by
 * PBKDF2 from the secret and nonce, and appends an HMAC-SHA256 over the query under RP_HID. The
 * response calls transform and combine need that stored nonce. They recompute the HMAC over the
 * received parameter, compare it byte for byte, decrypt, and clear the nonce and IV once parsing
 * begins, so each stored pair serves one response.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthUrlHandler implements StringProcessor {

    private static final String TAG = "m36";

    /**
     * Settings keys under which the request side keeps the nonce and IV until a response is
     * handled; clearAuthState removes both.
     */
    private static final String KEY_NONCE = "AUTH_REQ_NONCE";
    private static final String KEY_IV = "AUTH_REQ_IV";
    private static final String PARAM_PAYLOAD = "payload";
    private static final String PARAM_RP_HID = "RP_HID";
    private static final String PARAM_RP_AUTH_PARAM = "RP_AUTH_PARAM";
    private static final String PARAM_RP_BILLING_ID = "RP_BILLING_ID";
    private static final String PARAM_RP_NONCE_ID = "RP_NID";
    private static final String PARAM_RP_PLATFORM_ID = "RP_PLATFORM_ID";
    private static final String PARAM_RP_LOW_OS_V = "RP_LOW_OS_V";
    private static final String PARAM_RP_MDM_API_VERSION = "RP_MDM_API_VERSION";
    private static final String PARAM_RP_AGENT_VER = "RP_AGENT_VER";
    private static final String PARAM_AGENT_VERSION = "agentVersion";
    private static final String PARAM_RP_WORKFLOW = "RP_WORKFLOW";
    private static final String PARAM_RP_CSN = "RP_CSN";
    private static final String PARAM_RP_USER_NAME = "RP_USER_NAME";
    private static final String PARAM_RP_USER_DOMAIN = "RP_USER_DOMAIN";
    private static final String PARAM_RP_USER_EMAIL = "RP_USER_EMAIL";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_RP_IVID = "RP_IVID";
    private static final String PARAM_P = "p";
    private static final String PARAM_T = "t";
    private static final String ENROLLMENT_WORKFLOW = "Enrollment";
    /**
     * IV that encryptParams actually uses for both payload builders; the stored IV only travels
     * inside the encrypted payload as RP_IVID.
     */
    private static final String DEFAULT_IV = "0000000000000000";
    /**
     * Separator used by combine: only the text after its first occurrence in the decrypted
     * parameter is returned.
     */
    private static final String DELIMETER = "=";

    private final String apiVersion;
    private final String platformId;
    private final String agentVersion;
    private final SettingsStore6 configStore;
    private final SettingsStore7 settings;
    private final String pbkdfAlgorithm;
    /**
     * Set by build and, for userEmail, also overwritten by buildEnrollmentPayload; read by
     * buildAuthRequestPayload, which skips empty values.
     */
    private String userEmail;
    private String userName;
    private String userDomain;

    public AuthUrlHandler(ControlApplication context, String apiVersion, String platformId, String agentVersion) {
        this.configStore = context.getCryptoHelper();
        this.settings = context.getSettingsManager().getSettingsStore();
        this.apiVersion = apiVersion;
        this.platformId = platformId;
        this.agentVersion = agentVersion;
        // Chosen once per instance and shared by the HMAC key and the AES key derivation; queries
        // built with the SHA1 variant also carry RP_LOW_OS_V=true.
        this.pbkdfAlgorithm = supportsSha256Kdf() ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
    }

    /**
     * Derives a 256-bit PBKDF2 key from secret with nonce as salt, then returns the Base64Codec2
     * encoding of the HMAC-SHA256 of data. Returns null when the Mac cannot be created or
     * initialised, which both callers treat as a failed check. The same routine signs outgoing
     * queries and verifies incoming RP_HID values, so both sides depend on the same secret, nonce
     * and KDF.
     */
    private String computeHmac(String secret, String data, String nonce) {
        String encoded = null;
        try {
            SecretKey decryptionKey = deriveSecretKey(secret, nonce);
            Mac hmacAlgo = Mac.getInstance("HmacSHA256");
            hmacAlgo.init(decryptionKey);
            return new String(Base64Codec2.encode(hmacAlgo.doFinal(data.getBytes())));
        } catch (NoSuchAlgorithmException | InvalidKeyException ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "NoSuchAlgorithm or InvalidKey " +
                    " for algorithm " + "HmacSHA256");
        }
        return encoded;
    }

    /**
     * Called from the finally blocks of transform and combine so a nonce and IV pair is not reused
     * for a second response; the early returns before those try blocks leave the pair in place.
     */
    private void clearAuthState() {
        this.settings.removeValue(AuthUrlHandler.KEY_NONCE);
        this.settings.removeValue(AuthUrlHandler.KEY_IV);
    }

    /**
     * Takes the first 16 bytes of the secret's default-charset encoding and turns them back into a
     * string. copyOfRange pads with zero bytes when the secret is shorter, so a 10-byte secret
     * yields its 10 bytes followed by 6 zeros.
     */
    private String createIvFromSeed(String secret) {
        byte[] iv = Arrays.copyOfRange(secret.getBytes(), 0, 16);
        return new String(iv, StandardCharsets.UTF_8);
    }

    /**
     * Draws 16 random bytes and decodes them as UTF-8. The resulting string, not the raw bytes, is
     * what gets stored, used as the PBKDF2 salt, and sent Base64Codec2-encoded as RP_NID.
     */
    private String generateRandomNonce() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonce = new byte[16];
        secureRandom.nextBytes(nonce);
        return new String(nonce, StandardCharsets.UTF_8);
    }

    /**
     * Runs the PBKDF2 variant chosen in the constructor and rewraps the derived bytes as an AES
     * key, so encryptParams and decryptParams obtain the same key from the same secret and salt.
     */
    private Key deriveAesKey(KeySpec pbeKeySpec) throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(pbkdfAlgorithm);
        byte[] keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * 5000 iterations and a 256-bit length, the same parameters deriveSecretKey uses, so the HMAC
     * key and the cipher key are derived identically.
     */
    private KeySpec createPbeKeySpec(String secret, String nonce) {
        final char[] password = secret.toCharArray();
        final byte[] salt = nonce.getBytes(StandardCharsets.UTF_8);
        return new PBEKeySpec(password, salt, 5000, 256);
    }

    /**
     * Decodes the Base64Codec-encoded ciphertext, derives the AES key from key and salt, and
     * decrypts in CBC mode with PKCS5 padding. Any failure, including a padding error from a wrong
     * key or nonce, is logged and yields null.
     */
    private String decryptParams(String encryptedParamString, String key, String salt, String iv) {
        String out = null;
        try {
            byte[] encryptedParamBytes = Base64Codec.decode(encryptedParamString.toCharArray());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            KeySpec keySpec = createPbeKeySpec(key, salt);
            Key aesKey = deriveAesKey(keySpec);
            // A null or empty IV falls back to 16 zero bytes. Otherwise the IV string's bytes must
            // be exactly 16 long, or init throws and null is returned.
            if (iv == null || iv.isEmpty()) {
                cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(new byte[16]));
            } else {
                cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(iv.getBytes()));
            }
            byte[] result = cipher.doFinal(encryptedParamBytes);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error decrypting query Params");
        }
        return out;
    }

    /**
     * Reads the nonce and IV stored by the request side and undoes the outer Base64Codec2 layer to
     * get the inner encoded ciphertext as text. It hands that text to decryptParams, which decodes
     * the inner layer.
     */
    private String decryptPayload(String payload, String secret) {
        String nonce = this.settings.getValue(AuthUrlHandler.KEY_NONCE);
        String iv = this.settings.getValue(AuthUrlHandler.KEY_IV);

        byte[] payloadBytes = Base64Codec2.decode(payload.getBytes(StandardCharsets.UTF_8));
        String base64Payload = new String(payloadBytes, StandardCharsets.UTF_8);
        return decryptParams(base64Payload, secret, nonce, iv);
    }

    /**
     * Mirror of decryptParams that returns raw ciphertext, or null on any failure; both payload
     * builders pass DEFAULT_IV as iv.
     */
    private byte[] encryptParams(String param, String key, String salt, String iv) {
        byte[] out = null;
        try {
            final byte[] data = param.getBytes(StandardCharsets.UTF_8);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final KeySpec keySpec = createPbeKeySpec(key, salt);
            final Key aesKey = deriveAesKey(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv.getBytes()));
            return cipher.doFinal(data);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Failed to encrypt params");
        }
        return out;
    }

    /**
     * Logic to calculate secret key from shared key
     */
    private SecretKey deriveSecretKey(String sharedkey, final String nonce) {
        // Produces the raw PBKDF2 output with the factory's algorithm; for the same inputs its
        // bytes match those deriveAesKey wraps as AES. Returns null when the algorithm or key spec
        // is rejected.
        SecretKey secretKey = null;

        try {
            //Create KeySpec using Shared Key and nonce
            KeySpec pbeKeySpec = new PBEKeySpec(sharedkey.toCharArray(), nonce.getBytes(StandardCharsets.UTF_8), 5000, 256);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(pbkdfAlgorithm);

            //Generate Secret key from Key spec
            secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Algorithm {} not found " + pbkdfAlgorithm);
        }
        return secretKey;
    }

    /**
     * Builds the enrollment parameter set: optional email, API and agent versions, the Enrollment
     * workflow, optional p and t, and the stored IV as RP_IVID. It encrypts the resulting query
     * text with the secret and nonce under DEFAULT_IV and returns the Base64Codec2 encoding of the
     * ciphertext.
     */
    private String buildEnrollmentPayload(String nonce, String iv, String secret) {
        String payload = "";

        String p = this.configStore.getEnrollmentParam();
        String t = this.settings.getValue("ZeroTouch.Initiation.EnrollmentID");

        Uri.Builder builder = new Uri.Builder();
        // The assignment inside the condition also stores the settings email in userEmail, so a
        // later buildAuthRequestPayload on this instance sees it unless build overwrites it.
        if (!TextUtils.isEmpty(userEmail = settings.getValue("EmailAddress")))
            builder.appendQueryParameter(PARAM_EMAIL, this.userEmail);
        builder.appendQueryParameter(PARAM_RP_MDM_API_VERSION, this.apiVersion)
                .appendQueryParameter(PARAM_AGENT_VERSION, this.agentVersion)
                .appendQueryParameter(PARAM_RP_WORKFLOW, ENROLLMENT_WORKFLOW);

        if (!TextUtils.isEmpty(p))
            builder.appendQueryParameter(PARAM_P, p);

        if (!TextUtils.isEmpty(t))
            builder.appendQueryParameter(PARAM_T, t);

        builder.appendQueryParameter(PARAM_RP_IVID, iv);

        Uri authParam = builder.build();
        byte[] encparam = encryptParams(authParam.getQuery(), secret, nonce, DEFAULT_IV);
        payload = new String(Base64Codec2.encode(encparam), StandardCharsets.UTF_8);

        return payload;
    }

    /**
     * Same shape as buildEnrollmentPayload but for any workflow. CSN, API and agent versions and
     * the workflow are always present; user name, domain and email appear only when non-empty;
     * RP_IVID comes last.
     */
    private String buildAuthRequestPayload(String nonce, String iv, String workflow, String secret) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(PARAM_RP_CSN, this.settings.getValue("CSN"))
                .appendQueryParameter(PARAM_RP_MDM_API_VERSION, this.apiVersion)
                .appendQueryParameter(PARAM_RP_AGENT_VER, this.agentVersion)
                .appendQueryParameter(PARAM_RP_WORKFLOW, workflow);

        if (!TextUtils.isEmpty(this.userName)) {
            builder.appendQueryParameter(PARAM_RP_USER_NAME, this.userName);
        }

        if (!TextUtils.isEmpty(this.userDomain)) {
            builder.appendQueryParameter(PARAM_RP_USER_DOMAIN, this.userDomain);
        }

        if (!TextUtils.isEmpty(this.userEmail)) {
            builder.appendQueryParameter(PARAM_RP_USER_EMAIL, this.userEmail);
        }

        builder.appendQueryParameter(PARAM_RP_IVID, iv);


        Uri authParam = builder.build();
        byte[] encparam = encryptParams(authParam.getQuery(), secret, nonce, DEFAULT_IV);

        return new String(Base64Codec2.encode(encparam), StandardCharsets.UTF_8);
    }

    /**
     * Must run before buildAuthQuery or buildRequestQuery, which throw IllegalStateException if
     * either value is empty. Each call replaces the previous nonce, so a response to an earlier
     * request no longer matches its HMAC.
     */
    private void storeAuthState(String key) {
        String iv = createIvFromSeed(key);
        String nonce = generateRandomNonce();

        this.settings.setValue(AuthUrlHandler.KEY_IV, iv);
        this.settings.setValue(AuthUrlHandler.KEY_NONCE, nonce);
    }

    /**
     * API level 26 is the boundary for the KDF choice: below it PBKDF2WithHmacSHA1 is used and
     * requests carry RP_LOW_OS_V=true.
     */
    private boolean supportsSha256Kdf() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Logic to create Authentication Helper
     */
    public static AuthUrlHandler create() {
        // Gathers the application, the MDM API version and the agent version from static
        // accessors, and fixes the platform id to "5".
        ControlApplication application = ControlApplication.getInstance();
        String apiVersion = CryptoProvider.getMdmApiVersion();
        String agentVersion = DeviceUtils2.getAgentVersion();

        return new AuthUrlHandler(application, apiVersion, "5", agentVersion);
    }

    @Override
    public String transform(String query, String key) {
        // Verifies a response whose encrypted content is in the payload parameter. It returns null
        // for an empty stored nonce, an empty query, a missing payload or RP_HID, a failed or
        // mismatched HMAC, or a decryption that yields nothing. Otherwise it returns the decrypted
        // text unchanged.
        String out = null;
        String nonce = this.settings.getValue(AuthUrlHandler.KEY_NONCE);
        if (TextUtils.isEmpty(nonce)) {
            FileLogger.logErrorMessages(TAG, "Empty nonce");
            return out;
        }

        if (TextUtils.isEmpty(query)) {
            FileLogger.logErrorMessages(TAG, "Empty response");
            return out;
        }

        try {
            Uri responseUri = Uri.parse(query);

            String payload = responseUri.getQueryParameter(AuthUrlHandler.PARAM_PAYLOAD);
            String responseHash = responseUri.getQueryParameter(AuthUrlHandler.PARAM_RP_HID);

            if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(responseHash)) {
                FileLogger.logErrorMessages(TAG,"Error, response payload or h_id is empty");
                return out;
            }

            // The HMAC covers the payload string as getQueryParameter decodes it, keyed from the
            // caller's key and the stored nonce.
            String localHash = computeHmac(key, payload, nonce);

            if (localHash == null) {
                FileLogger.logErrorMessages(TAG,"Error, Validation of received payload failed : Local null");
                return out;
            }

            // MessageDigest.isEqual compares the whole arrays rather than stopping at the first
            // differing byte.
            if (!MessageDigest.isEqual(localHash.getBytes(StandardCharsets.UTF_8),
                    responseHash.getBytes(StandardCharsets.UTF_8))) {
                FileLogger.logErrorMessages(TAG, "Error, Validation of received payload failed: Not matching"
                        + "local: " + localHash + "response: " + responseHash);
                return out;
            }

            out = decryptPayload(payload, key);
            if (TextUtils.isEmpty(out)) {
                FileLogger.logErrorMessages(TAG, "Error, unable to calculate response payload");
                out = null;
            }

        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Unable to validate Auth URL response");
            out = null;
        } finally {
            // Runs on every exit from the try, including the early returns inside it, so a stored
            // nonce verifies at most one response.
            clearAuthState();
        }
        return out;
    }

    @Override
    public String normalize(String iv) {
        // Stores a fresh nonce and an IV derived from the argument, then builds the enrollment
        // query with that same argument as the secret, so one value seeds the IV and keys the
        // encryption and HMAC.
        storeAuthState(iv);
        return buildAuthQuery(iv);
    }

    @Override
    public String combine(String query, String key) {
        // Same checks as transform but on RP_AUTH_PARAM, and it returns only the value part of the
        // decrypted text; an empty decryption leaves the result null.
        String out = null;
        String nonce = this.settings.getValue(AuthUrlHandler.KEY_NONCE);
        if (TextUtils.isEmpty(nonce)) {
            FileLogger.logErrorMessages(TAG, "Empty nonce");
            return out;
        }

        if (TextUtils.isEmpty(query)) {
            FileLogger.logErrorMessages(TAG, "Empty response");
            return out;
        }

        try {
            Uri responseUri = Uri.parse(query);

            String payload = responseUri.getQueryParameter(AuthUrlHandler.PARAM_RP_AUTH_PARAM);
            String responseHash = responseUri.getQueryParameter(AuthUrlHandler.PARAM_RP_HID);

            if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(responseHash)) {
                FileLogger.logErrorMessages(TAG, "Error, response payload or h_id is empty");
                return out;
            }

            String localHash = computeHmac(key, payload, nonce);

            if (localHash == null) {
                FileLogger.logErrorMessages(TAG, "Error, Validation of received auth param failed : Local null");
                return out;
            }

            if (!MessageDigest.isEqual(localHash.getBytes(StandardCharsets.UTF_8),
                    responseHash.getBytes(StandardCharsets.UTF_8))) {
                FileLogger.logErrorMessages(TAG, "Error, Validation of received auth param failed: Not matching"
                        + "local: " + localHash + "response: " + responseHash);
                return out;
            }

            String qParam = decryptPayload(payload, key);
            if (TextUtils.isEmpty(qParam)) {
                FileLogger.logErrorMessages(TAG, "Error, unable to calculate response authParam");
            } else {
                // Example: decrypted "authParam=abc=def" has its first '=' at index 9, so
                // "abc=def" is returned. Text with no '=' gives indexOf -1, so substring(0)
                // returns the whole string.
                out = qParam.substring(qParam.indexOf(DELIMETER) + 1);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Unable to validate Auth URL response");
            out = null;
        } finally {
            clearAuthState();
        }
        return out;
    }

    @Override
    public String build(String workflow, String secretKey, String userName, String userEmail, String userDomain) {
        // Any exception, including IllegalStateException from buildRequestQuery, is logged and an
        // empty string rather than null is returned. The user fields stay set either way.
        String result = "";
        try {
            this.userName = userName;
            this.userEmail = userEmail;
            this.userDomain = userDomain;
            storeAuthState(secretKey);
            result = buildRequestQuery(workflow, secretKey);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in getting request params");
        }
        return result;
    }


    /**
     * Enrollment request query: billing id from CorporateId after normalizeCorpId, then the
     * encrypted enrollment payload, the encoded nonce, the platform id and the optional low-OS
     * flag. RP_HID is appended last so its HMAC covers every other parameter. The signed text is
     * the decoded query without RP_HID, while the returned text is the percent-encoded query that
     * includes it.
     */
    public String buildAuthQuery(String secret) {
        String iv = this.settings.getValue(AuthUrlHandler.KEY_IV);
        String nonce = this.settings.getValue(AuthUrlHandler.KEY_NONCE);

        // Catches a call made without a preceding storeAuthState; both values are read back from
        // settings rather than passed in.
        if (TextUtils.isEmpty(nonce) || TextUtils.isEmpty(iv)) {
            throw new IllegalStateException("Nonce or IV should be initialised");
        }

        Uri.Builder authUrlBuilder = new Uri.Builder();
        String corpId = this.settings.getValue("CorporateId");
        corpId = BulkEnrollmentHelper.normalizeCorpId(corpId);
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_BILLING_ID, corpId);
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_AUTH_PARAM, buildEnrollmentPayload(nonce, iv, secret));
        String base64EncodedNonce = new String(Base64Codec2.encode(nonce.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        authUrlBuilder.appendQueryParameter(PARAM_RP_NONCE_ID, base64EncodedNonce);
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_PLATFORM_ID, platformId);
        if (!supportsSha256Kdf()) {
            authUrlBuilder.appendQueryParameter(PARAM_RP_LOW_OS_V, "true");
        }
        String query = authUrlBuilder.build().getQuery(); //Base Query
        String hash = computeHmac(secret, query, nonce);    //Calculate Hash
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_HID, hash); // Append Hmac to Query

        Uri authUri = authUrlBuilder.build();

        return authUri.getEncodedQuery();
    }

    /**
     * Same construction as buildAuthQuery for general workflows, except the billing id comes raw
     * from BILLING_ID and the payload from buildAuthRequestPayload.
     */
    public String buildRequestQuery(String workflow, String secret) {
        String iv = this.settings.getValue(AuthUrlHandler.KEY_IV);
        String nonce = this.settings.getValue(AuthUrlHandler.KEY_NONCE);

        if (TextUtils.isEmpty(nonce) || TextUtils.isEmpty(iv)) {
            throw new IllegalStateException("Nonce or IV should be initialised");
        }

        Uri.Builder authUrlBuilder = new Uri.Builder();
        String corpId = this.settings.getValue("BILLING_ID");
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_BILLING_ID, corpId);
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_AUTH_PARAM, buildAuthRequestPayload(nonce, iv, workflow, secret));
        String base64EncodedNonce = new String(Base64Codec2.encode(nonce.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        authUrlBuilder.appendQueryParameter(PARAM_RP_NONCE_ID, base64EncodedNonce);
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_PLATFORM_ID, platformId);
        if (!supportsSha256Kdf()) {
            authUrlBuilder.appendQueryParameter(PARAM_RP_LOW_OS_V, "true");
        }
        String query = authUrlBuilder.build().getQuery(); //Base Query
        String hash = computeHmac(secret, query, nonce);    //Calculate Hash
        authUrlBuilder.appendQueryParameter(AuthUrlHandler.PARAM_RP_HID, hash); // Append Hmac to Query

        Uri authUri = authUrlBuilder.build();

        return authUri.getEncodedQuery();
    }
}
