/*
 * Loads scaled bitmaps from file paths on a small thread pool and caches them in memory. Each
 * instance is tied to one target size and is shared through a static registry keyed by
 * "widthxheight". A load checks the cache first; otherwise it decodes the file's bounds, picks a
 * sample size for the target, decodes, caches and reports back through the callback. clearAll
 * shuts down every instance and empties the registry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {
    /**
     * Holds one instance per requested size; for example a 200 by 100 request is stored under
     * "200x100".
     */
    private static HashMap<String, ImageCache> instances = new HashMap<String, ImageCache>();
    private static final String TAG = ImageCache.class.getSimpleName();
    /**
     * Each new instance replaces this shared callbacks object, and getInstance registers the new
     * one with the application context.
     */
    private static ImageCacheCallbacks memoryCallbacks;

    /**
     * The cache budget is 4 MiB, counted in bitmap bytes through sizeOf, so a 1024 by 1024
     * ARGB_8888 bitmap (4 MiB) fills it alone.
     */
    private LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(1024 * 1024 * 4) {
        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            FileLogger.logDebugMessages(TAG, "entry removed and a possible replacement for:", key, " evicted?:" + evicted);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ExecutorService executor = null;
    private boolean isShutdown = false;
    private int width;
    private int height;

    private ImageCache(int width, int height) {
        this.width = width;
        this.height = height;
        memoryCallbacks = new ImageCacheCallbacks();
    }

    /**
     * Returns the smaller of the two rounded ratios, so neither side is scaled below its target.
     * For example a 4000 by 3000 image with a 1000 by 1000 target gives width ratio 4 and height
     * ratio 3, so the sample size is 3; an image within the target stays at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int inSampleSize = 1;

        if (options.outHeight > height || options.outWidth > width) {
            int heightRatio = Math.round((float) options.outHeight / (float) height);
            int widthRatio = Math.round((float) options.outWidth / (float) width);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static void clearAll() {
        // Each instance is shut down before the registry is cleared, so the next getInstance for
        // any size builds a new instance.
        Iterator<String> iterator = instances.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            FileLogger.logDebugMessages(TAG, "Cleaning up image cache for:", key);
            ImageCache manager = instances.get(key);
            manager.shutdown();
        }
        instances.clear();
    }

    /**
     * Synchronised so that two callers asking for the same size share one instance; a new executor
     * is made whenever the current one has been shut down.
     */
    public static synchronized ImageCache getInstance(Context context, int width, int height) {
        String key = width + "x" + height;
        ImageCache manger = instances.get(key);
        if (null == manger) {
            manger = new ImageCache(width, height);
            context.getApplicationContext().registerComponentCallbacks(memoryCallbacks);
            instances.put(key, manger);
        }
        manger.ensureExecutor();
        return manger;
    }

    private void ensureExecutor() {
        if (null == executor || executor.isShutdown()) {
            // Three worker threads, so at most three files are decoded at once per instance.
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public Bitmap getBitmapFromMemory(final String key) {
        // LruCache access is wrapped in a lock on the cache itself, matching the put done on the
        // worker threads.
        synchronized (this.memoryCache) {
            return this.memoryCache.get(key);
        }
    }

    /**
     * Loads run on the pool, and the callback is invoked on that worker thread, both for cache
     * hits and for fresh decodes. The cache is keyed by file path, so the same path requested at
     * another size through another instance is cached separately.
     */
    public void loadBitmap(final String path, final Object tag, final ImageLoadCallback callback) {
        if (this.isShutdown) {
            FileLogger.logDebugMessages(TAG, "Image manager instance is shutdown, exiting..user init to re use it");
            return;
        }

        this.executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                Bitmap fromMemory = getBitmapFromMemory(path);
                if (fromMemory != null) {
                    callback.onBitmapLoaded(path, fromMemory, tag);
                    return null;
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only fills outWidth and outHeight without allocating pixels,
                // which calculateInSampleSize needs before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                options.inSampleSize = calculateInSampleSize(options, width, height);
                // inJustDecodeBounds must be cleared again, or the second decode would also return
                // no pixel data.
                options.inJustDecodeBounds = false;
                final Bitmap deviceImage = BitmapFactory.decodeFile(path, options);

                synchronized (memoryCache) {
                    memoryCache.put(path, deviceImage);
                }
                callback.onBitmapLoaded(path, deviceImage, tag);

                return null;
            }

        });
    }

    public void shutdown() {
        // Setting the flag makes later loadBitmap calls return at once; shutdownNow interrupts
        // running decodes, and evictAll frees the cached bitmaps.
        this.isShutdown = true;
        executor.shutdownNow();
        memoryCache.evictAll();
    }

    public interface ImageLoadCallback {
        void onBitmapLoaded(String path, Bitmap bitmap, Object tag);
    }
}
