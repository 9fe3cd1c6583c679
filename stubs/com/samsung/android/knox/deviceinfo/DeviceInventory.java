package com.samsung.android.knox.deviceinfo;

public class DeviceInventory {
}
