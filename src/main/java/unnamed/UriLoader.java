/*
 * Routes Uris with the file, content or android.resource scheme to a pluggable fetcher. handles()
 * filters by scheme, and buildLoadData pairs a key wrapping the Uri with a fetcher made by the
 * injected UriDataFetcherFactory. Each of the three nested factories is both the registry factory
 * and the fetcher factory, so build() passes the factory itself to a new UriLoader. Its
 * buildFetcher then creates an InputStream, AssetFileDescriptor or ParcelFileDescriptor loader
 * from the same ContentResolver and closeOnRelease flag.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for file, content and android.resource {@link Uri}s.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Fixed, unmodifiable set of accepted schemes; a Uri with no scheme gives null, which the
     * HashSet reports as not contained.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_CONTENT,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Decides which data type this loader yields; each call to buildLoadData asks it for a new
     * fetcher.
     */
    private final UriDataFetcherFactory<Data> fetcherFactory;

    public UriLoader(UriDataFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // width, height and options are ignored; the key is the Uri wrapped in ByteArrayWrapper2.
        return new LoadData<>(new ByteArrayWrapper2(uri), fetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory interface for {@link UriLoader}.
     *
     * @param <Data> The type of data that the fetcher will retrieve.
     */
    public interface UriDataFetcherFactory<Data> {
        /**
         * Returns a new fetcher for one Uri.
         */
        AsyncRequest<Data> buildFetcher(Uri uri);
    }

    /**
     * Loads {@link InputStream}s from {@link Uri}s.
     */
    public static class InputStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>, UriDataFetcherFactory<InputStream> {
        /**
         * Both fields are passed unchanged to every loader this factory builds.
         */
        private final ContentResolver contentResolver;
        private final boolean closeOnRelease;

        public InputStreamFactory(ContentResolver contentResolver, boolean closeOnRelease) {
            this.contentResolver = contentResolver;
            this.closeOnRelease = closeOnRelease;
        }

        @Override
        public AsyncRequest<InputStream> buildFetcher(Uri uri) {
            return new InputStreamLoader(contentResolver, uri, closeOnRelease);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            // The registry argument is unused; the returned loader uses this factory to make its
            // fetchers.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Loads {@link android.content.res.AssetFileDescriptor}s from {@link Uri}s.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriDataFetcherFactory<AssetFileDescriptor> {
        private final ContentResolver contentResolver;
        private final boolean closeOnRelease;

        public AssetFileDescriptorFactory(ContentResolver contentResolver, boolean closeOnRelease) {
            this.contentResolver = contentResolver;
            this.closeOnRelease = closeOnRelease;
        }

        @Override
        public AsyncRequest<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLoader(contentResolver, uri, closeOnRelease);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Loads {@link android.os.ParcelFileDescriptor}s from {@link Uri}s.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriDataFetcherFactory<ParcelFileDescriptor> {
        private final ContentResolver contentResolver;
        private final boolean closeOnRelease;

        public ParcelFileDescriptorFactory(
                ContentResolver contentResolver, boolean closeOnRelease) {
            this.contentResolver = contentResolver;
            this.closeOnRelease = closeOnRelease;
        }

        @Override
        public AsyncRequest<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new ParcelFileDescriptorLoader(contentResolver, uri, closeOnRelease);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
