/*
 * Receives incoming FIDO2 app callback transactions under a fixed interface descriptor, unpacks a
 * status and a pending intent, and hands them to onResult.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class Fido2AppCallbacksStub
        extends AidlStub
        implements PendingResultCallback
{
    public Fido2AppCallbacksStub()
    {
        super("com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel src, Parcel parcel, int i)
    {
        if (code != 1)
        {
            return false;
        }
        // The status must be read before the pending intent, matching the order the values sit in
        // the parcel.
        Status status = (Status) ParcelHelper.readParcelable(src, Status.CREATOR);
        PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(src, PendingIntent.CREATOR);
        ParcelHelper.checkFullyRead(src);
        onResult(status, pendingIntent);
        return true;
    }
}
