/*
 * Factory contract for building a toggle source bound to a context and a listener.
 */
package unnamed;

import android.content.Context;

public interface ContextualFactory {

    public OnToggleSource create(Context context, OnToggleSource.OnToggleListener listener);
}
