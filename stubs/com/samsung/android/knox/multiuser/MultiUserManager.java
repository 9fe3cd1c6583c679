package com.samsung.android.knox.multiuser;

public class MultiUserManager {
}
