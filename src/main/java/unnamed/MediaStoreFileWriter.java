package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class with APIs to write and delete files in the shared storage using the MediaStore API
 * saveAudio  - Save stream to shared audio directory like Alarms, Music etc
 * saveImage  - Save stream to shared image directory like Pictures, DCIM etc
 * saveVideo  - Save stream to shared video directory like Movies, DCIM etc
 * saveDownload - Save stream with file name to Download folder or Download/Sub folder
 */
public class MediaStoreFileWriter {

    public enum AudioFolder {
        ALARMS,
        AUDIOBOOKS,
        MUSIC,
        NOTIFICATIONS,
        PODCASTS,
        RECORDINGS,
        RINGTONES,
    }

    public enum VideoFolder {
        MOVIES,
        PICTURES,
        DCIM,
    }

    public enum ImageFolder {
        DCIM,
        PICTURES,
        SCREENSHOTS,
    }
    private static final String TAG = "h26";
    private final Context context;

    public MediaStoreFileWriter(Context context) {
        this.context = context;
    }

    /**
     * Returns the first audio row with this display name, or null if none exists. A non-empty path
     * also requires that relative path. An empty path matches the name in any folder.
     */
    private Uri findAudioUri(String fileName, String path) {
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();
        String query = MediaStore.Audio.Media.DISPLAY_NAME + " = ?";
        String[] args;
        if (!TextUtils.isEmpty(path)) {
            query += " AND " + MediaStore.Audio.Media.RELATIVE_PATH + " = ?";
            // RELATIVE_PATH values end with a slash, so one is appended for the equality match.
            // For example, "Music/Mix" matches "Music/Mix/".
            args = new String[]{fileName, path + "/"};
        } else {
            args = new String[]{fileName};
        }
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), null, query, args, null)) {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Downloads._ID and the audio table's id column are both "_id".
                final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Downloads._ID));
                uri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id);
            }
        }
        return uri;
    }

    /**
     * Maps the folder to its Environment directory name. Returns null only for a null folder.
     */
    private String getAudioDirectory(AudioFolder folder) {
        if (folder == AudioFolder.ALARMS) {
            return Environment.DIRECTORY_ALARMS;
        } else if (folder == AudioFolder.AUDIOBOOKS) {
            return Environment.DIRECTORY_AUDIOBOOKS;
        } else if (folder == AudioFolder.MUSIC) {
            return Environment.DIRECTORY_MUSIC;
        } else if (folder == AudioFolder.NOTIFICATIONS) {
            return Environment.DIRECTORY_NOTIFICATIONS;
        } else if (folder == AudioFolder.PODCASTS) {
            return Environment.DIRECTORY_PODCASTS;
        } else if (folder == AudioFolder.RECORDINGS) {
            // DIRECTORY_RECORDINGS exists only from API 31. Earlier versions store recordings
            // under Music.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return Environment.DIRECTORY_RECORDINGS;
            } else {
                return Environment.DIRECTORY_MUSIC;
            }
        } else if (folder == AudioFolder.RINGTONES) {
            return Environment.DIRECTORY_RINGTONES;
        }
        return null;
    }

    private String getImageDirectory(ImageFolder folder) {
        if (folder == ImageFolder.PICTURES) {
            return Environment.DIRECTORY_PICTURES;
        } else if (folder == ImageFolder.DCIM) {
            return Environment.DIRECTORY_DCIM;
        } else if (folder == ImageFolder.SCREENSHOTS) {
            return Environment.DIRECTORY_SCREENSHOTS;
        }
        return null;
    }

    private String getVideoDirectory(VideoFolder folder) {
        if (folder == VideoFolder.MOVIES) {
            return Environment.DIRECTORY_MOVIES;
        } else if (folder == VideoFolder.PICTURES) {
            return Environment.DIRECTORY_PICTURES;
        } else if (folder == VideoFolder.DCIM) {
            return Environment.DIRECTORY_DCIM;
        }
        return null;
    }

    /**
     * Here path is a subfolder of Download. For example, "Reports" matches "Download/Reports/". A
     * null or empty path matches the name anywhere in Downloads.
     */
    private Uri findDownloadUri(String fileName, String path) {
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();
        String query = MediaStore.Downloads.DISPLAY_NAME + " = ?";
        String[] args;
        if (!TextUtils.isEmpty(path)) {
            query += " AND " + MediaStore.Downloads.RELATIVE_PATH + " = ?";
            args = new String[]{fileName, "Download/" + path + "/"};
        } else {
            args = new String[]{fileName};
        }
        try (Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, query,
                args, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Downloads._ID));
                    uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                }
            }
        }
        return uri;
    }

    private Uri findImageUri(String fileName, String path) {
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();
        String query = MediaStore.Images.Media.DISPLAY_NAME + " = ?";
        String[] args;
        if (!TextUtils.isEmpty(path)) {
            query += " AND " + MediaStore.Images.Media.RELATIVE_PATH + " = ?";
            args = new String[]{fileName, path + "/"};
        } else {
            args = new String[]{fileName};
        }
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), null, query, args, null)) {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Downloads._ID));
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id);
            }
        }
        return uri;
    }

    private Uri findVideoUri(String fileName, String path) {
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();
        String query = MediaStore.Video.Media.DISPLAY_NAME + " = ?";
        String[] args;
        if (!TextUtils.isEmpty(path)) {
            query += " AND " + MediaStore.Video.Media.RELATIVE_PATH + " = ?";
            args = new String[]{fileName, path + "/"};
        } else {
            args = new String[]{fileName};
        }
        try (Cursor cursor = resolver.query(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), null, query, args, null)) {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Downloads._ID));
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id);
            }
        }
        return uri;
    }

    /**
     * Inserts a row with the given values, copies the stream into it, then clears IS_PENDING.
     * Returns false if insert gives no uri, no output stream opens, or an IOException occurs.
     */
    @SuppressWarnings("squid:S2095")
    private boolean copyStreamToUri(Uri contentUri, ContentValues values, InputStream inputStream) {
        final ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(contentUri, values);
        if (uri == null) {
            return false;
        }
        OutputStream os = null;
        InputStream is = inputStream;

        try {
            os = resolver.openOutputStream(uri);
            final byte[] buff = new byte[1024];
            int count;
            if (os != null) {
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((count = is.read(buff)) > 0) {
                    os.write(buff, 0, count);
                    os.flush();
                }
                // Values are cleared so the update changes only IS_PENDING and leaves name and
                // path alone.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } else
                return false;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on every path, including the caller's input stream, so the
            // caller must not reuse it.
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(os);
        }
        return true;
    }

    /**
     * Method to delete an audio file
     *
     * @param fileName    - File name of audio file to be deleted. This doesn't match the display name.
     *                    This method will not care if a display name is incorrect. It only checks whether
     *                    a file exists with the given file name in the given relative path (if one is given)
     * @param folder      - Audio Folder to be searched
     * @param subFolder   - Subfolder to search in. Can be empty to search in the default folder; null returns false
     * @return true/false depending on whether the file was deleted or not.
     */
    public boolean deleteAudio(String fileName, AudioFolder folder, String subFolder) {
        // A null subFolder returns false before any lookup. An empty one searches the folder
        // itself.
        if (fileName == null || folder == null) {
            return false;
        }
        final String fileFolder = getAudioDirectory(folder);

        if (subFolder == null) {
            return false;
        }

        String path = fileFolder;
        if (!TextUtils.isEmpty(subFolder)) {
            path = fileFolder + "/" + subFolder;
        }

        final Uri uri = findAudioUri(fileName, path);
        if (uri != null) {
            return deleteUri(uri);
        }
        return false;
    }

    /**
     * Method to delete a file in the Downloads folder
     *
     * @param fileName    - File name of file to be deleted. This doesn't match the display name.
     *                    This method will not care if a display name is incorrect. It only checks whether
     *                    a file exists with the given file name in the given relative path (if one is given)
     * @param subFolder   - Subfolder to search in. Can be null or empty to search without a relative path
     * @return true/false depending on whether the file was deleted or not.
     */
    public boolean deleteDownload(String fileName, String subFolder) {
        if (fileName == null) {
            return false;
        }

        // Without a subFolder, the lookup matches the name anywhere in Downloads, so the first
        // such row is the one deleted.
        final Uri uri = findDownloadUri(fileName, subFolder);
        if (uri != null) {
            return deleteUri(uri);
        }
        return false;
    }

    /**
     * Method to delete a file given its Uri
     *
     * @param uri   - Uri of file to be deleted (get from system Uri)
     * @return true/false depending on whether the file was deleted or not.
     */
    public boolean deleteUri(Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        // True only when the resolver reports at least one row removed.
        int count = resolver.delete(uri, null, null);
        return count > 0;
    }

    /**
     * Method to delete an image file
     *
     * @param fileName    - File name of image file to be deleted. This doesn't match the display name.
     *                    This method will not care if a display name is incorrect. It only checks whether
     *                    a file exists with the given file name in the given relative path (if one is given)
     * @param folder      - Image Folder to be searched
     * @param subFolder   - Subfolder to search in. Can be empty to search in the default folder; null returns false
     * @return true/false depending on whether the file was deleted or not.
     */
    public boolean deleteImage(String fileName, ImageFolder folder, String subFolder) {
        if (fileName == null || folder == null) {
            return false;
        }
        final String fileFolder = getImageDirectory(folder);
        if (subFolder == null) {
            return false;
        }
        String path = fileFolder;
        if (!TextUtils.isEmpty(subFolder)) {
            path = fileFolder + "/" + subFolder;
        }

        final Uri uri = findImageUri(fileName, path);
        if (uri != null) {
            return deleteUri(uri);
        }
        return false;
    }

    /**
     * Method to delete video file
     *
     * @param fileName    - File name of video file to be deleted. This doesn't match the display name.
     *                    This method will not care if a display name is incorrect. It only checks whether
     *                    a file exists with the given file name in the given relative path (if one is given)
     * @param folder      - Video Folder to be searched
     * @param subFolder   - Subfolder to search in. Can be empty to search in the default folder; null returns false
     * @return true/false depending on whether the file was deleted or not.
     */
    public boolean deleteVideo(String fileName, VideoFolder folder,  String subFolder) {
        if (fileName == null || folder == null) {
            return false;
        }
        final String fileFolder = getVideoDirectory(folder);

        if (subFolder == null) {
            return false;
        }
        String path = fileFolder;
        if (!TextUtils.isEmpty(subFolder)) {
            path = fileFolder + "/" + subFolder;
        }

        final Uri uri = findVideoUri(fileName, path);
        if (uri != null) {
            return deleteUri(uri);
        }
        return false;
    }

    /**
     * Method to save Audio file stream to shared folder
     *
     * @param fileName    - File name of audio file. This considered as Display name as well
     * @param inputStream - Actual Stream that needs to be saved
     * @param folder      - Audio folder to be used to save
     * @param subFolder   - Subfolder to save to. Can be null or empty to save to default folder
     * @param override    - true  to delete the existing file and overwrite, false to leave existing file as is
     * @return true/false depending on whether save was success or not.
     */
    public boolean saveAudio(String fileName, InputStream inputStream, AudioFolder folder, String subFolder, boolean override) {
        // An empty file name, null stream or null folder returns false before any MediaStore work.
        if (TextUtils.isEmpty(fileName) || inputStream == null || folder == null) {
            return false;
        }
        final String fileFolder = getAudioDirectory(folder);
        if (fileFolder == null) {
            FileLogger.logInfoMessages(TAG, "Other folders not supported");
            return false;
        }
        final ContentValues values = new ContentValues();
        // Flags the row with the audio kind that matches the folder, such as IS_RINGTONE for
        // RINGTONES.
        switch (folder) {
            case MUSIC:
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                break;
            case ALARMS:
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                break;
            case AUDIOBOOKS:
                values.put(MediaStore.Audio.Media.IS_AUDIOBOOK, true);
                break;
            case PODCASTS:
                values.put(MediaStore.Audio.Media.IS_PODCAST, true);
                break;
            case RECORDINGS:
                values.put(MediaStore.Audio.Media.IS_RECORDING, true);
                break;
            case RINGTONES:
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
            case NOTIFICATIONS:
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                break;
            default:
                FileLogger.logInfoMessages(TAG, "Other folders not supported");
                return false;
        }
        // Null or empty subFolder means the folder itself. For example, MUSIC with "Mix" gives
        // RELATIVE_PATH "Music/Mix/".
        String path = fileFolder;
        if (subFolder != null) {
            if (!subFolder.isEmpty()) {
                path = fileFolder + "/" + subFolder;
            }
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path + "/");
        // IS_PENDING 1 keeps the file hidden from other apps until copyStreamToUri clears it.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        // When a file with this name and path exists and override is false, this returns true
        // without reading or closing the stream.
        final Uri uri = findAudioUri(fileName, path);
        if (uri != null) {
            if (!override) {
                FileLogger.logDebugMessages(TAG, "File already exist skipping ");
                return true;
            }
            FileLogger.logInfoMessages(TAG, "Deleting existing file");
            // The delete result is not checked. A new row is inserted either way.
            deleteUri(uri);
        }
        return copyStreamToUri(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values, inputStream);
    }

    /**
     * Method to save a file to the Downloads folder
     *
     * @param fileName    - File name to be saved. This is considered the display name as well.
     * @param inputStream - Actual Stream that needs to be saved
     * @param subFolder   - Subfolder to save to. Can be null or empty to save to default folder.
     * @param mimeType    - Mimetype of the file being saved
     * @param override    - true  to delete the existing file and overwrite, false to leave existing file as is
     * @return true/false depending on whether save was success or not.
     */
    public boolean saveDownload(String fileName, InputStream inputStream, String subFolder, String mimeType, boolean override) {
        // The MIME type is set only when one is given.
        if (TextUtils.isEmpty(fileName) || inputStream == null) {
            return false;
        }

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
        if (mimeType != null) {
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
        }
        values.put(MediaStore.Downloads.IS_DOWNLOAD, true);
        values.put(MediaStore.Downloads.IS_PENDING, 1);
        // A null subFolder sets no RELATIVE_PATH, so MediaStore places the file in the
        // collection's default location.
        if (subFolder != null) {
            values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/" + subFolder + "/");
        }
        final Uri uri = findDownloadUri(fileName, subFolder);
        if (uri != null) {
            if (!override) {
                FileLogger.logDebugMessages(TAG, "File already exist skipping ");
                return true;
            }
            FileLogger.logInfoMessages(TAG, "Deleting existing file");
            deleteUri(uri);
        }
        // Inserts into the Downloads collection and reports the copy result.
        return copyStreamToUri(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values, inputStream);
    }

    /**
     * Method to save an Image file stream to shared folder
     *
     * @param fileName    - File name of image file. This considered as Display name as well
     * @param inputStream - Actual Stream that needs to be saved
     * @param folder      - Image folder to be used to save
     * @param subFolder   - Subfolder to save to. Can be null or empty to save to default folder
     * @param override    - true  to delete the existing file and overwrite, false to leave existing file as is
     * @return true/false depending on whether save was success or not.
     */
    public boolean saveImage(String fileName, InputStream inputStream, ImageFolder folder,  String subFolder, boolean override) {
        if (fileName == null || inputStream == null || folder == null) {
            return false;
        }
        final String fileFolder = getImageDirectory(folder);
        if (fileFolder == null) {
            FileLogger.logInfoMessages(TAG, "Other folders not supported");
            return false;
        }
        String path = fileFolder;
        // Null or empty subFolder both save into the folder itself.
        if (!TextUtils.isEmpty(subFolder)) {
            path = fileFolder + "/" + subFolder;
        }
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path + "/");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        // Lookup uses the same name and path that the new row will carry, so an existing match is
        // treated as the same file.
        final Uri uri = findImageUri(fileName, path);
        if (uri != null) {
            if (!override) {
                FileLogger.logDebugMessages(TAG, "File already exist skipping ");
                return true;
            }
            FileLogger.logInfoMessages(TAG, "Deleting existing file");
            deleteUri(uri);
        }
        return copyStreamToUri(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values, inputStream);
    }

    /**
     * Method to save Video stream to shared folder
     *
     * @param fileName    - File name of video file. This considered as Display name as well
     * @param inputStream - Actual Stream that needs to be saved
     * @param folder      - Video folder to be used to save
     * @param subFolder   - Subfolder to save to. Can be null or empty to save to default folder
     * @param override    - true  to delete the existing file and overwrite, false to leave existing file as is
     * @return true/false depending on whether save was success or not.
     */
    public boolean saveVideo(String fileName, InputStream inputStream, VideoFolder folder , String subFolder, boolean override) {
        if (TextUtils.isEmpty(fileName) || inputStream == null || folder == null) {
            return false;
        }
        final String fileFolder = getVideoDirectory(folder);
        if (fileFolder == null) {
            FileLogger.logInfoMessages(TAG, "Other folders not supported");
            return false;
        }

        String path = fileFolder;
        // Null or empty subFolder both save into the folder itself. For example, MOVIES with
        // "Trips" gives "Movies/Trips/".
        if (!TextUtils.isEmpty(subFolder)) {
            path = fileFolder + "/" + subFolder;
        }
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path + "/");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        // With override false, an existing match returns true and the stream stays open.
        final Uri uri = findVideoUri(fileName, path);
        if (uri != null) {
            if (!override) {
                FileLogger.logDebugMessages(TAG, "File already exist skipping ");
                return true;
            }
            FileLogger.logInfoMessages(TAG, "Deleting existing file");
            deleteUri(uri);
        }
        return copyStreamToUri(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values, inputStream);
    }
}
