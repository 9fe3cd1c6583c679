/*
 * Issues the collectRunningTraces command to the PIM command service with an empty Bundle and
 * reports success from the commandSucceeded flag in the reply; a RemoteException is logged and
 * reported as failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public class RunningTracesCommand extends PimServiceCommand {
    private static final String TAG = "sv4";

    public RunningTracesCommand(Context context, String str) {
        super(context, str, false);
    }

    @Override // unnamed.PimServiceCommand
    protected String getCommandName() {
        return "collectRunningTraces";
    }

    @Override // unnamed.PimServiceCommand
    protected boolean executeOnService(PimCommandService pimCommandService) {
        Bundle bundle = new Bundle();
        try {
            return (Boolean) pimCommandService.executeCommand("collectRunningTraces", bundle).get("commandSucceeded");
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed executing command");
            return false;
        }
    }
}
