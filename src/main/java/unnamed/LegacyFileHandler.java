/*
 * Keeps one path string, optionally rewriting a leading standard-directory name into the matching
 * absolute storage path, and then deletes or writes the file there with java.io. write creates
 * missing parent folders, copies the input stream into the file and asks the media scanner to
 * index files under media folders. Resolution runs once in the constructor, so a path that cannot
 * be resolved throws before the object exists. The resolved path alone decides equals, hashCode
 * and toString.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

public class LegacyFileHandler implements FileHandler {
    private static final String TAG = "";
    private final String path;

    /**
     * Plain string-prefix test of the path against the names of six media directories: ringtones,
     * notifications, music, movies, podcasts and recordings.
     */
    private boolean isMediaDirectory(String filepath) {
        return Stream.of(new StandardDirectory[]{StandardDirectory.DIRECTORY_RINGTONES, StandardDirectory.DIRECTORY_NOTIFICATIONS, StandardDirectory.DIRECTORY_MUSIC, StandardDirectory.DIRECTORY_MOVIES, StandardDirectory.DIRECTORY_PODCASTS, StandardDirectory.DIRECTORY_RECORDINGS}).anyMatch(directory -> filepath.startsWith(directory.getDirectoryName()));
    }

    /**
     * Tries each standard directory in a fixed order and returns at the first whose name prefixes
     * the path, swapping that name for the absolute path from Environment. Example: for a
     * directory whose name is N, "/N/a.jpg" becomes "N/a.jpg" and then the public folder path
     * followed by "/a.jpg".
     */
    private String resolvePath(String filepath) {
        String mutableFilepath;
        // The leading slash is removed only when a standard directory name follows it. Any other
        // slash-prefixed path keeps its slash and is later returned as it is.
        if (filepath.startsWith("/") && Arrays.stream(StandardDirectory.values()).anyMatch(directory -> filepath.startsWith("/" + directory.getDirectoryName()))) {
            mutableFilepath = filepath.substring("/".length());
        } else {
            mutableFilepath = filepath;
        }
        StandardDirectory standardDirectory = StandardDirectory.DIRECTORY_EXTERNAL;
        // The external-storage root is tested first. Because the first matching prefix wins, a
        // name that is a prefix of a later one would take precedence over it.
        if (mutableFilepath.startsWith(standardDirectory.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory.getDirectoryName(), Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        StandardDirectory standardDirectory2 = StandardDirectory.DIRECTORY_ALARMS;
        if (mutableFilepath.startsWith(standardDirectory2.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory2.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Alarms").getAbsolutePath());
        }
        StandardDirectory standardDirectory3 = StandardDirectory.DIRECTORY_DCIM;
        if (mutableFilepath.startsWith(standardDirectory3.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory3.getDirectoryName(), Environment.getExternalStoragePublicDirectory("DCIM").getAbsolutePath());
        }
        StandardDirectory standardDirectory4 = StandardDirectory.DIRECTORY_DOCUMENTS;
        if (mutableFilepath.startsWith(standardDirectory4.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory4.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Documents").getAbsolutePath());
        }
        StandardDirectory standardDirectory5 = StandardDirectory.DIRECTORY_DOWNLOADS;
        if (mutableFilepath.startsWith(standardDirectory5.getDirectoryName())) {
            // The folder type passed is "Download" (singular), the value of
            // Environment.DIRECTORY_DOWNLOADS.
            return mutableFilepath.replace(standardDirectory5.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Download").getAbsolutePath());
        }
        StandardDirectory standardDirectory6 = StandardDirectory.DIRECTORY_MOVIES;
        if (mutableFilepath.startsWith(standardDirectory6.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory6.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Movies").getAbsolutePath());
        }
        StandardDirectory standardDirectory7 = StandardDirectory.DIRECTORY_MUSIC;
        if (mutableFilepath.startsWith(standardDirectory7.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory7.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Music").getAbsolutePath());
        }
        StandardDirectory standardDirectory8 = StandardDirectory.DIRECTORY_NOTIFICATIONS;
        if (mutableFilepath.startsWith(standardDirectory8.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory8.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Notifications").getAbsolutePath());
        }
        StandardDirectory standardDirectory9 = StandardDirectory.DIRECTORY_PICTURES;
        if (mutableFilepath.startsWith(standardDirectory9.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory9.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Pictures").getAbsolutePath());
        }
        StandardDirectory standardDirectory10 = StandardDirectory.DIRECTORY_PODCASTS;
        if (mutableFilepath.startsWith(standardDirectory10.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory10.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Podcasts").getAbsolutePath());
        }
        StandardDirectory standardDirectory11 = StandardDirectory.DIRECTORY_RINGTONES;
        if (mutableFilepath.startsWith(standardDirectory11.getDirectoryName())) {
            return mutableFilepath.replace(standardDirectory11.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Ringtones").getAbsolutePath());
        }
        StandardDirectory standardDirectory12 = StandardDirectory.DIRECTORY_SCREENSHOTS;
        if (mutableFilepath.startsWith(standardDirectory12.getDirectoryName())) {
            // Screenshots and audiobooks resolve only on API 29 or higher, and recordings only on
            // API 31 or higher. On older versions an IllegalArgumentException is thrown instead of
            // returning a path.
            if (Build.VERSION.SDK_INT < 29) {
                throw new IllegalArgumentException("Screenshots directory requires Android 10");
            }
            return mutableFilepath.replace(standardDirectory12.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Screenshots").getAbsolutePath());
        }
        StandardDirectory standardDirectory13 = StandardDirectory.DIRECTORY_AUDIOBOOKS;
        if (mutableFilepath.startsWith(standardDirectory13.getDirectoryName())) {
            if (Build.VERSION.SDK_INT < 29) {
                throw new IllegalArgumentException("Audiobooks directory requires Android 10");
            }
            return mutableFilepath.replace(standardDirectory13.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Audiobooks").getAbsolutePath());
        }
        StandardDirectory standardDirectory14 = StandardDirectory.DIRECTORY_RECORDINGS;
        if (mutableFilepath.startsWith(standardDirectory14.getDirectoryName())) {
            if (Build.VERSION.SDK_INT < 31) {
                throw new IllegalArgumentException("Recordings directory requires Android 12");
            }
            return mutableFilepath.replace(standardDirectory14.getDirectoryName(), Environment.getExternalStoragePublicDirectory("Recordings").getAbsolutePath());
        } else if (!filepath.startsWith("/") && Arrays.stream(File.listRoots()).noneMatch(root -> mutableFilepath.startsWith(root.getAbsolutePath()))) {
            throw new IllegalArgumentException("Path must start at the root");
        } else {
            return mutableFilepath;
        }
    }

    /**
     * With resolution off, the path is stored exactly as given and no root check is made.
     */
    LegacyFileHandler(String filepath, boolean resolveStandardEnvironmentDirectories) {
        if (resolveStandardEnvironmentDirectories) {
            this.path = resolvePath(filepath);
        } else {
            this.path = filepath;
        }
    }

    /**
     * Always resolves standard directories, so it can throw IllegalArgumentException for an
     * unrooted path or for a directory not supported on this API level.
     */
    public LegacyFileHandler(String filepath) {
        this(filepath, true);
    }

    /**
     * Returns true when there is no parent or the parent already exists, and otherwise returns the
     * mkdirs result. A null parent is logged but not treated as a failure, so writing goes on.
     */
    private boolean ensureDirectoryExists(File f) {
        if (f == null) {
            FileLogger.logWarningMessages(TAG, "Parent folder for file was null");
            return true;
        } else if (!f.exists()) {
            FileLogger.logInfoMessages(TAG, "Create folder structure ", f.getAbsolutePath());
            return f.mkdirs();
        } else {
            FileLogger.logInfoMessages(TAG, "Folder structure exists ", f.getAbsolutePath());
            return true;
        }
    }

    @Override
    public void delete(Context context) throws Exception {
        FileLogger.logInfoMessages(TAG, "delete: deleting file at: " + this.path);
        File tempFile = new File(this.path);
        // File.delete returning false covers both a missing file and a failed delete, and both end
        // in the same generic Exception.
        if (!tempFile.delete()) {
            throw new Exception("Delete failed, file may not exist");
        }
    }

    @Override
    public String toString() {
        return "LegacyFileHandler{filePath='" + this.path + "'}";
    }

    @Override
    public String getFilePath() {
        return this.path;
    }

    /**
     * Both streams are closed in finally, including the caller's input stream, so dataStream
     * cannot be reused after this call, even when the write fails. FileOutputStream truncates an
     * existing file, so an existing file is replaced, not appended to.
     */
    @Override
    public void write(Context context, InputStream dataStream) throws Exception {
        FileOutputStream outStream = null;
        try {
            File file = new File(this.path);
            FileLogger.logInfoMessages(TAG, "Saving file to path: ", file.getAbsolutePath());
            if (file.exists()) {
                FileLogger.logInfoMessages(TAG, "File already exists on device, will overwrite");
            }
            // The folders must exist before the output stream is opened, because FileOutputStream
            // cannot create a file inside a missing directory.
            if (!ensureDirectoryExists(file.getParentFile())) {
                throw new Exception("Failed to create folder structure");
            }
            outStream = new FileOutputStream(file);
            StreamUtils.copy(dataStream, outStream);
            if (isMediaDirectory(this.path)) {
                FileLogger.logInfoMessages(TAG, "Trigger media scan for path: ", file.getAbsolutePath());
                // The scan is started only after the copy completes, and with a null callback
                // nothing here waits for it to finish.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
            FileLogger.logInfoMessages(TAG, "File saved: " + file.getAbsolutePath());
        } finally {
            StreamUtils.closeInput(dataStream);
            StreamUtils.closeOutput(outStream);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Classes must match exactly, so a subclass instance never equals this class. Two handlers
        // built from different input strings are still equal when they resolve to the same path.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LegacyFileHandler that = (LegacyFileHandler) o;
        return Objects.equals(this.path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.path);
    }
}
