package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/** Provides access to view.setLeftTopRightBottom(). */
class LeftTopRightBottomLayout extends ViewMatrixHelper {
  /**
   * Whether the {@link View#setLeftTopRightBottom(int, int, int, int)} method has been seen to be
   * available. Initially, we assume the {@link View#setLeftTopRightBottom(int, int, int, int)}
   * method is available. This field is updated if the {@link
   * View#setLeftTopRightBottom(int, int, int, int)} method is called and found to be unavailable.
   */
  private static boolean nativeSetAvailable = true;

  /**
   * After the first NoSuchMethodError no instance tries again, and the call becomes a silent
   * no-op.
   */
  @SuppressLint("NewApi")
  @Override
  public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    if (nativeSetAvailable) {
      try {
        Api.invoke(view, left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        nativeSetAvailable = false;
      }
    }
  }

  /**
   * The direct call is kept in its own class so the method is only resolved when invoke runs.
   */
  static class Api {
    static void invoke(View view, int left, int top, int right, int bottom) {
      view.setLeftTopRightBottom(left, top, right, bottom);
    }
  }
}
