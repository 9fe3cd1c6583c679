/*
 * Lazily builds one InstallationsComponent from the first application context it receives and
 * returns that same instance on every later call. The method is synchronized, so concurrent first
 * calls build it only once, and contexts passed on later calls are ignored.
 */
package unnamed;

import android.content.Context;

final class ComponentHolder {
    private static InstallationsComponent instance;

    static synchronized InstallationsComponent getInstance(Context applicationContext) {
        if (instance == null) {
            InstallationsComponentBuilder builder = new InstallationsComponentBuilder(null);
            builder.contextModule(ContextModule.create(applicationContext));
            instance = builder.build();
        }
        return instance;
    }
}
