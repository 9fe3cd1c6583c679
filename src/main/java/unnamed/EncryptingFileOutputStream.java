package unnamed;

import android.util.Base64;

import com.zalrenex.openssl.MaaSCbcEncryption;
import com.zalrenex.openssl.MaaSEcbEncryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;

/**
 * {@link OutputStream} that can encrypt the written data using either the AES 256 ECB or CBC cipher.
 */
public class EncryptingFileOutputStream extends OutputStream {

    /**
     * Class.toString() yields "class " followed by the fully qualified name, and that string is
     * the log tag.
     */
    private static final String TAG = EncryptingFileOutputStream.class.toString();

    /**
     * Flag that denotes whether or not the cipher parameters should be saved
     * when the stream is closed. Defaults to true.
     */
    private boolean saveOnClose = true;

    /**
     * Flag that denotes whether or not the stream will encrypt the data.
     */
    private boolean encrypt;

    /**
     * The underlying output stream being written.
     */
    private OutputStream out;

    /**
     * Byte buffer that receives each block encrypted by {@link MaaSEcbEncryption}
     * or {@link MaaSCbcEncryption}.
     */
    private byte[] block = new byte[16];

    /**
     * Byte buffer that stores the live data being encoded.
     */
    private final PaddedByteBuffer buffer;

    /**
     * Output stream that will pass encrypted bytes to the underlying output stream.
     */
    private final ExposedBufferStream encodedBuffer;

    /**
     * {@link CipherConfig} containing the key, IV and mode used to encrypt the data.
     */
    private CipherConfig cipherParams;

    /**
     * IV used to CBC encrypt the data.
     */
    private byte[] iv;

    /**
     * Used for AES ECB and CBC encryption.
     */
    private byte[] key;

    /**
     * Indicates what type of keystore to use
     */
    private FileCategory keyStoreHandle;

    /**
     * Used to look up and store the {@link #cipherParams} in the key cache.
     */
    private String keyAlias;

    /**
     * Constructor that will create a stream writing to the given file.
     * 
     * @param file
     *            The file that will be written.
     * @param encrypt
     *            True if the data is to be encrypted. False otherwise.
     * @param keyAlias
     *            Alias of the cipher parameters in the key cache.
     * @param keyStoreHandle
     *            The keystore to use.
     */
    public EncryptingFileOutputStream(File file, boolean encrypt, String keyAlias,
        FileCategory keyStoreHandle) throws FileNotFoundException {
        this.encrypt = encrypt;
        // Capacity 16 matches the AES block size and the length of block, so processBlocks only
        // ever hands out whole 16-byte blocks.
        this.buffer = new PaddedByteBuffer(16);
        this.encodedBuffer = new ExposedBufferStream();
        this.keyAlias = keyAlias;
        this.keyStoreHandle = keyStoreHandle;
        // The file is opened before any key lookup, so a file that cannot be opened fails here
        // with FileNotFoundException.
        this.out = new FileOutputStream(file);

        // With encryption off, cipherParams, key and iv stay null, and only the plain paths in
        // processBlocks and finish run.
        if (encrypt) {
            initCipherParams();
        }
    }
    public EncryptingFileOutputStream(OutputStream file, String keyAlias,
        FileCategory keyStoreHandle, boolean encrypt, CipherConfig cipherParams) {
        this.encrypt = encrypt;
        this.buffer = new PaddedByteBuffer(16);
        this.encodedBuffer = new ExposedBufferStream();
        this.keyAlias = keyAlias;
        this.keyStoreHandle = keyStoreHandle;
        this.out = file;

        if (encrypt) {
            // With encrypt true, cipherParams must be non-null. The key cache is not consulted,
            // and nothing is stored until finish.
            this.cipherParams = cipherParams;
            // This decoding mirrors the Base64.DEFAULT encoding that initCipherParams uses when it
            // creates parameters.
            this.key = Base64.decode(cipherParams.getKeyAlias(), Base64.DEFAULT);
            this.iv = Base64.decode(cipherParams.getIv(), Base64.DEFAULT);
            
        }
    }

    /**
     * Loads the cipher parameters from the key cache, or generates and stores
     * new ones if none are found.
     */
    private void initCipherParams() {
        // A null cache and a missing entry for keyAlias both fall through to generating fresh
        // parameters.
        CacheAccessor keyCache = KeyStoreRegistry.getKeyCache();
        if (keyCache != null) {
            cipherParams = keyCache.getCipherParams(keyAlias, keyStoreHandle);
        }

        if (cipherParams != null) {
            // Get the keys and the IV
            key = Base64.decode(cipherParams.getKeyAlias(), Base64.DEFAULT);
            iv = Base64.decode(cipherParams.getIv(), Base64.DEFAULT);
        } else {
            // Generate a new key and a random IV.
            key = KeyDerivation.generateKey256();
            // New parameters always get a fresh random IV of 16 bytes, one AES block.
            iv = new byte[16];
            new SecureRandom().nextBytes(iv);

            // Version starts at 0 and finish replaces it with the pad value. Newly generated
            // parameters are always CBC.
            cipherParams = new CipherConfig(Base64.encodeToString(key, Base64.DEFAULT), 0,
                CipherConfig.CipherMode.AES_256_CBC_PCKS7, Base64.encodeToString(iv, Base64.DEFAULT));

            // Stored right away, so the alias resolves to these parameters even if the stream is
            // never closed.
            storeCipherParams();
        }

    }

    /**
     * Store the chiper parameters in the key store cache
     */
    private void storeCipherParams() {
        CacheAccessor keyCache = KeyStoreRegistry.getKeyCache();
        keyCache.putCipherParams(keyStoreHandle, keyAlias, cipherParams);
    }

    /**
     * Adds the data to the buffer and writes every complete block, encrypted if
     * required, to the underlying stream. Errors are logged.
     * 
     * @throws IOException
     *             If there is an exception writing the data
     */
    private void processBlocks(byte[] bytes, int offset, int length) throws IOException {
        buffer.writeBytes(bytes, offset, length);

        int writtenSize = buffer.getWrittenSize();
        try {
            // Sequentially encrypt the data one block at a time and store each block in the encoded buffer.
            int bufferOffset = 0;
            try {
                // Only whole 16-byte blocks are consumed, and a shorter tail stays buffered for
                // the next write or for finish. For example, 40 buffered bytes give two blocks
                // with 8 bytes left over.
                while (writtenSize >= buffer.getCapacity() && buffer.hasRoomFor(bufferOffset)) {
                    // If we're encrypting the data
                    if (encrypt) {
                        if (cipherParams.usesEcb()) {
                            // Encrypt with AES ECB
                            MaaSEcbEncryption.encryptBlock(buffer.getBytes(), bufferOffset, buffer.getCapacity(), key, block);
                            encodedBuffer.write(block);
                        } else {
                            // Encrypt with AES CBC
                            MaaSCbcEncryption.encryptBlock(buffer.getBytes(), bufferOffset, buffer.getCapacity(), key, iv, block);
                            // CBC chaining makes each ciphertext block the IV for the next one.
                            // The iv array advances this way, while cipherParams keeps the
                            // starting IV string.
                            System.arraycopy(block, 0, iv, 0, block.length);
                            encodedBuffer.write(block);
                        }
                    } else {
                        // Unencrypted data still moves in whole blocks, so output order matches
                        // input order.
                        encodedBuffer.write(buffer.getBytes(), bufferOffset, buffer.getCapacity());
                    }

                    // Move on to the next block.
                    bufferOffset += buffer.getCapacity();
                    writtenSize -= buffer.getCapacity();

                }

                // All blocks produced by this call reach the underlying stream in a single write.
                out.write(encodedBuffer.getBuffer(), 0, encodedBuffer.size());

                // Store the remainder of the data in the buffer.
                if (bufferOffset != 0) {
                    buffer.writeByte(bufferOffset);
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error while writing encrypted data.");
            }
        } finally {
            // Clear the encoded buffer.
            encodedBuffer.reset();
        }
    }

    /**
     * Process the buffer contents, close the I/O objects and, if enabled, store the cipher params.
     */
    public void finish(boolean storeParams) throws IOException {
        if (encrypt) {
            // Get the padded data
            byte[] paddedBytes = buffer.toPaddedBytes();
            // The final block is written only when storeParams is true, and close always passes
            // true.
            if (paddedBytes != null && storeParams) {
                if (cipherParams.usesEcb()) {
                    // Encrypt with AES ECB
                    MaaSEcbEncryption.encryptFinalBlock(paddedBytes, key, block);
                } else {
                    // Encrypt with AES CBC
                    MaaSCbcEncryption.encryptFinalBlock(paddedBytes, key, iv, block);
                }
                // Exactly one block of ciphertext is written for the padded tail.
                out.write(block, 0, buffer.getCapacity());
            }
            out.flush();
            // The underlying stream is closed before the parameters are updated and saved.
            out.close();

            // Record the pad value in the parameters.
            cipherParams.setVersion(buffer.getPadValue());

            // When saveOnClose is false the cache update is skipped, but the stream has still been
            // flushed and closed.
            if (saveOnClose) {
                storeCipherParams();
            }
        } else {
            // Write the buffer to the stream.
            out.write(buffer.toPaddedBytes(), 0, buffer.getCapacity());
            out.flush();
            out.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        finish(true);
    }

    /**
     * Flag indicating whether or not the cipher parameters should be stored in the
     * keystore cache when the stream is closed.
     * 
     * @param saveOnClose The flag
     */
    public void setSaveOnClose(boolean saveOnClose) {
        this.saveOnClose = saveOnClose;
    }

    /**
     * Writes over one MiB (1048576 = 1024 * 1024 bytes) are copied chunk by chunk into one reused
     * scratch array. For example, 2621440 bytes give chunks of 1048576, 1048576 and 524288.
     */
    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        // Data larger than one megabyte is processed in chunks of one megabyte.
        if (length > 1048576) {
            byte[] bytesToProcess = new byte[1048576];
            int processIndex = 0;
            while (length > 0) {
                // Read in up to one megabyte at a time, and continue reading
                // blocks of one megabyte in length until reading all of the
                // data.
                int bufferLength = 1048576;
                if (length < bufferLength) {
                    bufferLength = length;
                }

                // Copy the data from bytes up to bufferLength into
                // bytesToProcess. Then read the data from bytesToProcess into
                // the cipher.
                int startIndex = processIndex + offset;
                // The source position is offset plus the bytes already processed, and each chunk
                // always starts at index 0 of the scratch array.
                System.arraycopy(bytes, startIndex, bytesToProcess, 0, bufferLength);
                processBlocks(bytesToProcess, 0, bufferLength);

                length -= bufferLength;
                processIndex += bufferLength;
            }
        } else {
            processBlocks(bytes, offset, length);
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        // A null array throws NullPointerException when its length is read.
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(int i) throws IOException {
        // Only the low 8 bits of i are kept, as the OutputStream contract requires.
        write(new byte[] { (byte)i }, 0, 1);
    }
}
