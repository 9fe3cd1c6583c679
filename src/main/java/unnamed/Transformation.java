package unnamed;

import android.content.Context;

/**
 * Changes an image resource for display, such as cropping a bitmap to a size. As a cache key part
 * (DigestUpdatable) it tells apart the results of different transformations.
 */
public interface Transformation<T> extends DigestUpdatable {
    /**
     * Returns the changed resource, or the given one when nothing changes. A size of
     * Integer.MIN_VALUE means the resource's own size.
     */
    SizedResource<T> transform(Context context, SizedResource<T> resource, int outWidth, int outHeight);
}
