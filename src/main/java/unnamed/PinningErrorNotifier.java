package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * PinningErrorNotifier notifies errors enforcing certificate pinning
 *
 */
public class PinningErrorNotifier implements PinningErrorHandler {

  private static final String TAG = "jg0";

  private static final ControlApplication app = ControlApplication.getInstance();

  private static PinningErrorNotifier instance;

  private long lastErrorTime ;

  /**
   * Default constructor
   */
  private PinningErrorNotifier() {
  }

  /**
   * @return the single shared instance of this class
   */
  public static PinningErrorNotifier getInstance() {
    // The outer check skips locking once the instance exists. The inner check stops two threads
    // from both creating one.
    if (instance == null) {
      synchronized (PinningErrorNotifier.class) {
        if (instance == null) {
          instance = new PinningErrorNotifier();
        }
      }
    }
    return instance;
  }
  
  @Override
  public synchronized List<PinnedCertGroup> getPendingErrors() {
	  return CertPinningManager.createDefault().getPinningCerts();
  }

  /**
   * @param errString the pinning error to show
   */
  @Override
  public void onPinningError(String errString) {
	  // The failure trigger fires on every error; only the visible error is throttled.
	  ActionTriggers.onPinningFailure();
	  // show the error at most once every ten minutes
	  if ((System.currentTimeMillis() - lastErrorTime) < (10*60*1000)) {
	      return;
	  }
	  FileLogger.logInfoMessages(TAG, "Showing error for Pinning error");

	  CertFileStore.showError(app, errString, CertFileStore.getStore(app));
	  // The window starts when an error is shown, not when one is suppressed. lastErrorTime starts
	  // at 0, so the first error is always shown.
	  lastErrorTime=System.currentTimeMillis();
  }

}
