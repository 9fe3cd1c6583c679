package unnamed;

/**
 * A {@link ModelLoader} that hands back the given model itself as its data.
 *
 * @param <Model> The type of the model that acts as the data and cache key in this loader.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {

  /** Factory that always builds the shared {@link UnitModelLoader}. */
  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
    // Shared raw instance. The unchecked cast in get holds because the factory keeps no
    // model-typed state.
    private static final Factory<?> INSTANCE = new Factory<>();

    /**
     * Returns a shared instance of a factory.
     *
     * @param <T> The type of the unit conversion.
     */
    public static <T> Factory<T> get() {
      return (Factory<T>) INSTANCE;
    }

    @Deprecated
    public Factory() {}

    @Override
    public ModelLoader<Model, Model> build(ModelLoaderRegistry unused) {
      // Every build returns the same shared loader, so teardown has nothing to release.
      return UnitModelLoader.get();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

  /**
   * Never returns null.
   *
   * @param <T> The type of the unit conversion.
   */
  @SuppressWarnings("unchecked")
  public static <T> UnitModelLoader<T> get() {
    // One instance serves every model type, since the loader keeps no per-model state.
    return (UnitModelLoader<T>) INSTANCE;
  }

  @Deprecated
  public UnitModelLoader() {}

  @Override
  public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
    // The model is wrapped as the cache key and passed to a fetcher that returns it unchanged.
    return new LoadData<>(new ByteArrayWrapper2(model), new UnitFetcher<>(model));
  }

  @Override
  public boolean handles(Model model) {
    // Accepts every model.
    return true;
  }

  /** Passes the model itself straight to the callback. */
  @SuppressWarnings("WeakerAccess")
  private static class UnitFetcher<Model> implements AsyncRequest<Model> {

    private final Model model;

    UnitFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void execute() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Model> getResultClass() {
      // Uses the runtime class of the model; a null model throws NullPointerException here.
      return (Class<Model>) model.getClass();
    }

    @Override
    public void enqueue(
        Priority priority, AsyncRequest.Callback2<? super Model> callback) {
      // Delivers on the caller's thread at once. Priority is ignored, and there is nothing to
      // cancel.
      callback.onSuccess(model);
    }

    @Override
    public DataSource3 getPriority() {
      return DataSource3.LOCAL;
    }
  }
}
