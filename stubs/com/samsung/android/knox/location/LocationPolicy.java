package com.samsung.android.knox.location;

public class LocationPolicy {
}
