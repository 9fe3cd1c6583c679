package unnamed;

import android.content.Context;

/**
 * Gives the service container's members the application's system services.
 */
public class ContextServiceHelper {

    private final Context context;

    public ContextServiceHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
