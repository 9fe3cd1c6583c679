/*
 * Process-wide singleton created lazily by getInstance, using double-checked locking on a volatile
 * field. Its constructor installs the MsalLoggerBridge logger and builds the MsalConfigHelper that
 * getClient returns.
 */
package unnamed;

import android.content.Context;

public class MsalSdkManager {
    private static final String TAG = "v04";
    private static int sdkVersion = 0;
    private static volatile MsalSdkManager instance;
    private final MsalConfigHelper client;

    private MsalSdkManager(Context context) {
        FileLogger.logInfoMessages(TAG, "MaaS360MSALSDK instance");
        new MsalLoggerBridge().installLogger();
        client = new MsalConfigHelper(new ContextHolder3(context));
    }

    /**
     * Only the first call's Context is used. Later calls ignore their argument and return the same
     * instance.
     */
    public static MsalSdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MsalSdkManager.class) {
                if (instance == null) {
                    instance = new MsalSdkManager(context);
                }
            }
        }
        return instance;
    }

    public static boolean isSdkSupported() {
        return sdkVersion >= 750;
    }

    public MsalConfigHelper getClient() {
        return client;
    }
}
