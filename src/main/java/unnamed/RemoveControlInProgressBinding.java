/*
 * View binding for the remove-control progress screen. It holds typed references to the logo,
 * progress indicator, message text, retry button and send-logs views of an inflated layout. bind
 * looks each view up by ID under the given root and fails with the name of the first one missing;
 * inflate creates the layout and then calls bind. The root must be a RelativeLayout, because it is
 * cast and stored both as rootView and as contentLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class RemoveControlInProgressBinding {
    public final FrameLayout logoLayout;
    public final ImageView logoView;
    public final RelativeLayout contentLayout;
    public final CircularProgressIndicator progressBar;
    public final MaterialTextView removeControlMessage;
    public final MaterialButton retryButton;
    public final RelativeLayout sendLogsRootLayout;
    public final MaterialTextView sendLogsTextView;
    /**
     * This is the same object as contentLayout, and getRoot returns it.
     */
    private final RelativeLayout rootView;

    private RemoveControlInProgressBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout2, CircularProgressIndicator circularProgressIndicator, MaterialTextView materialTextView, MaterialButton materialButton, RelativeLayout relativeLayout3, MaterialTextView materialTextView2) {
        this.rootView = relativeLayout;
        this.logoLayout = frameLayout;
        this.logoView = imageView;
        this.contentLayout = relativeLayout2;
        this.progressBar = circularProgressIndicator;
        this.removeControlMessage = materialTextView;
        this.retryButton = materialButton;
        this.sendLogsRootLayout = relativeLayout3;
        this.sendLogsTextView = materialTextView2;
    }

    /**
     * Looks up views in a fixed order and stops at the first null. i always holds the last ID
     * tried, so the exception names exactly that resource. The root cast happens only after both
     * logo views are found, so a root of the wrong type throws ClassCastException rather than the
     * missing-view error.
     */
    public static RemoveControlInProgressBinding bind(View view) {
        int i = ViewIds4.logo_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findView(view, i);
        if (frameLayout != null) {
            i = ViewIds4.logo_view;
            ImageView imageView = (ImageView) ViewBindings.findView(view, i);
            if (imageView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = ViewIds4.progressBar;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findView(view, i);
                if (circularProgressIndicator != null) {
                    i = ViewIds4.remove_control_message;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findView(view, i);
                    if (materialTextView != null) {
                        i = ViewIds4.retry_button;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findView(view, i);
                        if (materialButton != null) {
                            i = ViewIds4.send_logs_root_layout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findView(view, i);
                            if (relativeLayout2 != null) {
                                i = ViewIds4.send_logs_txt_view;
                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findView(view, i);
                                if (materialTextView2 != null) {
                                    // The root is passed twice, filling both rootView and
                                    // contentLayout.
                                    return new RemoveControlInProgressBinding(relativeLayout, frameLayout, imageView, relativeLayout, circularProgressIndicator, materialTextView, materialButton, relativeLayout2, materialTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so the layout parameters of the XML root are not resolved against
     * any container.
     */
    public static RemoveControlInProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RemoveControlInProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches the view. When the flag is true, the view is added to the
        // parent by hand, which needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutResources.activity_remove_control_in_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
