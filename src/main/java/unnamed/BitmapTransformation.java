/*
 * A Glide-style transformation wrapper. transform checks the requested size and turns
 * original-size requests into the source bitmap's own dimensions. It passes the pixel work, along
 * with Glide's shared bitmap pool, to the subclass's transformBitmap, and wraps the result in a
 * new resource only when a different bitmap comes back.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BitmapTransformation implements Transformation<android.graphics.Bitmap> {
    protected abstract android.graphics.Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull android.graphics.Bitmap toTransform, int outWidth, int outHeight);

    @Override
    @NonNull
    public final SizedResource<android.graphics.Bitmap> transform(@NonNull Context context, @NonNull SizedResource<android.graphics.Bitmap> resource, int w, int h) {
        if(!DimensionUtils.isValidDimensions(w, h)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + w + " or height: " + h + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        android.graphics.Bitmap source = resource.get();
        // Integer.MIN_VALUE is the original-size value named in the exception message above; a
        // 640x480 source asked for (MIN_VALUE, 200) is transformed at 640x200.
        if(w == -2147483648) {
            w = source.getWidth();
        }

        if(h == -2147483648) {
            h = source.getHeight();
        }

        Bitmap transformed = this.transformBitmap(pool, source, w, h);
        // When the subclass returns the same bitmap, the caller gets the incoming resource back
        // instead of a second wrapper around that bitmap.
        if(source.equals(transformed)) {
            return resource;
        }

        return BitmapResource.e(transformed, pool);
    }
}
