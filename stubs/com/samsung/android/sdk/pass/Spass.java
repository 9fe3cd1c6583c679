package com.samsung.android.sdk.pass;

public class Spass {
}
