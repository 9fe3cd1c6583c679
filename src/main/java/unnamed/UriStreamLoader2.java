/*
 * Turns a supported Uri into an InputStream load. handles defers to UriChecks.isSupportedUri.
 * buildLoadData returns LoadData keyed by the Uri only when UriChecks accepts the size and the
 * options hold -1 for the x67.d key; otherwise it returns null. Factory builds a new loader on
 * each build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader2 implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public UriStreamLoader2(Context context) {
        // The loader keeps the application context, not the caller's.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (!UriChecks.isSizeAllowed(width, height) || !hasNoLimit(options)) {
            return null;
        }
        return new ModelLoader.LoadData<>(new ByteArrayWrapper2(uri), UriDataSource.createDataSource(this.appContext, uri));
    }

    private boolean hasNoLimit(Options options) {
        // A missing option counts as limited, so only an explicit -1 lets the load go ahead.
        Long limit = options.get(x67.d);
        return limit != null && limit.longValue() == -1;
    }

    @Override
    public boolean handles(Uri uri) {
        return UriChecks.isSupportedUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context appContext;

        public Factory(Context context) {
            // The raw context is kept here; the loader's constructor turns it into the application
            // context.
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriStreamLoader2(this.appContext);
        }

        @Override
        public void teardown() {
        }
    }
}
