package unnamed;

/**
 * The device's management identity as the threat defence app is given it: the device's MDM id
 * (its CSN) and the customer's billing id, which tracks the account.
 */
public class ManagedAccountInfo {

    private final String mdmId;
    private final String trackingId;

    public ManagedAccountInfo(SettingsStore7 settings) {
        this.mdmId = settings.getValue("CSN");
        this.trackingId = settings.getValue("BILLING_ID");
    }

    public String getMdmId() {
        return mdmId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
