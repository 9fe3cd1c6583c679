/*
 * Inflates a sign-in layout and holds its required children (cancel and retry buttons, progress
 * indicator, status text) in final fields. Both inflate overloads end in bind, which looks up each
 * child by ID and throws if one is missing. The root view is cast to LinearLayout and serves as
 * both the root and contentLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class CctSignInBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialTextView statusText;

  private CctSignInBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton retryButton, @NonNull LinearLayout contentLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialTextView statusText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.contentLayout = contentLayout;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CctSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CctSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the layout's own root for bind
    // to use. It is added afterwards only on request. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(LayoutResources.activity_cct_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CctSignInBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is reported when a required child is missing.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. The code after
    // the block then reports the ID that was tried last, so the lookup order sets which name
    // appears in the message.
    missingId: {
      id = ViewIds4.btn_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds4.btn_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child lookup. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds4.progressBar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds4.status_text;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new CctSignInBinding((LinearLayout) rootView, cancelButton, retryButton, contentLayout,
          progressIndicator, statusText);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message can
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
