/*
 * Loads Android resources by integer ID as an InputStream, AssetFileDescriptor or Drawable. Each
 * static factory method returns a private factory that is also the ResourceOpener for its type,
 * and its build method creates a ResourceIdLoader bound to itself. buildLoadData picks Resources
 * from a THEME option when given, else from the application context, and returns LoadData whose
 * ResourceFetcher opens the resource in enqueue and closes it in execute. The value cached in the
 * fetcher links those two calls, so execute closes something only after enqueue opened it.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A generic {@link ModelLoader} for loading different types of resources represented by resource IDs.
 *
 * @param <DataT> The type of resource to load.
 */
public final class ResourceIdLoader<DataT> implements ModelLoader<Integer, DataT> {
    /**
     * Type-specific strategy for the data class and for opening and closing the loaded data.
     */
    private final ResourceIdLoader.ResourceOpener<DataT> resourceOpener;
    private final Context appContext;

    ResourceIdLoader(Context context, ResourceIdLoader.ResourceOpener<DataT> opener) {
        // Keeps the application context rather than the passed one, so the loader does not hold a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.resourceOpener = opener;
    }

    /**
     * Creates a {@link ModelLoaderFactory} for loading {@link InputStream}s from resource IDs.
     *
     * @param context The context.
     */
    public static ModelLoaderFactory<Integer, InputStream> createRawStreamFactory(Context context) {
        return new ResourceIdLoader.RawInputStreamFactory(context);
    }

    /**
     * Creates a {@link ModelLoaderFactory} for loading {@link Drawable}s from resource IDs.
     *
     * @param context The context.
     */
    public static ModelLoaderFactory<Integer, Drawable> createDrawableFactory(Context context) {
        return new ResourceIdLoader.DrawableResourceFactory(context);
    }

    /**
     * Creates a {@link ModelLoaderFactory} for loading {@link AssetFileDescriptor}s from resource
     * IDs.
     *
     * @param context The context.
     */
    public static ModelLoaderFactory<Integer, AssetFileDescriptor> createAssetFileDescriptorFactory(Context context) {
        return new ResourceIdLoader.AssetFileDescriptorFactory(context);
    }

    @Override
    public LoadData<DataT> buildLoadData(Integer resourceId, int width, int height, Options options) {
        // A theme in the options decides which Resources is used, so resources resolve against
        // that theme's resources.
        Theme theme = options.get(ResourceOptions.THEME);
        Resources resources = theme != null ? theme.getResources() : appContext.getResources();
        // The cache key wraps the resource ID; the fetcher receives the same theme, resources and
        // opener.
        return new LoadData<>(new ByteArrayWrapper2(resourceId), new ResourceIdLoader.ResourceFetcher<>(theme, resources, resourceOpener, resourceId));
    }

    @Override
    public boolean handles(Integer integer) {
        // Every Integer model is accepted; an unknown ID only shows up as NotFoundException when
        // loading.
        return true;
    }

    /**
     * Separates per-type opening and closing from the shared loader and fetcher logic.
     */
    private interface ResourceOpener<DataT> {
        Class<DataT> getDataClass();

        void close(DataT data) throws IOException;

        DataT openResource(Theme theme, Resources resources, int resourceId);
    }

    private static final class RawInputStreamFactory implements ModelLoaderFactory<Integer, InputStream>, ResourceIdLoader.ResourceOpener<InputStream> {
        private final Context context;

        RawInputStreamFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(ModelLoaderRegistry multiFactory) {
            // The factory passes itself as the opener, so the loader it builds opens raw streams.
            return new ResourceIdLoader<>(context, this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public void close(InputStream inputStream) throws IOException {
            inputStream.close();
        }

        @Override
        public InputStream openResource(Theme theme, Resources resources, int resourceId) {
            // openRawResource throws Resources.NotFoundException for an unknown ID, which the
            // fetcher reports as a failure.
            return resources.openRawResource(resourceId);
        }
    }

    private static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor>, ResourceIdLoader.ResourceOpener<AssetFileDescriptor> {
        private final Context context;

        AssetFileDescriptorFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            // Same self-as-opener pattern, producing loaders that open raw resource file
            // descriptors.
            return new ResourceIdLoader<>(context, this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
            assetFileDescriptor.close();
        }

        @Override
        public AssetFileDescriptor openResource(Theme theme, Resources resources, int resourceId) {
            // The descriptor stays open until close runs from the fetcher's execute.
            return resources.openRawResourceFd(resourceId);
        }
    }

    private static final class DrawableResourceFactory implements ModelLoaderFactory<Integer, Drawable>, ResourceIdLoader.ResourceOpener<Drawable> {
        private final Context context;

        DrawableResourceFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @Override
        public ModelLoader<Integer, Drawable> build(ModelLoaderRegistry multiFactory) {
            return new ResourceIdLoader<>(context, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * Drawables hold no stream to release, so close does nothing.
         */
        @Override
        public void close(Drawable drawable) {

        }

        @Override
        public Drawable openResource(Theme theme, Resources resources, int resourceId) {
            // Unlike the other openers this one ignores the passed Resources and resolves through
            // the factory's context and the theme.
            return ResourceDrawables.getDrawable(context, resourceId, theme);
        }
    }

    private static final class ResourceFetcher<DataT> implements AsyncRequest<DataT> {
        private final ResourceIdLoader.ResourceOpener<DataT> resourceOpener;
        private final Theme theme;
        private final Resources resources;
        private final int resourceId;
        /**
         * Set by enqueue and read by execute; stays null if opening failed, in which case nothing
         * is closed.
         */
        private DataT cachedData;

        ResourceFetcher(Theme theme, Resources resources, ResourceIdLoader.ResourceOpener<DataT> opener, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.resourceOpener = opener;
            this.resourceId = resourceId;
        }

        @Override
        public Class<DataT> getResultClass() {
            return resourceOpener.getDataClass();
        }

        @Override
        public void execute() {
            DataT data = cachedData;

            if (data != null) {
                try {
                    // Any IOException from close is ignored.
                    resourceOpener.close(data);
                } catch (IOException exception) {
                    // Ignored.
                }
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void enqueue(Priority priority, Callback2<? super DataT> callback) {
            try {
                // Opening runs synchronously on the calling thread regardless of priority; the
                // result is kept for execute to close.
                cachedData = resourceOpener.openResource(theme, resources, resourceId);
                callback.onSuccess(cachedData);
            } catch (Resources.NotFoundException e) {
                callback.onFailure(e);
            }
        }

        @Override
        public DataSource3 getPriority() {
            // Resource data is always reported as local.
            return DataSource3.LOCAL;
        }
    }
}
