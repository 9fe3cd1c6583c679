/*
 * Supplies WorkProfileConfigNotificationService as the worker class that the ManagedService base
 * runs for this service.
 */
package com.zalrenex.maas360.android.control.services.impl;

import unnamed.ForegroundServiceBase;
import unnamed.ManagedService;
import unnamed.WorkProfileConfigNotificationService;

/**
 * Wrapper around the Work Profile Setup notification service.
 */
public class DPCNativeConfigurationServiceWrapper extends ManagedService {

    @Override
    public Class<? extends ForegroundServiceBase> getWorkerClass() {
        return WorkProfileConfigNotificationService.class;
    }

}
