/*
 * View binding for the shared-device error screen. inflate loads the layout, and bind looks up the
 * cancel and OK buttons, the icon, the title and the message inside it. The constructor keeps them
 * as final fields next to the ScrollView root. Callers reach the views through the public fields
 * and getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SharedDeviceErrorScreenBinding {
    public final MaterialButton cancelButton;
    public final AppCompatImageView errorIconView;
    public final MaterialTextView errorMessageView;
    public final MaterialTextView errorTitleView;
    public final MaterialButton okButton;
    private final ScrollView rootView;

    private SharedDeviceErrorScreenBinding(ScrollView scrollView, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialButton materialButton2) {
        this.rootView = scrollView;
        this.cancelButton = materialButton;
        this.errorIconView = appCompatImageView;
        this.errorMessageView = materialTextView;
        this.errorTitleView = materialTextView2;
        this.okButton = materialButton2;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static SharedDeviceErrorScreenBinding inflate(LayoutInflater layoutInflater) {
        // With no parent the inflated screen is not attached anywhere, and getRoot returns the
        // detached view.
        return inflate(layoutInflater, null, false);
    }

    public static SharedDeviceErrorScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false and attaches separately, so the returned binding
        // wraps the inflated root rather than the parent; passing true with a null viewGroup fails
        // with NullPointerException at addView.
        View inflate = layoutInflater.inflate(LayoutResources.shared_device_error_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SharedDeviceErrorScreenBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that first missing view and later IDs are not checked.
        int i = ViewIds4.shared_device_cancel_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = ViewIds4.shared_device_error_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = ViewIds4.shared_device_error_message;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                if (materialTextView != null) {
                    i = ViewIds4.shared_device_error_title;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                    if (materialTextView2 != null) {
                        i = ViewIds4.shared_device_ok_button;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
                        if (materialButton2 != null) {
                            // The root is cast to ScrollView, so binding a view of another type
                            // throws ClassCastException.
                            return new SharedDeviceErrorScreenBinding((ScrollView) view, materialButton, appCompatImageView, materialTextView, materialTextView2, materialButton2);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified entry name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
