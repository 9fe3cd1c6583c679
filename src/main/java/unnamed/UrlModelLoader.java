/*
 * Lets Glide load InputStream data from java.net.URL models by wrapping each URL in a GlideUrl and
 * handing it to a loader for GlideUrl. The factory obtains that delegate from the multi-model
 * factory, so the registered GlideUrl loader does the actual fetching.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * A {@link ModelLoader} for translating {@link URL} models to
 * {@link InputStream} data.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlModelLoader(ModelLoader<GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
    // Width, height and options pass through to the delegate unchanged.
    return delegate.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(URL url) {
    // Accepts every URL; whether loading works is left to the delegate.
    return true;
  }

  /**
   * The default factory for {@link UrlModelLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {

    public Factory() {
    }

    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Looks up whichever GlideUrl-to-InputStream loader is registered when this factory builds
      // its loader.
      return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
