/*
 * Builds PUT requests whose body is the raw bytes of a local file, read only when getBody is
 * called. createPutRequest is the only way to obtain one, and it rejects missing inputs by
 * returning null. If the file cannot be read when the body is requested, the failure is reported
 * to the response listener rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A PUT request that uploads the contents of a file.
 */
public class PutFileRequest extends NetworkRequest {

    private static final String TAG = "md5";
    private String filePath;

    private PutFileRequest(String url, String tag,int priority, PreferenceEditor respListener,
                           String filePath) {
        super(url, tag, priority, respListener, false);
        this.filePath = filePath;
    }

    public static NetworkRequest createPutRequest(String url, String uid, PreferenceEditor
            responseListener, String filePath) {
        // All three inputs are required; a blank url or path or a null listener yields null, so
        // callers must check the result.
        if(StringUtils2.isNotEmpty(url) && (responseListener != null)
                && StringUtils2.isNotEmpty(filePath)){
            // Created with priority 2 and with retries turned off.
            NetworkRequest req = new PutFileRequest(url, uid, 2,
                    responseListener, filePath);
            req.setRetryable(false);
            return req;
        } else {
            Logger2.logErrorMessages(TAG, "Insufficient params for creating put request for ",
                    url);
            return null;
        }
    }

    // Key for a file upload: 'UPLOAD_FILE_' + given suffix
    public static String buildUploadFileKey(String seckey) {
        StringBuilder key = new StringBuilder().append("UPLOAD_FILE_").append(seckey);
        return key.toString();
    }

    @Override
    public byte[] getBody() {
        byte[] dataMd5 = null;
        dataMd5 = readFileBytes();
        // A null result means the file was absent or reading threw; the listener then gets code
        // 1005 stored under the request url.
        if(dataMd5 != null){
            return dataMd5;
        } else if(responseListener != null) {
            responseListener.putInt(url, 1005);
        }
        return null;
    }

    @Override
    public HttpConnectionFactory.HttpMethod getMethod() {
        return HttpConnectionFactory.HttpMethod.PUT;
    }

    /**
     * Returns null rather than an empty array when the file does not exist or any exception
     * occurs, and logs the byte count on success.
     */
    protected byte[] readFileBytes() {
        byte[] attachmentData = null;
        try {
            File file = new File(filePath);
            if(file.exists()){
                InputStream inputStream = new FileInputStream(file);
                attachmentData = IoCompat.readBytes(inputStream);
                Logger2.logDebugMessages(TAG, "Outstream:" + attachmentData.length,
                        " bytes for ", url);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "Exception while creating data from file");
        }
        return attachmentData;
    }

}
