/*
 * Returns RemoveControlService as this ManagedService wrapper's worker class; nothing else is
 * overridden.
 */
package com.zalrenex.maas360.android.control.services;

import unnamed.ForegroundServiceBase;
import unnamed.ManagedService;
import unnamed.RemoveControlService;

public class RemoveControlNotificationServiceWrapper extends ManagedService {
    @Override
    public Class<? extends ForegroundServiceBase> getWorkerClass() {
		return RemoveControlService.class;
	}
}
