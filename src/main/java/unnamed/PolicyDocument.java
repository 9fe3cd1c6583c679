package unnamed;

/**
 * A policy received from the management server, split into the sections each handler applies.
 */
public interface PolicyDocument {

    String getPolicyVersion();

    String getPolicyName();

    String getPolicyId();

    String getPolicyPublishTime();

    AccountInfoProvider getCertificateSection();

    ConditionCheck getWifiSection();

    ComplianceSettings getAuthSection();

    PolicySettings getCertSection();

    VpnProfileSource getRestrictionSection();

    InstallConfig getProxySection();

    ComplianceStatus getVpnSection();

    ItemProvider getMailSection();

    ProfileStore2 getNetworkSection();

    Policy2 getAppSection();

    String toJson();
}
