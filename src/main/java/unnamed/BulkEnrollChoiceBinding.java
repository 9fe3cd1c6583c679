/*
 * View binding for the bulk-enrollment choice layout. inflate creates the layout and hands its
 * root to bind. bind looks up eight required child views by ID and stores them in public final
 * fields next to the LinearLayout root. If any required view is absent, bind throws instead of
 * returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class BulkEnrollChoiceBinding {
  /**
   * Kept private; it is the view given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final MaterialButton continueButton;

  public final RadioGroup choiceGroup;

  public final MaterialRadioButton configFileRadioButton;

  public final MaterialTextView configFileRadioButtonText;

  public final MaterialRadioButton corpIdRadioButton;

  public final MaterialTextView corpIdRadioButtonText;

  public final MaterialRadioButton qrCodeRadioButton;

  public final MaterialTextView qrCodeRadioButtonText;

  private BulkEnrollChoiceBinding(
      LinearLayout rootView,
      MaterialButton continueButton,
      RadioGroup choiceGroup,
      MaterialRadioButton configFileRadioButton,
      MaterialTextView configFileRadioButtonText,
      MaterialRadioButton corpIdRadioButton,
      MaterialTextView corpIdRadioButtonText,
      MaterialRadioButton qrCodeRadioButton,
      MaterialTextView qrCodeRadioButtonText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.choiceGroup = choiceGroup;
    this.configFileRadioButton = configFileRadioButton;
    this.configFileRadioButtonText = configFileRadioButtonText;
    this.corpIdRadioButton = corpIdRadioButton;
    this.corpIdRadioButtonText = corpIdRadioButtonText;
    this.qrCodeRadioButton = qrCodeRadioButton;
    this.qrCodeRadioButtonText = qrCodeRadioButtonText;
  }

  public static BulkEnrollChoiceBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout itself rather than the parent, while still using
    // parent for layout parameters. Attaching by hand afterwards means bind always gets the
    // layout's own root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_enrollment_bulk_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BulkEnrollChoiceBinding bind(View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left, it still
    // holds the ID of the view that was missing.
    int id;
    // Labelled block: break missingId skips the constructor call and drops to the exception below,
    // while a complete match returns from inside the block.
    missingId:
    {
      id = R.id.blk_choice_continue_btn;
      // If a view exists under this ID but has another type, the cast throws ClassCastException
      // rather than the missing-view error.
      MaterialButton continueButton = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.bulkEnrollChoiceRadioGroup;
      RadioGroup choiceGroup = (RadioGroup) ViewLookup.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.configFileRadioButton;
      MaterialRadioButton configFileRadioButton =
          (MaterialRadioButton) ViewLookup.findChildViewById(rootView, id);
      if (configFileRadioButton == null) {
        break missingId;
      }

      id = R.id.configFileRadioButtonText;
      MaterialTextView configFileRadioButtonText =
          (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
      if (configFileRadioButtonText == null) {
        break missingId;
      }

      id = R.id.corpIdRadioButton;
      MaterialRadioButton corpIdRadioButton =
          (MaterialRadioButton) ViewLookup.findChildViewById(rootView, id);
      if (corpIdRadioButton == null) {
        break missingId;
      }

      id = R.id.corpIdRadioButtonText;
      MaterialTextView corpIdRadioButtonText =
          (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
      if (corpIdRadioButtonText == null) {
        break missingId;
      }

      id = R.id.qrCodeRadioButton;
      MaterialRadioButton qrCodeRadioButton =
          (MaterialRadioButton) ViewLookup.findChildViewById(rootView, id);
      if (qrCodeRadioButton == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first failure wins. If the first seven views exist
      // but this one does not, id stays R.id.qrCodeRadioButtonText and the message names that
      // resource.
      id = R.id.qrCodeRadioButtonText;
      MaterialTextView qrCodeRadioButtonText =
          (MaterialTextView) ViewLookup.findChildViewById(rootView, id);
      if (qrCodeRadioButtonText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new BulkEnrollChoiceBinding(
          (LinearLayout) rootView,
          continueButton,
          choiceGroup,
          configFileRadioButton,
          configFileRadioButtonText,
          corpIdRadioButton,
          corpIdRadioButtonText,
          qrCodeRadioButton,
          qrCodeRadioButtonText);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
