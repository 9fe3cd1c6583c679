package com.samsung.android.knox.datetime;

public class DateTimePolicy {
}
