/*
 * Client-side proxy that turns each location service call into a Binder transaction on the given
 * IBinder. Every method obtains a fresh Parcel, writes its arguments in a fixed order and sends it
 * with a numeric transaction code that selects the remote method. Calls with no return value go
 * through transact. getLastLocation, getLocationAvailability and getLastKnownLocation use
 * transactForResult, read their answer from the reply Parcel and recycle that Parcel themselves.
 * The argument order and the codes must match what the remote service reads, or calls will reach
 * the wrong method or misread their data.
 */
package unnamed;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

public final class LocationServiceProxy extends BinderStub2 implements LocationService {
    LocationServiceProxy(IBinder iBinder) {
        // The descriptor names the remote interface these transactions target.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public void removeLocationUpdatesIntentDeprecated(ApiClient2 googleApi, PendingIntent pendingIntent, ResultCallback resultCallback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, googleApi);
        ParcelUtils.writeParcelable(parcel, pendingIntent);
        // The trailing callback is written with the nullable variant, unlike the two leading
        // arguments.
        ParcelUtils.writeNullableParcelable(parcel, resultCallback);
        this.transact(57, parcel);
    }

    @Override
    public void requestActivityUpdates(PendingIntentList pendingIntentList, ListenerCallback listenerCallback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, pendingIntentList);
        ParcelUtils.writeNullableParcelable(parcel, listenerCallback);
        this.transact(98, parcel);
    }

    @Override
    public void addGeofences(ScheduleRecord scheduleRecord, ServiceConnectionData serviceConnectionData) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, scheduleRecord);
        ParcelUtils.writeParcelable(parcel, serviceConnectionData);
        this.transact(90, parcel);
    }

    @Override
    public void removeGeofences(ServiceConnectionData serviceConnectionData, ListenerCallback listenerCallback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, serviceConnectionData);
        ParcelUtils.writeNullableParcelable(parcel, listenerCallback);
        this.transact(89, parcel);
    }

    @Override
    public CancelToken getLastLocation(QueryRequest queryRequest, LocationResultListener locationResultListener) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, queryRequest);
        ParcelUtils.writeNullableParcelable(parcel, locationResultListener);
        parcel = this.transactForResult(87, parcel);
        // The reply carries a strong binder, which is wrapped as a CancelToken interface; the
        // Parcel is recycled only after this read, because reading from a recycled Parcel is
        // invalid.
        CancelToken cancelToken = CancelToken.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return cancelToken;
    }

    @Override
    public CancelToken getLocationAvailability(QueryRequest queryRequest, ServiceConnectionData serviceConnectionData) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, queryRequest);
        ParcelUtils.writeParcelable(parcel, serviceConnectionData);
        parcel = this.transactForResult(92, parcel);
        CancelToken cancelToken = CancelToken.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return cancelToken;
    }

    @Override
    public void requestLocationUpdates(ServiceConnectionData serviceConnectionData, LocationRequest locationRequest, ListenerCallback listenerCallback) {
        Parcel parcel = this.obtainParcel();
        // The connection data goes first, then the LocationRequest, then the callback; the remote
        // side reads them back in this order.
        ParcelUtils.writeParcelable(parcel, serviceConnectionData);
        ParcelUtils.writeParcelable(parcel, locationRequest);
        ParcelUtils.writeNullableParcelable(parcel, listenerCallback);
        this.transact(88, parcel);
    }

    @Override
    public void removeLocationUpdatesCallback(PendingIntentList pendingIntentList, ResultCallback resultCallback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, pendingIntentList);
        ParcelUtils.writeNullableParcelable(parcel, resultCallback);
        this.transact(74, parcel);
    }

    @Override
    public void requestLocationUpdatesIntent(ApiClient2 googleApi, PendingIntent pendingIntent, ListenerCallback listenerCallback) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, googleApi);
        ParcelUtils.writeParcelable(parcel, pendingIntent);
        ParcelUtils.writeNullableParcelable(parcel, listenerCallback);
        this.transact(97, parcel);
    }

    @Override
    public void addGeofencesIntent(ScheduleRecord scheduleRecord, LocationResultListener locationResultListener) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, scheduleRecord);
        ParcelUtils.writeNullableParcelable(parcel, locationResultListener);
        this.transact(82, parcel);
    }

    @Override
    public void registerCallback(CallbackRequest callbackRequest, ICallbackService iCallbackService, String string) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, callbackRequest);
        ParcelUtils.writeNullableParcelable(parcel, iCallbackService);
        // A null string is written as the third argument in place of the string parameter.
        parcel.writeString(null);
        this.transact(63, parcel);
    }

    @Override
    public void setMockMode(FusedLocationRequest fusedLocationRequest) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, fusedLocationRequest);
        this.transact(59, parcel);
    }

    @Override
    public Location getLastKnownLocation() {
        // No arguments are written, so the request Parcel is sent empty; the Location is read back
        // from the reply with Location.CREATOR.
        Parcel parcel = this.transactForResult(7, this.obtainParcel());
        Location location = (Location)ParcelUtils.readParcelable(parcel, Location.CREATOR);
        parcel.recycle();
        return location;
    }
}
