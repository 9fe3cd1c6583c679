/*
 * Runs the command named "deletePhishingEmailsCommand" on a PimCommandService with an empty
 * parameter bundle and returns the service's "commandSucceeded" flag as the command's result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public class DeletePhishingEmailsCommand extends PimServiceCommand {
    private static final String TAG = DeletePhishingEmailsCommand.class.getSimpleName();

    public DeletePhishingEmailsCommand(Context context, String accountId) {
        super(context, accountId, true);
    }

    @Override
    protected boolean executeOnService(PimCommandService pimService) {
        Bundle params = new Bundle();

        boolean commandSucceeded = false;
        try {
            Bundle result = pimService.executeCommand("deletePhishingEmailsCommand", params);
            // The reply's flag is unboxed into the result; when executeCommand throws
            // RemoteException, the error is logged and the result stays false.
            commandSucceeded = (Boolean) result.get("commandSucceeded");
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed executing command");
        }

        return commandSucceeded;
    }

    @Override
    protected String getCommandName() {
        return "deletePhishingEmailsCommand";
    }
}
