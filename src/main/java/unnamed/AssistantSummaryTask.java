/*
 * Fetches a two-part summary from the PIM command service for the status given at construction. It
 * keeps the first returned entry as a name and parses the second as a count for the getters.
 */
package unnamed;

import android.content.Context;

public class AssistantSummaryTask extends BaseContextDialog {

    private static final String TAG = "ex";

    private int index;
    private String assistantName;
    private int count;

    public AssistantSummaryTask(Context context, String msg, int mailStatus) {
        super(context, msg);
        index = mailStatus;
    }

    @Override
    protected boolean executeOnService(PimCommandService svc) {
        FileLogger.logInfoMessages(TAG, "Getting Assistant summary from PIM");
        try {
            String data[] = svc.getIdsByStatus(index);
            // Fewer than two entries is only logged and still returns true, leaving the name null
            // and the count 0. A non-numeric count throws, is logged and returns false.
            if (data != null && data.length >= 2) {
                assistantName = data[0];
                count = Integer.parseInt(data[1]);
            } else {
                FileLogger.logErrorMessages(TAG, "Corrupt data received");
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    @Override
    protected String getCommandName() {
        return TAG;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public int getCount() {
        return count;
    }
}
