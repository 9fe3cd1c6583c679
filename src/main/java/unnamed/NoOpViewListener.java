/*
 * Implements AnimatorListener's attach and detach callbacks as empty methods.
 */
package unnamed;

import android.view.View;

public class NoOpViewListener implements AnimatorListener {
    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
