package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File copy, delete and read through java.nio.file, for SDK 26 and above.
 */
public final class ModernFileUtils {

    private ModernFileUtils() {
    }

    /** Copies the file, replacing the destination and creating its parent folders. */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        File parent = destFile.getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.copy(sourceFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.COPY_ATTRIBUTES);
    }

    /** Deletes the file, or the folder with all it holds; a missing file is an error. */
    public static void deleteFile(File file) throws IOException {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        Files.delete(file.toPath());
    }

    public static byte[] readFileBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
