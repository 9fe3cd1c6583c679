/*
 * Binds this ManagedService wrapper to AppStartMonitorService by returning that
 * ForegroundServiceBase subtype from getWorkerClass.
 */
package com.zalrenex.maas360.android.control.services;

import unnamed.AppStartMonitorService;
import unnamed.ForegroundServiceBase;
import unnamed.ManagedService;

public class AndroidRAppStartServiceWrapper extends ManagedService {

    @Override
    public Class<? extends ForegroundServiceBase> getWorkerClass() {
        return AppStartMonitorService.class;
    }

}
