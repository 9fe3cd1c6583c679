/*
 * Fetches insight data by passing the configured field names to PimCommandService.moveItems. The
 * first two returned strings are stored as insightValue and insightCount on the base task.
 */
package unnamed;

import android.content.Context;

public class PimInsightsTask extends PimInsightTask {

    private static final String TAG = "cx";
    private final String[] pimFields;

    public PimInsightsTask(Context context, String commandName, int pimCommand, String[] pimFields) {
        super(context, commandName, pimCommand);
        this.pimFields = pimFields;
    }

    @Override
    protected boolean executeOnService(PimCommandService pimCommandService) {
        FileLogger.logInfoMessages(TAG, "Getting Insights from PIM");
        try {
            String[] result = pimCommandService.moveItems(pimFields);

            // Returns true whenever the call completes, even when fewer than two strings come
            // back. In that case only an error is logged and the fields are left unchanged.
            if (null != result && result.length >= 2) {
                insightValue = result[0];
                // A non-numeric count throws NumberFormatException, which is caught below so the
                // method returns false. insightValue is already set by then.
                insightCount = Integer.valueOf(result[1]);
            } else {
                FileLogger.logErrorMessages(TAG, "Corrupt data received");
            }

            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while fetching insight data");
            return false;
        }
    }

    @Override
    protected String getCommandName() {
        return TAG;
    }
}
