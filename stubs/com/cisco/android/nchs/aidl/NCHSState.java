// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** State a component reports to the host, shown in the host's notification. */
public enum NCHSState {
    IDLE,
    TRANSITION,
    ACTIVE,
    ATTENTION
}
