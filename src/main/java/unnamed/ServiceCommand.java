/*
 * Runs a named command with an extras bundle on a PimCommandService and reports success from the
 * reply bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * For commands that must be executed on service.
 */
public class ServiceCommand extends PimServiceCommand {
    private static final String TAG = LogoutCommand.class.getSimpleName();

    private Bundle extras;
    private String commandName;

    public ServiceCommand(Context context, String serviceActionName, String commandName, Bundle extras) {
        super(context, serviceActionName, true);
        this.extras = extras;
        this.commandName = commandName;
    }

    @Override
    protected boolean executeOnService(PimCommandService service) {
        try {
            Bundle executeCommand = service.executeCommand(commandName, extras);
            // Success is the reply's commandSucceeded value, cast and unboxed, so it must be a
            // Boolean. A RemoteException is logged and counts as failure.
            return (Boolean) executeCommand.get("commandSucceeded");
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed executing command");
            return false;
        }
    }

    @Override
    protected String getCommandName() {
        return commandName;
    }

}
