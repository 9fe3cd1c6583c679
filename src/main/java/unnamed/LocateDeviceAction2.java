/*
 * Gets a single device location on a background thread and gives it to a listener. The location
 * provider comes from the storage factory of the shared ServiceProvider.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

public class LocateDeviceAction2 {
    private static final String TAG = "ju3";

    private Context context;
    private LocationListener2 listener;

    public LocateDeviceAction2(Context context, LocationListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface LocationListener2 {
        void onLocationResult(Location location);
    }

    /**
     * Returns null when no provider can be created or when any exception is thrown, after logging
     * the reason.
     */
    private Location queryLocation() {
        try {
            ContextFactory3 contextFactory3 = ServiceProvider.getInstance().getStorage();
            FileLogger.logInfoMessages(TAG, "Triggered from Locate device action");
            LocationProvider2 provider2 = contextFactory3.createPrimaryProvider(context);
            if (provider2 != null) {
                return provider2.getLocation();
            } else {
                FileLogger.logErrorMessages(TAG, "Not able to get appropriate location provider to query location");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Each call starts a new thread. The listener runs on that thread, not on the caller's thread,
     * and it may receive null.
     */
    public void locate() {
        Thread locationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Location location;
                location = queryLocation();
                listener.onLocationResult(location);
            }
        });
        locationThread.start();
    }
}
