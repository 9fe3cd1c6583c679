package unnamed;

/**
 * Receives the certificate pinning events that PinningCertStore hands on: full syncs, policy
 * changes, and the per-channel change notices for gateway, workplace, email and first-party
 * certificates.
 */
public interface PinningListener {

    void onStart();

    void onConfigChanged();

    void onPinningUpdated();

    void onThirdPartyCertChanged();

    void onPimConfigChanged();

    void onPolicyRefresh();

    void onCertStoreRefresh();

    void onFirstPartyContextChanged();

    void onResync();
}
