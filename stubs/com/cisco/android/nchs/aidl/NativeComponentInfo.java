// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** What the host knows of one component: its package and its last reported state. */
public class NativeComponentInfo {
    private final String packageName;
    private final NCHSState state;

    public NativeComponentInfo(String packageName, NCHSState state) {
        this.packageName = packageName;
        this.state = state;
    }

    public String getPackageName() {
        return packageName;
    }

    public NCHSState getState() {
        return state;
    }
}
