/*
 * Turns a sized Bitmap resource into a sized BitmapDrawable resource by delegation. Size,
 * recycling and initialization go to the wrapped resource. Each get call wraps the Bitmap that
 * resource returns in a new BitmapDrawable built with the stored Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements SizedResource<BitmapDrawable>, Initializable {
    private final SizedResource<Bitmap> bitmapResource;
    private final Resources resources;

    private BitmapDrawableResource(Resources resources, SizedResource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    /**
     * A null bitmap resource yields null instead of a wrapper, so callers must be ready for a null
     * result.
     */
    public static SizedResource<BitmapDrawable> create(Resources resources, SizedResource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // A new drawable object is built on every call, so repeated calls never return the same
        // BitmapDrawable instance.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public void initialize() {
        SizedResource<Bitmap> sizedResource = this.bitmapResource;
        // Initialization is passed on only when the wrapped resource implements Initializable, and
        // otherwise this does nothing.
        if (sizedResource instanceof Initializable) {
            ((Initializable) sizedResource).initialize();
        }
    }
}
