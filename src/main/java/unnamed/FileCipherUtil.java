package unnamed;

import android.util.Base64;

import com.zalrenex.openssl.MaaSCbcEncryption;
import com.zalrenex.openssl.MaaSEcbEncryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class FileCipherUtil {
    private static final String TAG = "c82";

    /**
     * Reads the last block of encrypted data, decrypts it and returns its last byte.
     *
     * If CBC is being used, the iv is also read from the file into the
     * iv array
     *
     * @param inputFile - encrypted file
     * @param mode - cipher mode
     * @param key - encryption key
     * @param iv - iv bytes
     * @return the last byte of data from the encrypted file.
     */
    private static int readLastDecryptedByte(File inputFile, CipherConfig.CipherMode mode, byte[] key, byte[] iv) {
        final long fileSize = inputFile.length();
        // an empty file or one that is not a whole number of blocks cannot be decrypted
        if (fileSize == 0 || (fileSize % 16) != 0) {
            FileLogger.logErrorMessages(TAG, "Improperly encrypted file " + inputFile.getAbsolutePath() +
                    ". Size: " + fileSize + " not multiple of " + (fileSize % 16));
            return -1;
        }

        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(inputFile, "r");

            // read last 16 bytes, it'll always be 16 byte either CBC or ECB
            // because of the padding
            reader.seek(inputFile.length() - 16);
            byte[] inputLastBlock = new byte[16];
            reader.read(inputLastBlock, 0, 16);

            // now decrypt them
            byte[] output = new byte[16];
            if (mode == CipherConfig.CipherMode.AES_256_CBC_PCKS7) {
                if (inputFile.length() > 16) {
                    reader.seek(inputFile.length() - 32);
                    reader.read(iv, 0, 16);
                }
                MaaSCbcEncryption.a(inputLastBlock, key, iv, output);
            } else {
                MaaSEcbEncryption.a(inputLastBlock, key, output);
            }

            // finally return the last byte in the decrypted array
            return output[15];
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error reading file " + inputFile.getAbsolutePath());
            return -1;
        } finally {
            // close the reader
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException outIoe) {
                // ignored
            }
        }
    }

    private static void copyStream(File inFile, File out, boolean encrypt, String messageId,
            CipherConfig config) throws FileNotFoundException {
        EncryptingFileOutputStream encryptingFileOutputStream = null;
        FileOutputStream fileOutPutStream = null;
        InputStream inStream = new DecryptingInputStream2(inFile, true, config);
        if (encrypt) {
            encryptingFileOutputStream = new EncryptingFileOutputStream(out, true, messageId, FileCategory.MAASDOC);
        } else {
            fileOutPutStream = new FileOutputStream(out);
        }
        OutputStream outStream = encryptingFileOutputStream != null ? encryptingFileOutputStream : fileOutPutStream;

        byte[] buff = new byte[8192];
        int len;

        try {
            while ((len = inStream.read(buff, 0, buff.length)) > 0) {
                outStream.write(buff, 0, len);
            }
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(FileCipherUtil.TAG, e, "Error while copying");
        } finally {
            try {
                outStream.close();
                inStream.close();
            } catch (IOException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error closing stream");
            }
        }
    }

    public static void decryptFile(byte[] key, File inFile, File outFile, boolean encrypt, String messageId) throws FileNotFoundException {
        String encodedkey = Base64.encodeToString(key, Base64.DEFAULT);
        CipherConfig.CipherMode mode = CipherConfig.CipherMode.AES_128_ECB_PKCS5;
        CipherConfig config = new CipherConfig(encodedkey, 0, mode, null);
        config.setVersion(readLastDecryptedByte(inFile, mode, key, null));
        copyStream(inFile, outFile, encrypt, messageId, config);
    }

    public static boolean gunzipFile(File gzippedFile, File gunzippedFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        GZIPInputStream gis = null;

        try {
            fis = new FileInputStream(gzippedFile);
            gis = new GZIPInputStream(fis);
            fos = new FileOutputStream(gunzippedFile);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = gis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception ze) {
            FileLogger.logWarning(TAG, ze);
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (gis != null) {
                    gis.close();
                }
            } catch (IOException e) {
                FileLogger.logError(TAG, e);
            }
        }
        return true;
    }
}
