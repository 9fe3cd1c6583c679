/*
 * Holds one group name and serves as the element type of the list in ADGroups.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user;

import com.zalrenex.maas360.android.webservices.annotations.ImplicitValue;

@ImplicitValue("adGroup")
public class ADGroup {

    private String adGroup;

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }
}
