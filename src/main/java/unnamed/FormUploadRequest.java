/*
 * Builds a form-encoded upload request and turns its HTTP response into a SettingValue. create
 * checks its inputs, attaches a progress listener built from the stored CSN and billing ID values
 * plus the app version, and sets UTF-8 form headers. parseResponse maps a failing status to its
 * error code and can decrypt the body with keys derived from the cached device id. It closes the
 * streams and disconnects in a finally block.
 */
package unnamed;

import android.util.Base64;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class FormUploadRequest extends FormUploadRequest4 {
    private static final String TAG = "nm6";

    /**
     * Passes null as the fourth argument of the parent constructor; the other values go through
     * unchanged.
     */
    protected FormUploadRequest(String str, String str2, int priority, List<Pair<String, String>> list, boolean sdfs) {
        super(str, str2, priority, null, list, sdfs);
    }

    /**
     * Needs a non-empty url and at least one form pair. Otherwise it logs the url and returns
     * null, so callers must check the result.
     */
    public static FormUploadRequest create(String url, String str2, List<Pair<String, String>> list, boolean sdfs) {
        if (DeviceUtils2.isNotEmpty(url) && list != null && list.size() > 0) {
            Map<String, String> map = ControlApplication.getInstance().getServiceProvider().getKeyValueStore().getValues("BILLING_ID", "CSN");
            ProgressCallback progressListener = new ProgressCallback(map.get("CSN"), map.get("BILLING_ID"), DeviceUtils2.getFullAppVersionInfo());
            // Priority is fixed at 1 for every request made here.
            FormUploadRequest formUploadRequest = new FormUploadRequest(url, str2, 1, list, sdfs);
            formUploadRequest.setProgressListener(progressListener);
            formUploadRequest.addHeader("Content-Encoding", "utf-8");
            formUploadRequest.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8;");
            return formUploadRequest;
        }
        FileLogger.logErrorMessages(TAG, "Insufficient params for creating form upload request for ", url);
        return null;
    }

    public SettingValue parseResponse(HttpURLConnection httpURLConnection, int i) {
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        SettingValue callback;
        try {
            // checkResponse returns -1 for a usable response. Any other value is reported as the
            // error code for this request, with no body.
            int checkResponse = checkResponse(httpURLConnection, i);
            if (checkResponse != -1) {
                FileLogger.logWarningMessages(TAG, "Request ", this.requestId, " failed with error " + checkResponse);
                callback = new SettingValue(this.requestId, checkResponse);
            } else {
                inputStream = httpURLConnection.getInputStream();
                FileLogger.logInfoMessages(TAG, "Should Decrypt " + this.shouldDecrypt, " Request Id ", this.requestId);
                if (this.shouldDecrypt) {
                    // The body is encrypted with the device key; wrap it in a decrypting stream
                    CryptoKeys keys = CryptoKeys.from(NativeHelper.getCachedId());
                    // The whole body is buffered first, because the cipher version is read from
                    // these bytes before decryption starts.
                    byte[] readBytes = IoCompat.readBytes(inputStream);
                    String encodeToString = Base64.encodeToString(keys.getSecretKey().getEncoded(), 0);
                    String encodeToString2 = Base64.encodeToString(keys.getIv().getBytes(), 0);
                    CipherConfig cipherconfig = new CipherConfig(encodeToString, 0, CipherConfig.CipherMode.AES_256_CBC_PCKS7, encodeToString2);
                    cipherconfig.setVersion(CryptoHelper.decryptLastByte(readBytes, cipherconfig));
                    // inputStream2 keeps the buffered stream so the finally block can close it as
                    // well as the decrypting wrapper.
                    inputStream2 = new ByteArrayInputStream(readBytes);
                    inputStream = new DecryptingInputStream2(inputStream2, true, cipherconfig);
                }
                callback = new SettingValue(this.requestId, -1, IoCompat.readBytes(inputStream));
            }
        } catch (Exception e) {
            // Any exception, including one from reading or decrypting, yields error code 1000 for
            // this request id.
            callback = new SettingValue(this.requestId, 1000);
            FileLogger.logError(TAG, e);
        } finally {
            // Failures while closing are only logged, and the result built above is still
            // returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStream2 != null) {
                    inputStream2.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "Exception while closing stream");
            }
        }
        return callback;
    }
}
