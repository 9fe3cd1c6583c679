/*
 * A binder stub for the location status callback descriptor. Transaction code 1 is unpacked into a
 * Status and then a Location, in that order, checked as fully read, and handed to
 * onLocationResult. Any other code returns false unhandled.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusStub extends BaseBinderService implements LocationResultListener {
    public LocationStatusStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
        ParcelUtils.assertFullyRead(data);
        onLocationResult(status, location);
        return true;
    }
}
