/*
 * Framework for chunked stream transforms. Subclasses supply prepare, processChunk and
 * processBlock, and this class handles the flag-byte framing between chunks. In the encrypt
 * direction it reads a flag byte before each chunk and hands the stream itself to processChunk. In
 * the decrypt direction it cuts the input into blockSize pieces, writes a flag byte for each piece
 * and passes the bytes to processBlock. Both directions call prepare first and number chunks from
 * zero.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class CryptoTransform extends EncryptionOperation {
    /**
     * Number of bytes requested per block in decrypt. Only the final block can be shorter.
     */
    private final int blockSize;
    private final ChunkCipherHolder helper;

    protected CryptoTransform(EncryptionConfig config, int blockSize) {
        super(config);
        this.blockSize = blockSize;
        this.helper = new ChunkCipherHolder(this);
    }

    @Override
    public final void encrypt(Source source, SourceOptions options) throws Exception {
        this.prepare();
        int index = 0;

        int hasNext;
        while(true) {
            // Each chunk is preceded by a flag byte telling whether another chunk follows
            hasNext = source.readUnsignedByte();
            boolean last;
            // Flag 1 means another chunk follows and is passed to processChunk as true. Flag 0
            // marks the final chunk. Any other value means the framing is corrupt.
            switch (hasNext) {
                case 0:
                    last = false;
                    break;
                case 1:
                    last = true;
                    break;
                default:
                    throw new IOException("Invalid hasNextChunk value: " + hasNext);
            }

            this.processChunk(index, last, source, options);
            // The loop stops right after the chunk flagged 0 is processed, so any bytes after it
            // are not read.
            if (hasNext == 0) {
                return;
            }

            ++index;
        }
    }

    @Override
    public final void decrypt(Source source, SourceOptions options) throws Exception {
        this.prepare();
        int index = 0;

        while(true) {
            byte[] chunk = source.readNBytes(this.blockSize);
            // An empty read means the input is exhausted. For empty input no flag byte is written
            // at all.
            if (chunk.length == 0) {
                return;
            }

            // Peek one byte to learn whether more input follows
            int next = source.read();
            boolean hasNext;
            if (next != -1) {
                // Pushing the byte back lets the next readNBytes start with it, so no data is lost
                // by the peek.
                source.unread(next);
                hasNext = true;
            } else {
                hasNext = false;
            }

            // Writes the same framing that encrypt reads. For example, a 10-byte input read in
            // blocks of 4, 4 and 2 bytes gets flags 1, 1 and 0.
            options.write(hasNext ? 1 : 0);
            this.processBlock(index, hasNext, chunk, 0, chunk.length, options);
            ++index;
        }
    }


    protected abstract void prepare() throws Exception;

    protected abstract void processChunk(int index, boolean hasNext, Source source, SourceOptions options) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    protected abstract void processBlock(int index, boolean hasNext, byte[] data, int offset, int length, SourceOptions options) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
