package unnamed;

/**
 * Entry point for certificate pinning work. Scheduled jobs, policy changes, wipes and finished
 * pinning certificate downloads reach it through ActionTriggers and the download listeners; it
 * hands each event on to its PinningListener, which syncs the certificates and tells the affected
 * components.
 */
public class PinningCertStore {
    private static final String TAG = PinningCertStore.class.getSimpleName();

    private final PinningListenerSource source;
    private PinningListener listener;

    /**
     * Builds the listener on first use and again after reset, so that a reset picks up the
     * current configuration.
     */
    public interface PinningListenerSource {
        PinningListener create();
    }

    public PinningCertStore(PinningListenerSource source) {
        this.source = source;
    }

    private synchronized PinningListener getListener() {
        if (listener == null) {
            listener = source.create();
        }
        return listener;
    }

    public void onDailyJob() {
        FileLogger.logInfoMessages(TAG, "CP : Daily job, resyncing pinning certificates");
        getListener().onResync();
    }

    public void onHourlyJob() {
        getListener().onConfigChanged();
    }

    public void onEntitlementChange() {
        FileLogger.logInfoMessages(TAG, "CP : Entitlement changed");
        getListener().onPolicyRefresh();
    }

    public void onPersonaPolicyChange() {
        FileLogger.logInfoMessages(TAG, "CP : Persona policy changed");
        getListener().onPinningUpdated();
    }

    public void handleUpdateTo741Version() {
        FileLogger.logInfoMessages(TAG, "CP : Handling update to 7.41");
        getListener().onStart();
    }

    public void onPinningFailure() {
        FileLogger.logInfoMessages(TAG, "CP : Pinning failure reported, refreshing certificate store");
        getListener().onCertStoreRefresh();
    }

    public void refreshDevice() {
        getListener().onResync();
    }

    public void onSelectiveWipe() {
        getListener().onFirstPartyContextChanged();
    }

    public void onRevokeSelectiveWipe() {
        getListener().onFirstPartyContextChanged();
    }

    public void updatePinningCerts() {
        FileLogger.logInfoMessages(TAG, "CP : Updating pinning certificates on portal action");
        getListener().onPinningUpdated();
    }

    /**
     * A gateway or proxy pinning certificate file arrived: connections are rebuilt with it.
     */
    public void refresh() {
        getListener().onCertStoreRefresh();
    }

    /**
     * A workplace apps pinning certificate file arrived: third-party apps are told.
     */
    public void onDownloadCompleted() {
        getListener().onThirdPartyCertChanged();
    }

    /**
     * Drops the current listener; the next event builds a new one from the current configuration.
     */
    public synchronized void reset() {
        FileLogger.logInfoMessages(TAG, "CP : Resetting pinning state");
        listener = null;
    }
}
