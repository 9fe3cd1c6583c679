package com.samsung.android.knox;

public class AppIdentity {
}
