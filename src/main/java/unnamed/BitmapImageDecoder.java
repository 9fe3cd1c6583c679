/*
 * Decodes an ImageDecoder.Source into a Bitmap with the platform ImageDecoder. A
 * HeaderDecodedListener receives the requested width, height and options, and the result is
 * wrapped in a BitmapResource that shares this decoder's pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ImageDecoder2<ImageDecoder.Source, Bitmap> {
    /**
     * One pool per decoder instance, handed to every resource it returns.
     */
    private final BitmapPool bitmapPool = new RecycleBitmapPool();

    @Override
    public SizedResource<Bitmap> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        final Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(width, height, options));
        // The size log is built only when verbose logging is enabled for this tag.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width + "x" + height + "]");
        }
        return new BitmapResource(bitmap, this.bitmapPool);
    }

    /**
     * Every source is accepted regardless of options.
     */
    @Override
    public boolean handles(ImageDecoder.Source source, Options options) {
        return true;
    }
}
