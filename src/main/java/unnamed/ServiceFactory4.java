/*
 * Returns a new DefaultContextService for the given context on each call.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory4 {

    public static ContextService create(Context context) {
        return new DefaultContextService(context);
    }
}
