package com.samsung.android.knox.net.apn;

public class ApnSettings {
}
