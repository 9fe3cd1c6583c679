package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Moves a file to another file. From API Level 26 on a dedicated move is used, below it
 * {@link File#renameTo(File)}.
 *
 * @return a boolean indicating whether the file was moved successfully.
 */
public final class FileUtilsKt2 {
    public static final boolean moveFile(File $this$moveFile, File toFile) {
        Preconditions.checkNotNull($this$moveFile, "<this>");
        Preconditions.checkNotNull(toFile, "toFile");
        // Both branches report failure as false rather than throwing. renameTo commonly fails
        // across file systems.
        return Build.VERSION.SDK_INT >= 26 ? Api26FileMover.INSTANCE.moveFile($this$moveFile, toFile) : $this$moveFile.renameTo(toFile);

    }

}
