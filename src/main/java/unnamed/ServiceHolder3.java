/*
 * Lazily creates one DatabaseAccess from ContainerDatabase on the application context and returns
 * that same instance on every later call.
 */
package unnamed;

import android.content.Context;

public class ServiceHolder3 {
    private static DatabaseAccess instance;
    private static final Object LOCK = new Object();

    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = ContainerDatabase.getInstance(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
