/*
 * Makes the fragment build a ThemedDialog with the fragment's theme and applies the window style
 * itself for that dialog type, passing any other dialog to the base class.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Fragment to display a themed dialog.
 */
public class ThemedDialogFragment extends DialogFragment {

  public ThemedDialogFragment() {
    super();
  }

  @SuppressWarnings("ValidFragment")
  public ThemedDialogFragment(int themeResId) {
    super(themeResId);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new ThemedDialog(getContext(), getTheme());
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    // For a ThemedDialog, the no-input style adds the not-focusable and not-touchable window flags
    // and then, like no-frame and no-title, removes the title; the normal style changes nothing.
    if (dialog instanceof ThemedDialog) {
      ThemedDialog themedDialog = (ThemedDialog) dialog;
      switch (style) {
        case STYLE_NO_INPUT:
          dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
              | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          // fall through
        case STYLE_NO_FRAME:
        case STYLE_NO_TITLE:
          themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      }
    } else {
      super.setupDialog(dialog, style);
    }
  }
}
