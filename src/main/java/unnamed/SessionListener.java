/*
 * Callbacks for open, item added or removed by VPN vendor, and errors.
 */
package unnamed;

public interface SessionListener {

    void onOpen();
    void onItemAdded(VpnProfile.VpnVendor vendor);
    void onItemRemoved(VpnProfile.VpnVendor vendor);
    void onError(VpnPolicy3 policy);
}
