/*
 * Builds a JSON request and turns its JSON body into bytes. create checks that the request id is
 * not empty and the JSON body is not null. It then attaches a progress callback made from the
 * stored billing id, the CSN and the full app version, and adds JSON headers. The body is held in
 * jsonParams rather than in the base request's params. encodeParams and encryptParams both
 * serialize it with toString; encryptParams also passes the text through compressAndEncrypt.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

import org.json.JSONObject;

public class FormUploadRequest2 extends BaseRequest {

    private static final String LOG_TAG = "rh3";

    protected JSONObject jsonParams;

    protected FormUploadRequest2(String requestId, String url, int method, JSONObject jsonParams, boolean isAuthRetryable) {
        // Passes null as the base params because the body is kept in jsonParams and serialized by
        // the two overrides below.
        super(requestId, url, method, null, isAuthRetryable);
        this.jsonParams = jsonParams;
        setAccept("application/json");
        setContentType("application/json");
    }

    public static FormUploadRequest2 create(String requestId, String url, JSONObject jsonParams,
                                            boolean isAuthRetryable) {
        // Stays null when the id is empty or the JSON is null; that case is only logged, so
        // callers must check the returned value.
        FormUploadRequest2 formUploadRequest2 = null;
        if (DeviceUtils2.isNotEmpty(requestId) && null != jsonParams) {
            // Reads the billing id and the CSN in one store lookup; a missing key gives a null
            // argument to ProgressCallback.
            Map<String,String> bidAndCsn =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValues("BILLING_ID", "CSN");
            ProgressCallback pc =
                    new ProgressCallback(bidAndCsn.get("CSN"), bidAndCsn.get("BILLING_ID"),
                                            DeviceUtils2.getFullAppVersionInfo());
            // Request method code 1 is passed through unchanged to the base request.
            formUploadRequest2 = new FormUploadRequest2(requestId, url, 1, jsonParams, isAuthRetryable);
            formUploadRequest2.setProgressListener(pc);
            formUploadRequest2.addHeader("Content-Encoding", "utf-8");
            // Repeats as an explicit header the content type that the constructor set.
            formUploadRequest2.addHeader("Content-Type", formUploadRequest2.getContentType());
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Insufficient params for creating form upload request for ", requestId);
        }
        return formUploadRequest2;
    }

    @Override
    protected byte[] encodeParams() {
        // getBytes() uses the platform default charset, and a null body gives null rather than an
        // empty array.
        return jsonParams != null ? jsonParams.toString().getBytes() : null;
    }

   @Override
    protected byte[] encryptParams() {
        byte[] compressedEncryptedParams = null;
        if (null != jsonParams) {
            FileLogger.logInfoMessages(LOG_TAG, "Encrypting request data for request id ", requestId);
            // The whole JSON text is compressed and encrypted in one call; with a null body only a
            // log line is written and null is returned.
            compressedEncryptedParams = compressAndEncrypt(jsonParams.toString());
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Cannot set form encoded params since request params are null");
        }
        return compressedEncryptedParams;
    }
}
