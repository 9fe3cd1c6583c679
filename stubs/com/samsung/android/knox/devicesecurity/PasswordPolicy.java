package com.samsung.android.knox.devicesecurity;

public class PasswordPolicy {
}
