/*
 * Runs a command on the PIM service with the given argument array, and keeps the first two entries
 * of the reply as a string key and a parsed integer code.
 */
package unnamed;

import android.content.Context;

public class AssistantCommandTask extends BaseContextDialog {

	private static final String TAG = "bx";
	private final String[] commandArgs;
	private String resultKey;
	private int resultCode;

	public AssistantCommandTask(Context context, String title, String[] commandArgs) {
		super(context, title);
		this.commandArgs = commandArgs;
	}

	@Override
	protected String getCommandName() {
		return TAG;
	}

	@Override
	protected boolean executeOnService(PimCommandService pimService) {
		FileLogger.logInfoMessages(TAG, "Sending Assistant command to PIM");
		try {
			String[] res = pimService.markItemsRead(commandArgs);
			if (res != null && res.length >= 2) {
				resultKey = res[0];
				// parseInt throws on a non-numeric second entry, and the catch then returns false
				// with resultKey already set.
				resultCode = Integer.parseInt(res[1]);
			} else {
				FileLogger.logErrorMessages(TAG, "Corrupt data received");
			}
			return true;
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
			return false;
		}
	}

	public String getResultKey() {
		return resultKey;
	}

	public int getResultCode() {
		return resultCode;
	}

}
