/*
 * Model loader that turns a supported Uri into stream load data, with a factory that builds a new
 * loader on each build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to a shorter-lived context
        // passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // An unsupported width and height give null, meaning no load data. Otherwise the Uri is
        // wrapped as the key and UriDataSource supplies the stream.
        return UriChecks.isSupportedSize(width, height)
                ? new LoadData<>(new ByteArrayWrapper2(uri), UriDataSource.create(this.context, uri))
                : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return UriChecks.isSupportedUri(uri);
    }

    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriStreamLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
