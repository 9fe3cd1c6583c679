/*
 * Plain holder for an action's parameters and its version string, with getters and setters only.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

public class Action {

    /**
     * Has no serialization annotation, unlike version below, so its serialized name comes from the
     * field alone.
     */
    private ActionParameters actionParameters;
    
    @Attribute
    @SerializedName("Version")
    private String version;

    public ActionParameters getActionParameters() {
        return actionParameters;
    }

    public String getVersion() {
        return version;
    }

    public void setActionParameters(ActionParameters actionParameters) {
        this.actionParameters = actionParameters;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
