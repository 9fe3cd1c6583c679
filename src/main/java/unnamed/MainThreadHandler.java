package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that also keeps a reference to the main looper.
 */
public final class MainThreadHandler extends Handler {

  private final Looper mainLooper;

  public MainThreadHandler(final Looper looper) {
    super(looper);
    // The main looper is kept no matter which looper this handler dispatches on.
    mainLooper = Looper.getMainLooper();
  }
}
