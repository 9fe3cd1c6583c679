/*
 * Holds one checked-out policy as its configuration id, its version and a forced flag, each set
 * and read through plain accessors with no checks.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy;

/**
 * The POJO object represents a checkedout policy returned in the response to
 * LOMDPO resource.
 *
 */
public class CheckedOutPolicy {

    private String policyConfigId;

    private String policyVersion;

    /**
     * False until setForced(true) is called.
     */
    private boolean forced;

    public String getPolicyConfigId() {
        return policyConfigId;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setPolicyConfigId(String policyConfigId) {
        this.policyConfigId = policyConfigId;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

}
