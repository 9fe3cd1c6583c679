/*
 * Static helpers that read a file or stream into a string, delete a directory tree and rename a
 * file over an existing target; each one logs its failures through Logger2 instead of throwing
 * them.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils3 {
    private static final String TAG = "w82";

    public FileUtils3() {
    }

    /**
     * Returns an empty string if the file cannot be opened; readStream closes the stream.
     */
    public static String readFileToString(File file) {
        try {
            return FileUtils3.readStream(new FileInputStream(file));
        } catch (Exception e) {
            Logger2.logError(TAG, e);
            return "";
        }
    }

    /**
     * Reads in 8192-byte chunks and decodes each chunk with the platform default charset. On a
     * read error it returns the text gathered so far, and the finally block closes the stream in
     * either case.
     */
    public static String readStream(InputStream inputStream) {
        byte[] byteArray = new byte[8192];
        StringBuffer stringBuffer = new StringBuffer();

        try {
            int i;
            while ((i = inputStream.read(byteArray)) != -1) {
                stringBuffer.append(new String(byteArray, 0, i));
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger2.logError(TAG, e);
            }

        }

        return stringBuffer.toString();
    }

    /**
     * Returns the number of regular files it tried to delete; directories are deleted after their
     * children but are not counted. Example: a directory holding two files and one empty
     * subdirectory returns 2.
     */
    public static int deleteRecursively(File file) {
        int count = 0;
        boolean isFile = false;
        if (file.listFiles() != null && file.listFiles().length != 0) {
            for (File child : file.listFiles()) {
                count += deleteRecursively(child);
            }

        } else {
            isFile = file.isFile();
            file.delete();
            if (isFile) {
                ++count;
            }

            return count;
        }
        file.delete();
        return count;
    }

    /**
     * Deletes an existing target first so renameTo can take its name. Returns false when the
     * source is missing or the rename fails. Being static synchronized, calls are serialised on
     * the class.
     */
    public static synchronized boolean renameFile(File file, File file2) {
        boolean result = false;

        try {
            if (file.exists()) {
                if (file2.exists()) {
                    file2.delete();
                }

                result = file.renameTo(file2);
            }
        } catch (Exception ex) {
            Logger2.logError(TAG, ex);
        }

        return result;
    }
}
