/*
 * Dispatches window insets down a view tree by hand. For each view it picks a listener stored in a
 * view tag and temporarily installs a capturing listener. It then runs the platform dispatch so
 * the view's own insets result is computed, and afterwards restores a listener. It then recurses
 * into children with that result unless it is consumed. isTransitionGroup forwards to
 * ViewGroup.isTransitionGroup through a nested helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class WindowInsetsDispatcher {

    static boolean sDispatching;
    private static final WindowInsets EMPTY_INSETS =
            oe7.b.x();

    // Applies the insets to the view and, unless they are consumed, dispatches them to its children.
    static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets friableInsets) {
        View.OnApplyWindowInsetsListener listener = null;
        // The on-apply tag is preferred; the animation callback tag is used only when the first
        // tag does not hold an OnApplyWindowInsetsListener.
        final Object viewListener = view.getTag(ViewTagIds.tag_on_apply_window_listener);
        final Object animationListener = view.getTag(ViewTagIds.tag_window_insets_animation_callback);
        if (viewListener instanceof View.OnApplyWindowInsetsListener) {
            listener = (View.OnApplyWindowInsetsListener) viewListener;
        } else if (animationListener instanceof View.OnApplyWindowInsetsListener) {
            listener = (View.OnApplyWindowInsetsListener) animationListener;
        }
        final View.OnApplyWindowInsetsListener finalListener = listener;
        // A one-element array lets the lambda hand its result back to this method. It starts as
        // EMPTY_INSETS in case the platform never invokes the listener.
        final WindowInsets[] outerInsets = new WindowInsets[] { EMPTY_INSETS };
        view.setOnApplyWindowInsetsListener((listenerView, insets) -> {
            if (finalListener != null) {
                outerInsets[0] = finalListener.onApplyWindowInsets(listenerView, insets);
            } else {
                outerInsets[0] = listenerView.onApplyWindowInsets(insets);
            }
            // Record the result and ignore the insets returned by platform dispatch,
            // then restore the listener below.
            return EMPTY_INSETS;
        });
        // This platform call is what invokes the temporary listener above and fills
        // outerInsets[0].
        view.dispatchApplyWindowInsets(friableInsets);
        // Restore the previous listener.
        final Object compatListener = view.getTag(ViewTagIds.tag_compat_insets_dispatch);
        // The listener under the compat dispatch tag wins over the one found earlier. If neither
        // exists, null is set and the view is left with no listener.
        view.setOnApplyWindowInsetsListener(
                compatListener instanceof View.OnApplyWindowInsetsListener
                        ? (View.OnApplyWindowInsetsListener) compatListener : listener);
        // Children receive the insets this view produced, not the original friableInsets, and only
        // when those are non-null and not consumed.
        if (outerInsets[0] != null && !outerInsets[0].isConsumed()) {
            if (view instanceof ViewGroup) {
                final ViewGroup vg = (ViewGroup) view;
                final int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = vg.getChildAt(i);
                    dispatchApplyWindowInsets(child, outerInsets[0]);
                }
            }
        }
        // A null result from a listener is replaced by EMPTY_INSETS, so callers never receive
        // null.
        return outerInsets[0] != null ? outerInsets[0] : EMPTY_INSETS;
    }

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return TransitionGroupImpl.isTransitionGroupApi(viewGroup);
    }

    static class TransitionGroupImpl {
        static boolean isTransitionGroupApi(ViewGroup viewGroup) {
            return viewGroup.isTransitionGroup();
        }
    }
}
