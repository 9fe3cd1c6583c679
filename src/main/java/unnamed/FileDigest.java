/*
 * Computes MD5 or SHA-1 digests of files and renders them as lowercase hex. A missing file, an
 * unknown algorithm or a read error yields null, which toHex passes through, so md5 and sha1
 * return null on failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileDigest {
    private static final String TAG = "bo0";

    public static byte[] digestFile(File file, String algorithm) {
        try {
            return digestStream(new FileInputStream(file), algorithm);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static byte[] digestStream(InputStream input, String algorithm) {
        try {
            byte[] buffer = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            int bytesRead = 0;
            // Reads 8192-byte chunks until read returns -1; zero-length reads are skipped.
            while (bytesRead != -1) {
                bytesRead = input.read(buffer);
                if (bytesRead > 0) {
                    digest.update(buffer, 0, bytesRead);
                }
            }
            input.close();
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            FileLogger.logErrorWithDetails(TAG, e, "NoSuchAlgorithmException");
            return null;
        } catch (IOException e2) {
            return null;
        }
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = data.length;
        String hexChars = "0123456789abcdef";
        StringBuilder buf = new StringBuilder(len * 2);
        for (byte aByte : data) {
            // The mask removes the byte's sign extension. Example: byte 0xAB gives index 10 and
            // then 11, appending "ab".
            buf.append(hexChars.charAt((aByte & 240) >> 4));
            buf.append(hexChars.charAt(aByte & 15));
        }
        return buf.toString();
    }

    public static String md5(File file) {
        return toHex(digestFile(file, "MD5"));
    }

    public static String sha1(File file) {
        return toHex(digestFile(file, "SHA-1"));
    }
}
