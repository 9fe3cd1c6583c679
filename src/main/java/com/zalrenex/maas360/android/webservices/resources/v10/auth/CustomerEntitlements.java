/*
 * A plain holder for the entitlement list of an auth reply. It is set and read through one getter
 * and setter pair.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;

import java.util.List;

/**
 * The custEntitlements element of an auth reply: its entitlement elements, one per entitlement.
 */
public class CustomerEntitlements {

    /**
     * The list stays null until set, and the setter stores the list it is given rather than a
     * copy.
     */
    @ListSerializationWithoutParent
    private List<EntitlementImpl> entitlements;

    public List<EntitlementImpl> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<EntitlementImpl> entitlements) {
        this.entitlements = entitlements;
    }

    @Override
    public String toString() {
        return "CustomerEntitlements [entitlements=" + entitlements + "]";
    }
}
