/*
 * Watches content changes and, when the changed URI is MtdProvider.REPUTATION_URI, posts an action
 * addressed to ReputationServiceHandler so the reputation service runs again.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ReputationObserver extends ContentObserver {
	
	private static final String TAG = "op5";
	
	public ReputationObserver(Handler handler) {
		super(handler);
	}
	
	@Override
	public void onChange(boolean selfChange, Uri uri) {
		super.onChange(selfChange);
		if (uri.equals(MtdProvider.REPUTATION_URI)) {
			FileLogger.logDebugMessages(TAG, "MTD: Reputation db changed");
			ThreadMessenger.post("ACTION_EXECUTE_REPUTATION_SERVICE", ReputationServiceHandler.class.getSimpleName());
		}
	}
}
