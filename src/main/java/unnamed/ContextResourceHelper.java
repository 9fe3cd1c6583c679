package unnamed;

import android.content.Context;

/**
 * Gives the service container's members the application's resources.
 */
public class ContextResourceHelper {

    private final Context context;

    public ContextResourceHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
