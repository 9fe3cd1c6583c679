/*
 * Builds an encrypted login parameter. A JSON object holding the current time and the app's
 * package name is encrypted with RSA-OAEP (SHA-256) under a public key obtained from NativeHelper,
 * and the result is returned as Base64. The key arrives as a Base64 string in X.509 form and is
 * decoded first. Each step logs its own failure and returns null, and createEncryptedLoginParam
 * stops at the first null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.NativeHelper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEncryptor {

    private static final String TAG;
    static { TAG = "ck7"; }

    private final AppComponent app;

    public LoginEncryptor(AppComponent component) {
        app = component;
    }

    private PublicKey decodePublicKey(String encoded) {
        // Decoding happens before the try, so a malformed Base64 string throws to the caller
        // instead of returning null.
        byte[] keyBytes = Base64.decode(encoded, Base64.DEFAULT);
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            return KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to decode encryption public key");
            return null;
        }
    }

    private String encryptWithKey(PublicKey key, String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA-256AndMGF1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. OAEP with SHA-256 caps the plaintext at the key size
            // in bytes minus 66, for example 256 − 66 = 190 bytes for a 2048-bit key; larger input
            // makes doFinal throw, and this method then returns null.
            cipher.init(1, key);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to encrypt using public key");
            return null;
        }
    }

    private String buildLoginJson() {
        try {
            JSONObject obj = new JSONObject();
            // time is the current clock in milliseconds since the epoch.
            obj.put("time", System.currentTimeMillis());
            obj.put("appID", app.getContext().getPackageName());
            return obj.toString();
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to create MTD Json Object for login parameter");
            return null;
        }
    }

    public String createEncryptedLoginParam() {
        String dKey = NativeHelper.getZdkValue();
        // A null or empty key ends the flow before any decoding.
        if (TextUtils.isEmpty(dKey)) {
            FileLogger.logErrorMessages(TAG, "Failed to fetch DKey");
            return null;
        }
        PublicKey key = decodePublicKey(dKey);
        if (key == null) return null;

        String json = buildLoginJson();
        if (TextUtils.isEmpty(json)) return null;

        return encryptWithKey(key, json);
    }
}
