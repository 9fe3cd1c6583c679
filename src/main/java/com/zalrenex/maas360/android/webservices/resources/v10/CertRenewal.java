/*
 * Data holder for one certificate template's renewal setting, read from the tid and renewInDays
 * keys named by @Alias; tid is exposed through the templateId accessors.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.Alias;

public class CertRenewal {

    @Alias(value = "tid")
    private String                   tid;

    @Alias(value = "renewInDays")
    private long                     renewInDays;

    public long getRenewInDays() {
        return renewInDays;
    }

    public String getTemplateId() {
        return tid;
    }

    public void setRenewInDays(long renewInDays) {
        this.renewInDays = renewInDays;
    }

    public void setTemplateId(String templateId) {
        this.tid = templateId;
    }

    /**
     * Produces, for example, CertRenewal [templateId=t1, renewInDays=30]; a null tid prints as
     * null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CertRenewal [");
        builder.append("templateId=");
        builder.append(tid);
        builder.append(", ");
        builder.append("renewInDays=");
        builder.append(renewInDays);
        builder.append("]");
        return builder.toString();
    }
}
