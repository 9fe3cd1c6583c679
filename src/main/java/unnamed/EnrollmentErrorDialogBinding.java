/*
 * Binds the views of the enrollment error dialog layout into typed final fields. inflate creates
 * the layout, attaches it to the parent if asked, and passes the root to bind. bind looks up each
 * required child by ID and builds the holder only when every lookup succeeds. A missing child
 * aborts with a NullPointerException that names the resource ID, so a layout change that drops or
 * renames a view fails at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class EnrollmentErrorDialogBinding {
  /**
   * bind passes the same LinearLayout for this field and for container.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final MaterialButton sendLogsButton;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final MaterialTextView errorMessageText;

  @NonNull public final MaterialTextView errorStepText;

  @NonNull public final MaterialTextView errorDetails;

  @NonNull public final View separator;

  @NonNull public final ImageView image;

  @NonNull public final View pullDownIndicator;

  private EnrollmentErrorDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull MaterialButton sendLogsButton,
      @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView errorMessageText,
      @NonNull MaterialTextView errorStepText,
      @NonNull MaterialTextView errorDetails,
      @NonNull View separator,
      @NonNull ImageView image,
      @NonNull View pullDownIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.sendLogsButton = sendLogsButton;
    this.scrollView = scrollView;
    this.errorMessageText = errorMessageText;
    this.errorStepText = errorStepText;
    this.errorDetails = errorDetails;
    this.separator = separator;
    this.image = image;
    this.pullDownIndicator = pullDownIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentErrorDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the view afterwards. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(LayoutIds3.enrollment_error_additional_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentErrorDialogBinding bind(@NonNull View rootView) {
    // The layout root must be a LinearLayout; any other root type throws ClassCastException.
    LinearLayout root = (LinearLayout) rootView;

    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;

    // Each failed lookup breaks out of this labeled block to the error path below. The return
    // inside the block runs only when all eight lookups succeed.
    missingId:
    {
      id = ViewIds.btn_send_logs;
      MaterialButton sendLogsButton =
          (MaterialButton) ViewBindingUtils.findChildViewById(rootView, id);
      if (sendLogsButton == null) {
        break missingId;
      }

      id = ViewIds.enrollment_additional_info_scroll_view;
      NestedScrollView scrollView =
          (NestedScrollView) ViewBindingUtils.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.enrollment_dialog_error_message_text;
      MaterialTextView errorMessageText =
          (MaterialTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = ViewIds.enrollment_dialog_error_step_text;
      MaterialTextView errorStepText =
          (MaterialTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (errorStepText == null) {
        break missingId;
      }

      id = ViewIds.enrollment_error_details;
      MaterialTextView errorDetails =
          (MaterialTextView) ViewBindingUtils.findChildViewById(rootView, id);
      if (errorDetails == null) {
        break missingId;
      }

      id = ViewIds.horizontal_separator;
      View separator = ViewBindingUtils.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = (ImageView) ViewBindingUtils.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.pull_down_indicator;
      View pullDownIndicator = ViewBindingUtils.findChildViewById(rootView, id);
      if (pullDownIndicator == null) {
        break missingId;
      }

      // root is passed twice: once as the root view and once as the container field.
      return new EnrollmentErrorDialogBinding(root, root, sendLogsButton,
          scrollView, errorMessageText, errorStepText, errorDetails, separator, image, pullDownIndicator);
    }

    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/image when the image view is missing.
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
