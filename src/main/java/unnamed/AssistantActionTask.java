/*
 * Sends its argument array to the PIM command service and keeps the reply's first element as an
 * action name and the second, parsed as an integer, as an action code for later reading through
 * the getters.
 */
package unnamed;

import android.content.Context;

public class AssistantActionTask extends BaseContextDialog {
    private static final String TAG = "zw";
    private final String[] arguments;
    private int actionCode;
    private String actionName;

    public AssistantActionTask(Context context, String name, String[] arguments) {
        super(context, name);
        this.arguments = arguments;
    }

    @Override
    protected boolean executeOnService(PimCommandService pimCommandService) {
        FileLogger.logInfoMessages(TAG, "Sending Assistant action to PIM");
        try {
            String[] result = pimCommandService.deleteItems(this.arguments);
            // Expected reply: action name followed by a numeric action code
            if (result == null || result.length < 2) {
                FileLogger.logErrorMessages(TAG, "Corrupt data received");
            } else {
                this.actionName = result[0];
                // A non-numeric code makes parseInt throw, so the catch below returns false while
                // the name set just above is kept.
                this.actionCode = Integer.parseInt(result[1]);
            }
            // A missing or short reply still counts as success; the name and code keep their
            // previous values, which are null and 0 if never set.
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

    public String getActionName() {
        return this.actionName;
    }

    public int getActionCode() {
        return this.actionCode;
    }
}
