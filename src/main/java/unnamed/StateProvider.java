/*
 * Gives access to the device-policy helpers, including the APN, Wi-Fi, Bluetooth, browser,
 * password, phone, firewall, lockscreen, kiosk, restriction and app-state managers, plus a
 * certificate-entry acceptance check and a count.
 */
package unnamed;

public interface StateProvider {

    ApnManager2 getApnManager();
    PolicyModule getPolicyModule();
    WifiControlApi getWifiPolicyEnforcer();
    SamsungApi getSamsungApi();
    BluetoothPolicyHelper getBluetoothPolicyHelper();
    BrowserPolicyManager getBrowserPolicyManager();
    PasswordPolicyManager getPasswordPolicyManager();
    KnoxPhonePolicy getPhonePolicy();
    KnoxDeviceInventory getDeviceInventory();
    boolean accepts(CertificateEntry certificateEntry);
    int getCount();
    DeviceAdminPolicy getDeviceAdminPolicy();
    NwFirewallServiceHolder getFirewallServiceHolder();
    LockscreenManager getLockscreenManager();
    KioskController getKioskController();
    KnoxRestrictionController getRestrictionController();
    AppStateManager getAppStateManager();
}
