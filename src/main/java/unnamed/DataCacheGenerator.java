/*
 * Looks for data in the disk cache. It tries each cache key in turn and, for a key with a cached
 * file, tries each model loader for that file until one can start a fetch. The fetch reports back
 * through onDataReady or onFailure, which forward to the listener with the disk cache as the
 * source. cancel stops the fetch in flight.
 */
package unnamed;

import java.io.File;
import java.util.List;

class DataCacheGenerator implements RequestHandle, AsyncRequest.Callback2<Object> {
  private final List<DigestUpdatable> cacheKeys;
  private final DataFetchHelper<?> helper;
  private final RequestHandle.RequestListener callback;

  /**
   * Starts at -1 so that the first increment in startNext selects key 0.
   */
  private int sourceIndex = -1;
  private DigestUpdatable currentKey;

  private List<ModelLoader<File, ?>> modelLoaders;
  private int modelLoaderIndex;

  /**
   * Volatile, so a cancel called from another thread sees the fetch assigned most recently. cancel
   * copies it to a local before checking it for null.
   */
  private volatile ModelLoader.LoadData<?> loadData;
  private File cacheFile;

  DataCacheGenerator(DataFetchHelper<?> helper, RequestHandle.RequestListener callback) {
    this(helper.getCacheKeys(), helper, callback);
  }

  DataCacheGenerator(List<DigestUpdatable> cacheKeys, DataFetchHelper<?> helper,
      RequestHandle.RequestListener callback) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    TraceUtil.beginSection("DataCacheGenerator.startNext");
    try {
      // Advance through the cache keys until one has a cached file with model loaders left.
      while (modelLoaders == null || !hasNextModelLoader()) {
        sourceIndex++;
        if (sourceIndex >= cacheKeys.size()) {
          return false;
        }
        DigestUpdatable sourceId = cacheKeys.get(sourceIndex);
        // The disk cache lookup combines the source key with the helper's signature.
        DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSignature());
        cacheFile = helper.getDiskCache().get(originalKey);
        if (cacheFile != null) {
          this.currentKey = sourceId;
          modelLoaders = helper.getModelLoaders(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      loadData = null;
      boolean isStarted = false;
      // Tries loaders in order, and modelLoaderIndex stays past every loader already tried. If
      // none qualifies, startNext returns false, and a later call moves on to the next key.
      while (!isStarted && hasNextModelLoader()) {
        loadData = modelLoaders.get(modelLoaderIndex++)
            .buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
        if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
          loadData.fetcher.enqueue(helper.getPriority(), this);
          isStarted = true;
        }
      }
      return isStarted;

    } finally {
      TraceUtil.endSection();
    }
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void onDataReady(Object o) {
    // currentKey is passed both as the key of the data and as the key that was attempted.
    callback.onDataFetcherReady(currentKey, o, loadData.fetcher, DataSource3.DATA_DISK_CACHE, currentKey);
  }

  @Override
  public void onFailure(Exception e) {
    callback.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource3.DATA_DISK_CACHE);
  }

  @Override
  public void cancel() {
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }
}
