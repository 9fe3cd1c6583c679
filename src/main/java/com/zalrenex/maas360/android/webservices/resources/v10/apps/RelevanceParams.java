/*
 * Carries the relevance parameters of an ActionReq as a list of RelParam items serialized under
 * the name relparam.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

import java.util.List;

public class RelevanceParams {

    /**
     * Has no default, so the getter returns null until a list is set.
     */
    @ListSerializationWithoutParent
    @SerializedName("relparam")
    List<RelParam> relParams;

    public List<RelParam> getRelParams() {
        return relParams;
    }

    public void setRelParams(List<RelParam> relParams) {
        this.relParams = relParams;
    }

}
