/*
 * Exposes ResourcesHelperBase's getResources under this class's name. LEGACY_MODE is deprecated
 * and equals DEFAULT_MODE.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesHelper extends ResourcesHelperBase {
    @Deprecated
    public static final int LEGACY_MODE = ResourcesHelperBase.DEFAULT_MODE;

    public static Resources getResources(Context context) {
        return ResourcesHelperBase.getResources(context);
    }
}
