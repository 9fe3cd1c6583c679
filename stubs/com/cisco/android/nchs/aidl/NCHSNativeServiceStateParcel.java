// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** Out parameter that the host fills with the state of a native service. */
public class NCHSNativeServiceStateParcel {
    /** Run state of a native service that the host manages. */
    public enum NativeServiceState {
        STOPPED,
        STARTED
    }

    private NativeServiceState state = NativeServiceState.STOPPED;

    public NativeServiceState getState() {
        return state;
    }

    public void setState(NativeServiceState state) {
        this.state = state;
    }
}
