/*
 * Binder interface for a location service. It declares geofence add and remove calls, location and
 * activity update requests by callback or PendingIntent, mock mode, and last-location and
 * availability queries. Several calls are deprecated. getLastKnownLocation returns a Location
 * directly, the two query calls return a CancelToken, and the rest return nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface LocationService extends IInterface {
    void addGeofences(ScheduleRecord locationRequest, ServiceConnectionData connection);

    @Deprecated
    void addGeofencesIntent(ScheduleRecord locationRequest, LocationResultListener intent);

    /**
     * Registers a CallbackRegistration together with an ICallbackService and a package name
     * string.
     */
    void registerCallback(CallbackRegistration intent, ICallbackService fusedLocationProviderResult, String packageName);

    void removeGeofences(ServiceConnectionData pendingIntent, OperationCallback statusCallback);

    @Deprecated
    void removeLocationUpdatesCallback(PendingIntentList locationListener, LegacyOperationCallback statusCallback);

    @Deprecated
    void removeLocationUpdatesIntentDeprecated(ApiClient2 intent, PendingIntent googleApiClient, LegacyOperationCallback pendingIntent);

    void requestActivityUpdates(PendingIntentList googleLocationManagerSettingsRequest, OperationCallback statusCallback);

    @Deprecated
    void setMockMode(FusedLocationRequest mockMode);

    /**
     * Deprecated synchronous query that returns a Location rather than reporting through a
     * listener.
     */
    @Deprecated
    Location getLastKnownLocation();

    /**
     * Requests updates delivered to a PendingIntent and reports completion to an
     * OperationCallback.
     */
    void requestLocationUpdatesIntent(ApiClient2 locationRequest, PendingIntent pendingIntent, OperationCallback statusCallback);

    @Deprecated
    CancelToken getLastLocation(LocationQuery query, LocationResultListener listener);

    /**
     * Takes a LocationRequest plus ServiceConnectionData and reports to an OperationCallback.
     */
    void requestLocationUpdates(ServiceConnectionData request, LocationRequest googleApiClient, OperationCallback result);

    /**
     * Returns a CancelToken, so the caller can cancel the pending availability query.
     */
    CancelToken getLocationAvailability(LocationQuery connection, ServiceConnectionData cancelTokenListener);

}
