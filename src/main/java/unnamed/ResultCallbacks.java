/*
 * Callbacks for an outcome: a result, an error message, dismissal, or restored state.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallbacks {
    void onResult(ActivityIntent result);
    void onError(String errorMessage);
    void onDismiss();
    void onRestore(Bundle state);
}
