/*
 * Holds the ActionReq list read from an ACManifest. The list is its only content and is exposed
 * through a plain getter and setter.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

import java.util.List;

public class Actions {
    
    /**
     * Package-private, so code in this package can set it directly, and it stays null until
     * something assigns it.
     */
    @ListSerializationWithoutParent
    @SerializedName("ActionReq")
    List<ActionReq> actionReqList;
    
    public List<ActionReq> getActionReqList() {
        return actionReqList;
    }
    
    public void setActionReqList(List<ActionReq> actionReqList) {
        this.actionReqList = actionReqList;
    }

}
