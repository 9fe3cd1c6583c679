package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy, delete and read through plain streams, for SDK 25 and below.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Writes the stream to the file, creating its parent folders, and closes the stream. */
    public static void copyToFile(InputStream input, File destFile) throws IOException {
        try {
            File parent = destFile.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create directory " + parent);
            }
            try (OutputStream output = new FileOutputStream(destFile)) {
                ByteArrayPool.copyLarge(input, output);
            }
        } finally {
            ByteArrayPool.closeQuietly(input);
        }
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        copyToFile(new FileInputStream(sourceFile), destFile);
    }

    /** Deletes the file, or the folder with all it holds; a missing file is an error. */
    public static void deleteFile(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException("File does not exist: " + file);
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Unable to delete file: " + file);
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            return ByteArrayPool.readBytes(input);
        }
    }
}
