package com.zalrenex.maas360.android.webservices.resources.v10.apps;

/**
 * One app of the support-info response: its bundle id and version, the support status the server
 * gives that version, the upgrade message to show, and when a blocked status was received (kept
 * on the device only).
 */
public class MaaSSupportInfoDetail {

    private String bundleId;

    private String versionCode;

    private String status;

    private String upgradeMessage;

    private transient long blockedStatusReceivedTime;

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public void setUpgradeMessage(String upgradeMessage) {
        this.upgradeMessage = upgradeMessage;
    }

    public long getBlockedStatusReceivedTime() {
        return blockedStatusReceivedTime;
    }

    public void setBlockedStatusReceivedTime(long blockedStatusReceivedTime) {
        this.blockedStatusReceivedTime = blockedStatusReceivedTime;
    }

    @Override
    public String toString() {
        return "MaaSSupportInfoDetail{bundleId=" + bundleId + ", versionCode=" + versionCode
                + ", status=" + status + "}";
    }
}
