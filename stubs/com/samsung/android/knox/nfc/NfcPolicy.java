package com.samsung.android.knox.nfc;

public class NfcPolicy {
}
