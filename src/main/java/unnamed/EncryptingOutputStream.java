/*
 * AES-encrypts everything written to it block by block and passes the ciphertext on to a wrapped
 * stream. Key and IV come Base64-encoded from a CipherConfig. Writes collect in a 16-byte
 * BlockBuffer; each full block is encrypted in ECB or CBC mode as the config says, gathered in a
 * byte stream, then written out in one call. Bytes short of a block wait until finish, which
 * encrypts that last piece, closes the wrapped stream and stores the buffer's version in the
 * config.
 */
package unnamed;

import android.util.Base64;

import com.zalrenex.openssl.MaaSCbcEncryption;
import com.zalrenex.openssl.MaaSEcbEncryption;

import java.io.IOException;
import java.io.OutputStream;

public class EncryptingOutputStream extends OutputStream {
    private static final String TAG = "q14";
    protected OutputStream out;
    private final BlockBuffer buffer;
    private final ConsumableByteStream byteStream;
    protected byte[] key;
    protected byte[] iv;
    private byte[] blockBuffer;
    /**
     * Plaintext bytes encrypted so far in CBC modes, used to decide when the chain restarts.
     */
    private long counter;
    /**
     * CBC chaining value. It starts as a copy of the IV so that iv itself stays unchanged for
     * later restarts.
     */
    protected byte[] prevBlock;
    protected CipherConfig config;

    public EncryptingOutputStream(final OutputStream out, final CipherConfig config) {
        super();
        blockBuffer = new byte[16];
        this.out = out;
        buffer = new BlockBuffer(16);
        byteStream = new ConsumableByteStream();
        this.config = config;
        key = Base64.decode(config.getKeyAlias(), 0);
        iv = Base64.decode(config.getIv(), 0);
        prevBlock = new byte[iv.length];
        System.arraycopy(iv, 0, prevBlock, 0, iv.length);
        counter = 0;
    }

    private void encryptBlocks(final byte[] data, final int off, final int len)
        throws IOException {
        buffer.write(data, off, len);
        int available = buffer.size();
        int offset = 0;
        try {
            // Example: 40 buffered bytes give two 16-byte blocks at offsets 0 and 16, and 8 bytes
            // stay buffered for the next call.
            while (available >= buffer.blockSize() &&
                buffer.hasBlock(offset)) {
                if (config.getMode() == CipherConfig.CipherMode.AES_256_ECB_PKCS5
                    || config.getMode() == CipherConfig.CipherMode.AES_128_ECB_PKCS5) {
                    MaaSEcbEncryption.b(buffer.data(), offset,
                        buffer.blockSize(), key, blockBuffer);
                } else {
                    MaaSCbcEncryption.b(buffer.data(), offset,
                        buffer.blockSize(), key, prevBlock,
                        blockBuffer);
                    counter += buffer.blockSize();
                    // In AES_256_CBC_PCKS7 each ciphertext block chains into the next. The 128KB
                    // variant chains the same way except when counter reaches a multiple of
                    // CipherConfig.maxSize, where it restarts from the IV. Every other CBC mode
                    // restarts from the IV after each block.
                    if (config.getMode() == CipherConfig.CipherMode.AES_256_CBC_PCKS7 || (
                        config.getMode() ==
                            CipherConfig.CipherMode.AES_256_CBC_PCKS7_128KB
                            && ((counter % CipherConfig.maxSize) != 0))) {
                        System.arraycopy(blockBuffer, 0, prevBlock, 0,
                            blockBuffer.length);
                    } else {
                        System.arraycopy(iv, 0, prevBlock, 0, iv.length);
                    }
                }
                // blockBuffer is reused for every block, so its contents go into byteStream before
                // the next block overwrites it.
                byteStream.write(blockBuffer);
                available -= buffer.blockSize();
                offset += buffer.blockSize();
            }
            out.write(byteStream.getBuffer(), 0, byteStream.size());
            if (offset != 0) {
                // Removes only the bytes already encrypted and keeps the partial tail for the next
                // write.
                buffer.consume(offset);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,
                e, "Error while writing encrypted data.");
        } finally {
            // Cleared on success and on failure, so ciphertext from one call is never written
            // again by the next.
            byteStream.reset();
        }
    }

    /**
     * With isWrite false the last partial block is not encrypted, but the wrapped stream is still
     * flushed and closed.
     */
    public void finish(boolean isWrite) throws IOException {
        byte[] items = buffer.pending();
        if (items != null && isWrite) {
            if (config.getMode() == CipherConfig.CipherMode.AES_256_ECB_PKCS5
                || config.getMode() == CipherConfig.CipherMode.AES_128_ECB_PKCS5) {
                MaaSEcbEncryption.c(items, key,
                    blockBuffer);
            } else {
                MaaSCbcEncryption.c(items, key, prevBlock,
                    blockBuffer);
                counter += items.length;
            }
            // Exactly one block size of blockBuffer is written for the final piece.
            out.write(blockBuffer, 0, buffer.blockSize());
        }
        out.flush();
        out.close();
        config.setVersion(buffer.version());
    }

    @Override
    public void close() throws IOException {
        finish(true);
    }

    @Override
    public void write(byte[] data, int off, int len) throws IOException {
        // Larger inputs are copied piece by piece into one reused array of 1048576 bytes; example:
        // 2500000 bytes go as 1048576, 1048576 and 402848.
        if (len > 1048576) {
            byte[] d = new byte[1048576];
            int offset = 0;
            while (len > 0) {
                if (len > 1048576) {
                    offset = 1048576;
                } else {
                    offset = len;
                }
                System.arraycopy(data, off, d, 0, offset);
                encryptBlocks(d, 0, offset);
                off += offset;
                len -= offset;
            }
        } else encryptBlocks(data, off, len);
    }

    @Override
    public void write(final byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(int b) throws IOException {
        final byte[] data = new byte[1];
        data[0] = (byte) b;
        write(data, 0, 1);
    }
}
