/*
 * Adapts an mr5 of Bitmap to BitmapDrawable input. Method a wraps the drawable's bitmap with
 * bitmapPool in a q80 and passes it, with the file and options, to bitmapEncoder.a. Method b
 * returns bitmapEncoder.b(options) unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class h80 implements mr5<BitmapDrawable> {
    private final o80 bitmapPool;
    private final mr5<Bitmap> bitmapEncoder;

    public h80(o80 bitmapPool, mr5<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public ContentSourceMode b(it4 options) {
        return this.bitmapEncoder.b(options);
    }

    @Override
    public boolean a(SizedResource<BitmapDrawable>  data, File file, it4 options) {
        return this.bitmapEncoder.a(new q80(data.get().getBitmap(), this.bitmapPool), file, options);
    }
}
