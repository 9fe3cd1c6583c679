/*
 * Collects device, OS, hardware and agent facts as strings for a device information report, mostly
 * one value per public getter. Values come from Build fields, Android system services, getprop
 * child processes read through execCommand, readFirstLine, readProcessOutput or getSystemProperty,
 * files under /proc and /sys, and the settings store reached through ControlApplication. Several
 * getters persist what they find or derive (BUILD_SERIAL, REGISTRATION_TIME, device.uuid) so that
 * later calls reuse it. Getters that catch failures log them through FileLogger and return an
 * empty string, "Unavailable", "N/A", 0 or null instead of throwing; which fallback applies
 * differs per getter.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CryptoProvider {

   /**
    * Log tag for every FileLogger call in this class except the one in getSystemProperty, which
    * passes null.
    */
   private static final String TAG = "zo2";
   /**
    * Set once in the constructor and used for system services, resources, and the settings and
    * login managers; some methods use ControlApplication.getInstance() instead.
    */
   private final ControlApplication app;

   public CryptoProvider(ControlApplication application) {
      app = application;
   }

   /**
    * Returns the started child process, or null after logging when exec throws IOException;
    * readFirstLine accepts that null and yields "".
    */
   private Process execCommand(String cmd) {
      Runtime runtime = Runtime.getRuntime();
      try {
         Process process = runtime.exec(cmd);
         return process;
      } catch (IOException e) {
         FileLogger.logErrorWithDetails(TAG, e, "Exception while getting process for reading serial no.");
         return null;
      }
   }

   /**
    * Keeps only the first output line, trimmed, unlike readProcessOutput, which concatenates all
    * lines; gives "" when the process prints nothing or when exec or the read fails.
    */
   private String getSystemProperty(String key) {
      String value = "";
      try {
         Process process = Runtime.getRuntime().exec(
               "getprop " + key.trim());
         InputStreamReader isr = new InputStreamReader(process.getInputStream());
         BufferedReader br = new BufferedReader(isr);
         value = br.readLine();

         if (value != null) {
            value = value.trim();
         } else {
            value = "";
         }

         isr.close();
      } catch (IOException e) {
         FileLogger.logDebugMessages(null, "Exception while getting system property");
         value = "";
      }

      return value;
   }

   /**
    * @return true if the build serial can be read: always below Android 10,
    * otherwise only as device owner or profile owner (on Android 12 and later
    * as device owner or owner of an org-owned managed profile)
    */
   public static boolean canReadBuildSerial() {
      final boolean res;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         res = DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         res = DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isProfileOwner();
      } else {
         res = true;
      }
      return res;
   }

   /**
    * Checks whether the READ_PHONE_STATE permission is granted, which
    * Build.getSerial() requires.
    */
   private boolean hasPhoneStatePermission() {
      return PermissionHelper.checkPermissionGranted(ControlApplication.getInstance(), Manifest.permission.READ_PHONE_STATE);
   }

   /**
    * Accepts only text that java.sql.Date.valueOf can parse, i.e. year-month-day separated by
    * hyphens; a parse exception is logged and becomes false, and null or empty input returns false
    * before any parsing.
    */
   private boolean isValidPatchDate(String patchDate) {
      if (TextUtils.isEmpty(patchDate)) {
         return false;
      }
      Date dateFormatted = null;
      try {
         dateFormatted = Date.valueOf(patchDate);
      } catch (Exception e) {
         FileLogger.logErrorMessages(TAG, "Security Patch Date Format Invalid. Date ", patchDate);
      }
      return dateFormatted != null;
   }

   /**
    * Trims each element, skips null and blank ones and joins the rest with ", "; the delimiter
    * starts empty and is set after the first append, so no leading separator appears. Example:
    * {"arm64-v8a", " ", null, "armeabi-v7a"} gives "arm64-v8a, armeabi-v7a", and a null array
    * gives "".
    */
   private String joinNonEmpty(String[] s) {
      StringBuilder joinedStr = new StringBuilder();
      if (s != null) {
         String delimiter = "";
         for (int i = 0; i < s.length; i++) {
            if (s[i] != null) {
               String val = s[i].trim();
               if (!TextUtils.isEmpty(val)) {
                  joinedStr.append(delimiter);
                  joinedStr.append(val);
                  delimiter = ", ";
               }
            }
         }
      }
      return joinedStr.toString();
   }
   /**
    * Concatenates all output lines with no separator, so the lines "a" and "b" give "ab"; on
    * IOException whatever was read so far is returned, and the result is never null.
    */
   private String readProcessOutput(Process process) {
      InputStream inputStreamReader = process.getInputStream();
      InputStreamReader isr = new InputStreamReader(inputStreamReader);
      BufferedReader br = new BufferedReader(isr);
      String line;
      StringBuilder av = new StringBuilder();

      try {
         while ((line = br.readLine()) != null) {
            av.append(line);
         }
      } catch (IOException e) {
         FileLogger.logErrorWithDetails(TAG, e, "couldnt read prop value from process");
      }
      return av.toString();
   }

   /**
    * A non-empty Java system property wifi.interface is returned unchanged; otherwise a
    * /sys/class/net entry's address file is read, and null can come back when the property is
    * unset and no entry matches.
    */
   private String readWifiAddressFromSys() {
      String result = "";
      result = System.getProperty("wifi.interface");
      if (TextUtils.isEmpty(result)) {

         File sys = new File("/sys/class/net/");
         File[] files = sys.listFiles();
         if (files != null && files.length != 0) {

            // only the first wlan/eth interface is read
            for (File file : files) {
               // Matching is by substring, and File.listFiles gives no guaranteed order, so which
               // interface counts as first depends on the listing.
               if (file.getName().contains("wlan") ||
                     file.getName().contains("eth")) {
                  sys = file;

                  BufferedReader bufferedReader;
                  try {
                     bufferedReader =
                           new BufferedReader(new FileReader(sys + "/address"));
                     String line = null;
                     // Keeps the last line of the address file, trimmed.
                     while ((line = bufferedReader.readLine()) != null) {
                        result = line.trim();
                     }
                  } catch (FileNotFoundException ex) {
                     FileLogger.logWarningMessages(TAG, ex.getMessage());
                  } catch (IOException ex) {
                     FileLogger.logError(TAG, ex);
                  }
                  // The loop also stops after a failed read, so no other interface is tried.
                  break;

               }
            }
         } // else this device does not have wifi interface
      }
      return result;
   }

   /**
    * Example: API level 33 gives "33".
    */
   public static String getSdkVersion() {
      return Build.VERSION.SDK_INT + "";
   }

   /**
    * Returns null when the process printed nothing, and "" when the process is null or reading
    * fails.
    */
   private String readFirstLine(Process process) {
      if (process == null) {
         return "";
      }
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         String result = reader.readLine();
         reader.close();
         return result;
      } catch (IOException e1) {
         FileLogger.logErrorWithDetails(TAG, e1, "Exception while reading serial number");
         return "";
      }
   }

   /**
    * Each getprop output is read fully and its process destroyed before the next one starts; the
    * third part is the version from the KPE manager's device info, with "Unavailable" substituted
    * when empty. Example: PDA "X1", CSC "Y2" and an empty version give "X1/Y2/Unavailable"; any
    * exception in the chain returns "".
    */
   private String getFirmwareVersion() {
      String firmwareVersion = "";
      String modemFirmwareVersion = null;
      String pdaFirmwareVersion = null;
      String resultFromDP = null;
      try {
         // Firmware version is built as PDA/CSC/version reported by the device info
         Process p = Runtime.getRuntime().exec("getprop ril.official_cscver");
         modemFirmwareVersion = readProcessOutput(p);
         pdaFirmwareVersion = null;
         resultFromDP = null;
         p.destroy();

         p = Runtime.getRuntime().exec("getprop ro.build.PDA");
         pdaFirmwareVersion = readProcessOutput(p);
         p.destroy();
         resultFromDP = ControlApplication.getInstance().getKpeManager().getSamsungDeviceInfo().getVersion();
         if (TextUtils.isEmpty(resultFromDP)) {
            resultFromDP = "Unavailable";
         }

         if (modemFirmwareVersion != null && pdaFirmwareVersion != null && resultFromDP != null) {
            firmwareVersion = pdaFirmwareVersion + "/" + modemFirmwareVersion + "/" + resultFromDP;
         } else {
            firmwareVersion = "";
         }

      } catch (Exception e) {
         FileLogger.logErrorMessages(TAG, "Exception in finding firmwareVersion");
      }
      return firmwareVersion;
   }


   /**
    * Builds a new DeviceIdReader on the application for each call; getDeviceSerial delegates here.
    */
   public static String readDeviceSerial() {
      DeviceIdReader r = new DeviceIdReader(ControlApplication.getInstance());
      return r.getDeviceId();
   }

   /**
    * Only the interface named wlan0 (any case) is used, formatted as lowercase two-digit hex bytes
    * joined by colons; returns "" when there is no such interface, when it has no hardware
    * address, or after a logged exception.
    */
   private String getWlanMacAddress() {
      String macStr = "";
      try {
         ArrayList<NetworkInterface> interfaces =
               Collections.list(NetworkInterface.getNetworkInterfaces());
         for (NetworkInterface intf : interfaces) {
            if (!intf.getName().equalsIgnoreCase("wlan0")) {
               continue;
            }
            byte[] mac = intf.getHardwareAddress();
            if (mac == null) {
               return "";
            }
            StringBuilder buf = new StringBuilder();
            for (byte aMac : mac) {
               // Masking with 0xFF stops negative bytes from sign-extending: byte -1 gives "ff"
               // rather than "ffffffff", and 0x0A gives "a", which the next branch pads to "0a".
               String macStrPart = Integer.toHexString(aMac & 0xFF);
               if (macStrPart.length() == 1) {
                  buf.append("0").append(macStrPart).append(":");
               } else {
                  buf.append(macStrPart).append(":");
               }
            }
            // Drops the colon appended after the last byte.
            if (buf.length() > 0) {
               buf.deleteCharAt(buf.length() - 1);
            }
            macStr = buf.toString();

            return macStr;
         }
      } catch (Exception e2) {
         FileLogger.logError(TAG, e2);
      }
      return macStr;
   }

   public String getModel() {
      return Build.MODEL;
   }

   public String getProcessorCount() {
      Runtime runtime = Runtime.getRuntime();
      int processors = runtime.availableProcessors();
      return processors + "";
   }

   /**
    * The checks run in order, so a device matched by the first is never reported under the second;
    * every other device gives "NOT_APPLICABLE".
    */
   public String getDeviceVendorClass() {
      if (MdmDetector.isZebraOrMotorola()) {
         return "ZEBRA";
      }
      if (MdmDetector.isBlueBird()) {
         return "BLUEBIRD";
      }
      return "NOT_APPLICABLE";
   }

   /**
    * Example: release "13" with build id "ABC" gives "Android 13 (ABC)".
    */
   public String getOsVersionString() {
      return "Android " + Build.VERSION.RELEASE + " (" + Build.ID + ")";
   }

   public String getReleaseVersion() {
      return Build.VERSION.RELEASE;
   }

   /**
    * For devices matched by MdmDetector's vendor check, returns the raw psm_switch system setting,
    * which can be null when unset; otherwise "1" or "0" from PowerManager, or null when the power
    * service is missing.
    */
   public String getPowerSaveMode() {
      if (MdmDetector.isSamsungDevice()) {
         return Settings.System.getString(app.getContentResolver(), "psm_switch");
      }
      PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
      if (powerManager != null) {
         return powerManager.isPowerSaveMode() ? "1" : "0";
      }
      return null;
   }

   /**
    * Returns the first value whose key before the colon equals "processor" in any case; split(":")
    * splits on every colon, so only text up to a second colon is kept. Example: "Processor\t: X
    * rev 1" gives "X rev 1"; a missing file or an IOException gives "".
    */
   public String getCpuProcessorName() {
      String cpuName = "";
      try {
         File file = new File("/proc/cpuinfo");
         if (file.isFile() && file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
               if (line.contains(":")) {
                  String[] splitStr = line.split(":");
                  if (splitStr.length > 1) {
                     String key = splitStr[0].trim();
                     if (key.toLowerCase().equals("processor")) {
                        cpuName = splitStr[1].trim();
                        break;
                     }
                  }
               }
            }
            fis.close();
         }
      } catch (IOException e) {
         // ignored
      }
      return cpuName;
   }

   public String getArch() {
      return System.getProperty("os.arch");
   }


   /**
    * When REGISTRATION_TIME is empty and dbUpgradeTime is set, the latter is copied into
    * REGISTRATION_TIME so later calls read it directly; the value is then passed through
    * DeviceUtils2.toGmtDateString even when both keys are empty.
    */
   public String getRegistrationTime() {
      final SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getStore();
      String deviceRegTime = settingsStore.getValue("REGISTRATION_TIME");
      if (DeviceUtils2.isNullOrEmpty(deviceRegTime)) {
         String dbUpgradeTimeString = settingsStore.getValue("dbUpgradeTime");
         if (DeviceUtils2.isNotEmpty(dbUpgradeTimeString)) {
            settingsStore.setValue("REGISTRATION_TIME", dbUpgradeTimeString);
            deviceRegTime = dbUpgradeTimeString;
         }
      }
      return DeviceUtils2.toGmtDateString(deviceRegTime);
   }

   public String getLanguage() {
      return Locale.getDefault().getDisplayLanguage();
   }

   public String getScreenResolution() {
      WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
      if (windowManager != null) {
         Display display = windowManager.getDefaultDisplay();
         DisplayMetrics displayMetrics = new DisplayMetrics();
         if (display != null) {
            // getRealMetrics reports the full display size without subtracting system decorations.
            display.getRealMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // The XOR swap leaves the larger side in width, so the result is always shorter side
            // "*" longer side whatever the orientation: 1080 wide by 2400 high becomes
            // "1080*2400"; equal sides stay unchanged.
            if (width < height) {
               width ^= height;
               height ^= width;
               width ^= height;
            }

            return height + "*" + width;
         } else {
            FileLogger.logErrorMessages(TAG, "Error querying screen resolution, display is null ");
         }

      } else {
         FileLogger.logErrorMessages(TAG, "Error collecting screen resolution, cannot query windows manager");
      }
      return "";
   }

   /**
    * Returns the diagonal in inches: height divided by ydpi and width divided by xdpi give each
    * side in inches, hypot combines them and the result is rounded half-up to one decimal.
    * Example: 1080 by 2400 pixels at 400 dpi gives 2.7 and 6.0, hypot about 6.58, returned as
    * "6.6". Returns null, not "", when the window manager or display is missing.
    */
   public String getScreenSize() {
      WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
      if (windowManager != null) {
         Display display = windowManager.getDefaultDisplay();
         DisplayMetrics displayMetrics = new DisplayMetrics();
         if (display != null) {
            display.getRealMetrics(displayMetrics);
            float dpi = displayMetrics.xdpi;
            FileLogger.logDebugMessages(TAG, "Width pixels :" + displayMetrics.widthPixels);
            double screenSize = Math.hypot(displayMetrics.heightPixels / displayMetrics.ydpi,
                  displayMetrics.widthPixels / dpi);
            return BigDecimal.valueOf(screenSize).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
         } else {
            FileLogger.logErrorMessages(TAG, "Error querying screen resolution, display is null ");
         }

      } else {
         FileLogger.logErrorMessages(TAG, "Error collecting screen resolution, cannot query windows manager");
      }
      return null;
   }


   public String getSecondImei() {
      SimInfoCollector simInfoCollector = new SimInfoCollector();
      return simInfoCollector.getSecondaryImei();
   }

   /**
    * Returns the patch level only when isValidPatchDate accepts it; otherwise, or on an exception,
    * "".
    */
   public String getSecurityPatch() {
      String patchDate = "";
      try {
         patchDate = Build.VERSION.SECURITY_PATCH;
         if (isValidPatchDate(patchDate)) {
            return patchDate;
         }
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
      }
      return "";
   }

   /**
    * Reads only the first line of /proc/meminfo and expects the total there. Example: "MemTotal:
    * 3809028 kB" has the text before the last "kB" parsed and integer-divided by 1024, giving
    * 3719. Returns 0 when there is no "kB" unit or on IOException or NumberFormatException.
    */
   public long getTotalMemoryMb() {
      try {
         final BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
         final String load = reader.readLine();
         reader.close();
         final String[] totalText = load.split(":");
         final String total = totalText[1].trim();
         final int totalCutoff = total.lastIndexOf("kB");
         if (totalCutoff != -1) {
            final String totalKbAsString = total.substring(0, totalCutoff).trim();
            final long totalKb = Long.parseLong(totalKbAsString);

            return totalKb / 1024;
         }
      } catch (final IOException ex) {
      } catch (final NumberFormatException ex2) {
      }
      return 0;
   }

   /**
    * Uses lastUpdateTime, which the platform sets at install and moves forward on each app update;
    * it is formatted by DeviceUtils2 and converted to a GMT string, and any exception gives "".
    */
   public String getInstallTime() {
      String time;
      try {
         PackageInfo packageInfo = ControlApplication.getInstance().getBroadcastManager().
               getPackageInfo(app.getPackageName());
         Timestamp timestamp = new Timestamp(packageInfo.lastUpdateTime);

         String formattedTime = DeviceUtils2.formatTimestamp(timestamp);
         time = DeviceUtils2.toGmtDateString(formattedTime);
      } catch (Exception ex) {
         time = "";
      }
      return time;
   }

   /**
    * On admin-enabled devices or org-owned managed-profile devices, the login manager's device id
    * is returned instead of any hardware address. Otherwise WifiInfo, the /sys/class/net address
    * file and the wlan0 NetworkInterface are tried in turn. An empty result becomes "N/A", and
    * every return is upper-cased.
    */
   public String getWifiMacAddress() {
      String macAddress = null;
      if (ControlUtils.isAdminEnabled() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
         macAddress = ControlApplication.getInstance().getLoginManager().getDeviceId();
      } else {
         try {
            final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
               macAddress = wifiInfo.getMacAddress();
               // An address equal to "02:00:00:00:00:00" is not returned and sends control to the
               // fallbacks below, as does an exception here.
               if (macAddress != null && !macAddress.equals("02:00:00:00:00:00")) {
                  macAddress = macAddress.toUpperCase();
                  return macAddress;
               }
            }
         } catch (Exception e) {
            FileLogger.logError(TAG, e);
         }
         // The same value is checked again because macAddress may still hold it after the block
         // above.
         if (TextUtils.isEmpty(macAddress) || macAddress.equals("02:00:00:00:00:00")) {
            macAddress = readWifiAddressFromSys();
         }
         if (TextUtils.isEmpty(macAddress)) {
            macAddress = getWlanMacAddress();
         }
      }

      if (TextUtils.isEmpty(macAddress)) {
         String errorString = "N/A";
         macAddress = errorString;
      }

      return macAddress.toUpperCase();
   }

   /**
    * Trims, then keeps at most three characters: "  abcd " gives "abc" and " ab" gives "ab"; null
    * or empty input is returned unchanged.
    */
   public String truncateTo3(String value) {
      if (!TextUtils.isEmpty(value)) {
         value = value.trim();
         if (value.length() > 3) {
            return value.substring(0, 3);
         }
      }
      return value;
   }

   /**
    * The second property is read only when the first gives empty output; after a logged exception,
    * whatever was read last (initially "") is returned.
    */
   public String getOsxVersion() {
      Process process;
      String osxVersion = "";
      try {
         process = Runtime.getRuntime().exec("getprop ro.symbol.osx.version");
         osxVersion = readProcessOutput(process);
         if (TextUtils.isEmpty(osxVersion)) {
            FileLogger.logInfoMessages(TAG, "Couldnt get OSX version for symbol device, trying for moto device");
            process = Runtime.getRuntime().exec("getprop ro.motosln.enterprise.version");
            osxVersion = readProcessOutput(process);
         }
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "couldnt get OSX version for zebra device");
      }

      return osxVersion;
   }

   /**
    * Reads persist.sys.uuid through reflection on the hidden android.os.SystemProperties.get. When
    * that fails or is empty, it builds PRODUCT_MODEL_SERIAL from Build fields, e.g. "p_m_s" for
    * product p, model m and serial s.
    */
   public String getZebraUuid() {
      String nzZebraUuid = null;
      try {
         Class<?> c = Class.forName("android.os.SystemProperties");
         Method get = c.getMethod("get", String.class);
         nzZebraUuid = (String) get.invoke(null, "persist.sys.uuid");
      } catch (Exception e) {
         FileLogger.logErrorMessages(TAG, "Zebra UUID not present in System Properties");
         nzZebraUuid = "";
      }
      try {
         if (TextUtils.isEmpty(nzZebraUuid)) {
            nzZebraUuid = Build.PRODUCT + "_" + Build.MODEL + "_" + Build.SERIAL;
         }
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Error in Zebra UUID");
      }
      return nzZebraUuid;
   }

   /**
    * Also false when the telephony service is unavailable.
    */
   public boolean isCdmaDevice() {
      final TelephonyManager manager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
      return (manager != null && manager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA);
   }

   public String getSupportedFlag() {
      return (app.getLoginManager().isSupported() ? "Yes" : "No");
   }

   /**
    * Returns the stored IS_DIRECT_BOOT_SUPPORTED value without interpreting it.
    */
   public String getDirectBootSupported() {
      String isDirectBootSupported = CertStoreProvider.forContext(app).
            getStore().getValue("IS_DIRECT_BOOT_SUPPORTED");
      return isDirectBootSupported;
   }

   /**
    * Adds FIRMWARE_VERSION only when the KPE manager's getCount value does not compare below 2
    * through DeviceUtils2.compareInts; otherwise the bundle is left unchanged, as it is after any
    * exception.
    */
   public void addSamsungFirmware(DeviceInfoBundle deviceInfo) {
      try {
         StateProvider kpeManager = app.getKpeManager();
         String safeVersionString = kpeManager.getCount();

         int value = DeviceUtils2.compareInts(safeVersionString, 2);
         if (value < 0) {
            /* Firmware version is available only with SAFE 2.0 */
            FileLogger.logDebugMessages(TAG, "Samsung firmware version only available beyond SAFE 2.0");
            return;
         }

         String samsungFirmware = getFirmwareVersion();
         deviceInfo.put(DeviceInfoBundle.FIRMWARE_VERSION, samsungFirmware);
      } catch (Exception ex) {
         FileLogger.logErrorWithDetails(TAG, ex, "Error while adding Samsung firmware version");
      }
   }

   /**
    * Uses the same gate as addSamsungFirmware; when it passes, MODEL_NUMBER comes from the
    * manager's device info, and an exception leaves the bundle unchanged.
    */
   public void addSamsungModelNumber(DeviceInfoBundle deviceInfo){
      try {
         StateProvider kpeManager = app.getKpeManager();
         String safeVersionString = kpeManager.getCount();
         int value = DeviceUtils2.compareInts(safeVersionString, 2);
         if (value < 0) {
            /* Model number is available only with SAFE 2.0 */
            FileLogger.logDebugMessages(TAG, "Samsung Model Number only available beyond SAFE 2.0");
            return;
         } else {
            final SamsungDeviceInfo samsungDeviceInfo = kpeManager.getSamsungDeviceInfo();
            String modelNumber = samsungDeviceInfo.getModelNumber();
            deviceInfo.put(DeviceInfoBundle.MODEL_NUMBER, modelNumber);
         }
      } catch (Exception ex) {
         FileLogger.logErrorWithDetails(TAG, ex, "Error while adding Samsung Model Number");
      }
   }

   public String getSdkVersionString(){
      return getSdkVersion();
   }

   public String getBasebandVersion() {
      // First getprop output line, trimmed, or "".
      return getSystemProperty("gsm.version.baseband");
   }
   public String getBuildDisplay(){
      return Build.DISPLAY;
   }

   public String getAppVersion(){
      return DeviceUtils2.getAppVersion();
   }

   public String getLocale() {
      return Locale.getDefault().toString();
   }

   /**
    * Supported ABIs in Build order, comma-separated, e.g. "arm64-v8a, armeabi-v7a"; "" on
    * exception.
    */
   public String getAbis() {
      String abis = "";

      try {
         abis = joinNonEmpty(Build.SUPPORTED_ABIS);
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Error while fetching the supported cpu architecture.");
      }

      return abis;
   }

   public String getSmallestScreenWidthDp() {
      Configuration configuration = ControlApplication.getInstance().getResources().getConfiguration();
      int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
      return String.valueOf(smallestScreenWidthDp);
   }

   /**
    * Tries getprop first: for devices whose Build.MANUFACTURER matches the name checked here in
    * any case, ril.serialnumber and then ro.serialno; for all others only ro.serialno. When that
    * yields nothing usable, Build-based sources below are used, depending on API level, permission
    * and owner rights.
    */
   public String getSerialNumber() {
      SettingsStore7 store = app.getSettingsManager().getStore();

      String model;
      if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
         Process process = execCommand("getprop ril.serialnumber");
         model = readFirstLine(process);
         if (TextUtils.isEmpty(model)) {
            process = execCommand("getprop ro.serialno");
            model = readFirstLine(process);
         }
      } else {
         Process process = execCommand("getprop ro.serialno");
         model = readFirstLine(process);
      }

      // "unknown" is treated like an empty value, so the Build-based path runs.
      if (!TextUtils.isEmpty(model) && !TextUtils.equals(model, "unknown")) {
         return model;
      }

      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the serial is read with Build.getSerial(), which needs READ_PHONE_STATE
            if (hasPhoneStatePermission()) {
               if (canReadBuildSerial()) {
                  String serialNumber = Build.getSerial();
                  model = serialNumber;
                  // Caches the serial so later calls without the permission or owner rights can
                  // still return it.
                  store.setValue("BUILD_SERIAL", serialNumber);
               } else {
                  // Fall back to the serial stored earlier in the settings
                  final String serial = store.getValue("BUILD_SERIAL");
                  if (TextUtils.isEmpty(serial)) {
                     model = Build.SERIAL;
                  } else {
                     model = serial;
                  }
               }
            } else {
               // Without READ_PHONE_STATE, the cached serial is preferred and Build.SERIAL is the
               // last resort.
               final String serial = store.getValue("BUILD_SERIAL");
               if (TextUtils.isEmpty(serial)) {
                  model = Build.SERIAL;
               } else {
                  model = serial;
               }
            }
         } else {
            model = Build.SERIAL;
         }
      } catch (Exception e) {
         // After an exception, model keeps the getprop result, which may be null, "" or "unknown".
         FileLogger.logError(TAG, e);
      }
      return model;


   }

   /**
    * The sw600dp resource flag gives the base answer, and the build characteristics win when they
    * name a type that differs. Example: flag false ("SMARTPHONE") with characteristics containing
    * "tablet" gives "TABLET"; empty characteristics keep "SMARTPHONE".
    */
   public String getDeviceType() {
      String resultFromBuild = "";
      String resultFromDP = "";
      boolean b = app.getResources().getBoolean(ScreenResources.is_sw600dp);
      if (b) {
         resultFromDP = "TABLET";
      } else {
         resultFromDP = "SMARTPHONE";
      }

      resultFromBuild = getDeviceCharacteristics();


      FileLogger.logInfoMessages(TAG,
            "resultFromBuild Device type :" + resultFromBuild + " resultFromDP Device type : " + resultFromDP);

      if (!TextUtils.isEmpty(resultFromBuild) &&
            !resultFromBuild.equalsIgnoreCase(resultFromDP)) {
         return resultFromBuild;
      }
      return resultFromDP;
   }
   /**
    * Reads a single chunk of at most 1024 bytes from the getprop output and lower-cases it;
    * "tablet" is checked before "phone", so "phone,tablet" gives "TABLET", and text with neither
    * gives "". Any Throwable is logged and gives "".
    */
   public String getDeviceCharacteristics() {
      String deviceType = "";
      try {
         Process p = Runtime.getRuntime().exec("getprop ro.build.characteristics");

         InputStream kpeIn = p.getInputStream();
         byte[] re = new byte[1024];
         kpeIn.read(re);
         kpeIn.close();

         String output = new String(re);
         output = output.toLowerCase();

         if (output.contains("tablet")) {
            deviceType = "TABLET";
         } else if (output.contains("phone")) {
            deviceType =  "SMARTPHONE";
         }
      } catch (Throwable ignore) {
         FileLogger.logErrorWithDetails(TAG, ignore, "Error while fetching characteristics from build");
      }
      return deviceType;
   }

   /**
    * Generated once by DeviceIdentity.generateDeviceUuid and stored under device.uuid; later calls
    * return the stored value.
    */
   public String getDeviceUuid() {
      final SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
      String deviceUuid = store.getValue("device.uuid");
      if (TextUtils.isEmpty(deviceUuid)) {
         FileLogger.logDebugMessages(TAG, "DEVICE UUID is empty in DB, getting it in the form that traveler app generates.");
         deviceUuid = DeviceIdentity.generateDeviceUuid();
         store.setValue("device.uuid", deviceUuid);
      }
      return deviceUuid;
   }

   public String getFirstAgentInstallVersion() {
      final SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
      return store.getValue("FIRST_AGENT_INSTALL_VERSION");
   }

   public String getDeviceSerial(){
      return readDeviceSerial();
   }

   public String getLogArchivePath(){
      return LogArchive.getArchivePath();
   }

   public String getLogArchiveName(){
      return LogArchive.getArchiveName();
   }

   /**
    * From API 26 on, the os.version Java property is used, with "Unavailable" when empty; older
    * releases parse the first line of /proc/version.
    */
   public String getKernelVersion() {
      String kernelVersionString = "Unavailable";
      try {
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String kernelVersion = System.getProperty("os.version");
            if (TextUtils.isEmpty(kernelVersion)) {
               kernelVersionString = "Unavailable";
            } else {
               kernelVersionString = kernelVersion;
            }
            return kernelVersionString;
         }

         BufferedReader br = new BufferedReader(new FileReader("/proc/version"), 256);
         String line = null;
         try {
            line = br.readLine();
         } finally {
            br.close();
         }
         // Group 1 is the third token, group 2 the first parenthesised name with an optional @host
         // part that stops before a dot, group 3 the token after the second parenthesised block,
         // and group 4 the rest after an optional PREEMPT. Example: "Linux version 4.4.0
         // (builder@host) (gcc 4.9) #1 SMP rest" gives "4.4.0", "builder@host", "#1" and "SMP
         // rest".
         Pattern wt = Pattern
               .compile("\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\([^)]+\\)+\\s++\\)?+\\s?([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)");
         Matcher m = wt.matcher(line);
         if (!m.matches()) {
            FileLogger.logErrorMessages(TAG, "Regex did not match on /proc/version: ", line);
            kernelVersionString = "Unavailable";
         } else if (m.groupCount() < 4) {
            FileLogger
                  .logErrorMessages(TAG, "Regex match on /proc/version only returned " + m.groupCount(), " groups");
            kernelVersionString = "Unavailable";
         } else {
            // With the example above the result is "4.4.0\nbuilder@host #1\nSMP rest".
            StringBuilder retStringBuf = new StringBuilder(m.group(1));
            retStringBuf.append("\n").append(m.group(2)).append(" ").append(m.group(3)).append("\n")
                  .append(m.group(4));
            kernelVersionString = retStringBuf.toString();
         }
      } catch (Exception e) {
         FileLogger.logError(TAG, e);
         kernelVersionString = "Unavailable";
      }
      return kernelVersionString;
   }

   public String getManufacturer() {
      return Build.MANUFACTURER;
   }

   /**
    * Keeps the last line of cpu0's cpuinfo_max_freq, divides it by 1000 and appends " MHz":
    * 1800000 gives "1800 MHz". A missing file gives "", and a non-numeric value is logged and also
    * gives "".
    */
   public String getMaxCpuFreqMhz() {
      String result = "";
      try {
         File file = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
         if (file.exists() && file.isFile()) {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line;
            String postfix = " MHz";
            String lastLine = "";
            while ((line = br.readLine()) != null) {
               lastLine = line.trim();
            }
            long hz = Long.parseLong(lastLine);
            result = (hz / 1000) + postfix;
            fis.close();
         }
      } catch (Exception e) {
         FileLogger.logInfo(TAG, e);
      }
      return result;
   }
}
