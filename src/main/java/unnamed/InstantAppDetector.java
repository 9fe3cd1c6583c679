package unnamed;

import android.content.Context;

/**
 * Class to detect the whether the application is installed as instant_app version.
 */
public class InstantAppDetector {

    private static Boolean instantAppFlag = null;
    private static Context appContext;
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppFlag != null && appContext == applicationContext) {
            return instantAppFlag;
        }
        instantAppFlag = null;
        // for supported platforms use isInstantApp method.
        if (SdkVersionUtils.isAtLeastOreo()) {
            instantAppFlag = applicationContext.getPackageManager().isInstantApp();
        } else {
            // For unsupported platform check if the Instant app runtime class is available or not.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppFlag = true;
            } catch (ClassNotFoundException ex) {
                instantAppFlag = false;
            }
        }
        appContext = applicationContext;
        return instantAppFlag;
    }
}
