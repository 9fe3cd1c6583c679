/*
 * Client-side Binder proxy that packs a getService call into a Parcel and sends it to the remote
 * broker. The request layout is the interface token, then the callbacks binder (null allowed),
 * then a 1 or 0 presence flag. The serialized request follows the flag only when the request is
 * present.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

final class GmsServiceBrokerProxy implements IGmsServiceBroker {
    private final IBinder remote;

    GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    public final void getService(ServiceCallbacks callbacks, GetServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                IBinder callbackBinder;
                if (callbacks != null) {
                    callbackBinder = callbacks.asBinder();
                } else {
                    callbackBinder = null;
                }

                data.writeStrongBinder(callbackBinder);
                if (request != null) {
                    data.writeInt(1);
                    GetServiceRequestCreator.writeGetServiceRequest(request, data, 0);
                } else {
                    data.writeInt(0);
                }

                // The transact call is synchronous because its flags are 0. readException then
                // rethrows any exception the remote side wrote into the reply.
                this.remote.transact(46, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
