package com.samsung.android.knox.net.wifi;

public class WifiAdminProfile {
}
