/*
 * Resolves a content Uri to a File on disk by asking the content resolver for the row's "_data"
 * column and wrapping that path. The loader pairs a key built from the Uri with a
 * ContentFileFetcher; the fetcher does all its work in enqueue and reports through the callback.
 * FileLoaderFactory builds a fresh loader each time build is called.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads {@link File}s from {@link Uri}s with the "content" scheme when the Uri points to a real
 * file on disk.
 */
public final class ContentUriFileLoader implements ModelLoader<Uri, File> {
  private final Context context;

  public ContentUriFileLoader(Context context) {
    this.context = context;
  }

  @Override
  public ModelLoader.LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
    // The Uri is wrapped as the load key, and the fetcher receives the same Uri to query later.
    return new ModelLoader.LoadData<>(new ByteArrayWrapper2(uri), new ContentFileFetcher(context, uri));
  }

  @Override
  public boolean handles(Uri uri) {
    return UriChecks.isSupportedUri(uri);
  }

  private static class ContentFileFetcher implements AsyncRequest<File> {
    private static final String[] PROJECTION = new String[] { "_data" };

    private final Context context;
    private final Uri uri;

    ContentFileFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public Class<File> getResultClass() {
      return File.class;
    }

    @Override
    public void execute() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public DataSource3 getPriority() {
      return DataSource3.LOCAL;
    }

    @Override public void enqueue(
          Priority priority,
          Callback2<? super File> callback) {

      // Only the "_data" column is requested. A null cursor skips straight to the failure
      // callback.
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null /*selection*/,
              null /*selectionArgs*/, null /*sortorder*/);
      String path = null;
      if (cursor != null) {
        try {
          // Only the first row is read. If the "_data" column is missing, getColumnIndexOrThrow
          // throws out of enqueue after the finally block has closed the cursor.
          if (cursor.moveToFirst()) {
            int datIndex = cursor.getColumnIndexOrThrow("_data");
            path = cursor.getString(datIndex);
          }
        } finally {
          cursor.close();
        }
      }
      // TextUtils.isEmpty treats both null and "" as missing, so an empty stored path also ends in
      // FileNotFoundException.
      if (!TextUtils.isEmpty(path)) {
        callback.onSuccess(new File(path));
        return;
      }

      callback.onFailure(new FileNotFoundException("Failed to find file path for: " + uri));
    }
  }

  public static final class FileLoaderFactory implements ModelLoaderFactory<Uri, File> {
    private final Context context;

    public FileLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, File> build(ModelLoaderRegistry multiFactory) {
      return new ContentUriFileLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
