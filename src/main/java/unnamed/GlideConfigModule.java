package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * An interface used to configure Glide before it is initialized.
 */
@Deprecated
public interface GlideConfigModule
{

  /**
   * Applies options to the given builder.
   * 
   * @param context
   *          A context.
   * @param builder
   *          The builder to configure.
   */
  void applyOptions(Context context, GlideBuilder builder);

  /**
   * Registers additional Glide components with the given registry.
   * 
   * @param context
   *          A context.
   * @param glide
   *          The Glide instance.
   * @param registry
   *          The registry to register components with.
   */
  void registerComponents(Context context, Glide glide,
      GlideRegistry registry);
}
