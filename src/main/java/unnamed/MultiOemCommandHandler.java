/*
 * Sends a command action and its string data, both read from the input Bundle, to the helper
 * service, then turns the string-array response into VersionedBytes. Element 0 of the response is
 * decrypted with the cipher config and element 1 is parsed as an integer id. A null response, a
 * null config or any failure while decoding gives a null result.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Runs a multi-OEM command through the helper app and decodes its response.
 */
public class MultiOemCommandHandler extends ServiceCommandClient {

    private static final String TAG = "vd5";

    @Override
    protected String[] invokeRemoteCommand(HelperService service, Bundle input) throws RemoteException {
        // Both values come from fixed Bundle keys and are handed to the service unchanged.
        String command = input.getString("multi_oem_command_action");
        String[] sdata = input.getStringArray("multi_oem_command_data");
        return service.runCommand(command, sdata);
    }

    @Override
    protected RequestOptions getRequestOptions() {
        return RequestOptions.QUERY_HELPER_APP;
    }

    @Override
    protected VersionedBytes buildResult(String action, CipherConfig config, String[] responseData) {
        final String TAG = MultiOemCommandHandler.TAG;

        // A null response is logged with the action; a null config below returns null without
        // logging.
        if (responseData == null) {
            FileLogger.logErrorMessages(TAG, "Null response received from Helper app. Command ", action);
            return null;
        }

        if (config == null) {
            return null;
        }

        // Any exception here, including a response with fewer than two elements or a non-numeric
        // id, is logged and becomes a null result.
        try {
            byte[] decoded = CryptoHelper.decryptString(responseData[0], config);
            int id = Integer.parseInt(responseData[1]);
            return new VersionedBytes(decoded, id);

        } catch (Exception e2) {
            FileLogger.logErrorWithDetails(TAG, e2, "Exception while processing response for command ", action);
            return null;
        }
    }
}
