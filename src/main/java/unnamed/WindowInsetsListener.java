package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Callback for applying window insets to a view.
 */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {

    /**
     * Returns the insets that the caller continues with.
     */
    WindowInsetsCompat onApplyWindowInsets(View view,
            WindowInsetsCompat insets);
}
