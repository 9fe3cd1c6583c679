/*
 * Serves Android asset Uris by turning each into an asset path and a fetcher. Each nested factory
 * builds an AssetUriLoader that shares the factory's AssetManager and uses the factory itself to
 * create fetchers, so whether a loader yields streams or file descriptors is fixed by the factory
 * that built it. handles filters Uris before buildLoadData strips the prefix.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    private final AssetManager assetManager;

    private final AssetFetcherFactory<Data> fetcherFactory;

    /**
     * 22 characters, the length of the prefix that buildLoadData removes.
     */
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

    /** Factory for building fetchers for individual asset requests. */
    public interface AssetFetcherFactory<Data> {
        AsyncRequest<Data> buildFetcher(AssetManager assetManager, String assetPath);
    }

    /**
     * Loads {@link InputStream}s from {@code file:///android_asset/} {@link
     * Uri}s.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        private final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public AsyncRequest<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
            return new AssetStreamFetcher(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Loads {@link AssetFileDescriptor}s from {@code file:///android_asset/} {@link Uri}s.
     */
    public static class FileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
                                                         AssetFetcherFactory<AssetFileDescriptor> {
        private final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public AsyncRequest<AssetFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
            return new AssetFileDescriptorLoader2(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry registry) {
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.fetcherFactory = factory;
    }

    @Override
    public boolean handles(Uri uri) {
        // An empty path is rejected before get(0) is reached.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset"
                .equals(uri.getPathSegments().get(0));
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        String assetPath = model.toString().substring(ASSET_PREFIX_LENGTH);
        return new ModelLoader.LoadData<>(new ByteArrayWrapper2(model), fetcherFactory.buildFetcher(assetManager, assetPath));
    }
}
