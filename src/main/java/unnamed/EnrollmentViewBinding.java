/*
 * Holds typed references to the views of the enrollment_cct layout: the root LinearLayout, the
 * cancel and retry buttons, a circular progress indicator and a status text. inflate always
 * inflates without attaching, adds the root to the parent itself only when asked, and then hands
 * the root to bind. bind looks up each child by id and throws NullPointerException naming the
 * first id it cannot find, so a layout that drops one of these views fails at bind time instead of
 * on first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class EnrollmentViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton cancelButton;

    public final MaterialButton retryButton;

    public final LinearLayout contentLayout;

    public final CircularProgressIndicator progressIndicator;

    public final MaterialTextView statusText;

    private EnrollmentViewBinding(LinearLayout rootView, MaterialButton cancelButton,
                                  MaterialButton retryButton, LinearLayout contentLayout,
                                  CircularProgressIndicator progressIndicator, MaterialTextView statusText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
    }

    public static EnrollmentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView attaches the root exactly once when
        // attachToParent is true; parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds3.enrollment_cct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnrollmentViewBinding bind(View rootView) {

        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which the code after the block turns into the error message.
        missingId:
        {
            id = ViewIds3.btn_cancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds3.btn_retry;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast to LinearLayout, so both fields refer to the
            // same view; a root of any other type makes this cast throw ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds3.progressBar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ViewIds3.status_text;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new EnrollmentViewBinding((LinearLayout) rootView, cancelButton, retryButton, contentLayout, progressIndicator, statusText);
        }
        // getResourceName gives the id's full package:type/name form, so the message names the
        // view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
