/*
 * Holds API limit values from the webserviceLimits section of a support-info reply: one default
 * limit and a map of other named limits, all as strings.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import java.util.Map;

import unnamed.Alias;

public class WebserviceLimit {
    @Alias("default_api_limit")
    private String defaultLimit;

    @Alias("other_api_limit")
    private Map<String, String> limits;

    public String getDefaultLimit() {
        return defaultLimit;
    }

    public Map<String, String> getLimits() {
        return limits;
    }

    public void setDefaultLimit(String defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public void setLimits(Map<String, String> limits) {
        this.limits = limits;
    }

}
