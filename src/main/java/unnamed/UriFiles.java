package unnamed;

import android.net.Uri;

import java.io.File;

public final class UriFiles {

  /**
   * Returns the file that is associated with this Uri.
   *
   * @throws IllegalArgumentException if the Uri lacks a 'file' scheme or has no path
   */
  public static final File toFile(Uri uri) {
    // The scheme is checked before the path, so a non-file Uri fails with the scheme message even
    // when its path is null.
    if (!Preconditions.areEqual(uri.getScheme(), "file")) {
      String message = "Uri lacks 'file' scheme: " + uri;
      throw new IllegalArgumentException(message.toString());
    } else {
      String path = uri.getPath();
      if (path == null) {
         String message = "Uri path is null: " + uri;
         throw (new IllegalArgumentException(message.toString()));
      } else {
         return new File(path);
      }
   }
  }
}
