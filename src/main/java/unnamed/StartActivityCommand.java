/*
 * Turns a text command in the style of an activity-start command line into an Intent and launches
 * it as a new task. getProvider first checks that the command is non-empty and that the device
 * mode allows starting activities from the background. It then splits the command into tokens and
 * lets parseOptions apply each flag and its arguments to one Intent. Bad flags or missing
 * arguments raise IllegalArgumentException, which becomes an "Invalid command" failure. A missing
 * target activity becomes its own failure message.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * Strategy for processing start activity action
 */
public class StartActivityCommand implements ValueProvider {

    private static final String TAG = "q51";

    private final String command;

    public StartActivityCommand(String command) {
        this.command = command;
    }

    /**
     * True only if a token follows index and that token is not itself a flag. For ["-a", "-c"] at
     * index 0 the next token is a flag, so the result is false; for ["-a"] there is no next token
     * at all.
     */
    private boolean hasArgumentAt(int index, List<String> strings) {
        if (index + 1 >= strings.size()) {
            return false;
        }
        if (!CommandArgs.isNotCommandFlag(strings.get(index + 1))) {
            return false;
        }
        return true;
    }

    /**
     * Checks for preconditions
     *
     * @return response about the precondition check
     */
    private String checkPreconditions() {
        // The "CUSTOM_COMMAND_SUCCESS" marker means every check passed; any other return is a
        // user-facing failure message.
        if (TextUtils.isEmpty(command)) {
            FileLogger.logErrorMessages(TAG, "No options available in the received command");
            return "Action failed. Invalid command";
        }
        // Starting an activity needs the legacy or device-owner mode; otherwise the OS blocks
        // launches from the background.
        if (!DeviceUtils2.isLegacyOrDeviceOwner()) {
            FileLogger.logErrorMessages(TAG, "Cannot start activity from background due to OS restriction");
            return "Action failed. Unable to start the activity from background due to OS restriction";
        }
        return "CUSTOM_COMMAND_SUCCESS";
    }

    private void applyAction(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - action parameter not found");
        }
        intent.setAction(strings.get(index + 1));
    }

    private void applyCategory(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - category parameter not found");
        }
        intent.addCategory(strings.get(index + 1));
    }

    private void applyComponent(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - component parameter not found");
        }
        // The value must be in the flattened "package/class" form that
        // ComponentName.unflattenFromString reads.
        intent.setComponent(ComponentName.unflattenFromString(strings.get(index + 1)));
    }

    private void applyData(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - data parameter not found");
        }
        intent.setData(Uri.parse(strings.get(index + 1)));
    }

    private void applyExtra(Intent intent, int index, List<String> strings) {
        // Extras need two following tokens, key and value. For ["-es", "k"] index + 2 is 2, which
        // equals the size, so this throws.
        if (index + 2 >= strings.size()) {
            throw new IllegalArgumentException("Invalid command - extra parameter not found");
        }
        String extraKey = strings.get(index + 1);
        String extraValue = strings.get(index + 2);
        if (!CommandArgs.isNotCommandFlag(extraKey) || !CommandArgs.isNotCommandFlag(extraValue)) {
            throw new IllegalArgumentException("Invalid command - extras do not have key or value");
        }
        // The flag token itself (for example "-ei" or "-esa") is passed so the parser can choose
        // the extra's type.
        new IntentExtrasParser().putExtra(intent, strings.get(index), extraKey, extraValue);
    }

    private void applyPackage(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - category parameter not found");
        }
        intent.setPackage(strings.get(index + 1));
    }

    private void applyType(Intent intent, int index, List<String> strings) {
        if (!hasArgumentAt(index, strings)) {
            throw new IllegalArgumentException("Invalid command - type parameter not found");
        }
        intent.setType(strings.get(index + 1));
    }

    @Override
    public ActionResult2 getProvider() {
        String preconditionCheck = checkPreconditions();
        if (!"CUSTOM_COMMAND_SUCCESS".equals(preconditionCheck)) {
            FileLogger.logErrorMessages(TAG, "start-activity action failed");
            return ActionResult2.failure(ActionUtils.buildErrorMessage(preconditionCheck));
        }
        // Tokens are split on spaces, with double quotes grouping text, so a quoted value
        // containing spaces stays one argument.
        List<String> strings = CommandArgs.splitString(command, ' ', '"');
        Intent intent = new Intent();
        try {
            parseOptions(strings, intent);
            Context context = ControlApplication.getInstance();
            // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from the application
            // context, not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            FileLogger.logInfoMessages(TAG, "start-activity command completed successfully");
            return ActionResult2.success();
        } catch (IllegalArgumentException e) {
            FileLogger.logErrorWithDetails(TAG, e, "start-activity action failed");
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        } catch (ActivityNotFoundException e) {
            FileLogger.logError(TAG, e);
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed as target activity not found"));
        }
    }

    /**
     * Each flag consumes its arguments by advancing i. For "-a X -es k v", index 0 sets the action
     * and jumps to 2, "-es" reads indexes 3 and 4 and jumps to 4, and the loop ends. Any token not
     * consumed this way, including a stray value, reaches default and throws.
     */
    public void parseOptions(List<String> strings, Intent intent) {
        for (int i = 0; i < strings.size(); i++) {
            switch (strings.get(i)) {
                case "-a":
                    applyAction(intent, i, strings);
                    i++;
                    break;
                case "-c":
                    applyCategory(intent, i, strings);
                    i++;
                    break;
                case "-n":
                    applyComponent(intent, i, strings);
                    i++;
                    break;
                case "-d":
                    applyData(intent, i, strings);
                    i++;
                    break;
                case "-p":
                    applyPackage(intent, i, strings);
                    i++;
                    break;
                case "-t":
                    applyType(intent, i, strings);
                    i++;
                    break;
                case "-eb":
                case "-ed":
                case "-ei":
                case "-en":
                case "-es":
                case "-eba":
                case "-eda":
                case "-eia":
                case "-esa":
                    applyExtra(intent, i, strings);
                    i += 2;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid command - options not found");
            }
        }
    }
}
