// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** Carries a component state to the host. */
public class NCHSStateParcel {
    private final NCHSState state;

    public NCHSStateParcel(NCHSState state) {
        this.state = state;
    }

    public NCHSState getState() {
        return state;
    }
}
