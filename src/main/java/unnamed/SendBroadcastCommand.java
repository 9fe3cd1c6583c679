/*
 * Runs a command string as an app-wide broadcast. The string must be non-empty. It is split on
 * spaces, with double quotes keeping a quoted part together, and the inherited parseOptions fills
 * an Intent from the pieces. Each outcome becomes an ActionResult2: an empty command, a bad option
 * and any other failure each get their own error text.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class SendBroadcastCommand extends StartActivityCommand implements ValueProvider {
    /**
     * The log tag comes from StartActivityCommand, so this class logs under the parent's name.
     */
    private static final String TAG = StartActivityCommand.class.getSimpleName();
    private final String command;

    public SendBroadcastCommand(String command) {
        super(command);
        this.command = command;
    }

    /**
     * Returns the success sentinel or the error text, which getProvider wraps into the failure
     * message.
     */
    private String validateCommand() {
        if (TextUtils.isEmpty(this.command)) {
            FileLogger.logErrorMessages(TAG, "No options available in received command");
            return "Action failed. Invalid command";
        }

        return "CUSTOM_COMMAND_SUCCESS";
    }

    @Override
    public ActionResult2 getProvider() {
        String status = this.validateCommand();
        if (!"CUSTOM_COMMAND_SUCCESS".equals(status)) {
            FileLogger.logErrorMessages(TAG, "Cannot complete send-broadcast action");
            return ActionResult2.failure(ActionUtils.buildErrorMessage(status));
        }

        List<String> options = CommandArgs.splitString(this.command, ' ', '\"');
        try {
            Intent intent = new Intent();
            this.parseOptions(options, intent);
            ControlApplication.getInstance().sendBroadcast(intent);
            FileLogger.logInfoMessages(TAG, "send-broadcast command completed successfully");
            return ActionResult2.success();
        }
        catch (IllegalArgumentException e) {
            FileLogger.logErrorWithDetails(TAG, e, "send-broadcast action failed");
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        }
        catch (Exception e) {
            FileLogger.logError(TAG, e);
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed due to an internal error"));
        }
    }
}
