/*
 * Gathers the device's network, telephony, Wi-Fi, NFC and roaming state as short report strings,
 * mostly "Yes"/"No", names or codes. Telephony reads on newer Android first check the telephony
 * permission, and that check can post a notification asking for it. Wi-Fi SSID and date fall back
 * to values in the settings store when Wi-Fi is off. getWifiInfoForUpload combines the current
 * pair with the previously reported one and writes the result back to the store. Many getters log
 * a failure and return a default string instead of throwing, though the carrier, operator-code and
 * network-roaming getters catch nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceNetworkInfo {

    private static final String logTag = "ll4";
    private final ControlApplication application;
    /**
     * Eight hours, or 28,800,000 ms. A repeated SSID keeps its earlier reported date for this long
     * in getWifiInfoForUpload.
     */
    private final long windowMillis = 8 * 60 * 60 * 1000; //8 hrs in millis

    public DeviceNetworkInfo(ControlApplication controlApplication) {
        application = controlApplication;
    }

    /**
     * Returns whether TelephonyPermissionRequest.create(1) is granted. When it is not granted, the
     * call may also post a permission notification, so each call can prompt again. No notification
     * is posted if permission notifications are disabled in preferences, the policy is not
     * enabled, the prompt is suppressed, or a rationale should be shown.
     */
    private boolean hasTelephonyPermission() {
        boolean hasPermission = true;
        TelephonyPermissionRequest telephonyPermissionRequest = TelephonyPermissionRequest.create(1);

        if (!telephonyPermissionRequest.isGranted()) {
            hasPermission = false;

            if (!ControlApplication.getInstance().getSettings().getPreferences().isPermissionNotificationDisabled()) {
                if (ControlApplication.getInstance().isPolicyEnabled()
                        && !telephonyPermissionRequest.isPromptSuppressed()
                        && !telephonyPermissionRequest.shouldShowRationale()) {
                    // The application is the fallback context for the notification strings and the
                    // branded icon.
                    Context genericContext = ControlApplication.getInstance();

                    // Prefer the UI handler's context when one is available
                    if (ControlApplication.getInstance().getUiHandler() != null && ControlApplication.getInstance().getUiHandler().getCurrentContext() != null) {
                        genericContext = ControlApplication.getInstance().getUiHandler().getCurrentContext();
                    }

                    FileLogger.logInfoMessages(logTag, "No telephony permission so prompting for it through notification/UI");
                    String notificationTitle = genericContext.getString(AppStrings.telephony_notification_title);
                    String notificationMsg = genericContext.getString(AppStrings.telephony_notification_msg);
                    SerializableState state = telephonyPermissionRequest.getState();

                    // The tag and id 37 are the same as those of the notification built in
                    // getNetworkType.
                    AppItem item = new AppItem(state,
                            notificationTitle,
                            notificationMsg,
                            "telephony_notif_tag",
                            37,
                            AppDrawables.maas_notify_small,
                            ControlUtils.loadBrandedIcon(genericContext, AppDrawables.maas_notify, "brandedAndroidAppIcon"));

                    PermissionHelper.showPermissionNotification(genericContext, item, new TelephonyPermissionListener());
                }
            }
        }
        return hasPermission;
    }

    /**
     * Returns Yes only when the permission check passes and TelephonyManager reports data roaming
     * enabled. A missing permission or any exception yields No. Only the two roaming getters call
     * this, and only on Android Q and above.
     */
    private String getDataRoamingEnabled() {
        String isDataRoaming = "No";
        try {
            if (hasTelephonyPermission()) {
                TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager.isDataRoamingEnabled()) {
                    isDataRoaming = "Yes";
                }

            } else {
                FileLogger.logWarningMessages(logTag, "No phone state permission to get data roaming state on Android Q+");
            }
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(logTag, exception, "Cannot get data roaming status, returning No to portal");
        }
        return isDataRoaming;
    }

    /**
     * Stores the pair under the BeforePayloadUpload keys and returns it as stored, so the return
     * value and the saved values agree.
     */
    private Pair<String, String> saveLastWifiInfo(SettingsStore settings, String currentWifiSsid, String wifiDateStr) {
        settings.setValue("LastSSIDBeforePayloadUpload", currentWifiSsid);
        settings.setValue("LastWifiDateBeforePayloadUpload", wifiDateStr);
        return Pair.create(currentWifiSsid, wifiDateStr);
    }

    /**
     * Returns the current SSID together with a date for upload. If the SSID equals the one stored
     * under LastSSIDAfterPayloadUpload and the current time is less than eight hours past the
     * stored date, the stored date is reused; otherwise the current Wi-Fi date is used. Example
     * with the same SSID, last reported at 08:00:00: at 15:59:59 the same day the stored date is
     * kept, and at 16:00:00 the current date is used.
     */
    public Pair<String, String> getWifiInfoForUpload() {
        SettingsStore settingsStore = application.getSettingsManager().getSettingsStore();
        String lastConnectedWifiSsid = settingsStore.getValue("LastSSIDAfterPayloadUpload");

        String currentWifiSsid = getWifiSsid();
        String wifiDateStr = getWifiDate();

        // If the device is connected to the same SSID as the last reported SSID,
        // keep the last reported date while the current date is within the window.
        if (TextUtils.equals(lastConnectedWifiSsid, currentWifiSsid)) {
            String lastConnectedWifiDateStr = settingsStore.getValue("LastWifiDateAfterPayloadUpload");
            // If either date is empty, the window check is skipped and the current date is
            // reported.
            if (!TextUtils.isEmpty(wifiDateStr) && !TextUtils.isEmpty(lastConnectedWifiDateStr)) {
                try {
                    // Both strings must parse as MM-dd-yyyy HH:mm:ss. A parse failure is logged
                    // and falls through to reporting the current date.
                    DateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
                    long lastConnectedWifiMillis = sdf.parse(lastConnectedWifiDateStr).getTime();
                    long currentWifiMillis = sdf.parse(wifiDateStr).getTime();

                    // The comparison is strict, so exactly eight hours later already counts as
                    // outside the window.
                    if (currentWifiMillis < (lastConnectedWifiMillis + windowMillis)) {
                        return saveLastWifiInfo(settingsStore, currentWifiSsid, lastConnectedWifiDateStr);
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(logTag, e, "Failed to compare last connected wifi date");
                }
            }
        }

        return saveLastWifiInfo(settingsStore, currentWifiSsid, wifiDateStr);
    }


    @SuppressLint("InlinedApi")
    public String getAirplaneMode() {
        // Converts the global airplane-mode setting to Yes/No through DeviceUtils2.toYesNo.
        return DeviceUtils2.toYesNo(DeviceUtils2.getGlobalSetting(Settings.Global.AIRPLANE_MODE_ON));
    }


    /**
     * Below Android O, reads the net.hostname property by calling Build's non-public getString
     * through reflection. From O on, and after any caught reflection failure, it returns an empty
     * string.
     */
    public String getWifiHostname() {
        String wifiHostname = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                Method method = android.os.Build.class.getDeclaredMethod("getString", String.class);
                method.setAccessible(true);
                wifiHostname = method.invoke(null, "net.hostname").toString();
                FileLogger.logDebugMessages(logTag, "Android Wifi Hostname: ", wifiHostname);
            } catch (NoSuchMethodException exception) {
                FileLogger.logErrorWithDetails(logTag, exception, "NoSuchMethodException when getting Android Wifi Hostname");
            } catch (IllegalAccessException exception) {
                FileLogger.logErrorWithDetails(logTag, exception, "IllegalAccessException when getting Android Wifi Hostname");
            } catch (InvocationTargetException exception) {
                FileLogger.logErrorWithDetails(logTag, exception, "InvocationTargetException when getting Android Wifi Hostname");
            }
        }
        return wifiHostname;
    }

    /**
     * Returns the operator name with control characters removed by the \p{Cntrl} pattern, or an
     * empty string when the name is empty.
     */
    public String getCarrierName() {
        String carrierName = "";
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (DeviceUtils2.isNotEmpty(manager.getNetworkOperatorName())) {
            carrierName = manager.getNetworkOperatorName().replaceAll("\\p{Cntrl}", "");
        }

        return carrierName;
    }

    /**
     * Returns the first three characters of the operator string; for example, 12345 gives 123.
     * Null, empty and shorter-than-four strings are returned unchanged.
     */
    public String getMobileCountryCode() {
        String mobileCountryCode;
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierOperator = manager.getNetworkOperator();

        if (!DeviceUtils2.isNullOrEmpty(carrierOperator) && carrierOperator.length() >= 4) {
            mobileCountryCode = carrierOperator.substring(0, 3);
        } else {
            mobileCountryCode = carrierOperator;
        }
        return mobileCountryCode;
    }

    /**
     * Returns everything after the first three characters; for example, 12345 gives 45. Null,
     * empty and short strings are returned unchanged, so for a three-character operator this and
     * getMobileCountryCode return the same value.
     */
    public String getMobileNetworkCode() {
        String mobileNetworkOperatorCode;
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierOperator = manager.getNetworkOperator();

        if (!DeviceUtils2.isNullOrEmpty(carrierOperator) && carrierOperator.length() >= 4) {
            mobileNetworkOperatorCode = carrierOperator.substring(3, carrierOperator.length());
        } else {
            mobileNetworkOperatorCode = carrierOperator;
        }
        return mobileNetworkOperatorCode;
    }


    @SuppressLint("NewApi")
    public String getNetworkType() {
        String networkType = "";
        boolean isAndroidRorAbove = CommonUtils.isAndroidROrAbove();
        TelephonyPermissionRequest telephonyPermissionRequest = TelephonyPermissionRequest.create(1);

        if (isAndroidRorAbove && !telephonyPermissionRequest.isGranted()) {
            // Prompt through a notification unless that is switched off in the settings
            if (!ControlApplication.getInstance().getSettings().getPreferences().isPermissionNotificationDisabled()) {
                if (!telephonyPermissionRequest.shouldShowRationale() && !telephonyPermissionRequest.isPromptSuppressed()) {
                    String notificationTitle = application.getString(AppStrings.telephony_notification_title);
                    String notificationMsg = application.getString(AppStrings.telephony_notification_msg);

                    SerializableState state = telephonyPermissionRequest.getState();

                    AppItem item = new AppItem(state,
                            notificationTitle,
                            notificationMsg,
                            "telephony_notif_tag",
                            37,
                            AppDrawables.maas_notify_small,
                            ControlUtils.loadBrandedIcon(application, AppDrawables.maas_notify, "brandedAndroidAppIcon"));

                    PermissionHelper.showPermissionNotification(application, item, new TelephonyPermissionListener());
                }
            }

            // This is logged whether or not a notification was posted.
            FileLogger.logInfoMessages(logTag, "No Read Phone state permission can't get network type");
        } else {
            TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            // R and above read the data network type; older versions use getNetworkType.
            int dataNetworkType = isAndroidRorAbove ? manager.getDataNetworkType() : manager.getNetworkType();
            switch (dataNetworkType) {
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_GSM:
                    networkType = "GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = "iDen";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkType = "UMTS";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkType = "1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkType = "eHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkType = "EVDO revision 0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkType = "EVDO revision A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkType = "EVDO revision B";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkType = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "HSPA+";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkType = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    networkType = "IWLAN";
                    break;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = "TD-SCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    networkType = "";
                    break;
                case 20:
                    networkType = "NR";
                    break;
                default:
                    // Unlisted values keep their number; for example, 99 becomes Unknown (99),
                    // while NETWORK_TYPE_UNKNOWN above gives an empty string.
                    networkType = "Unknown (" + dataNetworkType + ")";
                    break;
            }
        }
        return networkType;
    }

    /**
     * Returns No when the location service's device-model check is true. Android Q and above go
     * through the permission-checked TelephonyManager path, and older versions use the secure
     * DATA_ROAMING setting.
     */
    public String getDataRoaming() {
        String dataRoaming;
        if (ControlApplication.getInstance().getLocationService().isKindleFire()) {
            FileLogger.logInfoMessages(logTag, "Device Model is Kindle Fire. Data Roaming will be set to No.");
            dataRoaming = "No";
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dataRoaming = getDataRoamingEnabled();
            } else {
                dataRoaming = DeviceUtils2.toYesNo(DeviceUtils2.getSecureSetting(Settings.Secure.DATA_ROAMING));
            }
        }
        return dataRoaming;
    }

    /**
     * With Wi-Fi enabled, the result depends on the configured-networks access status. If access
     * is ALLOWED, the SSID is read live. Otherwise the result is a policy marker, or the status
     * string itself. With Wi-Fi off or no WifiManager, the stored LastUsedSSID is returned, or an
     * empty string.
     */
    public String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            String accessAllowed = WifiConfigs.getConfiguredNetworksAllowedStatus();
            RestrictionPolicy2 restrictions = null;
            PolicyRegistry policyRegistry = MdmPolicyHub.getInstance().getCurrentPolicy();

            if (policyRegistry != null) {
                restrictions = policyRegistry.getFreezeHandler();
            }

            if ("ALLOWED".equals(accessAllowed)) {
                String ssid = null;
                List<WifiConfiguration> wifiConfigurationList = WifiConfigs.getConfiguredNetworks(wifiManager);
                if (wifiConfigurationList == null) {
                    return "";
                }
                WifiConfiguration wifiConfiguration = null;
                // The first non-null configuration whose status is 0 wins; later matches are
                // ignored.
                for (WifiConfiguration config : wifiConfigurationList) {
                    if (config != null && config.status == 0) {
                        wifiConfiguration = config;
                        break;
                    }
                }
                if (wifiConfiguration != null) {
                    ssid = wifiConfiguration.SSID;
                    // Drops the first and last character, turning a quoted SSID such as "Office"
                    // into Office. The connection-info SSID in the else branch is returned as
                    // received.
                    ssid = ssid.substring(1, ssid.length() - 1);
                } else {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        ssid = info.getSSID();
                    }
                }
                return (ssid != null) ? ssid : "";
            } else if (WifiConfigs.isNotManagedNetwork(restrictions)) {
                return "NA_LOCATION_DISABLED_BY_POLICY";
            } else {
                return accessAllowed;
            }
        }

        String ssid = application.getSettingsManager().getSettingsStore().getValue("LastUsedSSID");
        return (ssid != null) ? ssid : "";
    }

    /**
     * With Wi-Fi enabled, returns the current time formatted and then normalized by DeviceUtils2.
     * Otherwise it returns the stored LastWifiDate, or an empty string.
     */
    public String getWifiDate() {
        String wifiDate;

        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            String timestampStr = DeviceUtils2.formatTimestamp(timestamp);
            return DeviceUtils2.normalizeDateString(timestampStr);
        } else {
            wifiDate = application.getSettingsManager().getSettingsStore().getValue("LastWifiDate");
        }

        return (wifiDate != null) ? wifiDate : "";
    }


    /**
     * Scans every interface, and each non-loopback address overwrites the last one of its family,
     * so the last IPv4 address seen wins. Any IPv4 address is preferred over IPv6. A
     * SocketException is logged, and addresses found before it are still used. The result is empty
     * when nothing is found.
     */
    public String getIpAddress() {
        String ipv4AddrStr = "", ipv6AddrStr = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ipv4AddrStr = inetAddress.getHostAddress();
                        } else if (inetAddress instanceof Inet6Address) {
                            ipv6AddrStr = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            FileLogger.logDebugMessages(logTag, "Socket exception while getting IP Address");
        }

        if (DeviceUtils2.isNotEmpty(ipv4AddrStr)) {
            return ipv4AddrStr;
        }

        if (DeviceUtils2.isNotEmpty(ipv6AddrStr)) {
            return ipv6AddrStr;
        }

        return "";
    }

    @SuppressLint("InlinedApi")
    public String getNfcStatus() {
        String nfcStatus = "Not Supported";

        try {
            NfcManager nfcManager = (NfcManager) application.getSystemService(Context.NFC_SERVICE);
            if (nfcManager != null) {
                NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
                if (nfcAdapter != null) {
                    nfcStatus = DeviceUtils2.booleanToYesNo(nfcAdapter.isEnabled());
                } else {
                    nfcStatus = "No";
                }
            }
        } catch (NoClassDefFoundError e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, e.getMessage());
        }

        return nfcStatus;
    }

    @SuppressLint("InlinedApi")
    public String getWifiNotificationStatus() {
        return DeviceUtils2.toYesNo(DeviceUtils2.getGlobalSetting(Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON));
    }

    /**
     * Calls ConnectivityManager.getMobileDataEnabled through reflection and converts the result to
     * Yes/No.
     */
    public String getMobileDataStatus() {
        String mobileDataStatus;

        try {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getMethod("getMobileDataEnabled");
            if (method != null) {
                Boolean status = (Boolean) method.invoke(cm);
                if (status != null) {
                    mobileDataStatus = DeviceUtils2.booleanToYesNo(status.booleanValue());
                } else {
                    // A null result from the reflective call is reported as No.
                    mobileDataStatus = "No";
                }
            } else {
                mobileDataStatus = "Not Supported";
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            mobileDataStatus = "";
        }

        return mobileDataStatus;
    }


    @SuppressLint("InlinedApi")
    public String getWifiStatus() {
        // Converts the global Wi-Fi-on setting to Yes/No.
        return DeviceUtils2.toYesNo(DeviceUtils2.getGlobalSetting(Settings.Global.WIFI_ON));
    }

    @SuppressLint("InlinedApi")
    public String getInternationalDataRoaming() {
        String internationalDataRoaming;
        if (ControlApplication.getInstance().getLocationService().isKindleFire()) {
            FileLogger.logInfoMessages(logTag, "Device Model is Kindle Fire. international Data Roaming will be set to No.");
            internationalDataRoaming = "No";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            internationalDataRoaming = getDataRoamingEnabled();
        } else {
            internationalDataRoaming = "No";
            try {
                int internat = Settings.Global.getInt(
                        application.getContentResolver(),
                        "data_roaming"
                );
                // Only the value 1 means Yes. A missing setting or any other exception leaves the
                // default No.
                if (internat == 1) {
                    internationalDataRoaming = "Yes";
                } else {
                    internationalDataRoaming = "No";
                }
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is reported as not roaming
            } catch (Exception e) {
                FileLogger.logError(logTag, e);
            }
        }
        return internationalDataRoaming;
    }

    /**
     * Returns lower-case yes/no, unlike the other getters. TelephonyManager is checked first, and
     * otherwise the mobile NetworkInfo's roaming flag decides.
     */
    public String getNetworkRoaming() {
        String networkRoaming;
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.isNetworkRoaming()) {
            networkRoaming = "yes";
        } else {
            //Check the roaming state of the mobile network
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A null NetworkInfo, as when there is no mobile network, is reported as no.
            networkRoaming = (mobile != null && mobile.isRoaming()) ? "yes" : "no";
        }
        return networkRoaming;
    }
}
