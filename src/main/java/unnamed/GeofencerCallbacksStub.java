/*
 * Receives geofencer callback transactions on a binder with the IGeofencerCallbacks descriptor and
 * turns each transaction code into a call on the GeofencerCallbacks method a subclass implements.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

public abstract class GeofencerCallbacksStub extends BaseBinderService implements GeofencerCallbacks {

    /**
     * Create a Geofencer callbacks stub.
     */
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    /**
     * @see BaseBinderService#dispatchTransaction(int, Parcel, Parcel,
     *      int)
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel source,
            Parcel reply, int flags) {
        // Codes 1 and 2 carry a status and an id array, and code 3 carries a status and a
        // PendingIntent. Each payload is read in that order and passed through assertFullyRead
        // before the callback runs.
        switch (code) {
            case 1: {
                int status = source.readInt();
                String[] ids = source.createStringArray();
                ParcelUtils.assertFullyRead(source);
                onAddGeofences(status, ids);
                break;
            }
            case 2: {
                int status = source.readInt();
                String[] ids = source.createStringArray();
                ParcelUtils.assertFullyRead(source);
                onRemoveGeofencesById(status, ids);
                break;
            }
            case 3: {
                int status = source.readInt();
                PendingIntent intent = (PendingIntent) ParcelUtils.readParcelable(source,
                        PendingIntent.CREATOR);
                ParcelUtils.assertFullyRead(source);
                onRemoveGeofencesByIntent(status, intent);
                break;
            }
            default:
                // Unknown codes return false, reporting the transaction as not handled here.
                return false;
        }
        return true;
    }
}
