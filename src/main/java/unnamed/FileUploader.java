/*
 * Carries out file commands: it deletes a file, writes one from base64 text or from a stream, or
 * hands a URL download to the callback. Each public action first checks its required strings, then
 * requires both storage permissions unless the path counts as scoped storage, then picks a file
 * handler by the same scoped-storage test. The local actions may post a notification and return
 * success, while uploadFromUrl only starts the download and returns pending. onCreate and
 * onDestroy just forward to the callback.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class FileUploader
{

    /** What an uploaded file holds; its name travels in LOG_COLLECTION_TYPE. */
    public enum UploadCategory {
        DIAGNOSTICS_LOGS,
        BUG_REPORT
    }

    private static final String logTag = "x51";

    private final Context context;
    private final CustomCommandDownloadHandler callback;

    public FileUploader(Context context, CustomCommandDownloadHandler callback)
    {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Checks the arguments in order and throws with the given message at the first one that is
     * null or empty.
     */
    private void requireNonEmpty(String message, String... args)
    {
        Arrays.stream(args).forEach(parameter -> {
            if (TextUtils.isEmpty(parameter))
            {
                throw new IllegalArgumentException(message);
            }
        });
    }

    /**
     * The check is skipped only for paths that isScopedStorage accepts, so an absolute path like
     * "/sdcard/a.txt" needs both permissions on every API level.
     */
    private void checkStoragePermission(String filePath)
    {
        if (!isScopedStorage(filePath) && !hasStoragePermission())
        {
            FileLogger.logErrorMessages(logTag, "uploadFromBase64: missing storage permission for path that doesn't use scoped storage");
            throw new SecurityException("The Read External Storage and Write External Storage permissions are missing.");
        }
    }

    /**
     * A null or empty hash means no hash was given and passes. Otherwise a 63-character string
     * fails the length test before any character is examined.
     */
    private void validateSha256(String sha256)
    {
        if (!TextUtils.isEmpty(sha256))
        {
            if (sha256.length() != 64)
            {
                FileLogger.logErrorMessages(logTag, "SHA-256 expected length 64, actual: " + sha256.length());
                throw new IllegalArgumentException("The specified SHA-256 hash must be 64 characters long and contain only valid hexadecimal characters (0-9, a-f, A-F).");
            }
            for (int i = 0; i < sha256.length(); i++)
            {
                char digit = sha256.charAt(i);
                // Character.digit returns -1 for any character that is not a base-16 digit, so
                // both upper and lower case hex pass.
                if (Character.digit(digit, 16) == -1)
                {
                    FileLogger.logErrorMessages(logTag, "Unexpected character in SHA-256 hash, found: " + digit + " at index " + i);
                    throw new IllegalArgumentException("The specified SHA-256 hash must be 64 characters long and contain only valid hexadecimal characters (0-9, a-f, A-F).");
                }
            }
        }
    }

    /**
     * Uses the same test as checkStoragePermission, so any path that needed the permission check
     * ends up with a LegacyFileHandler.
     */
    private FileHandler createFileHandler(String filePath)
    {
        FileHandler fileHandler;
        if (isScopedStorage(filePath))
        {
            FileLogger.logInfoMessages(logTag, "Using scoped storage for filePath: " + filePath);
            fileHandler = new ScopedStorageFile(filePath);
        }
        else
        {
            FileLogger.logInfoMessages(logTag, "Using legacy storage for filePath: " + filePath);
            fileHandler = new LegacyFileHandler(filePath);
        }

        FileLogger.logInfoMessages(logTag, "File handler: " + fileHandler);
        return fileHandler;
    }

    /**
     * The path is formatted into the resource text and also passed as the notification tag, with
     * id 61 for deletions and 62 for uploads.
     */
    private void showNotification(boolean shouldNotify, String filePath, boolean isDelete)
    {
        if (!shouldNotify)
        {
            return;
        }

        FileLogger.logInfoMessages(logTag, "Showing notification for filePath=" + filePath + " delete=" + isDelete);
        String title = context.getString(isDelete
                ? StringResourceIds8.file_deleted_by_admin_title
                : StringResourceIds8.file_uploaded_by_admin_title);
        String msg = String.format(context.getString(isDelete
                ? StringResourceIds8.file_deleted_by_admin
                : StringResourceIds8.file_uploaded_by_admin), filePath);
        Notification note = new NotificationCompat.Builder(context, "M360INFO").setContentTitle(title).setContentText(msg)
                .setLargeIcon(ControlUtils.loadBrandedIcon(context, DrawableResources4.maas_notify, "brandedAndroidAppIcon"))
                .setSmallIcon(DrawableResources4.maas_notify_small).setStyle(new NotificationCompat.BigTextStyle().bigText(msg)).build();

        NotificationHelper.notifyTagged((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                "MDM", filePath, isDelete ? 61 : 62,
                note);
    }

    public ActionResult2 delete(String filePath, boolean shouldNotify) throws Exception
    {
        FileLogger.logInfoMessages(logTag, "delete filePath: " + filePath + " shouldNotify: " + shouldNotify);
        requireNonEmpty("No file to delete was specified.", filePath);
        checkStoragePermission(filePath);

        FileHandler fileHandler = createFileHandler(filePath);
        fileHandler.delete(context);

        // The notice shows the handler's getFilePath() rather than the caller's string.
        showNotification(shouldNotify, fileHandler.getFilePath(), true);

        return ActionResult2.success();
    }

    public void onDestroy()
    {
        callback.processPendingDownloads();
    }

    public void onCreate(Bundle bundle)
    {
        callback.handleDownloadUpdated(this, bundle);
    }

    /**
     * Both write and read external storage must be granted; either one missing gives false.
     */
    boolean hasStoragePermission()
    {
        return PermissionHelper.checkPermissionGranted(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionHelper.checkPermissionGranted(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public ActionResult2 uploadFromBase64(String base64, String filePath, boolean shouldNotify) throws Exception
    {
        FileLogger.logInfoMessages(logTag, "uploadFromBase64: base64.length: " + base64.length() + " filePath: " + filePath + " shouldNotify: " + shouldNotify);
        requireNonEmpty("No base64 string or target file was specified.", base64, filePath);
        checkStoragePermission(filePath);

        // The whole decoded content is held in memory and wrapped in a stream, so it goes through
        // the same handler write as uploadFromInputStream.
        byte[] fileBytes = Base64.decode(base64, Base64.DEFAULT);
        FileHandler fileHandler = createFileHandler(filePath);
        fileHandler.write(context, new ByteArrayInputStream(fileBytes));
        showNotification(shouldNotify, fileHandler.getFilePath(), false);

        return ActionResult2.success();
    }

    public ActionResult2 uploadFromInputStream(InputStream inputStream, String filePath, boolean shouldNotify) throws Exception
    {
    	FileLogger.logInfoMessages(logTag, "uploadFromInputStream: available: " + inputStream.available() + " filePath: " + filePath + " shouldNotify: " + shouldNotify);
    	requireNonEmpty("No URL or target file specified.", filePath);
    	checkStoragePermission(filePath);
    	
    	FileHandler fileHandler = createFileHandler(filePath);
		// The caller's stream is handed straight to the handler, and this method does not close
		// it.
		fileHandler.write(context, inputStream);
		showNotification(shouldNotify, fileHandler.getFilePath(), false);

    	return ActionResult2.success();
    }
    
    public ActionResult2 uploadFromUrl(String actionId, String urlStr, String filePath, boolean shouldNotify, String sha256)
            throws Exception
    {
        FileLogger.logInfoMessages(logTag, "uploadFromUrl: actionId: " + actionId + " url: " + urlStr + " filePath: " + filePath +
                " shouldNotify: " + shouldNotify + " sha256: " + sha256);
        requireNonEmpty("No URL or target file specified.", actionId, urlStr, filePath);
        // The hash is checked before the permission test, so a malformed hash raises
        // IllegalArgumentException even when permissions are missing.
        validateSha256(sha256);
        checkStoragePermission(filePath);
        createFileHandler(filePath);
        callback.startNewDownload(actionId, urlStr, filePath, shouldNotify, sha256);

        // Pending rather than success, because only the start of the download is requested here
        // and its outcome comes through the callback.
        return ActionResult2.pending();
    }

    /**
     * Paths starting with "/" always count as legacy; a relative path such as "Download/a.txt"
     * counts as scoped only on API 30 (R) or newer.
     */
    boolean isScopedStorage(String filePath)
    {
        return !filePath.startsWith("/") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
