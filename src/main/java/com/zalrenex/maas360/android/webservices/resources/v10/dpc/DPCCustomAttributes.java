/*
 * Two-valued flag, PRESENT or ABSENT, held in DPCAppConfiguration's dpcCustomAttributes field.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.dpc;

public enum DPCCustomAttributes {
    PRESENT,
    ABSENT
}
