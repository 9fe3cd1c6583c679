/*
 * Creates VPN settings screens for VPN vendors. createAllHandlers returns one instance of each of
 * the six vendor providers, all built from the same AppComponent. createHandler returns a new
 * provider for a single vendor, and logs and returns null for a vendor it does not handle.
 */
package unnamed;

import java.util.List;

public class VpnHandlerFactory {
    private static final String TAG = "";

    public static List<SettingsScreen> createAllHandlers(AppComponent appComponent){
        // Builds fresh provider objects on every call, so no instances are shared between calls.
        return ListBuilder.listOfSix(
                new F5EdgeVpnProvider(appComponent),
                new PulseSecureVpnProfile2(appComponent),
                new CiscoAnyConnectVpnProvider(appComponent),
                new ArubaVpnProvider(appComponent),
                new Maas360VpnProvider(appComponent),
                new MtdVpnProvider(appComponent)
        );
    }

    public static SettingsScreen createHandler(
            AppComponent appComponent,
            VpnProfile.VpnVendor vpnVendor
    ) {
        // A null vpnVendor makes this switch throw NullPointerException before the default branch
        // is reached.
        switch (vpnVendor) {
            case F5_EDGE:
            {
                return new F5EdgeVpnProvider(appComponent);
            }
            case PULSE_SECURE:
            {
                return new PulseSecureVpnProfile2(appComponent);
            }
            case CISCO_ANYCONNECT:
            {
                return new CiscoAnyConnectVpnProvider(appComponent);
            }
            case ARUBA:
            {
                return new ArubaVpnProvider(appComponent);
            }
            case MAAS360_VPN:
            {
                return new Maas360VpnProvider(appComponent);
            }
            case MAAS360_MTD_VPN:
            {
                return new MtdVpnProvider(appComponent);
            }
            default:
            {
                // Callers must handle a null result here; no exception is thrown for an unknown
                // vendor.
                FileLogger.logErrorMessages(TAG, "Unknown VPN TYPE " + vpnVendor);
                return null;
            }
        }
    }
}
