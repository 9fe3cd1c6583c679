/*
 * Binds this ManagedService wrapper to DeviceAdminNotificationService by returning that
 * ForegroundServiceBase subtype from getWorkerClass.
 */
package com.zalrenex.maas360.android.control.services;

import unnamed.DeviceAdminNotificationService;
import unnamed.ForegroundServiceBase;
import unnamed.ManagedService;

public class DeviceAdminServiceWrapper extends ManagedService {
	
	@Override
	public Class<? extends ForegroundServiceBase> getWorkerClass() {
		return DeviceAdminNotificationService.class;
	}
	
}
