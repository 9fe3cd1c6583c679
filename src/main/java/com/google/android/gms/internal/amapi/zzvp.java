/*
 * Reports whether any role in a list of device roles has a type contained in the collection
 * returned by zzwb.zzi(). The role types are first copied into a new list and then checked in
 * order. The method returns on the first match, and an empty list gives false.
 */
package com.google.android.gms.internal.amapi;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceRole;
import unnamed.EmptyEnSubclass;
import unnamed.Preconditions;

public final class zzvp {
    public static final boolean zza(List roles) {
        Preconditions.checkParameterNotNull(roles, "roles");

        // Transform the list of roles to a list of role types
        Iterable iterable = roles;
        ArrayList destinationCollection = new ArrayList(EmptyEnSubclass.sizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            // Each element must be a DeviceRole, or the cast throws.
            destinationCollection.add(((DeviceRole) item).getRoleType());
        }

        if (destinationCollection.isEmpty()) {
            return false;
        }
        java.util.Iterator iterator = destinationCollection.iterator();
        while (iterator.hasNext()) {
            Object role = iterator.next();
            // zzwb.zzi() is called again for each role type until one matches.
            if (zzwb.zzi().contains(role)) {
                return true;
            }
        }
        return false;
    }
}
