package com.cisco.android.nchs.permissions;

public class Prerequisites {
}
