/*
 * Callback receiving a view's window insets and returning the insets to apply.
 */
package unnamed;

import android.view.View;

public interface OnWindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
