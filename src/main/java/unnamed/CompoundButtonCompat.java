package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {

  /**
   * Returns the drawable used as the compound button image for a
   * {@link CompoundButton} object.
   *
   * @see android.widget.CompoundButton#getButtonDrawable()
   */
  public static Drawable getButtonDrawable(CompoundButton checkedItem) {
    return DrawableApi23.getDrawable(checkedItem);
  }

  /**
   * Applies a tint to the compound button image.
   *
   * @param checkedItem The android.widget.CompoundButton object to be decorated.
   * @param tintList the tint to apply, may be {@code null} to clear tint
   * @see #setButtonTintMode(CompoundButton, PorterDuff.Mode)
   */
  public static void setButtonTintList(CompoundButton checkedItem,
      ColorStateList tintList) {
    TintApi21.setTintList(checkedItem, tintList);
  }

  /**
   * Returns the tint applied to the button drawable.
   *
   * @param checkedItem The android.widget.CompoundButton object to be decorated.
   * @see #setButtonTintList(CompoundButton, ColorStateList)
   */
  public static ColorStateList getButtonTintList(CompoundButton checkedItem) {
    return TintApi21.getTintList(checkedItem);
  }

  /**
   * Specifies the blending mode used to apply the tint specified by
   * {@link #setButtonTintList(CompoundButton, ColorStateList)} to the button
   * drawable.
   *
   * @param checkedItem The android.widget.CompoundButton object to be decorated.
   * @param tintMode A Porter-Duff blending mode
   * @see #getButtonTintMode(CompoundButton)
   */
  public static void setButtonTintMode(CompoundButton checkedItem, PorterDuff.Mode tintMode) {
    TintApi21.setTintMode(checkedItem, tintMode);
  }

  /**
   * Returns the blending mode used to apply the tint to the button
   * drawable.
   *
   * @return A Porter-Duff blending mode.
   * @see #setButtonTintMode(CompoundButton, PorterDuff.Mode)
   */
  public static PorterDuff.Mode getButtonTintMode(CompoundButton checkedItem) {
    return TintApi21.getTintMode(checkedItem);
  }

  static class DrawableApi23 {
    static Drawable getDrawable(CompoundButton checkedItem) {
      return checkedItem.getButtonDrawable();
    }
  }

  static class TintApi21 {
    static void setTintList(CompoundButton checkedItem, ColorStateList tintList) {
      checkedItem.setButtonTintList(tintList);
    }

    static ColorStateList getTintList(CompoundButton checkedItem) {
      return checkedItem.getButtonTintList();
    }

    static void setTintMode(CompoundButton checkedItem, PorterDuff.Mode tintMode) {
      checkedItem.setButtonTintMode(tintMode);
    }

    static PorterDuff.Mode getTintMode(CompoundButton checkedItem) {
      return checkedItem.getButtonTintMode();
    }
  }
}
