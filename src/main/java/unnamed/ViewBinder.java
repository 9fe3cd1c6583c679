/*
 * Single-method callback that receives a View to bind, leaving what binding does to each
 * implementation.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void bind(View view);
}
