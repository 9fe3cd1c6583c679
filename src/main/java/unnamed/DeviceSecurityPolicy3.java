/*
 * Adapts an AmapiPolicy to the DeviceSecurityPolicy interface by reading its device security and
 * compliance tabs. Each getter walks policyParams and then the relevant tab. It returns the tab's
 * value when both are present and a fixed default otherwise, so callers never get null from a
 * missing section.
 */
package unnamed;

/**
 * Device security policy
 */
public class DeviceSecurityPolicy3 implements DeviceSecurityPolicy {

    /**
     * Policy which consists parameters
     */
    private final AmapiPolicy policyHolder;

    /**
     * Constructor to create object of class
     *
     * @param amapiPolicy {@link AmapiPolicy}
     */
    DeviceSecurityPolicy3(AmapiPolicy amapiPolicy) {
        policyHolder = amapiPolicy;
    }

    @Override
    public boolean isPolicyEnabled() {
        AmApiPolicyParams policyParams = policyHolder.policyParams;
        if (policyParams != null) {
            DeviceSecurityTab deviceSecurityTab = policyParams.deviceSecurityTab;
            if (deviceSecurityTab != null) {
                // If params or the tab are absent, this yields false and leaves the policy
                // disabled.
                return deviceSecurityTab.getRestrictJailBrokenDevice();
            }
        }
        return false;
    }

    @Override
    public long getCheckInterval() {
        AmApiPolicyParams policyParams = policyHolder.policyParams;
        if (policyParams != null) {
            DeviceSecurityTab deviceSecurityTab = policyParams.deviceSecurityTab;
            if (deviceSecurityTab != null) {
                // A null from fromValue, or a constant the switch does not list, falls through to
                // the one-day default below.
                CheckInterval interval =
                        CheckInterval.fromValue(deviceSecurityTab.getGoogleAttestationFrequency());
                if (interval != null) {
                    switch (interval) {
                        case DAILY:
                            // Intervals are in milliseconds: 86400000 is 24 h, TWO_DAYS is twice
                            // that and HALF_DAY is half; WEEKLY is 7 × 86400000 = 604800000.
                            return 86400000L;
                        case TWO_DAYS:
                            return 172800000L;
                        case HALF_DAY:
                            return 43200000L;
                        case WEEKLY:
                            return 604800000L;
                    }
                }
            }
        }
        return 86400000L;

    }

    @Override
    public DefaultAction getDefaultAction() {
        AmApiPolicyParams policyParams = policyHolder.policyParams;
        if (policyParams != null) {
            DeviceSecurityTab deviceSecurityTab = policyParams.deviceSecurityTab;
            if (deviceSecurityTab != null) {
                DefaultAction action =
                        DefaultAction.fromValue(deviceSecurityTab.getAccountModification());
                if (action != null) {
                    return action;
                }
            }
        }
        // ALLOW is the fallback both for missing sections and for a value that fromValue does not
        // map.
        return DefaultAction.ALLOW;
    }

    @Override
    public String[] getAllowedApps() {
        AmApiPolicyParams policyParams = policyHolder.policyParams;
        if (policyParams != null) {
            DeviceSecurityTab deviceSecurityTab = policyParams.deviceSecurityTab;
            if (deviceSecurityTab != null) {
                String[] allowedApps =
                        deviceSecurityTab.getAccountModificationWhitelistDomains();
                if (allowedApps != null) {
                    return allowedApps;
                }
            }
        }
        // Returns a fresh empty array rather than null, so callers can iterate without a null
        // check.
        return new String[0];
    }


    @Override
    public boolean isEncryptionRequired() {
        AmApiPolicyParams policyParams = policyHolder.policyParams;
        if (policyParams != null) {
            DeviceSecurityTab deviceSecurityTab = policyParams.deviceSecurityTab;
            if (deviceSecurityTab != null) {
                return deviceSecurityTab.getUseGoogleAttestation();
            }
        }
        // Unlike the other flags, this one defaults to true when params or the tab are missing.
        return true;
    }

    @Override
    public boolean isComplianceEnabled() {

        AmApiPolicyParams params = policyHolder.policyParams;
        if (params != null) {
            ComplianceTab complianceTab = params.complianceTab;
            if(complianceTab != null){
                // Compliance is read from the separate compliance tab, not the device security
                // tab.
                return complianceTab.isLocationPermissionOOC();
            }
        }
        return false;
    }

}
