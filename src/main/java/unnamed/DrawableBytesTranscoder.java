/*
 * Turns a Drawable resource into a byte-array resource by handing it to one of two injected
 * transformers, chosen by the drawable's runtime type. For a BitmapDrawable, its bitmap is wrapped
 * in a BitmapResource tied to the bitmap pool before it is passed on. A GifDrawable resource is
 * passed on as the same object, only recast.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements Transformer4<Drawable, byte[]> { private final BitmapPool bitmapPool;
    private final Transformer4<Bitmap, byte[]> bitmapTranscoder;
    private final Transformer4<GifDrawable, byte[]> gifTranscoder;
    public DrawableBytesTranscoder(BitmapPool bitmapPool, Transformer4<Bitmap, byte[]> bitmapTranscoder,
                                   Transformer4<GifDrawable, byte[]> gifTranscoder) { this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override public SizedResource<byte[]> transform(SizedResource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transform(
                BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options); } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transform(toGifResource(resource), options);
        } else {
            // Any other drawable type yields null, so callers must handle a missing result.
            return null;
        }
    }

    private static SizedResource<GifDrawable> toGifResource(SizedResource<Drawable> resource) {
        // This unchecked cast holds only because transform calls it after the instanceof
        // GifDrawable check.
        return (SizedResource<GifDrawable>) (SizedResource) resource;
    }
}
