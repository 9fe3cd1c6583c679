/*
 * Describes a view that can carry a shadow: its shadow padding, background drawable, shadow state
 * and the underlying View.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

interface ShadowHost {

    void setShadowPadding( int left, int top, int right, int bottom );
    boolean isShadowShown();
    Drawable getBackgroundDrawable();
    View getHostView();
    boolean hasShadow();
    void setBackgroundDrawable(Drawable drawable);

}
