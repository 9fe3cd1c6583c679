// Stand-in for the network component host service (NCHS), the host app that the VPN service binds
// to for its native components. No such host is present here; see stubs/README in the project README.
package com.cisco.android.nchs.aidl;

/** Result codes of the network component host service's calls. */
public enum NCHSReturnCode {
    RESULT_OPERATION_COMPLETED,
    RESULT_OPERATION_FAILED,
    RESULT_OPERATION_ERROR,
    RESULT_OPERATION_TIMED_OUT,
    RESULT_OPERATION_ACCESS_APP_DATA,
    RESULT_PRECONDITIONS_NOT_MET
}
