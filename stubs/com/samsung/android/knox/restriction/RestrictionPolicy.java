package com.samsung.android.knox.restriction;

public class RestrictionPolicy {
}
