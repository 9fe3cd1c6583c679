/*
 * Receives binder calls for the callback interface named in the constructor. It turns transaction
 * code 2 into an onResult call with the Bundle read from the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class IntegrityCallbackStub extends InterfaceBinder implements BundleCallback2 {



    @Override
    protected final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other code returns false, so this stub leaves it unhandled.
        if (i != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
        ParcelReader.enforceNoDataAvail(parcel);
        onResult(bundle);
        return true;
    }

    public IntegrityCallbackStub() {
        super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }
}
