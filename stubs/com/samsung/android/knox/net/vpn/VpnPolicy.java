package com.samsung.android.knox.net.vpn;

public class VpnPolicy {
}
