/*
 * Holds typed references to the views of the sign-out confirmation layout: a ScrollView root,
 * cancel and confirm buttons, and title and message texts. inflate builds the layout and passes
 * the root to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ConfirmSignOutBinding {
  private final ScrollView rootView;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final MaterialTextView messageText;

  public final MaterialTextView titleText;

  private ConfirmSignOutBinding(ScrollView rootView, MaterialButton cancelButton,
      MaterialButton confirmButton, MaterialTextView messageText,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static ConfirmSignOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmSignOutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself only when asked. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_confirm_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmSignOutBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so a break leaves id naming the missing
    // view for the error message.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.shared_device_confirm_message;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shared_device_confirm_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ScrollView.
      return new ConfirmSignOutBinding((ScrollView) rootView, cancelButton, confirmButton,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
