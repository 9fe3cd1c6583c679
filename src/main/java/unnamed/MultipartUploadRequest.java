/*
 * Builds a POST request whose body is multipart/form-data. create checks the inputs and sets the
 * content type. getBody then calls encodeParams, which writes one text part per parameter and
 * three extra fields: the payload size, a checksum and a compression flag. The binary payload
 * follows as a file part, and a closing boundary ends the body.
 */
package unnamed;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MultipartUploadRequest extends FormUploadRequest
{
    private static final String TAG85 = "fi4";
    private byte[] payload;
    private String fileName;

    private MultipartUploadRequest(final String url, final String requestName, final List<Pair<String, String>> params, final String fileName, final byte[] payload) {
        super(url, requestName, 1, params, false);
        this.fileName = fileName;
        this.payload = payload;
    }

    public static MultipartUploadRequest create(final String url, final String requestName, final List<Pair<String, String>> params, final String fileName, final byte[] payload) {
        // Rejected only when the URL or parameter list is empty and the payload is also empty; a
        // non-empty payload lets the request through even with no parameters.
        if ((!DeviceUtils2.isNotEmpty(url) || params == null || params.size() <= 0) && (payload == null || payload.length <= 0)) {
            FileLogger.logErrorMessages(TAG85, "Insufficient params for creating multipart upload request for ", url);
            return null;
        }
        final MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(url, requestName, params, fileName, payload);
        // The boundary named here must match the literal used in buildFormPart and encodeParams,
        // or servers cannot split the parts.
        multipartUploadRequest.addHeader("Content-Type", "multipart/form-data; boundary=VPN2_UPLOAD_BOUNDARY");
        return multipartUploadRequest;
    }

    @Override
    public byte[] getBody() {
        final byte[] encodeParams = this.encodeParams();
        if (encodeParams != null) {
            return encodeParams;
        }
        return null;
    }

    @Override
    public HttpConnectionFactory.HttpMethod getMethod() {
        return HttpConnectionFactory.HttpMethod.POST;
    }

    @Override
    protected byte[] encodeParams() {
        String body = "";
        for (final Pair<String, String> pair : params) {
            body = body + buildFormPart((String)pair.first, (String)pair.second);
        }
        // The size field is the payload length in bytes, e.g. "1024" for a 1024-byte payload,
        // followed by the checksum of the same bytes.
        final String withSize = body + this.buildFormPart("RP_MSG_SIZE", String.valueOf(this.payload.length));
        final String withCrc = withSize + this.buildFormPart("RP_MSG_CRC", String.valueOf(DeviceUtils2.computeCrc32Checksum(this.payload)));
        final String withFlags = withCrc + this.buildFormPart("RP_COMPRESSED", "Y");
        // An empty name is replaced permanently in the field, so later calls reuse "default_file".
        if (DeviceUtils2.isNullOrEmpty(this.fileName)) {
            this.fileName = "default_file";
        }
        final String withBoundary = withFlags + "--VPN2_UPLOAD_BOUNDARY\r\n";
        final String withDisposition = withBoundary + "Content-Disposition: form-data; name=\"PAYLOAD\"; filename=\"" + this.fileName + "\"\r\n";
        // A blank line after the part headers separates them from the raw payload bytes that
        // follow.
        final String string = withDisposition + "Content-Type: application/octet-stream\r\n" + "Content-Transfer-Encoding: binary\r\n" + "\r\n";
        byte[] array = null;
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The header text is converted with the platform default charset before the payload is
            // appended unchanged.
            byteArrayOutputStream.write(string.getBytes());
            byteArrayOutputStream.write(this.payload);
            // The closing boundary has a trailing "--", marking the end of the whole multipart
            // body.
            byteArrayOutputStream.write("\r\n--VPN2_UPLOAD_BOUNDARY--\r\n".getBytes());
            array = byteArrayOutputStream.toByteArray();
            FileLogger.logDebugMessages(MultipartUploadRequest.TAG85, "Outstream:" + array.length, " bytes for ", url);
            return array;
        }
        catch (Exception ex) {
            FileLogger.logError(MultipartUploadRequest.TAG85, ex);
            // Returns null if writing failed before the array was built.
            return array;
        }
    }

    /**
     * Each part opens with "--" plus the boundary, then a Content-Disposition header naming the
     * field, a blank line, the value and CRLF.
     */
    private String buildFormPart(final String name, final String value) {
        return "--" + "VPN2_UPLOAD_BOUNDARY" + "\r\n" + "Content-Disposition: form-data; name=\"" + name + "\"" + "\r\n\r\n" + value + "\r\n";
    }
}
