/*
 * Runs an eSIM download command. getProvider first checks that the OS level, the eSIM manager and
 * device management allow it. It then parses the activation arguments into AccountOptions, hands
 * them with the extra data to the manager and reports the action as in progress. Check failures,
 * bad arguments and other exceptions each become a failed result with its own message. The manager
 * exists only on SDK level 35 or higher, and the support check runs before any use of it.
 */
package unnamed;

import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class ESimDownloadAction implements ValueProvider {
    private static final String TAG = "j51";
    private final String activationArgs;
    /**
     * Null below SDK 35; checkEsimSupport tests for that before getProvider reaches onSuccess.
     */
    private final ConfigCallback esimManager;
    private String extraData;

    public ESimDownloadAction(ControlApplication application, String activationArgs, String extraData) {
        if (Build.VERSION.SDK_INT >= 35) {
            esimManager = EsimManager.getInstance(application);
        } else {
            esimManager = null;
        }
        this.activationArgs = activationArgs;
        this.extraData = extraData;
    }

    /**
     * A flag takes a value only when a next token exists and is not a special flag itself. A flag
     * at the end, or followed by another flag, is ignored, and the next token is then read as a
     * flag.
     */
    private boolean hasValueAt(int i, List<String> tokens) {
        return (i + 1 < tokens.size())
                && CommandArgs.isNotSpecialFlag(tokens.get(i + 1));
    }

    /**
     * Only the exact lowercase strings are accepted; "True" or "1" throws, which getProvider
     * reports as an invalid command.
     */
    private boolean parseBoolean(String val) {
        if (val.equals("true")) {
            return true;
        } else if (val.equals("false")) {
            return false;
        }
        throw new IllegalArgumentException("Invalid command - value incorrect");
    }

    /**
     * Returns the sentinel string on success, or else the message of the first failing check,
     * tested in this order: OS level, manager readiness, managed device.
     */
    private String checkEsimSupport() {
        if (esimManager == null || Build.VERSION.SDK_INT < 35) {
            return "eSIM action is only supported by Android OS 15 and higher";
        }
        if (!esimManager.isReady()) {
            return "Device does not support eSIM";
        }
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return "eSIM action is only supported on Android Enterprise devices";
        }
        return "CUSTOM_COMMAND_SUCCESS";
    }



    @Override
    public ActionResult2 getProvider() {
        String esimCommandValidation = checkEsimSupport();
        FileLogger.logInfoMessages(TAG, "eSIM download action reached");

        if (!"CUSTOM_COMMAND_SUCCESS".equals(esimCommandValidation)) {
            FileLogger.logErrorMessages(TAG, "eSIM download action failed:" + esimCommandValidation);
            return ActionResult2.failed(ActionUtils.buildErrorMessage(esimCommandValidation));
        }
        try {

            AccountOptions options = parseCommand(activationArgs);

            // At this point the request has only been handed over, so the result is in progress
            // rather than done.
            esimManager.onSuccess(options,extraData);
            FileLogger.logInfoMessages(TAG, "returning in progress status");
            return ActionResult2.inProgress();

        } catch(IllegalArgumentException e) {
            FileLogger.logErrorWithDetails(TAG, e,"eSIM download action failed:" + e.getMessage());
            return ActionResult2.failed(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,"eSIM download action failed:" + e.getMessage());
            return ActionResult2.failed(ActionUtils.buildErrorMessage("Action failed due to an internal error"));
        }
    }

    /**
     * Scans tokens split on spaces with '"' as the quote char; unknown tokens are skipped, and a
     * repeated flag keeps its last value. For "-ac CODE -sd true" the result is name CODE, enabled
     * true, required true by default and visible false by default.
     */
    public AccountOptions parseCommand(String command) {
        List<String> tokens = CommandArgs.splitString(command, ' ', '"');

        String name = null;
        Boolean enabled = null;
        Boolean required = null;
        Boolean visible = null;

        int idx = 0;
        while (idx < tokens.size()) {
            switch (tokens.get(idx)) {
                case "-ac":
                    if (hasValueAt(idx, tokens)) {
                        name = tokens.get(idx + 1);
                        idx++;
                    }
                    break;
                case "-sd":
                    if (hasValueAt(idx, tokens)) {
                        enabled = parseBoolean(tokens.get(idx + 1));
                        idx++;
                    }
                    break;
                case "-sn":
                    if (hasValueAt(idx, tokens)) {
                        required = parseBoolean(tokens.get(idx + 1));
                        idx++;
                    }
                    break;
                case "-fd":
                    if (hasValueAt(idx, tokens)) {
                        visible = parseBoolean(tokens.get(idx + 1));
                        idx++;
                    }
                    break;
                default: // skip other values
            }
            idx++;
        }

        // Only the activation code is mandatory; the boolean flags fall back to the defaults
        // below.
        if (name == null) {
            throw new IllegalArgumentException("Invalid command - activation code not provided");
        }
        Boolean en = (enabled == null) ? Boolean.FALSE : enabled;
        Boolean req = (required == null) ? Boolean.TRUE : required;
        Boolean vis = (visible == null) ? Boolean.FALSE : visible;



        // Enabled is forced to false unless the app is device owner, even when the command asked
        // for true.
        if (en && !DeviceOwnerUtils.isDeviceOwner()) {
            en = Boolean.FALSE;
        }
        AccountOptions accountOptions = new AccountOptions();
        accountOptions.setName(name);
        accountOptions.setEnabled(en);
        accountOptions.setRequired(req);
        accountOptions.setVisible(vis);
        return accountOptions;
    }
}
