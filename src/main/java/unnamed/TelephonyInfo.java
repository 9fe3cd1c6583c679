package unnamed;

/**
 * What the agent needs to know about the device's radio and vendor extras: telephony and roaming
 * support, vendor device-management frameworks, lock state, and the location refresh.
 */
public interface TelephonyInfo {

    boolean hasTelephony();

    /** Telephony can be queried for usage data. */
    boolean isAvailable();

    boolean isWifiOnlyDevice();

    boolean isKindleFire();

    boolean isDroidRelevant();

    boolean isMotorolaEdm();

    boolean isAmazonDpm();

    boolean isDataRoamingSupported();

    boolean isCarrierUnsupported();

    boolean isGpsRestricted();

    boolean isLocked();

    boolean isAgentUpgradeDisabled();

    /** Asks for a fresh device location for the device view. */
    void refreshLocation();
}
