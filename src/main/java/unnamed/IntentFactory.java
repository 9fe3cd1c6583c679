/*
 * Single-method factory that builds an Intent from a context and an ActionHandler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

@FunctionalInterface
public interface IntentFactory {
     Intent createIntent(Context context, ActionHandler actionHandler);
}
