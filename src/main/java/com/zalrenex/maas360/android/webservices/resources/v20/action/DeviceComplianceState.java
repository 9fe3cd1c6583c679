/*
 * Compliance states an EnqueueDeviceActionResource can carry, each paired by @Alias with a
 * camel-case string.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import unnamed.Alias;

public enum DeviceComplianceState {
    @Alias("InCompliance")
    IN_COMPLIANCE, @Alias("GracePeriod")
    GRACE_PERIOD, @Alias("OutOfCompliance")
    OUT_OF_COMPLIANCE
}
