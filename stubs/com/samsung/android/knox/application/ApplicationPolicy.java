package com.samsung.android.knox.application;

public class ApplicationPolicy {
}
