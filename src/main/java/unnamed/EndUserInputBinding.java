/*
 * View binding for the end user input layout. inflate builds the view tree and optionally attaches
 * it. bind gets the btnNext button through y67.a and wraps the root LinearLayout, which serves as
 * both the root and the content layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class EndUserInputBinding {
  private final LinearLayout rootView;

  public final MaterialButton nextButton;

  public final LinearLayout contentLayout;

  private EndUserInputBinding(LinearLayout rootView, MaterialButton nextButton,
      LinearLayout contentLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
  }

  public static EndUserInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root rather than the parent, which
    // bind needs; attaching is then done by hand.
    View root = inflater.inflate(LayoutIds3.end_user_input_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndUserInputBinding bind(View rootView) {
    int id;
    // The labeled block lets a null lookup fall through to one shared error path that names the
    // missing resource ID in a NullPointerException.
    missingId: {
      id = ViewIds3.btnNext;
      MaterialButton nextButton = (MaterialButton) y67.a(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new EndUserInputBinding((LinearLayout) rootView, nextButton, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
