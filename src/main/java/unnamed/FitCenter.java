/*
 * Fits a bitmap inside the target size by passing the pool and output dimensions to
 * BitmapUtils.fitCenter. All instances compare equal and share one hash code and one id string, so
 * they act as a single transformation.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Scales images so that they fit inside the provided target dimension.
 */
public class FitCenter extends BitmapTransformation {
    /**
     * These bytes are the disk cache key, so changing them changes the key for every image this
     * transformation produces.
     */
    private static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestUpdatable.UTF8_CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap transformBitmap(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenter;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
