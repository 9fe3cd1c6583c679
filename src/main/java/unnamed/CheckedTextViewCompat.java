/*
 * Sets the check mark tint list and tint mode of a CheckedTextView and returns its check mark
 * drawable, each by calling the widget's own method. The two tint setters go through the nested
 * Api21Impl.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewCompat {

  @Deprecated
  public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
    return checkedTextView.getCheckMarkDrawable();
  }

  public static void setCheckMarkTintList(
      CheckedTextView checkedTextView, ColorStateList tint) {
    Api21Impl.setTintList(checkedTextView, tint);
  }

  public static void setCheckMarkTintMode(
      CheckedTextView checkedTextView, PorterDuff.Mode tintMode) {
    Api21Impl.setTintMode(checkedTextView, tintMode);
  }

  /**
   * Each method forwards its argument unchanged to the CheckedTextView setter, with no version
   * check in this class.
   */
  private static class Api21Impl {

    static void setTintList(
        CheckedTextView checkedTextView, ColorStateList tint) {
      checkedTextView.setCheckMarkTintList(tint);
    }

    static void setTintMode(CheckedTextView checkedTextView, PorterDuff.Mode tintMode) {
      checkedTextView.setCheckMarkTintMode(tintMode);
    }
  }
}
