/*
 * Binder stub that handles transaction code 1 by reading a Status and then a PendingIntentHolder,
 * finishing the read and passing both to onStatus. Any other code returns false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class SavePasswordCallbackStub
        extends BinderStub
        implements StatusCallback2 {

    public SavePasswordCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
    }

    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }

        Status s = (Status) ParcelUtils3.readParcelable(parcel, Status.CREATOR);
        PendingIntentHolder ph = (PendingIntentHolder) ParcelUtils3.readParcelable(parcel, PendingIntentHolder.CREATOR);
        ParcelUtils3.finishRead(parcel);

        onStatus(s, ph);
        return true;
    }
}
