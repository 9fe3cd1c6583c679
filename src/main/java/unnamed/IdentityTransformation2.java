package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the given resource unchanged.
 *
 * @param <T> The type of the transformed resource.
 */
public final class IdentityTransformation2<T> implements Transformation<T> {

  private static final Transformation<?> INSTANCE = new IdentityTransformation2<>();

  /** Returns a singleton instance of the {@link IdentityTransformation2} class. */
  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation2<T> getInstance() {
    // The unchecked cast is sound because transform never depends on T, so one instance serves
    // every type.
    return (IdentityTransformation2<T>) INSTANCE;
  }

  private IdentityTransformation2() {
    // Private constructor to enforce the Singleton pattern.
  }

  @Override
  public SizedResource<T> transform(
      Context context, SizedResource<T> resource, int outWidth, int outHeight) {
    // outWidth and outHeight are ignored; the input resource object itself is returned.
    return resource;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // No additional data defining the transformation to contribute to the key.
  }
}
