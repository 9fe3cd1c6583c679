/*
 * Glide BitmapPool that never keeps any bitmap. put recycles a bitmap at once, and get and
 * getDirty create a new bitmap on every call, so nothing is ever reused.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RecycleBitmapPool implements BitmapPool {
    @Override
    public long getMaxSize() {
        // Holds no bitmaps, so its size is always 0.
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
        // No-op: there is no size to scale.
    }

    @Override
    public void put(Bitmap bitmap) {
        // After this call the bitmap must not be used by the caller, because recycle frees its
        // pixel memory.
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {
        // No-op
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Returns the same freshly created bitmap that getDirty does.
        return getDirty(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
        // No-op
    }
}
