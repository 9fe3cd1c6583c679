/*
 * Adapts a GifDrawable to the BaseDrawableResource contract. Its model class is GifDrawable and
 * its size comes from the drawable's i(). initialize calls prepareToDraw on e(), and release stops
 * the drawable before calling k().
 */
package unnamed;

public class RendererWrapper extends BaseDrawableResource<GifDrawable> implements Initializable {
  public RendererWrapper(GifDrawable gifDrawable) {
    super(gifDrawable);
  }

  @Override
  public Class<GifDrawable> getModelClass() {
    return GifDrawable.class;
  }

  @Override
  public int getSize() {
    return drawable.i();
  }

  @Override // unnamed.Initializable
  public void initialize() {
    drawable.e().prepareToDraw();
  }

  @Override
  public void release() {
    drawable.stop();
    drawable.k();
  }
}
