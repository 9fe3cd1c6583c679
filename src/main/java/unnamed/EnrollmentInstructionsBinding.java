/*
 * View binding for the enrollment instructions layout. inflate builds the view tree, and bind
 * resolves the login button, the email and corporate ID inputs and their two layouts into final
 * fields. bind needs every one of these children to be present and fails on the first one missing,
 * so callers get either a complete binding or an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EnrollmentInstructionsBinding {
  private final LinearLayout rootView;

  public final MaterialButton addDeviceLoginButton;

  public final TextInputEditText emailAddressInput;

  public final TextInputEditText corporateIdInput;

  public final TextInputLayout corporateIdLayout;

  public final TextInputLayout emailIdLayout;

  private EnrollmentInstructionsBinding(LinearLayout rootView,
      MaterialButton addDeviceLoginButton, TextInputEditText emailAddressInput,
      TextInputEditText corporateIdInput, TextInputLayout corporateIdLayout,
      TextInputLayout emailIdLayout) {
    this.rootView = rootView;
    this.addDeviceLoginButton = addDeviceLoginButton;
    this.emailAddressInput = emailAddressInput;
    this.corporateIdInput = corporateIdInput;
    this.corporateIdLayout = corporateIdLayout;
    this.emailIdLayout = emailIdLayout;
  }

  public static EnrollmentInstructionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself while parent still
    // supplies its layout parameters. Attaching is then done by hand, and parent must be non-null
    // in that case.
    View root = inflater.inflate(LayoutIds.enrollment_instructions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnrollmentInstructionsBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the ID of the first missing view.
    missingId: {
      id = ViewIds.addDeviceLogin;
      MaterialButton addDeviceLoginButton = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (addDeviceLoginButton == null) {
        break missingId;
      }

      id = ViewIds.txt_corporate_email_address;
      TextInputEditText emailAddressInput = (TextInputEditText) ViewLookup.findChildViewById(rootView, id);
      if (emailAddressInput == null) {
        break missingId;
      }

      id = ViewIds.txt_corporate_id;
      TextInputEditText corporateIdInput = (TextInputEditText) ViewLookup.findChildViewById(rootView, id);
      if (corporateIdInput == null) {
        break missingId;
      }

      id = ViewIds.txt_input_corp_id;
      TextInputLayout corporateIdLayout = (TextInputLayout) ViewLookup.findChildViewById(rootView, id);
      if (corporateIdLayout == null) {
        break missingId;
      }

      id = ViewIds.txt_input_email_id;
      TextInputLayout emailIdLayout = (TextInputLayout) ViewLookup.findChildViewById(rootView, id);
      if (emailIdLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new EnrollmentInstructionsBinding((LinearLayout) rootView, addDeviceLoginButton,
          emailAddressInput, corporateIdInput, corporateIdLayout, emailIdLayout);
    }
    // The resource name of the missing ID is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
