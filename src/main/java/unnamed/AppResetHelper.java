/*
 * Logs the reset request, then hands "APP_RESET" and a TransientMessageHandler built with that
 * same name to ThreadMessenger.sendAndStart.
 */
package unnamed;

public class AppResetHelper {
    private static final String TAG = "bv6";

    public static void resetApp() {
        FileLogger.logInfoMessages(TAG, "App Reset triggered");
        TransientMessageHandler receiver = new TransientMessageHandler("APP_RESET");
        ThreadMessenger.sendAndStart("APP_RESET", receiver, null);
    }
}
