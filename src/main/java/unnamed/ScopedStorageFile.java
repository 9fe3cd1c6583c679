/*
 * Maps a path that starts with a standard-directory prefix onto MediaStore storage, then saves or
 * deletes the file there. The constructor splits the path into a file name and a directory, and
 * the extension of the MIME type selects the image, audio, video or other folder candidates.
 * resolveFolder checks the directory and records the matching folder constant and any subpath.
 * write and delete dispatch on that constant's enum type, and fall back to the download calls when
 * no constant was recorded.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class ScopedStorageFile implements FileHandler {

  private static final String logTag = "f26";
  private final String fileName;
  private final String mimeType;
  /**
   * Subpath below the matched standard directory; null when the file sits directly in that
   * directory.
   */
  @Nullable
  private String relativePath;
  /**
   * Folder constant of the matched directory. It stays null for the downloads and documents
   * entries, which carry no constant.
   */
  private Enum<?> specificType = null;

  /**
   * Everything after the last slash becomes the file name and everything before it the directory.
   * A path with no slash makes the directory substring throw StringIndexOutOfBoundsException.
   */
  public ScopedStorageFile(String path) {
    this.fileName = path.substring(path.lastIndexOf("/") + 1);
    this.mimeType = MimeTypes.getMimeTypeFromPath(this.fileName);
    String directoryPath = path.substring(0, path.lastIndexOf("/"));
    String extension = MimeTypes.mimeTypeToExtension(mimeType);

    // Every media candidate list ends with downloads, so each media type may also be stored there.
    // Any other file may only go to documents or downloads.
    if (MimeTypes.imageExtensions.contains(extension)) {
      resolveFolder(directoryPath,
          Pair.create(StandardDirectory.DIRECTORY_DCIM, MediaStoreFileWriter.ImageFolder.DCIM),
          Pair.create(StandardDirectory.DIRECTORY_PICTURES, MediaStoreFileWriter.ImageFolder.PICTURES),
          Pair.create(StandardDirectory.DIRECTORY_SCREENSHOTS, MediaStoreFileWriter.ImageFolder.SCREENSHOTS),
          Pair.create(StandardDirectory.DIRECTORY_DOWNLOADS, null));
    } else if (MimeTypes.audioExtensions.contains(extension)) {
      resolveFolder(directoryPath,
          Pair.create(StandardDirectory.DIRECTORY_ALARMS, MediaStoreFileWriter.AudioFolder.ALARMS),
          Pair.create(StandardDirectory.DIRECTORY_AUDIOBOOKS, MediaStoreFileWriter.AudioFolder.AUDIOBOOKS),
          Pair.create(StandardDirectory.DIRECTORY_MUSIC, MediaStoreFileWriter.AudioFolder.MUSIC),
          Pair.create(StandardDirectory.DIRECTORY_NOTIFICATIONS, MediaStoreFileWriter.AudioFolder.NOTIFICATIONS),
          Pair.create(StandardDirectory.DIRECTORY_PODCASTS, MediaStoreFileWriter.AudioFolder.PODCASTS),
          Pair.create(StandardDirectory.DIRECTORY_RECORDINGS, MediaStoreFileWriter.AudioFolder.RECORDINGS),
          Pair.create(StandardDirectory.DIRECTORY_RINGTONES, MediaStoreFileWriter.AudioFolder.RINGTONES),
          Pair.create(StandardDirectory.DIRECTORY_DOWNLOADS, null));
    } else if (MimeTypes.videoExtensions.contains(extension)) {
      resolveFolder(directoryPath,
          Pair.create(StandardDirectory.DIRECTORY_DCIM, MediaStoreFileWriter.VideoFolder.DCIM),
          Pair.create(StandardDirectory.DIRECTORY_PICTURES, MediaStoreFileWriter.VideoFolder.PICTURES),
          Pair.create(StandardDirectory.DIRECTORY_MOVIES, MediaStoreFileWriter.VideoFolder.MOVIES),
          Pair.create(StandardDirectory.DIRECTORY_DOWNLOADS, null));
    } else {
      // Both entries carry null, so a document file is written and deleted through the download
      // calls.
      resolveFolder(directoryPath, Pair.create(StandardDirectory.DIRECTORY_DOCUMENTS, null),
          Pair.create(StandardDirectory.DIRECTORY_DOWNLOADS, null));
    }
  }

  /**
   * Rejects a directory that starts with no known prefix, one under the external prefix, and one
   * under recordings on releases before Android 12 (API level S). Each rejection is logged and
   * throws IllegalArgumentException.
   */
  private void validatePath(String path) {
    boolean startsWithPlaceholder = Arrays.stream(StandardDirectory.values())
        .anyMatch(value -> path.startsWith(value.getPrefix()));
    if (!startsWithPlaceholder) {
      FileLogger.logErrorMessages(logTag, "Path does not start with any placeholders: " + path);
      throw new IllegalArgumentException("Path must start with one of the placeholders");
    }

    if (path.startsWith(StandardDirectory.DIRECTORY_EXTERNAL.getPrefix())) {
      FileLogger.logErrorMessages(logTag, "Attempted to use external or documents folder: " + path);
      throw new IllegalArgumentException("Documents or External folders can only be accessed on Android 10 or below");
    }

    if (path.startsWith(StandardDirectory.DIRECTORY_RECORDINGS.getPrefix()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      FileLogger.logErrorMessages(logTag, "Attempted to use recordings folder below Android 12: " + path);
      throw new IllegalArgumentException("Recordings folder can only be accessed on Android 12 or above");
    }
  }

  @SafeVarargs
  private void resolveFolder(String path, Pair<StandardDirectory, Enum<?>>... mapping) {

    validatePath(path);
    // The first pair whose prefix starts the path wins, so the order of the pairs decides between
    // overlapping prefixes.
    for (Pair<StandardDirectory, Enum<?>> pair : mapping) {
      String directory = pair.first.getPrefix();
      Enum<?> folder = pair.second;

      if (path.startsWith(directory)) {

        // Example: with prefix P, the directory "P/trips/rome" trims to "/trips/rome" and loses
        // its leading slash, giving relativePath "trips/rome". The directory "P" alone trims to an
        // empty string, which becomes null.
        String trimmedPath = path.replace(directory, "");
        if (trimmedPath.startsWith("/")) {
          trimmedPath = trimmedPath.substring(1);
        }

        this.specificType = folder;
        this.relativePath = TextUtils.isEmpty(trimmedPath) ? null : trimmedPath;
        return;
      }
    }

    // A directory that passed validatePath but is absent from this media type's list is rejected,
    // and the message lists the allowed directories.
    FileLogger.logErrorMessages(logTag, "Invalid path: " + path + " for placeholders: " + Arrays.toString(mapping));
    throw new IllegalArgumentException("Invalid folder specified, must be one of " +
        Arrays.stream(mapping).map(pair -> pair.first).collect(Collectors.toSet()));
  }

  @Override
  public void delete(Context context) throws Exception {

    MediaStoreFileWriter handler = createHandler(context);
    boolean status;

    // A null constant falls through to deleteDownload, and a false return becomes an exception.
    if (specificType instanceof MediaStoreFileWriter.ImageFolder) {
      status = handler.deleteImage(fileName, (MediaStoreFileWriter.ImageFolder) specificType, relativePath);
    } else if (specificType instanceof MediaStoreFileWriter.AudioFolder) {
      status = handler.deleteAudio(fileName, (MediaStoreFileWriter.AudioFolder) specificType, relativePath);
    } else if (specificType instanceof MediaStoreFileWriter.VideoFolder) {
      status = handler.deleteVideo(fileName, (MediaStoreFileWriter.VideoFolder) specificType, relativePath);
    } else {
      status = handler.deleteDownload(fileName, relativePath);
    }

    if (!status) {
      FileLogger.logErrorMessages(logTag, "delete() call returned false");
      throw new Exception("Failed to delete file, file may not exist");
    }
  }

  @Override
  public String getFilePath() {

    // With a folder constant, only the constant's text is returned. Otherwise the result is built
    // on the downloads label: relativePath "trips" and name "a.pdf" give "DOWNLOADS/trips/a.pdf",
    // and a null relativePath gives "DOWNLOADS/a.pdf".
    if (specificType != null) {
      return specificType.toString();
    }

    String actualRelativePath = !TextUtils.isEmpty(relativePath) ? "/" + relativePath : "";
    return "DOWNLOADS" + actualRelativePath + "/" + fileName;
  }

  @Override
  public void write(Context context, InputStream inputStream) throws Exception {
    MediaStoreFileWriter handler = createHandler(context);
    boolean status;

    // Same dispatch as delete. Every call passes true as its last argument, and only the download
    // call also receives the MIME type.
    if (specificType instanceof MediaStoreFileWriter.ImageFolder) {
      status = handler.saveImage(fileName, inputStream, (MediaStoreFileWriter.ImageFolder) specificType, relativePath, true);
    } else if (specificType instanceof MediaStoreFileWriter.AudioFolder) {
      status = handler.saveAudio(fileName, inputStream, (MediaStoreFileWriter.AudioFolder) specificType, relativePath, true);
    } else if (specificType instanceof MediaStoreFileWriter.VideoFolder) {
      status = handler.saveVideo(fileName, inputStream, (MediaStoreFileWriter.VideoFolder) specificType, relativePath, true);
    } else {
      status = handler.saveDownload(fileName, inputStream, relativePath, mimeType, true);
    }

    if (!status) {
      FileLogger.logErrorMessages(logTag, "save() call returned false");
      throw new Exception("Failed to save file");
    }
  }

  @Override
  public boolean equals(Object o) {
    // equals and hashCode use the same four fields, so two instances built from the same path
    // compare equal.
    if (o == null || getClass() != o.getClass()) return false;
    ScopedStorageFile that = (ScopedStorageFile) o;
    return Objects.equals(fileName, that.fileName) &&
        Objects.equals(mimeType, that.mimeType) &&
        Objects.equals(relativePath, that.relativePath) &&
        Objects.equals(specificType, that.specificType);
  }

  /**
   * Both write and delete call this method, so each operation gets a new writer for the given
   * context.
   */
  MediaStoreFileWriter createHandler(Context context) {
    return new MediaStoreFileWriter(context);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fileName, mimeType, relativePath, specificType);
  }

  @Override
  public String toString() {
    return "ScopedStorageHandler{" +
        "fileName='" + fileName + '\'' +
        ", mimeType='" + mimeType + '\'' +
        ", relativePath='" + relativePath + '\'' +
        ", specificTypeEnum=" + specificType +
        '}';
  }
}
