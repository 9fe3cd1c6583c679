/*
 * Three status values, pending, success and failure, in that declaration order.
 */
package com.google.android.gms.internal.amapi;

import unnamed.EnumEntriesKt;

public enum zzvq {
    PENDING,
    SUCCESS,
    FAILURE;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
