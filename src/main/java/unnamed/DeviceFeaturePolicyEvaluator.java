/*
 * Evaluates a device feature policy against the device's live settings and returns a list of
 * OocParamModel entries for settings the user still has to change. evaluate() picks one of three
 * builders by the OEM type from vendorDetector. The vendor builder tries to change each setting
 * through the account object from sdkManager and falls back to the standard checks. The standard
 * builder mostly reads platform settings and creates entries on mismatch. The multi-OEM builder
 * runs the standard checks only for keys that PolicyStateUtil allows in ConfigStore. Most checks
 * also record an APPLIED or FAILED result per policy key through enforcer, and each builder ends
 * with the dim-screen flag and the persistent service state.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.Global;
import android.provider.Settings.Secure;

import com.zalrenex.maas360.android.control.policy.service.PersistentService;

import java.util.ArrayList;
import java.util.Map;

import unnamed.PolicyEnforcer.ApplyResult;
import unnamed.PolicyEnforcer.EnforcementCategory;

/**
 * Passes LOG_TAG to PasswordCheckBase; enforcer, used for every result report, is not declared in
 * this class, so it comes from that base. For each tri-state setting, USER makes the standard
 * checks leave the setting alone, while several vendor checks turn the feature on instead.
 */
public class DeviceFeaturePolicyEvaluator extends PasswordCheckBase {
    /**
     * Passed to the base constructor and used as the tag of every log line written here.
     */
    private static final String LOG_TAG = "aj1";
    /**
     * Read without a null check by every private evaluation method, so they must only be reached
     * through evaluate(), which returns early when this is null.
     */
    private final DeviceFeaturePolicy policy;
    /**
     * Only its OEM type is read, to choose the builder in evaluate().
     */
    private final DeviceInfo vendorDetector;
    /**
     * Taken from InstanceHolder once, in the constructor; its getAccount() result supplies the
     * count that decides whether the vendor setters are used, and the managers that do the writes.
     */
    private final SsoSettings sdkManager;
    /**
     * Used both to ask which features exist and to read their live state (GPS, network location,
     * mobile data, roaming, Bluetooth, tethering), and to act: switching Bluetooth, turning Wi-Fi
     * on, and the vendor persistent service.
     */
    private final ConnectivityPolicy persistentService;
    /**
     * Creates each OocParamModel returned, with one factory method per setting and the policy
     * value passed in.
     */
    private final SettingsParamsFactory restrictionFactory;

    /**
     * sdkManager is not a parameter: whatever manager InstanceHolder holds when this object is
     * built is kept for the object's whole life.
     */
    public DeviceFeaturePolicyEvaluator(DeviceFeaturePolicy policy, DeviceInfo vendorDetector, ConnectivityPolicy persistentService) {
        super(LOG_TAG);
        this.policy = policy;
        this.vendorDetector = vendorDetector;
        this.persistentService = persistentService;
        this.restrictionFactory = new SettingsParamsFactory();
        this.sdkManager = InstanceHolder.getInstance().getManager();
    }

    /**
     * Runs the vendor variant of each check in a fixed order and collects only the non-null
     * entries, so the list order follows the call order. USB tethering is checked only on this
     * path. Auto sync, Bluetooth and Wi-Fi never add entries; they change the setting and report.
     */
    private ArrayList<OocParamModel> buildSamsungPolicies() {
        ArrayList<OocParamModel> retValue = new ArrayList<OocParamModel>();
        OocParamModel oocParamModel;

        oocParamModel = evaluateSamsungUnknownSources();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateSamsungWifiLocation();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateSamsungGps();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateUsbTethering();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateSamsungMobileAp();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        // Auto sync has no vendor variant; the same ContentResolver switch is used on every path.
        evaluateAutoSync();

        oocParamModel = evaluateSamsungDataNetwork();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        // Bluetooth and Wi-Fi run after the data network check; both may hand over to the standard
        // methods, which then do their own reporting.
        evaluateSamsungBluetooth();
        evaluateSamsungWifi();

        oocParamModel = evaluateSamsungAutoTime();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateSamsungDataRoaming();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }
        // Applies the dim-screen flag without the ConfigStore gate the multi-OEM path uses.
        refreshPolicyState();

        // Uses the vendor-aware switch, passing the persistentService field as the
        // ConnectivityPolicy to act on when the count allows it.
        updateServiceState(policy.getStartPersistentService(), AppContext.getInstance(), persistentService);

        return retValue;
    }

    /**
     * Passes the policy's disable-dim-screen flag to setVisible on a manager fetched afresh from
     * InstanceHolder, not on the sdkManager field.
     */
    private void refreshPolicyState() {
        InstanceHolder.getInstance().getManager().setVisible(policy.getDisableDimScreen());
    }

    /**
     * Multi-OEM gate: looks up disableDimScreen in the Device Feature Policy section of the
     * ConfigStore values and applies the flag only when PolicyStateUtil allows the stored value;
     * otherwise nothing happens.
     */
    private void evaluateDimScreenIfEnabled() {
        Map<String, String> state = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "disableDimScreen", state);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            refreshPolicyState();
        }
    }

    /**
     * Standard auto-time check: compares Settings.Global AUTO_TIME, where 1 means network time is
     * used, with the policy and returns a date-settings entry on mismatch. It never writes the
     * setting itself.
     */
    private OocParamModel evaluateNetworkDateTime() {
        Context context = AppContext.getInstance();
        // USER and TRUE map to 1, anything else to 0. Example: policy FALSE gives 0, so a device
        // reporting AUTO_TIME 1 yields an entry built with 0.
        int paramVal = policy.getNetworkDateTimePolicy() == TriState.USER
                || policy.getNetworkDateTimePolicy() == TriState.TRUE ? 1 : 0;

        boolean success = false;
        OocParamModel ooc = null;

        try {
            // USER skips the read, so no entry is made, but success still becomes true and APPLIED
            // is reported with value true.
            if (policy.getNetworkDateTimePolicy() != TriState.USER) {
                // getInt without a default throws SettingNotFoundException when the key is absent;
                // that lands in the catch, leaves success false and reports FAILED with no entry.
                int autoTime = Settings.Global.getInt(context.getContentResolver(), Global.AUTO_TIME);
                if (autoTime != paramVal) {
                    ooc = restrictionFactory.createDateSettings(paramVal);
                    FileLogger.logInfoMessages(LOG_TAG, "OOC - System auto time is set to " + (paramVal != 0) + " in the policy.");
                }
            }
            success = true;
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }

        // Reported on every path through the method, including USER and failure.
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS,
                "useNetworkDateAndTime", paramVal != 0, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Multi-OEM gate: runs the standard auto-time check only when PolicyStateUtil allows the
     * stored useNetworkDateAndTime value; otherwise returns null and reports nothing.
     */
    private OocParamModel evaluateNetworkDateTimeIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "useNetworkDateAndTime", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateNetworkDateTime();
        }
        return null;
    }

    /**
     * Vendor auto time: on devices with telephony, writes auto time through the device status
     * manager and returns an entry only when that write fails; with a lower count the standard
     * check decides instead.
     */
    private OocParamModel evaluateSamsungAutoTime() {
        int paramVal = policy.getNetworkDateTimePolicy() == TriState.USER
                || policy.getNetworkDateTimePolicy() == TriState.TRUE ? 1 : 0;
        boolean success = false;
        OocParamModel ooc = null;

        try {
            // Without telephony this returns null before the report, so nothing is recorded for
            // useNetworkDateAndTime on such devices.
            if (!DeviceInfo2.getInstance().hasTelephony()) {
                FileLogger.logInfoMessages(LOG_TAG, "Telephony feature not relevant for the device");
                return null;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            // The vendor setter is used when IntUtils.compare ranks the account count at or above
            // 2; the log in the else branch ties this to a minimum version.
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) >= 0) {
                if (policy.getNetworkDateTimePolicy() != TriState.USER) {
                    // Writes only when the current state differs, so a matching state counts as
                    // success without any call.
                    if (samsungDeviceManager.getDeviceStatusManager().isAutoTimeEnabled() != (paramVal != 0)) {
                        success = samsungDeviceManager.getDeviceStatusManager().setAutoTimeEnabled(paramVal != 0);
                        FileLogger.logInfoMessages(LOG_TAG, "System auto time set to " + (paramVal != 0) + " result " + success);
                        if (!success) {
                            ooc = restrictionFactory.createDateSettings(paramVal);
                        }
                    } else {
                        success = true;
                    }
                } else {
                    success = true;
                }
            } else {
                FileLogger.logDebugMessages(LOG_TAG, "Samsung Device SDK version needs to be at-least of 2.0 to evaluateAndSetSystemAutoTime.");
                // The fallback records its own result for the same key before this method records
                // APPLIED.
                ooc = evaluateNetworkDateTime();
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "useNetworkDateAndTime", paramVal != 0, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Vendor-only USB tethering: USER turns tethering on, a fixed value is written when it
     * differs, and an entry is returned when the write fails or the policy wants tethering on.
     * Below count 2 nothing is changed or returned, yet APPLIED is reported.
     */
    private OocParamModel evaluateUsbTethering() {
        boolean paramVal = policy.getTetheringPolicy() == TriState.USER
                || policy.getTetheringPolicy() == TriState.TRUE;

        boolean success = false;
        OocParamModel ooc = null;
        try {
            // In airplane mode it returns null before reporting, so enableTethering gets no result
            // on that run.
            if (DeviceStateHelper.isAirplaneModeOn()) {
                FileLogger.logInfoMessages(LOG_TAG, "Airplane mode on so tethering param is not valid");
                return null;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) >= 0) {

                if (policy.getTetheringPolicy() == TriState.USER) {
                    FileLogger.logDebugMessages(LOG_TAG, "enabling USB tethering, since parameter is user controlled");
                    SamsungDeviceStatusManager devStatusManager = samsungDeviceManager.getDeviceStatusManager();
                    // The USER branch never creates an entry, even when this write fails; only the
                    // reported result shows the failure.
                    success = devStatusManager.setUsbTetheringEnabled(true);
                } else {
                    if (samsungDeviceManager.getDeviceStatusManager().isUsbTetheringEnabled() != paramVal) {
                        success = samsungDeviceManager.getDeviceStatusManager().setUsbTetheringEnabled(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "Samsung API to set usb tethering. Enforcement " + paramVal + " resulted: " + success);

                        // Example: policy TRUE, tethering off, the setter returns true; an entry
                        // built with true is still returned, so the user is asked as well.
                        if (!success || paramVal) {
                            ooc = restrictionFactory.createUsbTetheringSettings(paramVal);
                        }
                    } else {
                        success = true;
                    }
                }
            } else {
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }

        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableTethering", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Standard GPS check: returns a GPS-settings entry when the live GPS state from
     * persistentService differs from a fixed policy. USER, an unsupported GPS provider or an
     * exception all give null, and nothing is reported here.
     */
    private OocParamModel evaluateGpsLocation() {
        OocParamModel oocCommand = null;
        try {
            if (!persistentService.isGpsProviderSupported()) {
                return oocCommand;
            }
            boolean status = true;
            if (policy.getGpsLocationPolicy() != TriState.USER) {
                status = persistentService.isGpsEnabled();
                // Only TRUE means on, so FALSE against enabled GPS gives an entry built with
                // false.
                boolean paramVal = policy.getGpsLocationPolicy() == TriState.TRUE;
                if (status != paramVal) {
                    oocCommand = restrictionFactory.createGpsLocationSettings(paramVal);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception evaluating use GPS for location");
        }
        return oocCommand;
    }

    /**
     * Multi-OEM gate: runs the standard GPS check only when PolicyStateUtil allows the stored
     * useGPSForLocationDetection value.
     */
    private OocParamModel evaluateGpsLocationIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "useGPSForLocationDetection", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateGpsLocation();
        }
        return null;
    }

    /**
     * Vendor GPS: support is judged by isGpsHardwareSupported rather than the provider check of
     * the standard method; an unsupported device returns null with no report.
     */
    private OocParamModel evaluateSamsungGps() {
        boolean paramVal = policy.getGpsLocationPolicy() == TriState.USER
                || policy.getGpsLocationPolicy() == TriState.TRUE;

        boolean success = false;
        OocParamModel ooc = null;
        try {
            if (!persistentService.isGpsHardwareSupported()) {
                return null;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            // The vendor setter is used only when IntUtils.isInRange(5, count, 26) holds; outside
            // that range the standard check returns the entry and APPLIED is reported.
            if (IntUtils.isInRange(5, samsungDeviceManager.getCount(), 26)) {
                if (policy.getGpsLocationPolicy() != TriState.USER) {
                    if (samsungDeviceManager.getDeviceStatusManager().isGpsEnabled() != paramVal) {
                        success = samsungDeviceManager.getDeviceStatusManager().setGpsEnabled(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "Enable GPS called with " + paramVal, " and result " + success);
                        // A failed write becomes a GPS entry, so the user is asked to make the
                        // change by hand.
                        if (!success) {
                            FileLogger.logWarningMessages(LOG_TAG, "Samsung API failed to set GPS, Adding to OOC list : " + paramVal);
                            ooc = restrictionFactory.createGpsLocationSettings(paramVal);
                        }
                    } else {
                        success = true;
                    }
                } else {
                    success = true;
                }
            } else {
                ooc = evaluateGpsLocation();
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception evaluating use GPS for location on Samsung");
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS,
                "useGPSForLocationDetection", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Standard network-location check: compares the network provider state with a fixed policy and
     * returns a Wi-Fi location entry on mismatch; USER or an unsupported provider gives null, and
     * nothing is reported.
     */
    private OocParamModel evaluateWirelessNetworkLocation() {
        OocParamModel oocCommand = null;
        try {
            if (!persistentService.isNetworkLocationSupported()) {
                return oocCommand;
            }
            if (policy.getWirelessLocationPolicy() != TriState.USER) {
                // The allowed-providers string only feeds the debug log; the decision uses
                // persistentService.isNetworkLocationEnabled().
                String allowedProviders = Secure.getString(AppContext.getInstance().getContentResolver(), Secure.LOCATION_PROVIDERS_ALLOWED);
                FileLogger.logDebugMessages(LOG_TAG, "Available Providers: " + allowedProviders);
                boolean status = persistentService.isNetworkLocationEnabled();
                boolean paramVal = policy.getWirelessLocationPolicy() == TriState.TRUE;
                if (status != paramVal) {
                    // From API 28 an entry is made only while GPS is on. Example: policy TRUE,
                    // network location off, GPS off gives null; with GPS on it gives an entry
                    // built with true.
                    if (Build.VERSION.SDK_INT >= 28) {
                        boolean isGPSEnabled = persistentService.isGpsEnabled();
                        if (!isGPSEnabled) {
                            return oocCommand;
                        } else {
                            oocCommand = restrictionFactory.createWifiLocationSettings(paramVal);
                        }
                    } else
                        oocCommand = restrictionFactory.createWifiLocationSettings(paramVal);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception evaluating use wireless networks for location");
        }
        return oocCommand;
    }

    private OocParamModel evaluateWirelessNetworkLocationIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "useWirelessNetworksForLocationDetection", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateWirelessNetworkLocation();
        }
        return null;
    }

    /**
     * Vendor network location: writes the network provider state through the device status manager
     * and, unless the policy is USER, runs the standard check to decide the returned entry;
     * outside the count range only the standard check runs.
     */
    private OocParamModel evaluateSamsungWifiLocation() {
        boolean paramVal = policy.getWirelessLocationPolicy() == TriState.USER
                || policy.getWirelessLocationPolicy() == TriState.TRUE;

        boolean success = false;
        OocParamModel ooc = null;
        try {
            if (!persistentService.isNetworkLocationSupported()) {
                return null;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            boolean locationValue;
            // Read before the count check, so an exception here skips both branches and reports
            // FAILED.
            locationValue = samsungDeviceManager.getDeviceStatusManager().isLocationProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (IntUtils.isInRange(2, samsungDeviceManager.getCount(), 26)) {
                // USER maps to true here, so a USER policy turns the network provider on when it
                // is off.
                if (locationValue != paramVal) {
                    success = samsungDeviceManager.getDeviceStatusManager().setLocationProviderEnabled(LocationManager.NETWORK_PROVIDER, paramVal);
                    FileLogger.logInfoMessages(LOG_TAG, "Enable Wifi location called with " + paramVal, " and result " + success);
                } else {
                    success = true;
                }
                // The returned entry comes from the standard check's fresh reading, not from the
                // write result.
                if (policy.getWirelessLocationPolicy() != TriState.USER) {
                    ooc = evaluateWirelessNetworkLocation();
                }
            } else {
                ooc = evaluateWirelessNetworkLocation();
                success = true;
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception enforcing use wireless networks for location");
        }

        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS,
                "useWirelessNetworksForLocationDetection", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Standard unknown-sources check, only on API 25 and below: from API 26 the platform replaced
     * the global INSTALL_NON_MARKET_APPS switch with a per-app install permission, so newer
     * devices always get null. Nothing is reported.
     */
    private OocParamModel evaluateUnknownSources() {
        OocParamModel oocCommand = null;
        if (Build.VERSION.SDK_INT <= 25) {
            try {
                int sourceValue = Secure.getInt(AppContext.getInstance().getContentResolver(), Secure.INSTALL_NON_MARKET_APPS);
                // A value of 1 means installs from unknown sources are allowed.
                boolean status = sourceValue == 1;
                // USER leaves the setting alone and returns no entry.
                if (policy.getUnknownSourcesPolicy() != TriState.USER) {
                    boolean paramVal = policy.getUnknownSourcesPolicy() == TriState.TRUE;
                    if (status != paramVal) {
                        oocCommand = restrictionFactory.createUnknownSourcesSettings(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "OOC - Unknown Sources is set to " + paramVal + " in the policy.");
                    }
                }
            } catch (Exception e) {
                FileLogger.logError(LOG_TAG, e);
            }
        }
        return oocCommand;
    }

    /**
     * Multi-OEM gate: runs the standard unknown-sources check only when PolicyStateUtil allows the
     * stored allowUnknownSources value.
     */
    private OocParamModel evaluateUnknownSourcesIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "allowUnknownSources", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateUnknownSources();
        }
        return null;
    }

    /**
     * Vendor unknown sources: below count 2 the standard check is returned directly. Like the
     * standard check, it reports nothing.
     */
    private OocParamModel evaluateSamsungUnknownSources() {
        StateProvider samsungDeviceManager = sdkManager.getAccount();

        if (IntUtils.compare(samsungDeviceManager.getCount(), 2) < 0) {
            return evaluateUnknownSources();
        }
        OocParamModel oocCommand = null;

        // Same API 25 limit as the standard method; newer devices get neither a vendor call nor an
        // entry.
        if (Build.VERSION.SDK_INT <= 25) {
            try {
                int srcVal = Secure.getInt(AppContext.getInstance().getContentResolver(), Secure.INSTALL_NON_MARKET_APPS);
                boolean status = srcVal == 1;
                if (policy.getUnknownSourcesPolicy() != TriState.USER) {
                    boolean paramVal = policy.getUnknownSourcesPolicy() == TriState.TRUE;
                    if (status != paramVal) {
                        // The vendor result is only logged; the entry is created afterwards
                        // whatever it returned, so a mismatch always reaches the user.
                        boolean success = samsungDeviceManager.getDeviceStatusManager().setUnknownSourcesAllowed(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "Samsung API to Allow Unknown Sources - " + paramVal + " returned " + success);

                        oocCommand = restrictionFactory.createUnknownSourcesSettings(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "OOC - Unknown Sources is set to " + paramVal + " in the policy.");
                    }
                } else {
                    // USER allows unknown sources through the vendor call and creates no entry.
                    boolean success = samsungDeviceManager.getDeviceStatusManager().setUnknownSourcesAllowed(true);
                    FileLogger.logDebugMessages(LOG_TAG, "Samsung API to Allow Unknown Sources to true returned " + success);
                }
            } catch (Exception e) {
                FileLogger.logError(LOG_TAG, e);
            }
        }

        return oocCommand;
    }

    /**
     * Sets the global master sync switch directly when a fixed policy differs from it; USER leaves
     * it alone. No entry is ever returned. Changing the switch needs the WRITE_SYNC_SETTINGS
     * permission, and any exception is logged as a warning and reported as FAILED.
     */
    private void evaluateAutoSync() {
        boolean paramVal = policy.getAutoSyncPolicy() == TriState.USER
                || policy.getAutoSyncPolicy() == TriState.TRUE;

        boolean success = false;
        try {
            if ((policy.getAutoSyncPolicy() != TriState.USER)) {
                if (android.content.ContentResolver.getMasterSyncAutomatically() != paramVal) {
                    android.content.ContentResolver.setMasterSyncAutomatically(paramVal);
                    FileLogger.logInfoMessages(LOG_TAG, "Auto sync set to " + paramVal);
                }
            }
            success = true;
        } catch (Exception e) {
            FileLogger.logWarning(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableAutoSync", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void evaluateAutoSyncIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "enableAutoSync", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            evaluateAutoSync();
        }
    }

    /**
     * Standard Bluetooth: switches the adapter on or off through persistentService when a fixed
     * policy differs from its state. It reports the result and also returns it, so the vendor
     * method can reuse it.
     */
    private boolean evaluateBluetooth() {
        boolean paramVal = policy.getBluetoothPolicy() == TriState.USER
                || policy.getBluetoothPolicy() == TriState.TRUE;
        boolean success = false;

        try {
            // Without Bluetooth support it returns false before reporting.
            if (!persistentService.isBluetoothSupported()) {
                return success;
            }

            if (policy.getBluetoothPolicy() != TriState.USER) {
                AppContext context = AppContext.getInstance();
                // From API 31, changing the adapter needs the runtime BLUETOOTH_CONNECT
                // permission; without it the method returns false with no report.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (!PermissionHelper.checkPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                        FileLogger.logWarningMessages(LOG_TAG, "This bluetooth feature cannot be applied without connect permission");
                        return success;
                    }
                }
                // enables/disables the bluetooth adapter
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on devices with no Bluetooth; that case counts as
                // success.
                if (bluetoothAdapter != null) {
                    int bluetoothState = bluetoothAdapter.getState();
                    FileLogger.logInfoMessages(LOG_TAG, "Bluetooth state= " + bluetoothState);
                    // STATE_CONNECTING and STATE_TURNING_ON count as on, so an adapter that is
                    // starting up is not switched again; every other state counts as off.
                    boolean isEnabled = (bluetoothState == BluetoothAdapter.STATE_ON ||
                            bluetoothState == BluetoothAdapter.STATE_CONNECTING ||
                            bluetoothState == BluetoothAdapter.STATE_TURNING_ON);
                    if (isEnabled != paramVal) {
                        if (paramVal) {
                            success = persistentService.enableBluetooth(bluetoothAdapter);
                        } else {
                            success = persistentService.disableBluetooth(bluetoothAdapter);
                        }
                    } else {
                        success = true;
                    }
                } else {
                    success = true;
                }
            } else {
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableBluetooth", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return success;
    }

    /**
     * Multi-OEM gate for Bluetooth; a stored value of "4" ends the check with the
     * unsupported-hardware log before PolicyStateUtil is consulted.
     */
    private void evaluateBluetoothIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String bluetoothVal = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "enableBluetooth", policyInfos);

        if ("4".equals(bluetoothVal)) {
            FileLogger.logDebugMessages(LOG_TAG, "Bluetooth hardware not supported on device");
            return;
        }

        if (PolicyStateUtil.isPolicyAllowed(bluetoothVal)) {
            evaluateBluetooth();
        }
    }

    /**
     * Vendor Bluetooth: writes the state through the device status manager. When that write fails
     * or the policy wants Bluetooth on, it also runs the standard method, whose result becomes
     * this one's.
     */
    private void evaluateSamsungBluetooth() {
        boolean paramVal = policy.getBluetoothPolicy() == TriState.USER
                || policy.getBluetoothPolicy() == TriState.TRUE;
        boolean success = false;

        try {
            if (!persistentService.isBluetoothSupported()) {
                // Unsupported Bluetooth returns before the report, so enableBluetooth gets no
                // result on that run.
                return;
            }

            StateProvider samsungDeviceManager = sdkManager.getAccount();
            // Below count 2 the standard method does the whole job, including its own report.
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(LOG_TAG, "Samsung Device SDK version needs to be atleast of 2.0 to evaluateAndSetBluetooth.");
                evaluateBluetooth();
                return;
            }
            if (policy.getBluetoothPolicy() != TriState.USER) {
                boolean result = true;
                boolean bluetoothStatus = samsungDeviceManager.getDeviceStatusManager().isBluetoothEnabled();

                if (bluetoothStatus != paramVal) {
                    result = samsungDeviceManager.getDeviceStatusManager().setBluetoothEnabled(paramVal);
                    FileLogger.logInfoMessages(LOG_TAG, "Set Bluetooth " + paramVal, " result " + result);
                }

                // Example: policy TRUE with Bluetooth already on means no write and result stays
                // true, but paramVal is true, so evaluateBluetooth runs and reports as well.
                if (!result || paramVal) {
                    FileLogger.logDebugMessages(LOG_TAG, "Evaluate using default api: " + paramVal);
                    result = evaluateBluetooth();
                }
                success = result;
            } else {
                FileLogger.logDebugMessages(LOG_TAG, "enabling bluetooth, since parameter is user controlled");
                // USER turns Bluetooth on through the vendor setter.
                success = samsungDeviceManager.getDeviceStatusManager().setBluetoothEnabled(true);
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableBluetooth", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Vendor Wi-Fi: sets whether Wi-Fi is allowed through the device status manager. When Wi-Fi is
     * allowed and enforce-on-new is set, it turns Wi-Fi on if it is off. A count below 2 or a
     * failed vendor write hands everything to the standard method, which then does all the
     * reporting.
     */
    private void evaluateSamsungWifi() {
        boolean success = false;
        boolean newSuccess = false;

        // The reported values are the raw policy values, not the telephony-adjusted enforceWifi
        // used for the writes.
        boolean paramValNew = policy.getEnforceWifiOnNew();
        boolean paramValdWifi = policy.getAllowWifi();
        try {
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(LOG_TAG, "Samsung SDK version needs to be atleast of 2.0 to evaluateAndSetWiFi, calling standard api");
                evaluateStandardWifi();
                return;
            }

            boolean isWifi = samsungDeviceManager.getDeviceStatusManager().isWifiAllowed();
            boolean enforceWifi = policy.getAllowWifi();

            // A device without telephony always gets Wi-Fi allowed, whatever the policy says.
            if (!DeviceInfo2.getInstance().hasTelephony()) {
                FileLogger.logDebugMessages(LOG_TAG, "SIM is not found on the device.");
                enforceWifi = true;
            }

            if (isWifi != enforceWifi) {
                FileLogger.logInfoMessages(LOG_TAG, "The wi-fi status is not same as what is defined in the policy," +
                        " changing it to: " + enforceWifi);
                success = samsungDeviceManager.getDeviceStatusManager().setWifiAllowed(enforceWifi);
                if (!success) {
                    FileLogger.logDebugMessages(LOG_TAG, "Samsung API failed to enable/disable wi-fi access. calling standard");
                    evaluateStandardWifi();
                    return;
                }
            } else {
                success = true;
            }


            boolean enforceWifiOnNew = policy.getEnforceWifiOnNew();
            // Turning Wi-Fi on also needs WifiConfigs.canControlWifi(); when that is false the
            // step counts as done.
            if (enforceWifi && enforceWifiOnNew && WifiConfigs.canControlWifi()) {
                FileLogger.logDebugMessages(LOG_TAG, "Will Turn Wi-fi if it is off already.");
                newSuccess = persistentService.turnOnWifiIfOff();
            } else {
                newSuccess = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            success = false;
            newSuccess = false;
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowWifi", paramValdWifi, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        // enforceWifiOnNew is only reported when the policy allows Wi-Fi.
        if (paramValdWifi)
            enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enforceWifiOnNew", paramValNew, newSuccess ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Standard Wi-Fi through WifiManager: it can switch Wi-Fi off when the policy disallows it,
     * and turn it on through persistentService for enforce-on-new. It returns no entry.
     */
    private void evaluateStandardWifi() {
        AppContext context = AppContext.getInstance();
        boolean paramValNew = policy.getEnforceWifiOnNew();
        boolean paramValdWifi = policy.getAllowWifi();
        boolean success = false;
        boolean newSuccess = false;

        try {
            // When WifiConfigs.canControlWifi() is false it returns before any report.
            if (!WifiConfigs.canControlWifi()) {
                FileLogger.logInfoMessages(LOG_TAG, "Unable to evaluate allow wifi as it is Device Admin and API level is - " +
                        Build.VERSION.SDK_INT);
                return;
            }

            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            boolean isWifi = wifi.isWifiEnabled();
            boolean enforceWifi = policy.getAllowWifi();
            // As in the vendor method, a device without telephony is treated as allowing Wi-Fi.
            if (!DeviceInfo2.getInstance().hasTelephony()) {
                FileLogger.logDebugMessages(LOG_TAG, "SIM is not found on the device.");
                enforceWifi = true;
            }

            // only turning Wi-Fi off is done here
            if (isWifi && !enforceWifi) {
                FileLogger.logDebugMessages(LOG_TAG, "Setting Wi-Fi enabled state to ." + enforceWifi);
                success = wifi.setWifiEnabled(enforceWifi);
            } else {
                success = true;
            }

            boolean enforceWifiOnNew = policy.getEnforceWifiOnNew();
            // Example: policy allows Wi-Fi with enforce-on-new set and Wi-Fi off, so the
            // off-switch is skipped and turnOnWifiIfOff decides the enforceWifiOnNew result.
            if (enforceWifi && enforceWifiOnNew) {
                FileLogger.logDebugMessages(LOG_TAG, "Will Turn Wi-fi if it is off already.");
                newSuccess = persistentService.turnOnWifiIfOff();
            } else {
                newSuccess = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception evaluating Wi-Fi");
            success = false;
        } catch (Throwable e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error evaluating Wi-Fi");
            success = false;
        }

        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowWifi", paramValdWifi, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        if (paramValdWifi)
            enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enforceWifiOnNew", paramValNew, newSuccess ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Multi-OEM gate: runs the standard Wi-Fi method only when PolicyStateUtil allows the stored
     * allowWifi value.
     */
    private void evaluateWifiIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "allowWifi", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            evaluateStandardWifi();
        }
    }

    /**
     * Standard path: same order as the vendor path, but with the standard checks and no USB
     * tethering check. Only auto sync, Bluetooth and Wi-Fi are changed directly. The persistent
     * service is switched without the vendor branch.
     */
    private ArrayList<OocParamModel> buildStandardPolicies() {
        ArrayList<OocParamModel> retValue = new ArrayList<OocParamModel>();
        OocParamModel oocParamModel;
        oocParamModel = evaluateUnknownSources();

        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateWirelessNetworkLocation();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateGpsLocation();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateStandardMobileAp();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        evaluateAutoSync();

        oocParamModel = evaluateStandardDataNetwork();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        evaluateBluetooth();
        evaluateStandardWifi();

        // The standard auto-time check reports its own result, unlike the GPS, location and
        // unknown-sources checks before it.
        oocParamModel = evaluateNetworkDateTime();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateStandardDataRoaming();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }
        refreshPolicyState();

        updatePersistentService(policy.getStartPersistentService(), AppContext.getInstance());

        return retValue;
    }

    /**
     * Returns a data-network entry when the mobile data state differs from a fixed policy; the
     * entry carries the policy value, true or false. USER, an unsupported mobile network or an
     * exception give null, and nothing is reported.
     */
    private OocParamModel evaluateStandardDataNetwork() {
        OocParamModel oocCommand = null;
        try {
            if (!persistentService.isMobileNetworkSupported()) {
                return oocCommand;
            }
            if (policy.getDataNetworkPolicy() != TriState.USER) {
                boolean status = persistentService.isMobileDataEnabled();
                boolean paramValue = policy.getDataNetworkPolicy() == TriState.TRUE;
                if (status != paramValue) {
                    oocCommand = restrictionFactory.createDataNetworkSettings(paramValue);
                    FileLogger.logInfoMessages(LOG_TAG, "OOC - Data Network is set to be disabled in policy, prompting user to do so.");
                }
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        return oocCommand;
    }

    /**
     * Multi-OEM gate: runs the standard data network check only when PolicyStateUtil allows the
     * stored enableDataNetwork value.
     */
    private OocParamModel evaluateDataNetworkIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "enableDataNetwork", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateStandardDataNetwork();
        }
        return null;
    }

    /**
     * Vendor data network: USER turns cellular data on through the vendor setter and returns no
     * entry. A fixed value is written when it differs; if the write fails or the policy wants data
     * on, the standard check decides the entry.
     */
    private OocParamModel evaluateSamsungDataNetwork() {
        boolean paramVal = policy.getDataNetworkPolicy() == TriState.USER
                || policy.getDataNetworkPolicy() == TriState.TRUE;

        boolean success = false;
        OocParamModel ooc = null;
        try {
            if (!persistentService.isMobileNetworkSupported()) {
                return null;
            }

            StateProvider samsungDeviceManager = sdkManager.getAccount();
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) >= 0) {
                if (policy.getDataNetworkPolicy() == TriState.USER) {
                    FileLogger.logDebugMessages(LOG_TAG, "enabling data network, since parameter is user controlled");
                    SamsungDeviceStatusManager devStatusManager = samsungDeviceManager.getDeviceStatusManager();
                    success = devStatusManager.setCellularDataEnabled(true);
                } else {
                    boolean dataNetworkEnabled = samsungDeviceManager.getDeviceStatusManager().isCellularDataEnabled();
                    if (dataNetworkEnabled != paramVal) {
                        success = samsungDeviceManager.getDeviceStatusManager().setCellularDataEnabled(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "Setting Cellular Data " + paramVal, " with result " + success);
                    } else {
                        success = true;
                    }
                    // Example: policy FALSE, data on, write succeeds, so no standard check and no
                    // entry. Policy TRUE also runs the standard check, which finds no mismatch if
                    // data is now on.
                    if (!success || paramVal) {
                        FileLogger.logDebugMessages(LOG_TAG, "Set Cellular Data. Evaluating using default");
                        ooc = evaluateStandardDataNetwork();
                    }
                }
            } else {
                FileLogger.logDebugMessages(LOG_TAG, "Samsung Device SDK version needs to be atleast of 2.0 to evaluateDataNetwork.");
                ooc = evaluateStandardDataNetwork();
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableDataNetwork", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Reads Settings.Global DATA_ROAMING, where 1 means on, and returns an entry when it differs
     * from a fixed policy. A missing setting is logged by its own handler and yields null. Nothing
     * is reported.
     */
    private OocParamModel evaluateStandardDataRoaming() {
        OocParamModel oocCommand = null;
        try {
            if (!persistentService.isDataRoamingSupported()) {
                return oocCommand;
            }
            if (policy.getDataRoamingPolicy() != TriState.USER) {
                int dataRoaming = Settings.Global.getInt(AppContext.getInstance().getContentResolver(), Global.DATA_ROAMING);
                boolean status = dataRoaming == 1;
                boolean paramValue = policy.getDataRoamingPolicy() == TriState.TRUE;
                if (status != paramValue) {
                    oocCommand = restrictionFactory.createDataRoamingSettings(paramValue);
                    FileLogger.logInfoMessages(LOG_TAG, "OOC - Data Roaming");
                }
            } else {
                FileLogger.logDebugMessages(LOG_TAG, "Data Roaming set to User. Skip evaluating OOC");
            }
        } catch (Settings.SettingNotFoundException e) {
            FileLogger.logErrorMessages(LOG_TAG, "Data on roaming settings not found");
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        return oocCommand;
    }

    /**
     * Multi-OEM gate: runs the standard roaming check only when PolicyStateUtil allows the stored
     * enableDataRoaming value.
     */
    private OocParamModel evaluateDataRoamingIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "enableDataRoaming", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateStandardDataRoaming();
        }
        return null;
    }

    /**
     * Vendor roaming uses the roaming settings manager rather than the device status manager. With
     * a count below 2 it changes, returns and reports nothing.
     */
    private OocParamModel evaluateSamsungDataRoaming() {
        OocParamModel ooc = null;
        try {
            if (!persistentService.isDataRoamingSupported()) {
                return ooc;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) >= 0) {
                RoamingSettingsManager roamingSettingsManager = samsungDeviceManager.getRoamingSettingsManager();
                boolean status = roamingSettingsManager.isDataRoamingEnabled();
                // USER maps to true, so a USER policy turns roaming on when it is off.
                boolean paramVal = policy.getDataRoamingPolicy() == TriState.TRUE
                        || policy.getDataRoamingPolicy() == TriState.USER;
                // Set only by the write below, so it stays false when the state already matches.
                boolean success = false;
                if (status != paramVal) {
                    success = samsungDeviceManager.getRoamingSettingsManager().setDataRoamingEnabled(paramVal);
                    if (!success) {
                        FileLogger.logWarningMessages(LOG_TAG, "Samsung API failed to enable/disable data roaming. Enforcement " + paramVal);
                    }
                }
                // When success is false or roaming is wanted on, the standard check decides the
                // returned entry.
                if (!success || paramVal) {
                    FileLogger.logInfoMessages(LOG_TAG, "enable/disable data roaming, evaluate using default " + paramVal);
                    ooc = evaluateStandardDataRoaming();
                }
                enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableDataRoaming", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        return ooc;
    }

    /**
     * Returns a mobile-AP entry when the Wi-Fi tethering state differs from a fixed policy.
     * Support is judged by mobile network support, and nothing is reported.
     */
    private OocParamModel evaluateStandardMobileAp() {
        try {
            if (!persistentService.isMobileNetworkSupported()) {
                return null;
            }
            if (policy.getMobileApPolicy() != TriState.USER) {
                boolean wifiTetheringEnabled = persistentService.isWifiTetheringEnabled();
                boolean paramValueEnabled = policy.getMobileApPolicy() == TriState.TRUE;
                if (paramValueEnabled != wifiTetheringEnabled) {
                    return restrictionFactory.createMobileApSettings(paramValueEnabled);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        return null;
    }

    /**
     * Multi-OEM gate: runs the standard mobile-AP check only when PolicyStateUtil allows the
     * stored enableMobileAP value.
     */
    private OocParamModel evaluateMobileApIfEnabled() {
        Map<String, String> policyInfos = ConfigStore.getInstance().getValues();
        String value = PolicyStateUtil.getPolicyValue(
                "Device Feature Policy:", "enableMobileAP", policyInfos);
        if (PolicyStateUtil.isPolicyAllowed(value)) {
            return evaluateStandardMobileAp();
        }
        return null;
    }

    /**
     * Vendor mobile AP: USER turns Wi-Fi tethering on, and a fixed value is written when it
     * differs. An entry is returned when the write fails or the policy wants tethering on. Below
     * count 2 the standard check decides.
     */
    private OocParamModel evaluateSamsungMobileAp() {
        boolean paramVal = policy.getMobileApPolicy() == TriState.USER
                || policy.getMobileApPolicy() == TriState.TRUE;

        boolean success = false;
        OocParamModel ooc = null;
        try {
            if (!persistentService.isMobileNetworkSupported()) {
                return null;
            }
            StateProvider samsungDeviceManager = sdkManager.getAccount();
            if (IntUtils.compare(samsungDeviceManager.getCount(), 2) >= 0) {
                if (policy.getMobileApPolicy() == TriState.USER) {
                    FileLogger.logDebugMessages(LOG_TAG, "enable tethering, since parameter is user controlled");
                    SamsungDeviceStatusManager devStatusManager = samsungDeviceManager.getDeviceStatusManager();
                    success = devStatusManager.setWifiTetheringEnabled(true);
                } else {
                    if (samsungDeviceManager.getDeviceStatusManager().isWifiTetheringEnabled() != paramVal) {
                        success = samsungDeviceManager.getDeviceStatusManager().setWifiTetheringEnabled(paramVal);
                        FileLogger.logInfoMessages(LOG_TAG, "Samsung API to set wifi tethering. Enforcement " + paramVal + " resulted: " + success);
                        // Example: policy FALSE, tethering on, write succeeds, so no entry; with
                        // policy TRUE an entry built with true is returned even after a successful
                        // write.
                        if (!success || paramVal) {
                            ooc = restrictionFactory.createMobileApSettings(paramVal);
                        }
                    } else {
                        success = true;
                    }
                }
            } else {
                FileLogger.logDebugMessages(LOG_TAG, "Samsung Device SDK version needs to be atleast of 2.0 to evaluateAndSetMobileAP.");
                ooc = evaluateStandardMobileAp();
                success = true;
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        enforcer.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableMobileAP", paramVal, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        return ooc;
    }

    /**
     * Multi-OEM path: each step goes through its gate, so only keys whose stored Device Feature
     * Policy value PolicyStateUtil allows are evaluated, all with the standard methods and in the
     * standard order.
     */
    private ArrayList<OocParamModel> buildMultiOemPolicies() {
        ArrayList<OocParamModel> retValue = new ArrayList<OocParamModel>();
        OocParamModel oocParamModel;
        oocParamModel = evaluateUnknownSourcesIfEnabled();

        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateWirelessNetworkLocationIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateGpsLocationIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateMobileApIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        evaluateAutoSyncIfEnabled();

        oocParamModel = evaluateDataNetworkIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        evaluateBluetoothIfEnabled();
        evaluateWifiIfEnabled();
        oocParamModel = evaluateNetworkDateTimeIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }

        oocParamModel = evaluateDataRoamingIfEnabled();
        if (oocParamModel != null) {
            retValue.add(oocParamModel);
        }
        // Unlike the other two builders, the dim-screen flag is applied only when its stored value
        // is allowed.
        evaluateDimScreenIfEnabled();
        updatePersistentService(policy.getStartPersistentService(), AppContext.getInstance());

        return retValue;
    }

    /**
     * Returns null, not an empty list, when the policy is null or the OEM type matches none of the
     * three cases; otherwise the list may be empty. A call has side effects: settings may change,
     * results are reported, and the persistent service may be started or stopped.
     */
    @Override
    ArrayList<OocParamModel> evaluate() {
        if (policy == null) {
            FileLogger.logInfoMessages(LOG_TAG, "Not evaluating. Device feature policy is null");
            return null;
        }
        FileLogger.logInfoMessages(LOG_TAG, "Evaluating device feature policies");
        switch (vendorDetector.getOemType()) {
            case SAMSUNG:
                return buildSamsungPolicies();
            case ANDROID:
                return buildStandardPolicies();
            case MULTIOEM:
                return buildMultiOemPolicies();
            default:
                return null;
        }
    }

    /**
     * On API 31 and above it only logs a warning. Below that, it starts or stops the service only
     * when the static PersistentService.running differs from the request, so a repeated call with
     * the same value does nothing. A new ConnectivityPolicy does the change rather than the
     * persistentService field.
     */
    public void updatePersistentService(boolean running, AppContext context) {
        if (Build.VERSION.SDK_INT >= 31) {
            FileLogger.logWarningMessages(LOG_TAG, "Persistent Service is not supported on Android 12 or higher due to foreground service restrictions");
        } else if (PersistentService.running != running) {
            ConnectivityPolicy connectivityPolicy = new ConnectivityPolicy();
            if (running) {
                connectivityPolicy.startPersistentService(context);
            } else {
                connectivityPolicy.stopPersistentService(context);
            }
        }
    }

    /**
     * When IntUtils.compare ranks the account count below 5, the platform switch above is used;
     * otherwise the vendor persistent service is enabled or disabled through mConnect, with no
     * API-level or running-state check. Example: a count of 3 goes through
     * updatePersistentService.
     */
    public void updateServiceState(boolean running, AppContext context, ConnectivityPolicy mConnect) {
        StateProvider samsungDeviceManager = sdkManager.getAccount();
        if (IntUtils.compare(samsungDeviceManager.getCount(), 5) < 0) {
            updatePersistentService(running, context);
        } else {
            if (running)
                mConnect.enableSamsungPersistentService(context);
            else
                mConnect.disableSamsungPersistentService(context);
        }
    }
}
