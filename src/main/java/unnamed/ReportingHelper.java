package unnamed;

import android.os.Bundle;

/**
 * The agent's side of the OEM helper app's life: its install, upgrade and removal, the activation
 * handshake with it, and the command statuses it reports back.
 */
public interface ReportingHelper {

    void onAppInstalled();

    void onAppUpgraded();

    void onAppUninstalled();

    void beginKeyExchange();

    void handleHelperActivationFailure();

    void retryHelperActivation();

    void updateMdmCommandsStatus(Bundle statuses);

    void onAdminRemovedFromSetting();
}
