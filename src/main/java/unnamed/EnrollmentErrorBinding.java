/*
 * Holds the views of the enrollment error layout: inflate builds the layout and hands it to bind,
 * which finds the two buttons, the image and two text views by id and keeps them with the root
 * RelativeLayout. bind throws NullPointerException, naming the resource of the first view it
 * cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class EnrollmentErrorBinding {
    private final RelativeLayout rootView;

    public final MaterialButton abortButton;

    public final MaterialButton retryButton;

    public final ImageView image;

    public final MaterialTextView subStatusText;

    public final MaterialTextView viewDetailsText;

    private EnrollmentErrorBinding(final RelativeLayout relativeLayout, final MaterialButton materialButton, final MaterialButton retryButton, final ImageView image, final MaterialTextView subStatusText, final MaterialTextView viewDetailsText) {
        super();
        this.rootView = relativeLayout;
        this.abortButton = materialButton;
        this.retryButton = retryButton;
        this.image = image;
        this.subStatusText = subStatusText;
        this.viewDetailsText = viewDetailsText;
    }

    /**
     * The view passed in must be a RelativeLayout, or the cast at construction throws
     * ClassCastException; lookups run in field order and stop at the first one that returns null.
     */
    public static EnrollmentErrorBinding bind(final View view) {
        // Holds the id of the view looked up last, so the error names the missing one
        int id = ViewIds4.btn_abort;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ViewIds4.btn_retry;
            final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton2 != null) {
                id = ViewIds4.image;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIds4.sub_status_text;
                    final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (materialTextView != null) {
                        id = ViewIds4.view_details_text;
                        final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (materialTextView2 != null) {
                            return new EnrollmentErrorBinding((RelativeLayout) view, materialButton, materialButton2, imageView, materialTextView, materialTextView2);
                        }
                    }
                }
            }
        }
        // For example, if both buttons exist but the image is missing, id is still ViewIds4.image
        // here.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public static EnrollmentErrorBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand returns the inflated root
        // itself rather than the parent; viewGroup may be null only when attachToParent is false.
        final View inflate = layoutInflater.inflate(LayoutIds4.enrollment_error_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
