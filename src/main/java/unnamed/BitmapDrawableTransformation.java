/*
 * Adapts a bitmap transformation to drawables. transform converts the drawable to a pooled bitmap
 * of the requested size, runs the wrapped transformation on it, and wraps the output back as a
 * drawable resource. Equality, hash code and cache digest all delegate to the wrapped
 * transformation, so two instances that differ only in requireBitmap are equal.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * A transformation that converts a given {@link Drawable} to a {@link Bitmap}
 * having the same width, height, and content as the {@link Drawable}, transforms the resulting
 * {@link Bitmap} using a given {@link Transformation}, and finally
 * wraps the transformed {@link Bitmap} in a {@link BitmapDrawable}.
 */
public class BitmapDrawableTransformation implements Transformation<Drawable> {
  private final Transformation<Bitmap> bitmapTransformation;
  /**
   * When true, a drawable that cannot be converted to a bitmap is an error; when false, the input
   * resource is returned unchanged.
   */
  private final boolean requireBitmap;

  public BitmapDrawableTransformation(Transformation<Bitmap> bitmapTransformation,
      boolean requireBitmap) {
    this.bitmapTransformation = bitmapTransformation;
    this.requireBitmap = requireBitmap;
  }

  private SizedResource<Drawable> toDrawableResource(Context context, SizedResource<Bitmap> resource) {
    // The raw double cast lets the bitmap-drawable resource be returned as the drawable resource
    // type that transform must produce.
    return (SizedResource<Drawable>) (SizedResource) BitmapDrawableResource.create(context.getResources(), resource);
  }

  @Override
  public SizedResource<Drawable> transform(Context context, SizedResource<Drawable> resource, int outWidth, int outHeight) {
    BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Drawable drawable = resource.get();
    SizedResource<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);

    if (bitmapResource == null) {
      if (requireBitmap) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      } else {
        return resource;
      }
    }

    SizedResource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
    // If the transformation handed back the same bitmap resource, nothing changed. The
    // intermediate bitmap is recycled and the original drawable resource is returned instead of a
    // new wrapper.
    if (transformed.equals(bitmapResource)) {
      transformed.recycle();
      return resource;
    }
    return toDrawableResource(context, transformed);
  }

  @Override
  public void updateDigest(MessageDigest digest) {
    this.bitmapTransformation.updateDigest(digest);
  }

  public Transformation<BitmapDrawable> asBitmapDrawable() {
    // Reuses this same instance for the BitmapDrawable type through a raw cast; transform still
    // returns a drawable resource wrapper.
    return (Transformation<BitmapDrawable>)(Transformation) this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapDrawableTransformation) {
      BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }
}
