// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Told by the host when it shuts down. */
public interface INCHSShutdownListener extends IInterface {

    void NCHSShutdownCB(String reason);

    /** Local binder base for a listener. */
    abstract class Stub extends Binder implements INCHSShutdownListener {
        private static final String DESCRIPTOR = "com.cisco.android.nchs.aidl.INCHSShutdownListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
