// Stand-in for the network component host service (NCHS) that the VPN service binds to.
package com.cisco.android.nchs.aidl;

/** Out parameter that the host fills with a string value. */
public class StringBuilderParcel {
    private final StringBuilder stringBuilder = new StringBuilder();

    public StringBuilder getStringBuilder() {
        return stringBuilder;
    }
}
