package com.samsung.android.sdk;

public class SsdkUnsupportedException {
}
