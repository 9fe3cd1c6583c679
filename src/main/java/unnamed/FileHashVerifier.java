/*
 * Checks that a file's SHA-256 matches a hex digest carried in a JSON tag. postProcess parses the
 * tag into FileActionPayload, streams the file at filePath through CipherHelper.computeSha256,
 * decodes the expected hex with hexToBytes and compares the two byte arrays. bytesToHex only
 * formats the actual hash for the mismatch log. An empty tag or an empty digest passes without
 * hashing, while an unparseable tag fails.
 */
package unnamed;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.Arrays;

public class FileHashVerifier implements ImageSource {
    private static final String TAG = "u51";
    public static String uploadFileSourceTag = "CUSTOM_COMMAND_ACTION_UPLOAD_FILE_SOURCE_TAG";
    private final String filePath;
    private final String tag;

    public FileHashVerifier(String filePath, String tag) {
        this.filePath = filePath;
        this.tag = tag;
    }

    /**
     * Each pair of hex characters becomes one byte: "1f" gives (1 << 4) + 15 = 31. An odd-length
     * string reads past its end on the last pair and throws, which postProcess catches and turns
     * into false.
     */
    private byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A negative byte prints as its unsigned value in two lowercase digits, so -1 becomes
            // "ff" and 5 becomes "05".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Override
    public boolean postProcess() {
        if (TextUtils.isEmpty(tag)) {
            // If no tag is supplied - don't hash check
            return true;
        }

        FileActionPayload payload = FileActionPayload.fromJson(tag);

        if (payload == null) {
            FileLogger.logErrorMessages(TAG, "Failed to process tag:" + tag);
            return false;
        }

        // If there is no sha256 sent in the payload, don't check
        if (TextUtils.isEmpty(payload.getSha256())) {
            return true;
        }

        // Stays false unless the hashes match, so any exception while opening or hashing the file
        // also yields false.
        boolean result = false;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] fileSourceHash = CipherHelper.computeSha256(fis);

            byte[] expectedHash = hexToBytes(payload.getSha256());

            if (!Arrays.equals(expectedHash, fileSourceHash)) {
                FileLogger.logErrorMessages(TAG, "Hashes do not match" +
                        " for filePath=" + filePath +
                        " expected=" + payload.getSha256() +
                        " actual=" + bytesToHex(fileSourceHash));
            } else {
                result = true;
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "compareHashes: failed to compute sha256");
        } finally {
            StreamUtils.closeQuietly(fis);
        }

        return result;
    }
}
