package com.cisco.android.nchs;

public class NetworkComponentHostService {
}
