package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

/**
 * 
 * An abstraction for a log file that is rolled over once it exceeds {@link #MAX_FILE_LENGTH}
 * bytes: the current file is gzipped, older gzipped files are moved to the next index and
 * the oldest one is removed.
 * 
 */
public class RollingLogFile {
    /**
     * Values for sFilePermissionStatus. open treats any other value like WORLD_READABLE.
     */
    public static final int DEFAULT = 0;
    public static final int NON_WORLD_READABLE = 1;
    public static final int WORLD_READABLE = 2;
    public static int sFilePermissionStatus = DEFAULT;
    /**
     * Reading MAX_FILES before its declaration works because it is a compile-time constant, so
     * this starts at 4.
     */
    static private int maxFiles = RollingLogFile.MAX_FILES;
    /**
     * 5M: the max file size on the device. After that file rotation is triggered.
     */
    private static final long MAX_FILE_LENGTH = 5242880L;
    private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance(
            "MM-dd-yyyy HH:mm:ss.SSS", Locale.US);
    private static final byte[] SEPARATOR = " | ".getBytes();
    private static final byte[] NEWLINE = "\r\n".getBytes();
    /**
     * The default number of log files to keep.
     */
    private static final int MAX_FILES = 4;
    private FileOutputStream stream;
    private boolean openFailed;
    private String path;

    /**
     * Creates a new log file.
     *
     * @param path The path of the log file.
     */
    public RollingLogFile(String path) {
        this.path = path;
    }

    /**
     * Example with path "app.log": index 2 gzipped gives "app.log.2.gzip", and index 0 plain gives
     * "app.log".
     */
    private String getFileName(int index, boolean gzipped) {
        return this.path + ((index > 0) ? "." + String.valueOf(index) : "")
                + (gzipped ? ".gzip" : "");
    }

    private void rotateFiles() {
        // delete the oldest gzip file, then move <path>.i.gzip to <path>.i+1.gzip for i = maxFiles - 2 downto 0
        File oldest = new File(getFileName(maxFiles - 1, true));
        // Deleting first frees the last index. Renames run from high to low so no file is
        // overwritten before it moves. With maxFiles 4: .3.gzip is deleted, then .2→.3, .1→.2 and
        // .gzip→.1.gzip.
        oldest.delete();
        for (int i = maxFiles - 2; i >= 0; i--) {
            File f = new File(getFileName(i, true));
            if (f.exists()) {
                f.renameTo(new File(getFileName(i + 1, true)));
            }
        }
    }

    /**
     * Sets the maximum number of files to be considered at the same time.
     * 
     * @param count - How many log files to keep.
     * @throws IllegalArgumentException if the count is greater than 8
     */
    public static void setMaxFiles(int count) {
        // Only the upper bound is checked. 8 matches the fixed index range 0..7 scanned by
        // deleteLogFiles and listLogFiles.
        if (count > 8) {
            throw new IllegalArgumentException("Log File Count cannot be more than 8");
        }

        maxFiles = count;
    }

    /**
     * Gzips each existing plain file at index 0..maxFiles-1 over its .gzip name, then deletes the
     * plain file. A failure on one file is logged and the loop moves on.
     */
    private void compressOldFiles() {
        byte[] buffer = new byte[65535];
        int n;

        for (int i = 0; i < maxFiles; i++) {
            File file = new File(getFileName(i, false));
            if (!file.exists()) {
                continue;
            }
            FileInputStream fis = null;
            GZIPOutputStream zos = null;
            try {
                File zipFile = new File(getFileName(i, true));
                zipFile.delete();
                zos = new GZIPOutputStream(new FileOutputStream(zipFile));
                fis = new FileInputStream(file);
                n = fis.read(buffer);
                while (n != -1) {
                    zos.write(buffer, 0, n);
                    n = fis.read(buffer);
                }
                zos.close();

                // If the active file cannot be deleted it is emptied instead, so its already
                // gzipped content is not kept and appended to.
                if (file.delete() == false && i == 0) {
                    try {
                        // Try writing an empty file, instead.
                        PrintWriter writer = new PrintWriter(file);
                        writer.write("");
                        writer.close();
                    } catch (Exception e) {
                        Log.e("RollingLogFile", "Could not delete file " + file + ": " + e);
                    }
                }
            } catch (Exception e1) {
                Log.e("RollingLogFile", "Could not gzip file " + file + ": " + e1);
            }

            finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception ignore) {
                    // ignore
                }
                try {
                    if (zos != null) {
                        zos.close();
                    }
                } catch (Exception ignore) {
                    // ignore
                }
            }
            
        }
        
    }

    /**
     * Also clears openFailed, so the next open tries again.
     */
    public void close2() {
        Log.d("RollingLogFile", "close()");
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException e) {
                Log.e("RollingLogFile", "Error closing file", e);
            }
        }
        this.openFailed = false;
        this.stream = null;
    }

    /**
     * Deletes all log files.
     */
    public void deleteLogFiles() {
        // Closing first releases the active file's stream before it is deleted.
        this.close2();
        for (int i = 0; i < 8; i++) {
            File f = new File(getFileName(i, true));
            f.delete();
            f = new File(getFileName(i, false));
            f.delete();
        }
        Log.i("RollingLogFile", "Deleted log files : " + path);
    }

    /**
     * Returns the paths of the existing log files, gzipped and plain.
     *
     * @return a list of file paths that the log is saved to
     */
    public List<String> listLogFiles() {
        List<String> files = new ArrayList<String>();
        // Scans indexes 0..7 whatever maxFiles is, listing the gzip name before the plain name for
        // each index.
        for (int i = 0; i < 8; i++) {
            String path1 = getFileName(i, true);
            File f1 = new File(path1);
            if (f1.exists()) {
                files.add(path1);
            }
            String path2 = getFileName(i, false);
            File f2 = new File(path2);
            if (f2.exists()) {
                files.add(path2);
            }
        }
        return files;
    }

    /**
     * All logs are stored encrypted in files.
     *
     * @param namedtimestamp - Name value pair to log.
     */
    public void write(NamedTimestamp namedtimestamp) {
        // Opens, or rolls over, on every write; if opening failed nothing is written.
        this.open();
        if (this.stream != null) {
            try {
                // A negative timestamp omits both date and separator. A formatting failure drops
                // only the date, and the separator is still written.
                if (namedtimestamp.getTimestamp() >= 0) {
                    try {
                        String dateStr = DATE_FORMAT.format(namedtimestamp.getTimestamp());
                        this.stream.write(dateStr.getBytes());
                    } catch (Exception ignore) {
                        // timestamp will be dropped if formatting fails
                    }
                    this.stream.write(SEPARATOR);
                }
                // A null name is written as the text "null" before encryption.
                String name = namedtimestamp.getName() == null ? "null" : namedtimestamp.getName();
                this.stream.write(AesStringCipher.encrypt(name).getBytes()); // Encrypt it.
                this.stream.write(NEWLINE);
                this.stream.flush();
            } catch (IOException e) {
                Log.e("RollingLogFile", "Failed writing log message", e);
                // After a write error the stream is dropped, and the next write reopens it.
                this.close2();
            }
        }
    }

    /**
     * Opens the log file for appending, rolling it over first when it is too large.
     */
    @SuppressLint("SetWorldReadable")
    public void open() {
        // Once opening has failed, open does nothing until close2 resets the flag.
        if (this.openFailed) {
            return;
        }
        File logFile = new File(path);

        boolean logFileExists = logFile.exists();

        if (!logFileExists) {
            File dir = logFile.getParentFile();
            dir.mkdirs();
            
            // save logs to world readable or non readable files
            try {
                switch (RollingLogFile.sFilePermissionStatus) {
                    case DEFAULT:
                    case NON_WORLD_READABLE:
                        // The owner-only flag (second argument true) restricts read and execute to
                        // the owning user.
                        dir.setReadable(true, true);
                        dir.setExecutable(true, true);
                        logFile.createNewFile();
                        logFile.setReadable(true, true);
                        break;
                    case WORLD_READABLE:
                    default:
                        dir.setReadable(true, false);
                        dir.setExecutable(true, false);
                        logFile.createNewFile();
                        logFile.setReadable(true, false);
                        break;
                }
            } catch (IOException e) {
                // ignore
            }
        }

        // Only a file that existed on entry is size-checked. Example: 5,242,881 bytes rolls over,
        // while exactly 5,242,880 does not.
        if (logFileExists && logFile.length() > MAX_FILE_LENGTH) {
            Log.d("RollingLogFile", "Log file exceeds maximum size");
            this.close2();
            this.compressOldFiles();
            this.rotateFiles();
            // Re-entering open creates or appends to the fresh active file left after rotation.
            this.open();
        }

        else if (this.stream == null) {
            try {
                // Append mode keeps existing log content.
                this.stream = new FileOutputStream(path, true);
            } catch (FileNotFoundException e) {
                Log.e("RollingLogFile", "Could not open log file "
                        + e.getMessage());
                this.openFailed = true;
                this.stream = null;
            }
        }
    }
}
