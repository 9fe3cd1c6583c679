/*
 * Decodes android.resource Uris into Bitmap resources in two stages: the Uri model loader first
 * produces a Drawable, then BitmapResourceHelper converts it using the shared bitmap pool at the
 * requested width and height.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A {@link ImageDecoder2} that loads Bitmaps from application resource Uris.
 *
 */
public class AndroidResourceDecoder implements ImageDecoder2<Uri, Bitmap> {
    private final UriModelLoader modelLoader;
    private final BitmapPool bitmapPool;

    public AndroidResourceDecoder(UriModelLoader modelLoader, BitmapPool bitmapPool) {
        this.modelLoader = modelLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public SizedResource<Bitmap> decode(Uri model, int width, int height, Options options) {
        SizedResource<Drawable> result = modelLoader.decode(model, width, height, options);
        // A null from the loader is returned as null rather than passed on for conversion.
        if (result == null) {
            return null;
        }

        Drawable drawable = result.get();
        return BitmapResourceHelper.toResource(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(Uri source, Options options) {
        // Only the scheme is checked, so any path under android.resource is accepted; a Uri with
        // no scheme gives null, which equals() rejects.
        return "android.resource".equals(source.getScheme());
    }


}
