/*
 * Wraps GoogleApiAvailability behind one shared instance. Every status query goes through
 * getStatus, so both check methods return the same ConnectionResult code and isAvailable reduces
 * it to true or false. The two error methods pass a code back to Play services, which decides
 * whether the user can resolve it or shows the notification.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used on this device, answered by GoogleApiAvailability.
 */
public class ApiAvailability {

    /**
     * Created eagerly with the class; the object holds no state of its own.
     */
    private static final ApiAvailability INSTANCE = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * A ConnectionResult code; ConnectionResult.SUCCESS (0) when Play services are usable.
     */
    public int getStatus(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public int checkAvailability(Context context) {
        // checkAvailability and checkServiceAvailability both return exactly what getStatus
        // returns.
        return getStatus(context);
    }

    public int checkServiceAvailability(Context context) {
        return getStatus(context);
    }

    public boolean isAvailable(Context context) {
        return getStatus(context) == ConnectionResult.SUCCESS;
    }

    public boolean isResolvableError(int status) {
        return GoogleApiAvailability.getInstance().isUserResolvableError(status);
    }

    public void showErrorNotification(Context context, int status) {
        GoogleApiAvailability.getInstance().showErrorNotification(context, status);
    }
}
