package com.zalrenex.maas360.android.control.enrollment.instanceMigration;

import unnamed.ForegroundServiceBase;
import unnamed.ManagedService;
import unnamed.RemoveControlUtils;

/**
 * Wrapper service whose worker class is {@link RemoveControlUtils}, an
 * implementation of {@link ForegroundServiceBase}.
 */
public class InstanceMigrationForegroundNotificationServiceWrapper extends ManagedService {

    /**
     * Returns the worker class, not an instance. The worker type for this wrapper is chosen here
     * and nowhere else.
     */
    @Override
    public Class<? extends ForegroundServiceBase> getWorkerClass() {
        return RemoveControlUtils.class;
    }
}
