/*
 * Policy action kinds; the only constant has an alias identical to its name.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import unnamed.Alias;

public enum DevicePolicyActionType {
    @Alias("AGENT_CONFIGURE_WIFI")
    AGENT_CONFIGURE_WIFI
}
