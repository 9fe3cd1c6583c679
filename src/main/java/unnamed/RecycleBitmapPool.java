package unnamed;

import android.graphics.Bitmap;

/**
 * Keeps nothing: every get allocates a new bitmap and every release recycles it. A released bitmap
 * must not be used again.
 */
public class RecycleBitmapPool implements BitmapPool {
    @Override
    public void releaseBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void trimToSize(int size) {
        // No-op
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return createBitmap(width, height, config);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
        // No-op
    }
}
