/*
 * Combines several model loaders into one, so a model is handled if any one of them handles it.
 * buildLoadData gathers a fetcher from each loader that handles the model and returns load data,
 * and wraps them all in a MultiFetcher. MultiFetcher runs these fetchers one at a time in list
 * order: a fetch that fails or yields null data moves on to the next, and after the last one the
 * callback gets a failure carrying the exceptions collected. The exception lists come from the
 * shared pool given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
  private final List<ModelLoader<Model, Data>> modelLoaders;
  private final ObjectPool<List<Throwable>> exceptionListPool;

  MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders,
      ObjectPool<List<Throwable>> exceptionListPool) {
    this.modelLoaders = modelLoaders;
    this.exceptionListPool = exceptionListPool;
  }

  @Override
  public boolean handles(Model model) {
    for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
      if (modelLoader.handles(model)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(
      Model model, int width, int height, Options options) {
    DigestUpdatable sourceKey = null;
    int size = modelLoaders.size();
    List<AsyncRequest<Data>> fetchers = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      ModelLoader<Model, Data> modelLoader = modelLoaders.get(i);
      if (modelLoader.handles(model)) {
        ModelLoader.LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
        if (loadData != null) {
          // Each loader that returns load data overwrites this, so the key of the last one is used
          // for the combined load.
          sourceKey = loadData.sourceKey;
          fetchers.add(loadData.fetcher);
        }
      }
    }
    // Returns null when no loader produced load data, which also keeps MultiFetcher from ever
    // getting an empty list.
    return !fetchers.isEmpty() && sourceKey != null
        ? new ModelLoader.LoadData<>(sourceKey, new MultiFetcher<>(fetchers, exceptionListPool)) : null;
  }

  @Override
  public String toString() {
    return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(modelLoaders.toArray()) + '}';
  }

  static class MultiFetcher<Data> implements AsyncRequest<Data>, AsyncRequest.Callback2<Data> {
    private final List<AsyncRequest<Data>> fetchers;
    private final ObjectPool<List<Throwable>> pool;
    /**
     * Index of the fetcher now in flight; it starts at 0 and only moves forward.
     */
    private int currentIndex;
    private Priority priority;
    private AsyncRequest.Callback2<? super Data> callback;
    private List<Throwable> exceptions;
    /**
     * Once set, no further fetcher is started and a later enqueue cancels at once.
     */
    private boolean cancelled;

    MultiFetcher(List<AsyncRequest<Data>> fetchers, ObjectPool<List<Throwable>> pool) {
      this.pool = pool;
      // The list must not be empty, since getResultClass and getPriority read its first element.
      Preconditions.checkNotEmpty(fetchers);
      this.fetchers = fetchers;
      currentIndex = 0;
    }

    @Override
    public Class<Data> getResultClass() {
      return fetchers.get(0).getResultClass();
    }

    @Override
    public void execute() {
      // Returns any held exception list to the pool before dropping the reference, then calls
      // execute on every fetcher.
      if (exceptions != null) {
        pool.release(exceptions);
      }
      exceptions = null;
      for (AsyncRequest<Data> fetcher : fetchers) {
        fetcher.execute();
      }
    }

    @Override
    public void cancel() {
      cancelled = true;
      for (AsyncRequest<Data> fetcher : fetchers) {
        fetcher.cancel();
      }
    }

    @Override
    public void enqueue(Priority priority, AsyncRequest.Callback2<? super Data> callback) {
      this.priority = priority;
      this.callback = callback;
      // A new exception list is taken from the pool each time a fetcher is started, including each
      // step through startNextOrFail.
      exceptions = pool.acquire();
      // This object is passed as the callback, so the fetcher's result comes back through
      // onSuccess or onFailure below.
      fetchers.get(currentIndex).enqueue(priority, this);

      // Cancel the newly started fetcher if cancellation was already requested.
      if (cancelled) {
        cancel();
      }
    }

    @Override
    public DataSource3 getPriority() {
      return fetchers.get(0).getPriority();
    }

    @Override
    public void onSuccess(Data data) {
      // Null data counts as a miss and tries the next fetcher instead of reporting success.
      if (data != null) {
        callback.onSuccess(data);
      } else {
        startNextOrFail();
      }
    }

    @Override
    public void onFailure(Exception e) {
      Preconditions.checkNotNull(exceptions);
      exceptions.add(e);
      startNextOrFail();
    }

    private void startNextOrFail() {
      if (cancelled) {
        return;
      }

      // With three fetchers, failures at index 0 and 1 advance to 1 and then 2; a failure at 2
      // fails the check 2 < 2 and reports the overall failure.
      if (currentIndex < fetchers.size() - 1) {
        currentIndex++;
        enqueue(priority, callback);
      } else {
        Preconditions.checkNotNull(exceptions);
        // Passes a copy, since the pooled list may be released and reused after this call.
        callback.onFailure(new ImageModel("Fetch failed",
                new ArrayList<>(exceptions)));
      }
    }
  }
}
