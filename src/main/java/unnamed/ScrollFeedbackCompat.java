package unnamed;

import android.os.Build;
import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * Provides compatibility for {@link ScrollFeedbackProvider} on Android 15 (API level 35) and above.
 *
 * <p>On older API levels, scroll feedback operations are safely ignored (no-op).
 */
public class ScrollFeedbackCompat {

  /**
   * Delegate interface to abstract between API-specific implementations.
   */
  private interface ScrollFeedbackDelegate {
    void onScrollLimit(int x, int y, int direction, boolean isAtLimit);
    void onScrollProgress(int x, int y, int direction, int amount);
  }

  private final ScrollFeedbackDelegate delegate;

  /**
   * The delegate is chosen once per instance. VANILLA_ICE_CREAM is API 35, the first level with
   * ScrollFeedbackProvider.
   */
  private ScrollFeedbackCompat(View view) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      delegate = new ApiScrollFeedback(view);
    } else {
      delegate = new NoOpScrollFeedback();
    }
  }

  /**
   * Creates an instance of {@link ScrollFeedbackCompat} for a given {@link View}.
   *
   * @param view The view to provide feedback for.
   */
  public static ScrollFeedbackCompat create(View view) {
    return new ScrollFeedbackCompat(view);
  }

  /**
   * Notifies the scroll feedback provider that a scroll has reached its limit.
   */
  public void dispatchScrollLimit(int x, int y, int direction, boolean isAtLimit) {
    delegate.onScrollLimit(x, y, direction, isAtLimit);
  }

  /**
   * Notifies the scroll feedback provider of scroll progress.
   */
  public void dispatchScrollProgress(int x, int y, int direction, int deltaScroll) {
    delegate.onScrollProgress(x, y, direction, deltaScroll);
  }

  /**
   * ScrollFeedbackProvider is referenced only inside this class, which is created only on API 35
   * and above, so older devices never touch it.
   */
  private static class ApiScrollFeedback implements ScrollFeedbackDelegate {
    private final ScrollFeedbackProvider provider;

    ApiScrollFeedback(View view) {
      // Creates one provider per view, kept for the life of this object.
      this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public void onScrollLimit(int x, int y, int direction, boolean isAtLimit) {
      provider.onScrollLimit(x, y, direction, isAtLimit);
    }

    @Override
    public void onScrollProgress(int x, int y, int direction, int deltaScroll) {
      provider.onScrollProgress(x, y, direction, deltaScroll);
    }
  }

  /**
   * Used below API 35; every call is dropped.
   */
  private static class NoOpScrollFeedback implements ScrollFeedbackDelegate {
    @Override
    public void onScrollLimit(int x, int y, int direction, boolean isAtLimit) {
    }

    @Override
    public void onScrollProgress(int x, int y, int direction, int deltaScroll) {
    }
  }
}
