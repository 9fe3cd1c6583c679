package unnamed;

import android.view.View;

/**
 * Callback for applying window insets to a view.
 */
public interface WindowInsetsListener {

    /**
     * Returns the insets that the caller continues with.
     */
    WindowInsetsCompat onApplyWindowInsets(View view,
            WindowInsetsCompat insets);
}
