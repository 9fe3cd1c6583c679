package com.cisco.android.nchs.aidl;

public class NCHSNativeServiceStateParcel {
}
