package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

/**
 * One ACTFile element of an ActionReq: the action it carries.
 */
public class ACTFile {

    @SerializedName("Action")
    private Action action;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
