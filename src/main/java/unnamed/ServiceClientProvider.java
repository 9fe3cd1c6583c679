/*
 * Fetches the Client from the component that ComponentProvider2 returns for the given Context.
 */
package unnamed;

import android.content.Context;

public final class ServiceClientProvider {
    public static Client getClient(Context context) {
        return ComponentProvider2.getComponent(context).getClient();
    }
}
