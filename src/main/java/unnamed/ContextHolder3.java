/*
 * Keeps only the application context of the Context it is given.
 */
package unnamed;

import android.content.Context;

public class ContextHolder3 {

    private final Context context;

    public ContextHolder3(Context context) {
        this.context = context.getApplicationContext();
    }
}
