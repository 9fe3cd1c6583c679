// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** Carries one call's result code back from the host. */
public class NCHSReturnCodeParcel {
    private final NCHSReturnCode code;

    public NCHSReturnCodeParcel(NCHSReturnCode code) {
        this.code = code;
    }

    public NCHSReturnCode getCode() {
        return code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
