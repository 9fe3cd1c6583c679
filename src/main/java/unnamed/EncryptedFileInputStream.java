/*
 * Decrypts a file as it is read, where the file is made of fixed-size hex-text blocks of 2 ×
 * MaaSEcbEncryption.a characters, each decoding to one encrypted block. read() keeps the next hex
 * block buffered ahead. When the plain bytes run out, it decrypts that buffer and then refills it.
 * The array read is built on repeated read() calls and turns the internal Integer.MIN_VALUE end
 * marker into -1.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.openssl.MaaSEcbEncryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file that is encrypted block by block and decrypts it while reading.
 */
public class EncryptedFileInputStream extends InputStream {
    private InputStream fileStream;
    private String key;
    private byte decryptedBlock[] = new byte[MaaSEcbEncryption.a];
    private byte[] encryptedBlock = null;
    /**
     * Number of plain bytes left in decryptedBlock, minus one. A value of -1 means the block is
     * used up and the next read() must decrypt.
     */
    private int bytePos = -1;
    private boolean endOfFile = false;
    private int blockStart = 0;

    /**
     * Only encrypted files are accepted. The Base64 key is kept as text and decoded again for
     * every block.
     */
    public EncryptedFileInputStream(File file, boolean isEncrypted, String key) throws FileNotFoundException {
        if (!isEncrypted) {
            throw new IllegalArgumentException("File Needs to be encrypted. File: " + file);
        }
        this.key = key;
        fileStream = new FileInputStream(file);
    }
    
    public byte[] decryptBlock(String hexBlock) {
        byte[] result = new byte[MaaSEcbEncryption.a];
        if(!TextUtils.isEmpty(hexBlock)) {
            // The block passed here is hex encoded; the key is Base64 encoded
            MaaSEcbEncryption.a(hexToBytes(hexBlock),
                    Base64.decode(key,Base64.DEFAULT), result);
        }
        return result;
    }

    /**
     * Turns each pair of hex characters into one byte. For example, "0aff" gives 10 and then -1
     * after the byte cast. A trailing odd character is ignored, and a non-hex pair throws
     * NumberFormatException.
     */
    public byte[] hexToBytes(String key) {
        int length = key.length()/2;
        byte[] result = new byte[length];
        for(int i=0;i<length;i++) {
            result[i] = Integer.valueOf(key.substring(i*2, 2*(i+1)), 16).byteValue();
        }
        return result;    	
    }
    @Override
    public int read(byte b[], int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } 
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        // The first byte is read outside the loop so that a stream already at its end returns -1
        // instead of 0.
        int c = read();
        if (c == Integer.MIN_VALUE) {
            return -1;
        }
        b[off] = (byte)c;
        int i = 1;
        // An IOException after the first byte stops the loop, and the count of bytes copied so far
        // is returned.
        try {
            for (; i < len ; i++) {
                c = read();
                if (c != Integer.MIN_VALUE) {
                    b[off + i] = (byte)c;
                } else {
                    break;
                }
            }
        } catch (IOException ee) {
        }
        return i;
    }

    @Override
    public int read() throws IOException {
        // Read the encrypted block
        final int intBlockSize = 2 * MaaSEcbEncryption.a;
        if (encryptedBlock == null) {
            encryptedBlock = new byte[intBlockSize];
            bytePos = -1;
            int readBytes = fileStream.read(encryptedBlock, 0, intBlockSize);
            // A read that is not a whole block throws, so the file length must be a multiple of
            // the hex block size.
            if (readBytes % intBlockSize != 0 && readBytes != -1) {
                throw new IllegalStateException("Found only " + readBytes + ". Expected " + intBlockSize);
            }
            if (readBytes == -1) {
                endOfFile = true;
                return Integer.MIN_VALUE;
            }
        }

        // The current decrypted block is used up
        if (bytePos - blockStart < 0) {
            // If this is the end of file return Integer.MIN_VALUE
            if (endOfFile) {
                return Integer.MIN_VALUE;
            }
            // Decrypt the buffered block
            try {
                // The buffered block must be decrypted before it is refilled below, because the
                // same array then receives the next block.
                decryptedBlock = decryptBlock(new String(encryptedBlock));
            } catch (Exception e) {
                throw new IOException("Exception while decrypting File. ", e);
            }
            
            bytePos = MaaSEcbEncryption.a - 1;
            int readBytes = 0;
            // Read next Block
            if (!endOfFile) {
                readBytes = fileStream.read(encryptedBlock, 0, intBlockSize);
                if (readBytes % intBlockSize != 0 && readBytes != -1) {
                    throw new IllegalStateException("Found only " + readBytes + ". Excepted " + intBlockSize);
                }
            }
            // When there is no next block, endOfFile is set, but the block just decrypted is still
            // served. The call after its last byte returns Integer.MIN_VALUE.
            if (readBytes == 0 || readBytes == -1) {
                endOfFile = true;
            }
            if (endOfFile) {
                blockStart = 0;
            }
        }

        if (bytePos - blockStart < 0) {
            return Integer.MIN_VALUE;
        } else {
            // Decreasing the Byte Position
            byte b = decryptedBlock[MaaSEcbEncryption.a - bytePos - 1];
            bytePos--;
            return b;
        }
    }
}
