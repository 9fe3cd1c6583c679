/*
 * Image target with a fixed width and height chosen at construction and checked by SizeUtils,
 * reported straight back to any size request. It stores one request and leaves every load and
 * lifecycle callback empty for subclasses.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget<T> implements ImageTarget<T> {
  public SizedTarget() {
    // Both dimensions are Integer.MIN_VALUE here, and they must pass the same validity check as
    // explicit sizes.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public SizedTarget(int width, int height) {
    if (!SizeUtils.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + width
              + " and height: "
              + height);
    }
    this.width = width;
    this.height = height;
  }

  private final int width;
  private final int height;

  private RunnableTask2 request;

  @Override
  public final void setRequest(RunnableTask2 request) {
    this.request = request;
  }

  @Override
  public final RunnableTask2 getRequest() {
    return request;
  }

  @Override
  public final void getSize(SizeCallback cb) {

    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeCallback(SizeCallback cb) {
  }

    @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void release() {
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
  }
}
