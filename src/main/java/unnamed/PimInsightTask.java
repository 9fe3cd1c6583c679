/*
 * Fetches a pair of values for a configured type from a PimCommandService and stores them for
 * getValue and getCount. The first array element becomes the value, and the second is parsed as
 * the integer count. A null or shorter result is only logged, leaves both fields unchanged and
 * still reports success. A parse failure or service exception returns false.
 */
package unnamed;

import android.content.Context;

public class PimInsightTask extends BaseContextDialog {
    private static final String TAG;
    protected String insightValue;
    protected int insightCount;
    private int pimType;

    static {
        TAG = "dx";
    }

    public PimInsightTask(Context ctx, String commandName, int pimType)
    {
        super(ctx, commandName);
        this.pimType = pimType;
    }

    @Override
    protected boolean executeOnService(PimCommandService paramPimCommandService)
    {
        FileLogger.logInfoMessages(TAG, "Getting Insights from PIM");
        try {
            String[] arrayOfString = paramPimCommandService.getIdsByType(this.pimType);
            if ((arrayOfString != null) && (arrayOfString.length >= 2)) {
                this.insightValue = arrayOfString[0];
                this.insightCount = Integer.parseInt(arrayOfString[1]);
            } else {
                FileLogger.logErrorMessages(TAG, "Corrupt data received");
            }
        }catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while fetching insight data");
            return false;
        }
        return true;
    }

    @Override
    protected String getCommandName() {
        // Returns the TAG constant, not the commandName given to the constructor.
        return TAG;
    }

    public String getValue()
    {
        return this.insightValue;
    }

    public int getCount()
    {
        return this.insightCount;
    }
}
