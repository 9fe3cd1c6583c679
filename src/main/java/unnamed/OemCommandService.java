/*
 * Forwards an OEM command to a helper app binder. The action comes from "multi_oem_command_action"
 * and its arguments from the "multi_oem_command_data" string array in the command bundle.
 * OemCommandResults wraps the strings returned by executeMultiOemCommand together with the key and
 * cipher config, and requests use INSTRUCT_HELPER_APP.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public class OemCommandService extends ServiceCommandClient {

    @Override
    protected String[] invokeRemoteCommand(HelperAppBinder handler2, Bundle commandData) throws RemoteException {
        return handler2.executeMultiOemCommand(commandData.getString("multi_oem_command_action"),
                commandData.getStringArray("multi_oem_command_data"));
    }

    @Override
    protected HelperRequestType getRequestOptions() {
        return HelperRequestType.INSTRUCT_HELPER_APP;
    }

    @Override
    protected Payload2 buildResult(String key, CipherConfig config, String[] data) {
        return OemCommandResults.create(key, data, config);
    }
}
