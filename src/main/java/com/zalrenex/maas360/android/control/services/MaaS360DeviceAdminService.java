/*
 * DeviceAdminService subclass that only logs its lifecycle: onStartCommand logs its arguments and
 * returns the superclass result, while onCreate and onDestroy each write one info line.
 */
package com.zalrenex.maas360.android.control.services;

import android.app.admin.DeviceAdminService;
import android.content.Intent;

import unnamed.FileLogger;

public class MaaS360DeviceAdminService extends DeviceAdminService {

	private static final String TAG = MaaS360DeviceAdminService.class.getSimpleName();
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		FileLogger.logInfoMessages(TAG, "DeviceAdminService onStartCommand" + " intent=" + intent + " flags=" + flags + " startId=" + startId);
		// The start mode returned to the system is whatever the superclass decides.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		FileLogger.logInfoMessages(TAG, "DeviceAdminService onCreate");
	}

	@Override
	public void onDestroy() {
		FileLogger.logInfoMessages(TAG, "DeviceAdminService onDestroy");
	}
}
