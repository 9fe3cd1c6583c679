package unnamed;

/**
 * The device security settings of a policy: jailbreak restriction, attestation and its interval,
 * account modification and the domains allowed for it, and location compliance.
 */
public interface DeviceSecurityPolicy {

    boolean isPolicyEnabled();

    /** Milliseconds between attestation checks. */
    long getCheckInterval();

    DefaultAction getDefaultAction();

    String[] getAllowedApps();

    boolean isEncryptionRequired();

    boolean isComplianceEnabled();
}
