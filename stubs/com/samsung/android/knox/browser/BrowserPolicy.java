package com.samsung.android.knox.browser;

public class BrowserPolicy {
}
