/*
 * Runs an eSIM delete command. getProvider first checks API level, controller readiness and
 * managed-device state. It then parses the command text into an ICCID and an enabled flag, passes
 * them with the request id to the eSIM controller, and answers in progress. Parse errors, missing
 * elements and other exceptions each map to their own failure message.
 */
package unnamed;

import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;
import java.util.NoSuchElementException;

public class EsimDeleteCommand implements ValueProvider {

    private static final String TAG = "i51";

    /**
     * Null below API 35. checkEsimSupport rejects that case before getProvider touches it.
     */
    private final ConfigCallback esimController;
    private final String iccid;
    private String requestId;

    public EsimDeleteCommand(ControlApplication controlApplication, String iccid, String requestId) {
        if (Build.VERSION.SDK_INT >= 35) {
            esimController = EsimManager.getInstance(controlApplication);
        } else {
            esimController = null;
        }
        this.iccid = iccid;
        this.requestId = requestId;
    }

    /**
     * True only when another word follows index i and CommandArgs.isNotSpecialFlag accepts it. A
     * trailing "-ic" or "-sn" therefore has no value and is stepped over.
     */
    private boolean hasValueAt(int i, List<String> words) {
        if (i + 1 >= words.size()) {
            return false;
        }
        if (!CommandArgs.isNotSpecialFlag(words.get(i + 1))) {
            return false;
        }
        return true;
    }

    /**
     * Accepts only the exact lowercase words true and false. Anything else throws, which
     * getProvider reports as an invalid command.
     */
    private boolean parseBoolean(String value) {
        if (value.equals("true")) {
            return true;
        } else if (value.equals("false")) {
            return false;
        }
        throw new IllegalArgumentException("Invalid command - value incorrect");
    }

    /**
     * Returns either the first failing reason or the CUSTOM_COMMAND_SUCCESS marker that
     * getProvider compares against. Checks run in this order: API level, controller readiness,
     * managed device.
     */
    private String checkEsimSupport() {
        if (esimController == null || Build.VERSION.SDK_INT < 35) {
            return "eSIM action is only supported by Android OS 15 and higher";
        }
        if (!esimController.isReady()) {
            return "Device does not support eSIM";
        }
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return "eSIM action is only supported on Android Enterprise devices";
        }
        return "CUSTOM_COMMAND_SUCCESS";
    }

    @Override
    public ActionResult2 getProvider() {
        String status = checkEsimSupport();
        FileLogger.logInfoMessages(TAG, "eSIM delete action reached");
        if (!"CUSTOM_COMMAND_SUCCESS".equals(status)) {
            FileLogger.logErrorMessages(TAG, "eSIM delete action failed:" + status);
            return ActionResult2.failure(ActionUtils.buildErrorMessage(status));
        }
        try {
            // The parsed holder and request id are handed to the controller's onFailure. This
            // method itself only reports in progress.
            ValueHolder4 previousIccid = parseCommand(iccid);
            esimController.onFailure(previousIccid, requestId);
            FileLogger.logInfoMessages(TAG, "returning in progress status");
            return ActionResult2.inProgress();
        } catch (IllegalArgumentException e) {
            FileLogger.logErrorWithDetails(TAG, e, "eSIM delete action failed:" + e.getMessage());
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        } catch (NoSuchElementException e) {
            FileLogger.logErrorWithDetails(TAG, e, "eSIM delete action failed:" + e.getMessage());
            return ActionResult2.failure(ActionUtils.buildErrorMessage("iccid not found on device"));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "eSIM delete action failed:" + e.getMessage());
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed due to an internal error"));
        }
    }

    public ValueHolder4 parseCommand(String iccid) {
        // Splits the text using space (char 32) as the separator and double quote (char 34) as the
        // quote character.
        List<String> words = CommandArgs.splitString(iccid, (char) 32, (char) 34);
        int i = 0;
        // The parameter is reused to hold the parsed ICCID. It stays null until a "-ic" value is
        // found.
        iccid = null;
        Boolean value = null;
        // Example: for "-ic 8901 -sn false" the words are [-ic, 8901, -sn, false], i goes 0, 2, 4,
        // and the holder gets 8901 and false. A repeated flag keeps its last value, and unknown
        // words advance i by one.
        while (i < words.size()) {
            switch (words.get(i)) {
                case "-ic":
                    if (!hasValueAt(i, words)) {
                        i++;
                        break;
                    }
                    String iccidValue = words.get(i + 1);
                    iccid = iccidValue;
                    i += 2;
                    break;
                case "-sn":
                    if (!hasValueAt(i, words)) {
                        i++;
                        break;
                    }
                    value = parseBoolean(words.get(i + 1));
                    i += 2;
                    break;
                default:
                    i++;
                    break;
            }
        }

        if (iccid == null) {
            throw new IllegalArgumentException("Invalid command - iccid number not provided");
        }

        // Without a "-sn" value, the flag defaults to true.
        Boolean shouldEnable = value == null ? true : value;
        ValueHolder4 valueHolder = new ValueHolder4();
        valueHolder.setValue(iccid);
        valueHolder.setEnabled(shouldEnable);
        return valueHolder;
    }

}
