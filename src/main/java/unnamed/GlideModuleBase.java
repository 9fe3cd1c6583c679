/*
 * Base module whose applyOptions hook does nothing and which reports manifest parsing as enabled;
 * subclasses override either one.
 */
package unnamed;

import android.content.Context;

public abstract class GlideModuleBase extends ModuleBase {
    public void applyOptions(Context context, com.bumptech.glide.c_2 builder) {
        // Default implementation does nothing.
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
