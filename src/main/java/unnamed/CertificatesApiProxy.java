/*
 * Client-side Binder proxy for a remote certificates interface. Every method builds a request
 * parcel through the base class and writes its arguments with ParcelHelper. It then sends them
 * with transact under its own transaction code, reads the typed reply, and recycles the reply
 * parcel before returning. The descriptor string given to the base names the remote interface the
 * binder is expected to implement. Any RemoteException from a transaction propagates to the
 * caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificatesApiProxy extends RemoteServiceProxy
        implements IGoogleCertificatesApi {

    CertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final CertificateResult getCertificateProvisioning(ContextParcelable contextParcelable)
            throws RemoteException {
        Parcel localParcelHelper = createRequestParcel();
        // Arguments must be written in the exact order and form in which the remote side reads
        // them; reordering or adding fields breaks the call.
        ParcelHelper.writeParcelable(localParcelHelper, contextParcelable);
        Parcel localParcel = transact(8, localParcelHelper);
        CertificateResult localCertificateParcelable = (CertificateResult) ParcelHelper.readParcelable(localParcel,
                CertificateResult.CREATOR);
        // The result is read before recycling because a recycled parcel must not be accessed
        // again.
        localParcel.recycle();
        return localCertificateParcelable;
    }

    @Override
    public final boolean installCertificate(CertificateParams parcelCertificateParams,
                                            ObjectWrapper objectWrapper) throws RemoteException {
        Parcel localParcelHelper = createRequestParcel();
        ParcelHelper.writeParcelable(localParcelHelper, parcelCertificateParams);
        // The wrapper follows the parameters, matching the argument order of installCertificate.
        ParcelHelper.writeObjectWrapper(localParcelHelper, objectWrapper);
        Parcel localParcel = transact(5, localParcelHelper);
        boolean  localBoolean = ParcelHelper.readBoolean(localParcel);
        localParcel.recycle();
        return localBoolean;
    }

    @Override
    public final CertificateResult getCertificate(ContextParcelable contextParcelable)
            throws RemoteException {
        Parcel localParcelHelper = createRequestParcel();
        ParcelHelper.writeParcelable(localParcelHelper, contextParcelable);
        Parcel localParcel = transact(6, localParcelHelper);
        CertificateResult localCertificateParcelable = (CertificateResult) ParcelHelper.readParcelable(localParcel, CertificateResult.CREATOR);
        localParcel.recycle();
        return localCertificateParcelable;
    }

    @Override
    public final boolean isCertificateReady() throws RemoteException {
        Parcel localParcel1 = createRequestParcel();
        Parcel localParcel2 = transact(7, localParcel1);
        boolean  localBoolean = ParcelHelper.readBoolean(localParcel2);
        localParcel2.recycle();
        return localBoolean;
    }
}
