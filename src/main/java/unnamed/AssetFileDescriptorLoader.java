/*
 * Supplies the AssetFileDescriptor-specific parts of a LocalUriLoader: how to open the resource
 * for a Uri, how to release it, and which data class it yields.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A subclass of {@link LocalUriLoader} that loads {@link android.content.res.AssetFileDescriptor}s
 */
public final class AssetFileDescriptorLoader extends LocalUriLoader<AssetFileDescriptor> {
  public AssetFileDescriptorLoader(
      ContentResolver contentResolver, Uri uri, boolean shouldThrowOnReadFailure) {
    super(contentResolver, uri, shouldThrowOnReadFailure);
  }

  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override
  protected void close(AssetFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  protected AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    AssetFileDescriptor fileDescriptor = openDescriptor(uri);
    // A null descriptor becomes a FileNotFoundException, so this method either returns a usable
    // descriptor or throws.
    if (fileDescriptor == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    return fileDescriptor;
  }
}
