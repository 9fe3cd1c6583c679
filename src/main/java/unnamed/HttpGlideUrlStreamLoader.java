/*
 * Turns a GlideUrl into an InputStream load. The Factory makes one ModelCache of size 500 and
 * passes it to every loader it builds, so equal URLs resolve to one shared instance. That instance
 * is then wrapped in an HttpUrlFetcher.
 */
package unnamed;

import java.io.InputStream;

public class HttpGlideUrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Timeout read in buildLoadData. It defaults to 2500 when the request options leave it unset.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new HttpGlideUrlStreamLoader(this.modelCache);
        }
    }

    public HttpGlideUrlStreamLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        ModelCache<GlideUrl, GlideUrl> cache = this.modelCache;
        GlideUrl url = model;
        if (cache != null) {
            // Width and height are fixed at 0, so one entry serves every size. The first model
            // stored is reused for later equal models.
            GlideUrl cached = cache.get(model, 0, 0);
            if (cached == null) {
                this.modelCache.put(model, 0, 0, model);
            } else {
                url = cached;
            }
        }

        return new LoadData<>(url, new HttpUrlFetcher(url, options.get(TIMEOUT).intValue()));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }
}
