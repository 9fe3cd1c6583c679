package unnamed;

import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

/**
 * Applies and revokes the selective wipe of the agent's corporate data, and reports both to the
 * server.
 */
public interface SelectiveWipeManager {

    /**
     * Applies the wipe for the reason; optspresent also reports it to the server.
     */
    boolean executeSelectiveWipe(boolean optspresent, boolean shouldDisable, SelectiveWipeReasons reason);

    /**
     * Revokes the wipe for the reason; optspresent also reports it to the server.
     */
    boolean revokeSelectiveWipe(boolean optspresent, boolean shouldUpload, SelectiveWipeReasons reason);

    void sendSelectiveWipeWebservice();

    void sendRevokeSelectiveWipeWebservice();
}
