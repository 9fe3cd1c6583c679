/*
 * Sends an OEM command to the helper service and turns its reply into a decrypted payload with a
 * version. The action and data come from fixed Bundle keys, and the reply array must hold the
 * encrypted response at index 0 and a decimal version at index 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Handler to deal with all OEM specific methods
 */
public class OemCommandHandler
    extends ServiceCommandClient {

  private static final String TAG = "b61";

  @Override
  protected String[] invokeRemoteCommand(HelperCommandService commandService, Bundle args) throws RemoteException {
    return commandService.runOemCommand(args.getString(
        "multi_oem_command_action"),
        args.getStringArray("multi_oem_command_data"));
  }

  @Override
  protected CommandRequestOptions getRequestOptions() {
    return CommandRequestOptions.CUSTOM_OEM_METHOD_1;
  }

  @Override
  protected Payload buildResult(String command, CipherParams parameters, String[] results) {
    if (results == null) {
      Logger2.log(TAG,"Null response received from Helper app. Command ", command);
      return null;
    }

    try {
      if (parameters == null) {
        return null;
      }
      byte[] response = CryptoHelper.decrypt(results[0], parameters);
      // A reply with fewer than two entries, or a version that is not a number, throws here; the
      // catch below logs it and the method returns null.
      int version = Integer.parseInt(results[1]);
      return new VersionedBytes(response, version);
    } catch (Exception e) {
      Logger2.logException(TAG, e, "Exception while processing response for command ", command);
    }
    return null;
  }
}
