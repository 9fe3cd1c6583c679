/*
 * Loads a value of type T from a fixed asset path through an AssetManager and reports it to a
 * callback, keeping the last loaded value so that execute can close it later. Subclasses supply
 * openData and closeData. enqueue opens the asset on the calling thread and reports either success
 * or the IOException.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetFetcher<T> implements AsyncRequest<T> {

  private final String path;
  private final AssetManager assetManager;
  /**
   * Set only after openData succeeds, so a later failed load leaves the earlier value in place.
   */
  private T data;

  public AssetFetcher(AssetManager assetManager, String path) {
    this.assetManager = assetManager;
    this.path = path;
  }

  /** Closes the data opened by the last load, if any. */
  @Override
  public void execute() {
    T local = this.data;
    if (local != null) {
      try {
        this.closeData(local);
      } catch (IOException ignored) {
        // closing failures are ignored
      }
    }
  }

  @Override
  public void cancel() {}

  @Override
  public void enqueue(Priority priority, Callback2<? super T> callback) {
    T loaded;

    try {
      loaded = this.openData(this.assetManager, this.path);
    } catch (IOException e) {
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }

      // On failure the data field is not touched, so execute still closes the value from an
      // earlier successful load, if there was one.
      callback.onFailure(e);
      return;
    }

    this.data = loaded;
    callback.onSuccess(this.data);
  }

  protected abstract void closeData(T data) throws IOException;

  protected abstract T openData(AssetManager assetManager, String path) throws IOException;

  @Override
  public DataSource3 getPriority() {
    return DataSource3.LOCAL;
  }
}
