/*
 * Sends the adalLogoutCommand command with an empty Bundle to a PimCommandService and reports
 * whether the service's reply marks it as succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public class LogoutCommand extends PimServiceCommand {
    private static final String TAG = LogoutCommand.class.getSimpleName();

    public LogoutCommand(Context context, String userId) {
        super(context, userId, true);
    }

    @Override
    protected String getCommandName() {
        return "adalLogoutCommand";
    }

    @Override
    protected boolean executeOnService(PimCommandService service) {
        try {
            // The reply Bundle's commandSucceeded value is unboxed to the result; a
            // RemoteException is logged and counted as failure.
            return (Boolean) service.executeCommand("adalLogoutCommand", new Bundle()).get("commandSucceeded");
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed executing command");
            return false;
        }
    }
}
