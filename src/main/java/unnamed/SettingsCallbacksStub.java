/*
 * Receives binder transactions under the settings-callbacks interface descriptor. Only transaction
 * code 1 is handled: a StatusResult2 is read from the incoming parcel, the parcel is checked for
 * leftover data, and the result goes to registerCallback.
 */
package unnamed;

import android.os.Parcel;

public abstract class SettingsCallbacksStub extends BaseBinderService implements ICallbackService {

    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel p1, Parcel p2, int i2) {
        // Any other code returns false, so the base class can treat it as an unhandled
        // transaction.
        if (i != 1) {
            return false;
        }
        StatusResult2 result = (StatusResult2) ParcelUtils.readParcelable(p1, StatusResult2.CREATOR);
        ParcelUtils.enforceNoDataAvail(p1);
        registerCallback(result);
        return true;
    }
}
