/*
 * Applies a three-character permission string to a file through java.io.File's permission setters,
 * using only the last digit. That digit's read, write and execute bits decide whether each
 * permission is granted to everyone or to the owner only. The method returns true only when all
 * three setters report success, and it logs each step. Input that is null, of the wrong length or
 * with a non-numeric last character is rejected with false before any setter runs.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.File;

public class FilePermissions {
    private static final String TAG;
    public static int EXECUTE_FLAG;
    public static int WRITE_FLAG;
    public static int READ_FLAG;

    static {
        TAG = "x72";
        EXECUTE_FLAG = 1;
        WRITE_FLAG = 2;
        READ_FLAG = 4;
    }

    @SuppressLint({"SetWorldReadable", "SetWorldWritable"})
    public static boolean setFilePermissions(String permission, String filePath) {
        // Only the length is checked here: "64x" passes this test and fails later, when its last
        // character is parsed.
        if (permission == null || permission.length() != 3) {
            FileLogger.logErrorMessages(TAG, "Invalid permission: ", permission, " set for file at path: ", filePath);
            return false;
        }
        boolean allSuccess = false;

        // Processing permission for other group only.
        File file = new File(filePath);
        try {
            String permissionsStr = permission.substring(2,3);
            int permissions = Integer.parseInt(permissionsStr);
            FileLogger.logDebugMessages(TAG, "Setting permissions for file: ", filePath);
            try {
                // Each bit is tested against its flag value. For "755", the last digit 5 holds
                // bits 4 and 1, so read and execute go to everyone while write is granted to the
                // owner only. A last digit of 8 or 9 still parses; only bits 4, 2 and 1 are
                // examined.
                boolean readable = (permissions & READ_FLAG) == READ_FLAG;
                // Both branches enable the permission; the bit only chooses ownerOnly false
                // (everyone) or true (owner). The variable is then overwritten with the setter's
                // success result.
                if (readable) {
                    readable = file.setReadable(true, false);
                }
                else {
                    readable = file.setReadable(true, true);
                }
                FileLogger.logDebugMessages(TAG, "setReadable for file executed with status " + readable);

                boolean writable = (permissions & WRITE_FLAG) == WRITE_FLAG;
                if (writable) {
                    writable = file.setWritable(true, false);
                } else {
                    writable = file.setWritable(true, true);
                }
                FileLogger.logDebugMessages(TAG, "setWritable for file executed with status " + writable);

                boolean status = (permissions & EXECUTE_FLAG) == EXECUTE_FLAG;
                if (status)
                    status = file.setExecutable(true, false);
                else
                    status = file.setExecutable(true, true);
                FileLogger.logDebugMessages(TAG, "setExecutable for file executed with status " + status);

                if (readable && writable && status)
                    allSuccess = true;
            } catch (Exception e) {
                // An exception from any setter, such as a SecurityException, is logged here and
                // leaves the result false.
                FileLogger.logErrorWithDetails(TAG, e, "Error setting file permissions for file :", filePath);
            }
        }
        catch (NumberFormatException e) {
            FileLogger.logErrorWithDetails(TAG, e, "NumberFormatException for", permission, " set for file at path: ", filePath);
            // A last character that is not a digit ends here, and the file is left unchanged.
            return false;
        }
        if (allSuccess) {
            FileLogger.logDebugMessages(TAG, "Permission succesfully set.");
        }

        return allSuccess;
    }
}
