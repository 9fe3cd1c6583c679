/*
 * Static helpers for the assistant feature, falling into four groups. Some pack encrypted bytes
 * into Base64 string arrays. Some classify server intents by name. Some encrypt and decrypt
 * assistant messages with per-channel keys, falling back to a second cipher helper. The rest keep
 * the feedback-prompt state in the settings store. The feedback helpers share the keys
 * FEEDBACK_PROMPT_COUNT_ATTEMPT, ASSISTANT_UI_LAUNCH_COUNT and the IS_* flags:
 * recordAssistantLaunch records the first attempt, and getFeedbackDelay reads the count it wrote.
 * The code treats -1111111111 as "no stored count".
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.assistantsdk.models.client.ActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.server.Intent;

import java.io.IOException;
import java.util.Calendar;

public class AssistantUtils {

    private static final String TAG = "jx";

    /**
     * Returns a two-element array: Base64 text, then the id as a decimal string. Base64.DEFAULT
     * wraps lines and adds a trailing newline.
     */
    public static String[] encodeWithId(byte[] encodedString, int ro) {
        return new String[]{
                Base64.encodeToString(encodedString, Base64.DEFAULT),
                String.valueOf(ro)
        };
    }

    /**
     * Same as encodeWithId with a third element appended; sendAssistantMessage passes the
     * payload's class simple name here.
     */
    public static String[] encodeWithIdAndLabel(byte[] encodedString, int ro, String message) {
        return new String[]{
                Base64.encodeToString(encodedString, Base64.DEFAULT),
                String.valueOf(ro),
                message
        };
    }

    /**
     * Truncate timestamp into lower 7 digits
     */
    public static long truncateTimestamp(long timestamp) {
        // Keeps the remainder modulo 10,000,000: for example, 1234567890123 becomes 7890123, so
        // results repeat every 10,000,000 ms. A negative input gives a negative result.
        return timestamp % 10000000;
    }

    /**
     * Returns the delay before the optional feedback prompt has to be displayed to user,
     * based on the number of attempts made so far
     */
    public static int getFeedbackDelay() {
        //Retrieve the number of times optional feedback has been attempted so far
        SettingsStore7 settingsStore7 = ControlApplication.getInstance()
                .getSettingsManager().getSettingsStore();

        int attemptCount = settingsStore7.getInt("FEEDBACK_PROMPT_COUNT_ATTEMPT");
        FileLogger.logInfoMessages(TAG, "Current attempt count is " + attemptCount);
        // Attempt 1 maps to 10, 2 to 30 and 3 to 90. Any other count, including the unset value, 0
        // or 4 and above, returns -1111111111.
        switch (attemptCount) {
            case 1:
                return 10;
            case 2:
                return 30;
            case 3:
                return 90;
            default:
                return -1111111111;
        }
    }

    /**
     * Checks if an {@link Intent} corresponds to change passcode
     */
    public static boolean isPasscodeIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        // Calling equalsIgnoreCase on the constant means a null intent name gives false rather
        // than throwing.
        return "PASSCODE".equalsIgnoreCase(intent.getName())
                || "PIN".equalsIgnoreCase(intent.getName());
    }

    public static boolean isValidAttempt(int attemptId) {
        // Accepts 0 to 999 inclusive; RequestHandlerFactory uses this as its first guard.
        return attemptId >= 0 && attemptId < 1000;
    }

    /**
     * Checks if an {@link Intent} corresponds to OOC
     */
    public static boolean isOocIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return "OOC_REASON".equalsIgnoreCase(intent.getName())
                || "OOC_IMPACT".equalsIgnoreCase(intent.getName())
                || "OOC_REINSTATE".equalsIgnoreCase(intent.getName());
    }

    /**
     * Checks if an {@link Intent} corresponds to greeting
     */
    public static boolean isGreetingIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return "GREETING".equalsIgnoreCase(intent.getName());
    }

    /**
     * Checks if an {@link Intent} corresponds to help topics
     */
    public static boolean isHelpIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return "HELP_GENERAL".equalsIgnoreCase(intent.getName());
    }


    /**
     * Checks if an {@link Intent} corresponds to an unsupported request
     */
    public static boolean isNotSupportedIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return "NOT_SUPPORTED".equalsIgnoreCase(intent.getName());
    }

    /**
     * Checks if two timestamps fall on the same calendar day
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Calendar.getInstance uses the device's default time zone, so where the day boundary
        // falls depends on that zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timestamp2);

        boolean sameDayOfMonth = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        // All three fields must match; the same day of month in a different month or year gives
        // false.
        return sameDayOfMonth && sameMonth && sameYear;
    }

    public static AppResponse decodeAppResponse(String msg, int version, KeyProvider2 keyProvider, String alias) throws IOException, ClassNotFoundException {
        // The shared key for the alias feeds both decryption paths.
        String keyEntry = keyProvider.getSharedKey(alias);
        byte[] decodedBytes;
        try {
            decodedBytes = CipherHelper.decrypt(new ByteSource2(keyEntry), msg);
        } catch (Exception e) {
            // This runs only if the first decryption throws. It reads msg's bytes in the platform
            // default charset, and an exception here propagates to the caller.
            decodedBytes = CryptoHelper.decryptBytes(msg.getBytes(), CryptoHelper.createCipherParams(keyEntry));
        }
        AppResponse assistantMessage = new AppResponse();
        // The version tells AppResponse which layout to read the decrypted bytes with.
        assistantMessage.readFromByteArray(decodedBytes, version);
        return assistantMessage;
    }

    public static void saveAssistantMessage(ConversationDao accessor, String content, long timestamp, AppResponse response) {
        try {
            ItemSubmitTask saveConversationTask = new ItemSubmitTask(accessor);
            // The row id comes from the truncated timestamp, while the full timestamp is still
            // stored as the last argument.
            long randomId = AssistantUtils.truncateTimestamp(timestamp);
            // A null response is stored with no serialized body instead of failing.
            byte[] serialized = response != null ? response.writeToByteArray() : null;
            saveConversationTask.execute(
                    new ChunkInfo(randomId, content, false, false, serialized, 9300, timestamp));
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers get no signal that the save did not
            // happen.
            FileLogger.logErrorWithDetails(TAG, e, "Exception in saving assistant message");
        }
    }

    public static void sendAssistantMessage(Context context, ActionInfo actionInfo, KeyProvider2 keyStore, String channelId, BackgroundResultTask.ResultListener resultListener) throws Exception {
        KeyEntry registryKey = keyStore.getKeyEntry(channelId);
        // A non-null result selects the versioned CipherHelper path; null falls back to
        // CryptoHelper with cipher parameters built from the same key.
        ProtocolVersion2 sc = ProtocolVersion2.findSupported(registryKey.getSdkVersion(), 920);

        byte[] encryptedBytes = sc != null ?
                CipherHelper.encrypt(new ByteSource2(registryKey.getKey()), actionInfo.writeToByteArray(),
                        sc) :
                CryptoHelper.encryptBytes(actionInfo.writeToByteArray(), CryptoHelper.createCipherParams(registryKey.getKey()));

        // The payload is sent with id 9300, the same value saveAssistantMessage stores, and
        // labelled with the action's class name.
        AssistantActionTask task = new AssistantActionTask(context, channelId, encodeWithIdAndLabel(encryptedBytes
                , 9300, actionInfo.getClass().getSimpleName()));

        // The work runs in the background and its outcome goes to resultListener, so this method
        // returns before the message is sent.
        new BackgroundResultTask(task, resultListener).execute();
    }

    /**
     * Increment feedback attempt count and record the time the prompt was scheduled
     */
    public static void recordFeedbackAttempt() {
        SettingsStore7 settingsStore7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        int promptCount = settingsStore7.getInt("FEEDBACK_PROMPT_COUNT_ATTEMPT");
        // An unset count becomes 1, so the first recorded attempt maps to a delay of 10 in
        // getFeedbackDelay.
        if (promptCount == -1111111111) {
            promptCount = 1;
        } else {
            promptCount = promptCount + 1;
        }

        // The schedule time is written on every attempt, not only the first.
        settingsStore7.putLong("FEEDBACK_SCHEDULE_PROMPT", System.currentTimeMillis());
        settingsStore7.putInt("FEEDBACK_PROMPT_COUNT_ATTEMPT", promptCount);
        FileLogger.logInfoMessages(TAG, "feedback attempt count " + promptCount);
    }

    public static void recordAssistantLaunch() {
        SettingsStore7 settingsStore7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        boolean isFirstLaunch = settingsStore7.getBoolean("IS_FEEDBACK_PROMPT_SET", false);
        // The flag is false until a first launch records an attempt; every later launch skips this
        // block.
        if (!isFirstLaunch) {
            recordFeedbackAttempt();
            settingsStore7.putBoolean("IS_FEEDBACK_PROMPT_SET", true);
        }

        int launchCount = settingsStore7.getInt("ASSISTANT_UI_LAUNCH_COUNT");
        // An unset count starts from 0, so the first launch stores 1.
        if (launchCount == -1111111111) {
            launchCount = 0;
        }

        settingsStore7.putInt("ASSISTANT_UI_LAUNCH_COUNT", launchCount + 1);

    }

    public static void resetOptionalFeedbackTimer(boolean isActivelyUsed) {
        SettingsStore7 settingsStore7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        boolean isOptionalFeedbackSet = settingsStore7.getBoolean("IS_OPTIONAL_FEEDBACK_SET", false);
        // Once the timer has been set, it is refreshed only when isActivelyUsed is true. The first
        // call always sets it.
        if (isOptionalFeedbackSet && !isActivelyUsed) {
            return;
        }
        settingsStore7.putLong("FEEDBACK_PROMPT_OPTIONAL_TIME", System.currentTimeMillis());
        settingsStore7.putBoolean("IS_OPTIONAL_FEEDBACK_SET", true);
        FileLogger.logInfoMessages(TAG, "Optional feedback timer reset");
    }


}
