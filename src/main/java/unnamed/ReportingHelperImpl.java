package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.security.SecureRandom;

/**
 * Drives the OEM helper app through MultiOemController. Activation runs in steps: the activation
 * command, the key exchange, then the support matrix, whose arrival moves the activation state on
 * (see MultiOemContentProvider).
 */
public class ReportingHelperImpl implements ReportingHelper {

    private static final String TAG = "ReportingHelperImpl";

    private static final int KEY_LENGTH = 32;

    private static final int IV_LENGTH = 16;

    /**
     * Settings key prefix under which the last status of each helper command is kept.
     */
    private static final String COMMAND_STATUS_PREFIX = "MulOeM.CmdStatus.";

    @Override
    public void onAppInstalled() {
        FileLogger.logInfoMessages(TAG, "OEM helper installed, sending activation command");
        MultiOemController.getInstance().activateOemApp();
    }

    /**
     * An upgraded helper may support other commands, so its support matrix is read again.
     */
    @Override
    public void onAppUpgraded() {
        FileLogger.logInfoMessages(TAG, "OEM helper upgraded, fetching its support matrix");
        MultiOemController.getInstance().instructHelper("fetch_support_matrix", null);
    }

    @Override
    public void onAppUninstalled() {
        FileLogger.logWarningMessages(TAG, "OEM helper removed, clearing its state");
        MultiOemController.cleanUp();
    }

    /**
     * The helper has accepted the activation: a new key and IV secure the commands from now on,
     * and the helper is asked what it supports.
     */
    @Override
    public void beginKeyExchange() {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[KEY_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(key);
        random.nextBytes(iv);
        MultiOemController controller = MultiOemController.getInstance();
        controller.saveKeys(key, iv);
        FileLogger.logInfoMessages(TAG, "Keys exchanged with OEM helper, fetching its support matrix");
        controller.instructHelper("fetch_support_matrix", null);
    }

    @Override
    public void handleHelperActivationFailure() {
        FileLogger.logWarningMessages(TAG, "OEM helper activation failed, re-sending activation command");
        MultiOemController.getInstance().activateOemApp();
    }

    @Override
    public void retryHelperActivation() {
        FileLogger.logInfoMessages(TAG, "Retrying OEM helper activation");
        MultiOemController.getInstance().activateOemApp();
    }

    /**
     * Each entry names a command and carries its status; the last status of each is kept.
     */
    @Override
    public void updateMdmCommandsStatus(Bundle statuses) {
        if (statuses == null || statuses.isEmpty()) {
            return;
        }
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        for (String command : statuses.keySet()) {
            Object status = statuses.get(command);
            FileLogger.logInfoMessages(TAG, "OEM helper command ", command, " status ", String.valueOf(status));
            store.setValue(COMMAND_STATUS_PREFIX + command, status == null ? null : status.toString());
        }
    }

    /**
     * The helper's device admin was switched off in the security settings: the helper can no
     * longer act, so its state is cleared as on removal.
     */
    @Override
    public void onAdminRemovedFromSetting() {
        FileLogger.logWarningMessages(TAG, "OEM helper admin removed from settings");
        MultiOemController.cleanUp();
    }
}
