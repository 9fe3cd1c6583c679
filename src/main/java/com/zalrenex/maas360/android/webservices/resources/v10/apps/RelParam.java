package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

/**
 * One relparam element of an ActionReq: the platform it is for, whether the action applies there
 * ("yes") and the app version range it applies to. All four are XML attributes.
 */
public class RelParam {

    @Attribute
    @SerializedName("platform")
    private String platform;

    @Attribute
    @SerializedName("applicable")
    private String applicable;

    @Attribute
    @SerializedName("minVersion")
    private String minVersion;

    @Attribute
    @SerializedName("maxVersion")
    private String maxVersion;

    public String getPlatform() {
        return platform;
    }

    public String getApplicable() {
        return applicable;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }
}
