package com.samsung.android.knox.net.firewall;

public class Firewall {
}
