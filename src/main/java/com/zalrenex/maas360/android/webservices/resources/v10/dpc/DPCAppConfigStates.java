/*
 * Names the four states a DPCAppConfiguration can hold in dpcAppConfigState.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.dpc;

public enum DPCAppConfigStates {
    UP_TO_DATE,
    NEW_CONFIG,
    REQUIRES_UPDATE,
    FAILED_SECURE_DB_NOT_READY
}
