/*
 * Fetches the request loader from the context's shared component holder.
 */
package unnamed;

import android.content.Context;

public class ConfigLookup {
    public static RequestLoader getRequestLoader(Context context) {
        return ComponentHolder.getInstance(context).getRequestLoader();
    }
}
