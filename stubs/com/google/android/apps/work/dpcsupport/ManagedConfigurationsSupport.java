package com.google.android.apps.work.dpcsupport;

public class ManagedConfigurationsSupport {
}
