package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Listener that is given a loaded resource together with the drawable target it belongs to.
 *
 * @param <R> type of the loaded resource
 */
public interface DrawableRequestListener<R> {
    /**
     * Called with the loaded resource and its target.
     *
     * @param data   the loaded resource
     * @param target a {@link DrawableTarget} whose drawable can be read or set
     */
    boolean onResourceReady(R data, DrawableTarget target);

    /**
     * Gives access to the drawable of a target.
     */
    interface DrawableTarget {
        /**
         * Returns the target's current Drawable.
         */
        Drawable getDrawable2();

        /**
         * Sets the target's current Drawable.
         */
        void setDrawable(Drawable drawable);
    }
}
