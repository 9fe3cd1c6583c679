/*
 * Exposes the views of the shared-device sign-in screen: a FrameLayout root holding a content
 * LinearLayout and a circular progress indicator. Callers either inflate the layout through one of
 * the two inflate methods or wrap an already inflated view with bind. Both routes end in bind,
 * which looks up each required child by id and fails fast if one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivitySharedDeviceSignInBinding {
    public final LinearLayout contentLayout;
    private final FrameLayout rootView;
    public final CircularProgressIndicator signinProgressBar;

    /**
     * Inflates the layout without a parent.
     */
    public static ActivitySharedDeviceSignInBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    /**
     * Inflates the view without attaching it; it is then added to the parent view manually when requested.
     */
    public static ActivitySharedDeviceSignInBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflation never lets the inflater attach the view; when attachToParent is true the view
        // is added with addView afterwards, so viewGroup must then be non-null.
        final View view = layoutInflater.inflate(LayoutResources.activity_shared_device_sign_in, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Here we get the references to the views associated with each R value
     */
    public static ActivitySharedDeviceSignInBinding bind(final View view) {
        // The id variable is reassigned before each lookup so that, if a lookup fails, the
        // exception message names the view that was missing.
        int id = ViewIds4.content_parent;
        final LinearLayout linearLayout = (LinearLayout)ViewLookup.findChild(view, id);
        if (linearLayout != null) {
            id = ViewIds4.signin_progress_bar;
            final CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator)ViewLookup.findChild(view, id);
            if (circularProgressIndicator != null) {
                // The root passed in must itself be a FrameLayout, or this cast throws
                // ClassCastException.
                return new ActivitySharedDeviceSignInBinding((FrameLayout)view, linearLayout, circularProgressIndicator);
            }
        }
        // Reached when either child is null; the id still holds the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivitySharedDeviceSignInBinding(final FrameLayout rootView, final LinearLayout contentLayout, final CircularProgressIndicator signinProgressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.signinProgressBar = signinProgressBar;
    }
}
