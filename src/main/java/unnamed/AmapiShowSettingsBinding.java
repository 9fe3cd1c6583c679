/*
 * View binding for the settings-redirect screen layout: inflate builds the layout and hands it to
 * bind, which looks up the five required child views and wraps them, with the root, in one holder.
 * Callers read the public fields directly, and no state is kept beyond the references captured at
 * bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class AmapiShowSettingsBinding {
    public final MaterialButton continueButton;
    public final MaterialTextView redirectingText;
    public final CircularProgressIndicator progressBar;
    public final MaterialTextView headingText;
    public final MaterialTextView subtextView;
    /**
     * The view passed to bind, cast to RelativeLayout; bind throws ClassCastException if the
     * layout root is another view type.
     */
    private final RelativeLayout rootView;

    private AmapiShowSettingsBinding(RelativeLayout rootView, MaterialButton continueButton, MaterialTextView redirectingText, CircularProgressIndicator progressBar, MaterialTextView headingText, MaterialTextView subtextView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.redirectingText = redirectingText;
        this.progressBar = progressBar;
        this.headingText = headingText;
        this.subtextView = subtextView;
    }

    /**
     * Children are looked up one at a time, and id is set just before each lookup, so when a
     * lookup returns null the break leaves id on that missing view. For example, if only the
     * progress bar is absent, the message names the resource of amapi_settings_progressBar.
     * Lookups stop at the first missing view, so only one name is ever reported.
     */
    public static AmapiShowSettingsBinding bind(View view) {
        String resourceName;
        int id;
        missingView:
        {
            MaterialButton continueButton;
            MaterialTextView redirectingText;
            CircularProgressIndicator progressBar;
            MaterialTextView headingText;
            MaterialTextView subtextView;
            id = ViewIds3.amapi_button_continue;
            continueButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (continueButton != null) {
                id = ViewIds3.amapi_redirecting_text;
                redirectingText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (redirectingText != null) {
                    id = ViewIds3.amapi_settings_progressBar;
                    progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = ViewIds3.amapi_textView_heading;
                        headingText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (headingText != null) {
                            id = ViewIds3.amapi_textview_subtext;
                            subtextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                            if (subtextView != null) {
                                return new AmapiShowSettingsBinding((RelativeLayout) view, continueButton, redirectingText, progressBar, headingText, subtextView);
                            }
                            break missingView;
                        }
                    }
                    break missingView;
                }
            }
            break missingView;
        }

        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static AmapiShowSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always receives
        // the inflated root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(LayoutIds3.activity_enrollment_amapi_show_settings_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
