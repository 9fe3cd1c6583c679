package com.samsung.android.knox.license;

public class KnoxEnterpriseLicenseManager {
}
