package com.samsung.android.knox.kiosk;

public class KioskMode {
}
