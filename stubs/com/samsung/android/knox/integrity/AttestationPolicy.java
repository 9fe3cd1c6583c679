package com.samsung.android.knox.integrity;

public class AttestationPolicy {
}
