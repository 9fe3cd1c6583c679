/*
 * Abstract base offering a no-op applyOptions hook for subclasses to override.
 */
package unnamed;

import android.content.Context;

public abstract class AppGlideModule {
    public void applyOptions(Context context, com.bumptech.glide.b_2 glide, GlideRegistry registry) {
    }
}
