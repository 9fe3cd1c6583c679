/*
 * Forwards each message and action it receives to the compliance service's handleAction. The base
 * handler is given the ACTIVATION_COMPLETE state. Any exception from handling is caught and
 * logged, not propagated.
 */
package unnamed;

import android.os.Message;

public class ComplianceHandlerThread extends StateCheckedHandler {
	
	private static final String TAG = "mp0";

	public ComplianceHandlerThread(String name) {
		super(name, AgentState.ACTIVATION_COMPLETE);
	}
	
	@Override
	protected void onMessageReceived(Message msg, String action) {
		try {
			FileLogger.logInfoMessages(TAG, "Compliance: handler thread received action: " + action + " data=" + msg.getData());
			((ComplianceServiceBase)AppComponent.getInstance().getComplianceService()).handleAction(msg, action);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Compliance: Exception in ComplianceHandlerThread thread");
		}
	}
}
