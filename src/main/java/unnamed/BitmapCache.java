/*
 * Declares a bitmap store: keys built from size and config, byte sizes, adding, fetching by
 * dimensions and config, and removing the last entry.
 */
package unnamed;

import android.graphics.Bitmap;

interface BitmapCache {
    String keyFor(int width, int height, Bitmap.Config config);

    String keyOf(Bitmap bitmap);

    Bitmap removeLast();

    int sizeOf(Bitmap bitmap);

    void putBitmap(Bitmap bitmap);

    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);
}
