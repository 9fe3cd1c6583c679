/*
 * Holds typed references to the views of the device name enrollment screen: an asset number note,
 * asset number and device name input layouts with their edit texts, and a continue button. bind
 * looks each one up under a given root and throws when one is absent. inflate creates the layout
 * first and then hands its root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DeviceNameEnrollmentBinding
{
  public final MaterialTextView assetNoTextView;
  public final MaterialButton continueButton;
  public final TextInputLayout assetNoLayout;
  public final TextInputLayout deviceNameLayout;
  public final TextInputEditText assetNoInput;
  public final TextInputEditText deviceNameInput;
  private final LinearLayout rootView;
  
  private DeviceNameEnrollmentBinding(LinearLayout rootView, MaterialTextView assetNoTextView, MaterialButton continueButton, TextInputLayout assetNoLayout, TextInputLayout deviceNameLayout, TextInputEditText assetNoInput, TextInputEditText deviceNameInput)
  {
    this.rootView = rootView;
    this.assetNoTextView = assetNoTextView;
    this.continueButton = continueButton;
    this.assetNoLayout = assetNoLayout;
    this.deviceNameLayout = deviceNameLayout;
    this.assetNoInput = assetNoInput;
    this.deviceNameInput = deviceNameInput;
  }
  
  /**
   * Each lookup runs only after the previous view was found, and id is set before every lookup, so
   * after a miss it names the first missing view. The root itself is cast to LinearLayout, which
   * throws ClassCastException for any other root type.
   */
  public static DeviceNameEnrollmentBinding bind(View rootView)
  {
    int id = ViewIds3.asset_no_note;
    MaterialTextView assetNoTextView = (MaterialTextView) ViewLookup.findChildView(rootView, id);
    if (assetNoTextView != null) {
      id = ViewIds3.button_continue;
      MaterialButton continueButton = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (continueButton != null) {
        id = ViewIds3.input_asset_no;
        TextInputLayout assetNoLayout = (TextInputLayout) ViewLookup.findChildView(rootView, id);
        if (assetNoLayout != null) {
          id = ViewIds3.input_device_name;
          TextInputLayout deviceNameLayout = (TextInputLayout) ViewLookup.findChildView(rootView, id);
          if (deviceNameLayout != null) {
            id = ViewIds3.txt_input_asset_no;
            TextInputEditText assetNoInput = (TextInputEditText) ViewLookup.findChildView(rootView, id);
            if (assetNoInput != null) {
              id = ViewIds3.txt_input_device_name;
              TextInputEditText deviceNameInput = (TextInputEditText) ViewLookup.findChildView(rootView, id);
              if (deviceNameInput != null) {
                return new DeviceNameEnrollmentBinding((LinearLayout)rootView, assetNoTextView, continueButton, assetNoLayout, deviceNameLayout, assetNoInput, deviceNameInput);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  public static DeviceNameEnrollmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Inflating with attachment off lets a non-null parent supply layout parameters without adding
    // the root. When attachToParent is true, parent must be non-null, and the root is added
    // explicitly before binding.
    View root = inflater.inflate(LayoutIds3.activity_enrollment_prompt_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
