/*
 * View binding for the remote control launch layout. It holds the root RelativeLayout plus the
 * button holder, the cancel and continue buttons, and the description, install-app and title text
 * views. inflate loads the layout, optionally attaches it to the given parent and passes it to
 * bind. bind looks up every required child by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RemoteControlLaunchBinding {
    private final RelativeLayout rootView;

    public final LinearLayout btnHolder;

    public final Button cancelSessionButton;

    public final Button continueSessionButton;

    public final TextView descriptionView;

    public final TextView installAppView;

    public final TextView titleView;

    private RemoteControlLaunchBinding(
            RelativeLayout relativeLayout,
            LinearLayout linearLayout,
            Button button,
            Button button2,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.rootView = relativeLayout;
        this.btnHolder = linearLayout;
        this.cancelSessionButton = button;
        this.continueSessionButton = button2;
        this.descriptionView = textView;
        this.installAppView = textView2;
        this.titleView = textView3;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so when the chain falls through, id
     * holds the id of the view that was not found. The root is cast to RelativeLayout without a
     * check.
     */
    public static RemoteControlLaunchBinding bind(View view) {
        int id = ViewIds4.btn_holder;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findView(view, id);
        if (linearLayout != null) {
            id = ViewIds4.cancel_session_button;
            Button button = (Button) ViewBindings.findView(view, id);
            if (button != null) {
                id = ViewIds4.continue_session_button;
                Button button2 = (Button) ViewBindings.findView(view, id);
                if (button2 != null) {
                    id = ViewIds4.description_view;
                    TextView textView = (TextView) ViewBindings.findView(view, id);
                    if (textView != null) {
                        id = ViewIds4.install_app_view;
                        TextView textView2 = (TextView) ViewBindings.findView(view, id);
                        if (textView2 != null) {
                            id = ViewIds4.title_view;
                            TextView textView3 = (TextView) ViewBindings.findView(view, id);
                            if (textView3 != null) {
                                return new RemoteControlLaunchBinding(
                                        (RelativeLayout) view, linearLayout, button, button2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried makes
        // the message point at the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RemoteControlLaunchBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attachment, the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static RemoteControlLaunchBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false and attaches afterwards, so bind receives the inflated
        // root itself rather than the parent. When attachToParent is true, viewGroup must not be
        // null.
        View inflate = layoutInflater.inflate(
                LayoutResources.remote_control_launch_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
