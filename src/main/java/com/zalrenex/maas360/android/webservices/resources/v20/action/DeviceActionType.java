/*
 * Kinds of action a DeviceAction can carry. Each constant has an @Alias string, and some differ
 * from the Java name, for example REMOVE_CONTROL is paired with RemoveMDMControl.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import unnamed.Alias;

public enum DeviceActionType {
    @Alias("Nothing")
    NOTHING, @Alias("LockDevice")
    LOCK_DEVICE, @Alias("WipeDevice")
    WIPE_DEVICE, @Alias("SelectiveWipe")
    SELECTIVE_WIPE, @Alias("RevokeSelectiveWipe")
    REVOKE_SELECTIVE_WIPE, @Alias("RemoveMDMControl")
    REMOVE_CONTROL
}
