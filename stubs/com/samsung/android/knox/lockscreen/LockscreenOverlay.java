package com.samsung.android.knox.lockscreen;

public class LockscreenOverlay {
}
