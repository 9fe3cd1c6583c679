/*
 * Holds the views of the need-help dialog layout: a LinearLayout root and eight MaterialTextView
 * children, each found by id. inflate builds the view tree from
 * LayoutIds3.enrollment_dialog_need_help and passes it to bind. bind looks up every child and
 * either returns a binding with all fields set or throws. The view fields are public and final, so
 * callers use them directly once binding succeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class NeedHelpDialogBinding {
    private final LinearLayout rootView;

    public final MaterialTextView corpDialogEmailTitle;

    public final MaterialTextView corpDialogEmailValue;

    public final MaterialTextView corpDialogPhoneTitle;

    public final MaterialTextView corpDialogPhoneValue;

    public final MaterialTextView corpDialogUrlTitle;

    public final MaterialTextView corpDialogUrlValue;

    public final MaterialTextView customMessage;

    public final MaterialTextView sendLogs;

    /**
     * Private, so instances come only from bind.
     */
    private NeedHelpDialogBinding(LinearLayout rootView, MaterialTextView corpDialogEmailTitle,
            MaterialTextView corpDialogEmailValue, MaterialTextView corpDialogPhoneTitle,
            MaterialTextView corpDialogPhoneValue, MaterialTextView corpDialogUrlTitle,
            MaterialTextView corpDialogUrlValue, MaterialTextView customMessage,
            MaterialTextView sendLogs) {
        this.rootView = rootView;
        this.corpDialogEmailTitle = corpDialogEmailTitle;
        this.corpDialogEmailValue = corpDialogEmailValue;
        this.corpDialogPhoneTitle = corpDialogPhoneTitle;
        this.corpDialogPhoneValue = corpDialogPhoneValue;
        this.corpDialogUrlTitle = corpDialogUrlTitle;
        this.corpDialogUrlValue = corpDialogUrlValue;
        this.customMessage = customMessage;
        this.sendLogs = sendLogs;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NeedHelpDialogBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static NeedHelpDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the root itself. This
        // way the inflated root, not the parent, is always what gets bound, while a non-null
        // parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds3.enrollment_dialog_need_help, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NeedHelpDialogBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it names the view that failed.
            // For example, if custom_message is absent, the six lookups before it succeed and id
            // holds ViewIds3.custom_message.
            id = ViewIds3.corp_dialog_email_title;
            MaterialTextView corpDialogEmailTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogEmailTitle == null) {
                break missingId;
            }

            id = ViewIds3.corp_dialog_email_value;
            MaterialTextView corpDialogEmailValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogEmailValue == null) {
                break missingId;
            }

            id = ViewIds3.corp_dialog_phone_title;
            MaterialTextView corpDialogPhoneTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogPhoneTitle == null) {
                break missingId;
            }

            id = ViewIds3.corp_dialog_phone_value;
            MaterialTextView corpDialogPhoneValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogPhoneValue == null) {
                break missingId;
            }

            id = ViewIds3.corp_dialog_url_title;
            MaterialTextView corpDialogUrlTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogUrlTitle == null) {
                break missingId;
            }

            id = ViewIds3.corp_dialog_url_value;
            MaterialTextView corpDialogUrlValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (corpDialogUrlValue == null) {
                break missingId;
            }

            id = ViewIds3.custom_message;
            MaterialTextView customMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (customMessage == null) {
                break missingId;
            }

            id = ViewIds3.send_logs;
            MaterialTextView sendLogs = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (sendLogs == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is another view type fails
            // here with a ClassCastException.
            return new NeedHelpDialogBinding((LinearLayout) rootView, corpDialogEmailTitle,
                    corpDialogEmailValue, corpDialogPhoneTitle, corpDialogPhoneValue,
                    corpDialogUrlTitle, corpDialogUrlValue, customMessage, sendLogs);
        }
        // getResourceName gives the full "package:id/entry" name, so the message reads, for
        // example, "Missing required view with ID: <package>:id/send_logs".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller never gets a binding with missing
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
