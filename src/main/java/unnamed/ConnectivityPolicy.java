/*
 * Decides whether connectivity and location policies apply to the device, and switches Bluetooth,
 * Wi-Fi, master sync and a persistent service on or off. The applicability checks combine
 * package-manager feature flags, telephony info and airplane-mode state, and log under TAG when a
 * check fails. A Bluetooth toggle acts at once when the adapter is in a settled state and
 * otherwise waits on a one-shot broadcast receiver. The persistent service is either started or
 * stopped by intent, or kept through an app whitelist reached via KnoxPolicyManager. Only the
 * whitelist path updates PersistentService.running.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zalrenex.maas360.android.control.policy.service.PersistentService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ConnectivityPolicy {
    /**
     * Application context captured at construction; the two location-provider checks read system
     * services through it.
     */
    private final AppContextProvider context = AppContextProvider.getContext();
    /**
     * Source of the account (whitelist policy, Knox version) and of the policy that may hold a
     * running locate action.
     */
    private final KnoxPolicyManager settings = AppComponent.getInstance().getManager();
    private static final String TAG = "cj1";
    private final TelephonyInfo telephonyInfo = DeviceInfo2.getInstance();

    /**
     * Any exception from the package manager counts as the feature being absent, so the has*
     * methods report false instead of throwing.
     */
    private boolean hasFeature(String str) {
        try {
            return AppContextProvider.getContext().getPackageManager().hasSystemFeature(str);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns the result of disable() only when the adapter is already in STATE_ON (12). In any
     * other state it returns true at once, before anything has been switched off.
     */
    public boolean disableBluetooth(final BluetoothAdapter bluetoothAdapter) {
        if (12 == bluetoothAdapter.getState()) {
            return bluetoothAdapter.disable();
        }
        final AppContextProvider appContext = AppContextProvider.getContext();
        // Wait until the adapter has finished turning on, then switch it off
        ReceiverRegistrar.registerReceiverCompat(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                // Intermediate states are ignored. The Integer.MIN_VALUE default means a broadcast
                // without the state extra never matches.
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction()) && 12 == intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                    bluetoothAdapter.disable();
                    // The receiver unregisters itself after acting once, so later STATE_CHANGED
                    // broadcasts do not switch Bluetooth off again.
                    appContext.unregisterReceiver(this);
                }
            }
        }, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), true);
        return true;
    }

    /**
     * Stops the service with an explicit intent and leaves PersistentService.running unchanged.
     */
    public void stopPersistentService(AppContextProvider appContextProvider) {
        Logger2.logDebugMessages(TAG, "Disabling persistent service");
        Intent intent = new Intent();
        intent.setClass(appContextProvider, PersistentService.class);
        appContextProvider.stopService(intent);
    }

    public void disableSamsungPersistentService(AppContextProvider appContextProvider) {
        AppWhitelistPolicy appWhitelistPolicy = settings.getAccount().getAppWhitelistPolicy();
        String str = TAG;
        Logger2.logInfoMessages(str, "Disabling persistent service using samsung API");
        // If removeFromWhitelist reports false, PersistentService.running keeps its old value.
        if (appWhitelistPolicy.removeFromWhitelist(appContextProvider.getPackageName())) {
            PersistentService.running = false;
            Logger2.logDebugMessages(str, "Persistent Service disabled using samsung API");
        } else {
            Logger2.logDebugMessages(str, "Persistent Service not disabled as Samsung API failed");
        }
    }

    /**
     * When z is false, the service is always stopped by intent. When z is true, the whitelist is
     * used only if IntUtils.compare of the Knox version against 5 is not negative; otherwise the
     * service is stopped by intent.
     */
    public void disablePersistentServiceSafely(AppContextProvider appContextProvider, boolean z) {
        if (z) {
            if (IntUtils.compare(settings.getAccount().getKnoxVersion(), 5) < 0) {
                stopPersistentService(appContextProvider);
            } else {
                disableSamsungPersistentService(appContextProvider);
            }
        } else {
            stopPersistentService(appContextProvider);
        }
    }

    /**
     * Mirrors disableBluetooth. The result of enable() is returned only in STATE_OFF (10); any
     * other state returns true and enables later, once a broadcast reports STATE_OFF.
     */
    public boolean enableBluetooth(final BluetoothAdapter bluetoothAdapter) {
        if (10 == bluetoothAdapter.getState()) {
            return bluetoothAdapter.enable();
        }
        final AppContextProvider appContext = AppContextProvider.getContext();
        // Wait until the adapter has finished turning off, then switch it on
        ReceiverRegistrar.registerReceiverCompat(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction()) && 10 == intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                    bluetoothAdapter.enable();
                    appContext.unregisterReceiver(this);
                }
            }
        }, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), true);
        return true;
    }

    /**
     * Starts the service through AlarmScheduler.startForegroundCompat; PersistentService.running
     * is not set on this path.
     */
    public void startPersistentService(AppContextProvider appContextProvider) {
        Logger2.logDebugMessages(TAG, "Enabling persistent service");
        Intent intent = new Intent();
        intent.setClass(appContextProvider, PersistentService.class);
        AlarmScheduler.startForegroundCompat(appContextProvider, intent);
    }

    public void enableSamsungPersistentService(AppContextProvider appContextProvider) {
        AppWhitelistPolicy appWhitelistPolicy = settings.getAccount().getAppWhitelistPolicy();
        String str = TAG;
        Logger2.logInfoMessages(str, "Enabling persistent service using samsung API");
        List whitelist = appWhitelistPolicy.getWhitelist();
        // The copy leaves the list returned by getWhitelist unmodified; the extended copy is what
        // gets submitted.
        ArrayList arrayList = new ArrayList(whitelist);
        arrayList.add(appContextProvider.getPackageName());
        // Only a successful setWhitelist marks PersistentService.running as true.
        if (appWhitelistPolicy.setWhitelist(arrayList)) {
            PersistentService.running = true;
            Logger2.logDebugMessages(str, "Persistent Service enabled using samsung API");
        } else {
            Logger2.logDebugMessages(str, "Persistent Service not enabled as Samsung API failed");
        }
    }

    /**
     * A null policy does nothing. USER mode always turns master sync on. TRUE mode turns it on
     * only when it is currently off, so TRUE with sync already on returns without a write. Any
     * other mode leaves sync untouched. Exceptions are logged, not thrown.
     */
    public void applyMasterSync(DeviceFeaturePolicy deviceFeaturePolicy) {
        try {
            if (deviceFeaturePolicy == null) {
                return;
            }
            if (deviceFeaturePolicy.getAutoSyncPolicy() == ManagedMode.USER) {
                ContentResolver.setMasterSyncAutomatically(true);
                return;
            }
            boolean masterSyncAutomatically = ContentResolver.getMasterSyncAutomatically();
            if (deviceFeaturePolicy.getAutoSyncPolicy() != ManagedMode.TRUE || masterSyncAutomatically) {
                return;
            }
            ContentResolver.setMasterSyncAutomatically(true);
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
    }

    /**
     * Returns null for a null config, which applyMasterSync treats as a no-op.
     */
    public DeviceFeaturePolicy getSyncPolicy(PolicyConfig policyContext2) {
        if (policyContext2 != null) {
            return policyContext2.getDeviceFeaturePolicy();
        }
        return null;
    }

    public boolean hasBluetooth() {
        return hasFeature("android.hardware.bluetooth");
    }

    public boolean hasCamera() {
        return hasFeature("android.hardware.camera") || hasFeature("android.hardware.camera.front");
    }

    /**
     * Checks run in order: roaming support, carrier support, then airplane mode. The first failing
     * check logs its reason and returns false.
     */
    public boolean isDataRoamingApplicable() {
        if (!telephonyInfo.isDataRoamingSupported()) {
            Logger2.logInfoMessages(TAG, "Data roaming feature not relevant for the device");
            return false;
        } else if (telephonyInfo.isCarrierUnsupported()) {
            Logger2.logInfoMessages(TAG, "Network Carrier not supported for Data Roaming policy");
            return false;
        } else if (!DeviceStateHelper.isAirplaneModeOn()) {
            return true;
        } else {
            Logger2.logInfoMessages(TAG, "Airplane mode on, so ignore data roaming policy param");
            return false;
        }
    }

    public boolean isBluetoothApplicable() {
        if (hasBluetooth()) {
            return true;
        }
        Logger2.logInfoMessages(TAG, "Bluetooth feature is not relevant for this device");
        return false;
    }

    /**
     * Airplane mode is checked before telephony, so a device in airplane mode that also lacks
     * telephony logs only the airplane message.
     */
    public boolean isMobileDataApplicable() {
        if (DeviceStateHelper.isAirplaneModeOn()) {
            Logger2.logInfoMessages(TAG, "Airplane mode on so mobile ap or data enforcement is not required");
            return false;
        } else if (!DeviceInfo2.getInstance().hasTelephony()) {
            Logger2.logInfoMessages(TAG, "Telephony feature check failed. Ignoring Mobile AP or data setting");
            return false;
        } else {
            return true;
        }
    }

    public boolean hasGps() {
        return hasFeature("android.hardware.location.gps");
    }

    /**
     * Reports the live provider setting; hasGps is not consulted here.
     */
    public boolean isGpsProviderEnabled() {
        return ((LocationManager) context.getSystemService("location")).isProviderEnabled("gps");
    }

    /**
     * isWifiApEnabled is looked up on WifiManager by reflection. Any failure, including a missing
     * method, yields false.
     */
    public boolean isWifiApEnabled() {
        try {
            AppContextProvider context2 = AppContextProvider.getContext();
            return ((Boolean) WifiManager.class.getMethod("isWifiApEnabled", null).invoke((WifiManager) context2.getApplicationContext().getSystemService("wifi"), null)).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Also uses reflection, but unlike isWifiApEnabled it lets the reflection exceptions reach the
     * caller.
     */
    public boolean isMobileDataEnabled() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextProvider.getContext().getSystemService("connectivity");
        return ((Boolean) connectivityManager.getClass().getMethod("getMobileDataEnabled", null).invoke(connectivityManager, null)).booleanValue();
    }

    public boolean isNetworkProviderEnabled() {
        return ((LocationManager) context.getSystemService("location")).isProviderEnabled("network");
    }

    public boolean hasNetworkLocation() {
        return hasFeature("android.hardware.location.network");
    }

    public boolean isNetworkLocationApplicable() {
        if (hasNetworkLocation()) {
            return true;
        }
        Logger2.logDebugMessages(TAG, "Use network for Location setting not valid for the device");
        return false;
    }

    /**
     * A locked device gives true whatever the SDK level; otherwise the result is true only below
     * API 29.
     */
    public boolean isPreAndroid10() {
        if (ControlUtils.isDeviceLocked()) {
            return true;
        }
        return Build.VERSION.SDK_INT < 29;
    }

    public boolean isGpsApplicable() {
        if (!hasGps() || telephonyInfo.isGpsRestricted()) {
            Logger2.logDebugMessages(TAG, "Use GPS for Location setting not valid for the device");
            return false;
        }
        return true;
    }

    /**
     * A running locate action blocks evaluation even on GPS-capable hardware; after that, the
     * hardware and restriction checks decide.
     */
    public boolean isGpsPolicyApplicable() {
        if (settings.getPolicy().getRunningLocateAction() != null) {
            Logger2.logDebugMessages(TAG, "Cannot evaluate GPS location policy, since locate device action is running");
            return false;
        } else if (!isGpsApplicable()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true without calling setWifiEnabled when Wi-Fi is already on. Otherwise it returns
     * setWifiEnabled's result and logs the attempt whatever that result was.
     */
    public boolean enableWifi() {
        WifiManager wifiManager = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService("wifi");
        if (wifiManager.isWifiEnabled()) {
            return true;
        }
        boolean wifiEnabled = wifiManager.setWifiEnabled(true);
        Logger2.logInfoMessages(TAG, "forcefully enabling Wifi");
        return wifiEnabled;
    }
}
