/*
 * Wraps a byte stream and returns the plaintext made by passing it through the supplied,
 * already-initialised Cipher. fillBuffer reads the source in 512-byte chunks, feeds each chunk to
 * Cipher.update and publishes the output through outputBuffer, bufferPos and bufferLimit. Both
 * read methods, skip and available work from those fields. At end of input, finishCipher runs
 * doFinal once and its bytes become the last buffer.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class DecryptingInputStream extends FilterInputStream {
    private final Cipher cipher;
    private int bufferLimit;
    private final byte[] inputBuffer = new byte[512];
    private byte[] outputBuffer;
    private int bufferPos;
    private boolean finished = false;

    public DecryptingInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream);
        this.cipher = cipher;
    }

    /**
     * Runs doFinal at most once: after the first call the finished flag makes every later call
     * return null.
     */
    private byte[] finishCipher() throws WrappedException3 {
        try {
            if (this.finished) {
                return null;
            }
            this.finished = true;
            return this.cipher.doFinal();
        } catch (GeneralSecurityException e) {
            throw new WrappedException3("Error finalising cipher", e);
        }
    }

    /**
     * Keeps reading while no output appears, because Cipher.update returns null or an empty array
     * when a chunk does not complete a block. For example, a block cipher given 10 bytes holds
     * them and emits nothing, so another chunk must be read.
     */
    private int fillBuffer() throws IOException {
        if (this.finished) {
            return -1;
        }
        this.bufferLimit = 0;
        this.bufferPos = 0;
        while (this.bufferLimit == 0) {
            int read = this.in.read(this.inputBuffer);
            if (read == -1) {
                // At end of source, doFinal's output becomes the final buffer, and -1 is returned
                // when it yields no bytes.
                byte[] finishCipher = finishCipher();
                this.outputBuffer = finishCipher;
                if (finishCipher == null || finishCipher.length == 0) {
                    return -1;
                }
                this.bufferLimit = finishCipher.length;
                return this.bufferLimit;
            }
            this.outputBuffer = this.cipher.update(this.inputBuffer, 0, read);
            byte[] bArr = this.outputBuffer;
            if (bArr != null) {
                this.bufferLimit = bArr.length;
            }
        }
        return this.bufferLimit;
    }

    /**
     * Counts only bytes already decrypted and buffered, so 0 does not mean the stream has ended.
     */
    @Override
    public int available() {
        return this.bufferLimit - this.bufferPos;
    }

    @Override
    public void close() throws IOException {
        try {
            this.in.close();
        } finally {
            // Finalising sits in finally so the cipher is finished even when closing the source
            // throws. An exception from doFinal would then replace that error.
            if (!this.finished) {
                finishCipher();
            }
        }
        this.bufferPos = 0;
        this.bufferLimit = 0;
    }

    @Override
    public void mark(int i) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int i = this.bufferPos;
        if (i < this.bufferLimit || fillBuffer() >= 0) {
            byte[] bArr = this.outputBuffer;
            int i2 = this.bufferPos;
            this.bufferPos = i2 + 1;
            // Masking to 0..255 keeps a 0xFF byte from coming back as -1, which would signal end
            // of stream.
            return bArr[i2] & 255;
        }
        return -1;
    }

    @Override
    public void reset() {
    }

    @Override
    public long skip(long j) {
        if (j <= 0) {
            return 0;
        }
        int min = (int) Math.min(j, (long) available());
        this.bufferPos += min;
        return (long) min;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int i3 = this.bufferPos;
        if (i3 >= this.bufferLimit && fillBuffer() < 0) {
            return -1;
        }
        int min = Math.min(i2, available());
        System.arraycopy(this.outputBuffer, this.bufferPos, bArr, i, min);
        this.bufferPos += min;
        return min;
    }
}
