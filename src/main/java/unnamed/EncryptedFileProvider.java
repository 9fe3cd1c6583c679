/*
 * Serves files that are stored under per-file encryption settings. One shared provider, created
 * through double-checked locking, looks up each file's stored cipher config. openLegacyFile opens
 * the file as-is when the URI carries the current protocol version. Otherwise it reads the
 * plaintext policy content, re-encrypts it in memory and streams the result to the caller through
 * a pipe that a background thread fills. getEncryptionInfoForFile makes the same version check,
 * and for URIs without a version it returns the config produced by a fresh in-memory encryption.
 * Every path requires a stored config in ENCRYPTION_LIBRARY mode.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EncryptedFileProvider {

    private static final String TAG = "ku1";
    /**
     * Volatile so that the unsynchronized first read in getInstance only sees a fully constructed
     * provider.
     */
    private static volatile EncryptedFileProvider instance;

    private final ControlApplication application;

    /**
     * Only the first call's application is kept; later calls return the existing provider and
     * ignore their argument.
     */
    public static EncryptedFileProvider getInstance(ControlApplication application) {
        if (instance == null) {
            synchronized (EncryptedFileProvider.class) {
                if (instance == null) {
                    instance = new EncryptedFileProvider(application);
                }
            }
        }
        return instance;
    }

    private EncryptedFileProvider(ControlApplication application) {
        this.application = application;
    }

    /**
     * Checks for the path first, so a missing file fails with the same FileNotFoundException type
     * that openLegacyFile uses for its other failures.
     */
    private ParcelFileDescriptor openFile(String absoluteFilePath) throws FileNotFoundException {
        File file = new File(absoluteFilePath);
        if (!file.exists()) {
            throw new FileNotFoundException("Could not find file for absoluteFilePath: " + absoluteFilePath);
        }
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * A missing config and a config in any mode other than ENCRYPTION_LIBRARY both raise
     * IllegalArgumentException, with the mode or "null" in the message. The public methods turn it
     * into a null result or a FileNotFoundException.
     */
    private CipherConfig getEncryptionInfo(String fileName) {
        EncryptionStore encryptionStore = application.getSettingsManager().getEncryptionStore();
        CipherConfig config = encryptionStore.getCipherConfig(EncryptedItemType.MAAS_FILE, fileName);
        if (config == null || config.getMode() != CipherConfig.CipherMode.ENCRYPTION_LIBRARY) {
            StringBuilder sb = new StringBuilder();
            sb.append("Valid encryption info not found for file=");
            sb.append(fileName);
            sb.append(" algo=");
            sb.append(config != null ? (Object) config.getMode() : "null");
            throw new IllegalArgumentException(sb.toString());
        }
        return config;
    }

    private ProtocolVersion2 getFileVersion(Uri uri) {
        return ProtocolVersion2.fromUri(uri, 910);
    }

    /**
     * A null version takes the AES-256-CBC path: the text goes through an EncryptingOutputStream
     * into memory, and the config carries the key alias and a Base64 IV string. A non-null version
     * takes the library path: CipherHelper encrypts with that version, and the config has no IV
     * string. Both paths return the bytes together with the config that produced them.
     */
    private EncryptedContent encryptContent(final String decryptedContent, String packageName, ProtocolVersion2 fileVersion) throws Exception {
        EncryptedContent encryptedContent;
        if (fileVersion == null) {
            byte[] iv = new byte[16];
            final CipherConfig encryptionInfo = new CipherConfig(packageName, 0, CipherConfig.CipherMode.AES_256_CBC_PCKS7, Base64.encodeToString(iv, 0));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final EncryptingOutputStream outputStream = new EncryptingOutputStream(baos, encryptionInfo);
            outputStream.write(decryptedContent.getBytes());
            // Closed before the buffer is copied, so any output the stream emits on close is
            // included.
            outputStream.close();
            encryptedContent = new EncryptedContent(baos.toByteArray(), encryptionInfo);
        } else {
            byte[] encryptedBuffer = null;
            final CipherConfig encryptionInfo = new CipherConfig(packageName, 0, CipherConfig.CipherMode.ENCRYPTION_LIBRARY, null);
            final ContainerHolder holder = new ContainerHolder(encryptionInfo);
            encryptedBuffer = CipherHelper.encrypt(holder, decryptedContent.getBytes(), fileVersion);
            encryptedContent = new EncryptedContent(encryptedBuffer, encryptionInfo);
        }
        return encryptedContent;
    }

    /**
     * Returns null on any failure, including a missing or non-library stored config. With a
     * version in the URI, the stored config is returned unchanged. Without one, the content is
     * re-encrypted under the stored key alias, the ciphertext is dropped and the new AES config is
     * returned.
     */
    public CipherConfig getEncryptionInfoForFile(String content, String fileName, Uri uri) {
        try {
            final ProtocolVersion2 fileVersion = getFileVersion(uri);
            final CipherConfig encryptionInfo = getEncryptionInfo(fileName);
            if (fileVersion != null) {
                return encryptionInfo;
            }
            final EncryptedContent encryptedContent = encryptContent(content, encryptionInfo.getKeyAlias(), null);
            return EncryptedContent.getInfo(encryptedContent);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error getting encryption info for file: " + fileName);
            return null;
        }
    }

    public ParcelFileDescriptor openLegacyFile(String absoluteFilePath, Uri uri) throws FileNotFoundException {
        try {
            final ProtocolVersion2 fileVersion = getFileVersion(uri);
            File file = new File(absoluteFilePath);
            final EncryptedContent encryptedContent;
            String nonEncrypedFileName = file.getName();
            // Fetched before the version check, so even a current-version file without a valid
            // stored config fails instead of being opened.
            final CipherConfig encryptionInfo = getEncryptionInfo(nonEncrypedFileName);
            if (fileVersion == ProtocolVersion2.CURRENT) {
                return openFile(absoluteFilePath);
            }
            FileLogger.logInfoMessages(TAG, "Getting legacy encrypted file. version=" + fileVersion + " path=" + absoluteFilePath);
            // The plaintext is read by the bare file name, not the full path; empty or missing
            // content ends in FileNotFoundException.
            final String content = FileEncryptionManager.readPolicyFile(nonEncrypedFileName);
            if (TextUtils.isEmpty(content)) {
                throw new FileNotFoundException("Could not find file or file empty for path: " + absoluteFilePath);
            }
            encryptedContent = encryptContent(content, encryptionInfo.getKeyAlias(), fileVersion);
            // The caller gets the read end while a background thread fills the write end, so
            // reading can begin before the copy ends.
            ParcelFileDescriptor[] parcelFileDescriptors = ParcelFileDescriptor.createPipe();
            final ParcelFileDescriptor result = parcelFileDescriptors[0];
            final ParcelFileDescriptor sink = parcelFileDescriptors[1];
            final InputStream inputStream = new ByteArrayInputStream(EncryptedContent.getBytes(encryptedContent));
            // AutoCloseOutputStream also closes the write descriptor when the stream closes, which
            // lets the reader reach end of file.
            final OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(sink);
            new Thread(() -> {
                try {
                    IoCompat.copyStream(inputStream, outputStream);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception transferring file");
                } finally {
                    try {
                        outputStream.flush();
                        IoCompat.closeOutputStream(outputStream);
                        IoCompat.closeInputStream(inputStream);
                    } catch (IOException e) {
                    }
                }
            }).start();
            return result;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error getting encryption info for file path: " + absoluteFilePath);
            throw new FileNotFoundException("Could not generate legacy file for path: " + absoluteFilePath);
        }
    }

    /**
     * Pairs encrypted bytes with the config that produced them; its fields are read only through
     * the static accessors.
     */
    private static class EncryptedContent {

        private final byte[] bytes;
        private final CipherConfig info;

        EncryptedContent(byte[] bytes2, CipherConfig info2) {
            bytes = bytes2;
            info = info2;
        }

        static byte[] getBytes(EncryptedContent instance) {
            return instance.bytes;
        }

        static CipherConfig getInfo(EncryptedContent instance) {
            return instance.info;
        }

    }
}
