/*
 * Compresses an upload payload with Deflater and decides from the compressed size whether a batch
 * of messages must shrink. filter adjusts the TransferConfig buffer size: after an oversized
 * payload it shrinks the buffer or resets it, and otherwise it resets it to 512000.
 * compressPayload logs the size ratio and returns null whenever compression or serialization
 * fails.
 */
package unnamed;

import java.util.List;
import java.util.zip.Deflater;

public class PayloadCompressor implements PayloadFilter {
    private static final String TAG = "j05";

    /**
     * Uses the best-compression level and a single deflate call into a buffer the size of the
     * input, then trims the result to the byte count deflate reported. Any exception is logged and
     * gives null.
     */
    private byte[] compress(byte[] input) {
        try {
            byte[] output = new byte[input.length];

            Deflater compresser = new Deflater(9);
            compresser.setInput(input);
            compresser.finish();
            final int compressedDataLength = compresser.deflate(output);
            compresser.end();
            byte[] compressedBytes = new byte[compressedDataLength];
            System.arraycopy(output, 0, compressedBytes, 0, compressedDataLength);
            return compressedBytes;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(PayloadCompressor.TAG, e, "Exception while compressing data ");
        }
        return null;
    }

    @Override
    public boolean filter(int compressedSize, List<UploadMessage> messages, TransferConfig config) {
        // Returns true when the compressed size exceeds 51200 bytes. With several messages, those
        // whose getEmail() is at most 512000 characters are removed and the buffer shrinks to 75%,
        // for example from 512000 to 384000. A single message only resets the buffer.
        if (compressedSize > 51200) {
            FileLogger.logDebugMessages(PayloadCompressor.TAG,
                    "PAYLOAD COMPRESSED SIZE EXCEEDED MAX SIZE LIMIT WITH SIZE : " + compressedSize);
            if (messages.size() > 1) {
                messages.removeIf(event -> event.getEmail().length() <= 512000);
                config.setBufferSize((int) (config.getBufferSize() * 0.75F));
                FileLogger.logDebugMessages(PayloadCompressor.TAG,
                        "Reducing Payload size to :" + config.getBufferSize());
            } else {
                config.setBufferSize(512000);
                FileLogger.logDebugMessages(PayloadCompressor.TAG,
                        "Only one message is detected and let that be removed from list");
            }
            return true;
        }
        // Under the limit, the buffer goes back to 512000 and false tells the caller nothing was
        // changed.
        config.setBufferSize(512000);
        return false;
    }

    @Override
    public byte[] compressPayload(DeviceDataReporter deviceDataReporter, String messageType) {
        byte[] compressedBytes = null;
        try {
            final byte[] uncompressedBytes = deviceDataReporter.toBytes();
            if (null != uncompressedBytes) {
                final int uncompressedSize = uncompressedBytes.length;
                compressedBytes = compress(uncompressedBytes);
                if (compressedBytes != null) {
                    final int compressedSize = compressedBytes.length;

                    // The ratio is the percent saved, in integer arithmetic: 1000 bytes compressed
                    // to 250 gives 100 - 25 = 75. Zero input keeps the ratio at 0.
                    int ratio = 0;
                    if (uncompressedSize != 0) {
                        ratio = 100 - ((compressedSize * 100) / uncompressedSize);
                    }

                    FileLogger.logDebugMessages(PayloadCompressor.TAG,
                            "Outstream: Payload size for :" + messageType + ": Compression ratio " + ratio + " Initial size(bytes) " + uncompressedSize + " Compressed size(bytes) " + compressedSize);
                    return compressedBytes;
                }
                return null;
            }
            // Reached only when toBytes returned null, so this also returns null; exceptions from
            // toBytes are logged and likewise give null.
            return uncompressedBytes;
        } catch (Exception ex) {
            FileLogger.logError(PayloadCompressor.TAG, ex);
        }
        return null;
    }
}
