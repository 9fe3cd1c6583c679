/*
 * Wraps one of two IMDMControl binder interfaces, chosen at construction, and forwards command
 * strings to it.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public class F5ServiceBridge {

    private com.f5.edge.client_ics.service.IMDMControl icsControl;

    private com.f5.edge.client.service.IMDMControl legacyControl;

    /**
     * Only the field for the chosen interface is set; the other stays null, and executeCommand
     * relies on that to pick the target.
     */
    public F5ServiceBridge(IBinder iBinder, boolean useIcsService) {
        if (useIcsService) {
            this.icsControl = com.f5.edge.client_ics.service.IMDMControl.Stub.asInterface(iBinder);
        } else {
            this.legacyControl = com.f5.edge.client.service.IMDMControl.Stub.asInterface(iBinder);
        }
    }

    public String executeCommand(String str) throws RemoteException {
        com.f5.edge.client_ics.service.IMDMControl iMDMControl = this.icsControl;
        if (iMDMControl != null) {
            return iMDMControl.doCommand(str);
        }
        com.f5.edge.client.service.IMDMControl iMDMControl2 = this.legacyControl;
        if (iMDMControl2 != null) {
            return iMDMControl2.doCommand(str);
        }
        // Reached when the chosen interface is null, which asInterface returns for a null binder.
        throw new RemoteException("Neither F5 old or new app service was bound");
    }
}
