/*
 * Turns enterprise device-policy operations into plain boolean or int results, so callers never
 * have to handle the policy exceptions. Each method asks the stored EnterpriseDeviceManager for
 * the policy object it needs at call time: restriction, application, location, NFC, password,
 * date-time, multi-user or certificate provisioning. It then makes one call or a short sequence,
 * logs the outcome through FileLogger under one shared tag, and turns a caught exception into
 * false, 0 or null. A second, optional helper serves the legacy identity-list and self-signed-app
 * methods. The no-argument constructor sets neither field, so instances must come from the
 * three-argument constructor before the policy methods are used.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.knox.AppIdentity;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.datetime.DateTimePolicy;
import com.samsung.android.knox.devicesecurity.PasswordPolicy;
import com.samsung.android.knox.keystore.CertificateProvisioning;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.multiuser.MultiUserManager;
import com.samsung.android.knox.nfc.NfcPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

public class KnoxRestrictionController {
    /**
     * Every FileLogger call in this class passes this tag, so all of its messages share one log
     * label.
     */
    private static final String TAG = "ez5";

    /**
     * Source of every policy object; each method fetches the object it needs afresh through a
     * getter instead of caching it. In most methods that getter runs before the try block, so an
     * exception there reaches the caller. This includes a NullPointerException when this field was
     * never set.
     */
    private EnterpriseDeviceManager enterpriseDeviceManager;
    /**
     * Created only when KnoxSdkInfo.supportsLegacyApi accepts the version given to the
     * constructor, and null otherwise. The methods that dereference it (the legacy identity-list
     * calls, and the self-signed-app calls below API level 13) may only be used when it exists.
     */
    private SecurityPolicyManager legacyHelper;

    /**
     * Leaves both fields null; an instance built this way cannot run any method that reaches a
     * policy object or the legacy helper.
     */
    public KnoxRestrictionController() {
    }

    /**
     * Stores the device manager as given and decides once, from knoxSdkVersion, whether the legacy
     * helper exists. The version itself is not kept, so the later level checks in this class read
     * KnoxSdkInfo.getApiLevel() instead.
     */
    public KnoxRestrictionController(Application application, EnterpriseDeviceManager enterpriseDeviceManager, int knoxSdkVersion) {
        this.enterpriseDeviceManager = enterpriseDeviceManager;
        if (KnoxSdkInfo.supportsLegacyApi(knoxSdkVersion)) {
            // The helper is built from the Application, not from the device manager, so the two
            // fields do not depend on each other.
            this.legacyHelper = new SecurityPolicyManager(application);
        }
    }

    /**
     * Sets whether system apps may be stopped and returns the policy's own success flag. If
     * allowStopSystemApp throws, the outer catch logs the error and result stays false. Once it
     * returns, an info line or a warning is logged, and the inner try keeps the policy's answer
     * even if a logging call throws. Example: status false with the policy returning true passes
     * the label and "Blocked" to the info logger and returns true.
     */
    public boolean setStopSystemAppAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowStopSystemApp = restrictionPolicy.allowStopSystemApp(status);
            try {
                String tag = TAG;
                String label = "Stop System app: ";
                if (allowStopSystemApp) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " StopSystemApp");
                }
                result = allowStopSystemApp;
            } catch (Exception e) {
                // The policy result is kept in this path so that a failure while logging does not
                // turn a real success into false.
                boolean apiResult = allowStopSystemApp;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowStopSystemApp: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            // Reached only when the policy call itself throws, before any result was assigned, so
            // false is returned.
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowStopSystemApp: ");
        }
        return result;
    }

    /**
     * Passes the initial false held in result as the policy argument. A SecurityException also
     * returns false; other exception types propagate to the caller.
     */
    public boolean isUsbMediaPlayerAvailable() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isUsbMediaPlayerAvailable(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Sets general tethering through setTethering, with the same outer/inner try layout as
     * setStopSystemAppAllowed. Any Exception from the policy call is caught, not only
     * SecurityException, and yields false. A refused change is reported by a warning and a false
     * return, never by an exception.
     */
    public boolean setTetheringAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean tethering = restrictionPolicy.setTethering(status);
            try {
                String tag = TAG;
                String label = "Tethering: ";
                if (tethering) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Tethering");
                }
                result = tethering;
            } catch (Exception e) {
                boolean apiResult = tethering;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowTethering: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowTethering: ");
        }
        return result;
    }

    /**
     * Reads only the USB tethering flag; isTetheringEnabled and isWifiTetheringEnabled read the
     * general and Wi-Fi flags. A SecurityException gives false, which callers cannot tell apart
     * from a disabled state.
     */
    public boolean isUsbTetheringEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isUsbTetheringEnabled();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Toggles whether the user may set a mobile data limit and returns the policy result. A false
     * return covers both a refused change, which is logged as a warning naming the user mobile
     * data limit, and an exception from the policy call, which gets an error log.
     */
    public boolean setUserMobileDataLimitAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowUserMobileDataLimit = restrictionPolicy.allowUserMobileDataLimit(status);
            try {
                String tag = TAG;
                String label = "User mobile data limit: ";
                if (allowUserMobileDataLimit) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " user mobile data limit");
                }
                result = allowUserMobileDataLimit;
            } catch (Exception e) {
                boolean apiResult = allowUserMobileDataLimit;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowUserMobileDataLimit: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowUserMobileDataLimit: ");
        }
        return result;
    }

    /**
     * Any Exception from the read is logged and reported as false, so a failed read looks the same
     * as a disallowed limit.
     */
    public boolean isUserMobileDataLimitAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isUserMobileDataLimitAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isUserMobileDataLimitAllowed: ");
        }
        return result;
    }

    /**
     * Pairs with isVideoRecordAllowed and follows the setStopSystemAppAllowed layout. The word
     * passed to the info logger (Allowed or Blocked) comes from the requested status, not from a
     * state read back after the call.
     */
    public boolean setVideoRecordAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowVideoRecord = restrictionPolicy.allowVideoRecord(status);
            try {
                String tag = TAG;
                String label = "VideoRecord: ";
                if (allowVideoRecord) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " VideoRecord");
                }
                result = allowVideoRecord;
            } catch (Exception e) {
                boolean apiResult = allowVideoRecord;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowVideoRecord: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowVideoRecord: ");
        }
        return result;
    }

    /**
     * Catches any Exception, not just SecurityException, and returns false for it after an error
     * log.
     */
    public boolean isVideoRecordAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isVideoRecordAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isVideoRecordAllowed: ");
        }
        return result;
    }

    /**
     * Allows or blocks VPN through allowVpn. Example: status true with the policy returning false
     * sends "Unable to ", "allow" and " VPN" to the warning logger, and the method returns false.
     */
    public boolean setVpnAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowVpn = restrictionPolicy.allowVpn(status);
            try {
                String tag = TAG;
                String label = "VPN: ";
                if (allowVpn) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " VPN");
                }
                result = allowVpn;
            } catch (Exception e) {
                boolean apiResult = allowVpn;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowVpn: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowVpn: ");
        }
        return result;
    }

    /**
     * Read counterpart of setVpnAllowed; any thrown exception is logged and read as false.
     */
    public boolean isVpnAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isVpnAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isVpnAllowed: ");
        }
        return result;
    }

    /**
     * Returns the raw policy answer with no info or warning line, unlike the logged setters. Only
     * a SecurityException is caught; other runtime exceptions propagate.
     */
    public boolean setWallpaperChangeAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowWallpaperChange(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes result's initial false into isWiFiEnabled. A SecurityException also yields false, so
     * false alone does not prove Wi-Fi is off.
     */
    public boolean isWiFiEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isWiFiEnabled(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Writes no success or failure log, so the caller must check the returned flag. Only
     * SecurityException is handled here.
     */
    public boolean setWiFiAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowWiFi(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Any Exception during the read is logged and turned into false, so a failing policy looks
     * like Wi-Fi Direct being blocked.
     */
    public boolean isWifiDirectAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isWifiDirectAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isWifiDirectAllowed: ");
        }
        return result;
    }

    /**
     * Applies the setting to every package at once through a single-entry list holding the
     * wildcard "*". Allowing removes that entry from the widget block list and blocking adds it.
     * The returned flag is the result of whichever of the two calls ran; the variable name matches
     * only the blocking branch.
     */
    public boolean setWidgetsAllowed(boolean status) {
        boolean result = false;
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            List<String> packages = new ArrayList<>();
            packages.add("*");
            // Example: status true calls removePackagesFromWidgetBlackList with ["*"], and status
            // false calls addPackagesToWidgetBlackList with ["*"].
            boolean addPackagesToWidgetBlackList = status ? applicationPolicy.removePackagesFromWidgetBlackList(packages) : applicationPolicy.addPackagesToWidgetBlackList(packages);
            try {
                String tag = TAG;
                String label = "Widgets: ";
                if (addPackagesToWidgetBlackList) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Widgets");
                }
                result = addPackagesToWidgetBlackList;
            } catch (Exception e) {
                boolean apiResult = addPackagesToWidgetBlackList;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowWidgets: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowWidgets: ");
        }
        return result;
    }

    /**
     * Reads the Wi-Fi tethering flag that setWifiTethering changes. Only SecurityException is
     * caught and turned into false.
     */
    public boolean isWifiTetheringEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isWifiTetheringEnabled();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Same layout as setStopSystemAppAllowed, using allowWifiDirect. Both catches log the same
     * message, so the log alone does not show whether the policy call or a logging call failed.
     */
    public boolean setWifiDirectAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowWifiDirect = restrictionPolicy.allowWifiDirect(status);
            try {
                String tag = TAG;
                String label = "Wifi Direct: ";
                if (allowWifiDirect) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Wifi Direct");
                }
                result = allowWifiDirect;
            } catch (Exception e) {
                boolean apiResult = allowWifiDirect;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowWifiDirect: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowWifiDirect: ");
        }
        return result;
    }

    /**
     * Removes the given identities from the certificate allow list in a single call. The list is
     * passed through as received, with no null or empty check here. The success and failure logs
     * carry no package names, so the log does not show which entries were involved.
     */
    public boolean removeCertificateWhiteListPackages(List<AppIdentity> certificateList) {
        boolean result = false;
        CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            boolean removePackagesFromCertificateWhiteList = certificateProvisioning.removePackagesFromCertificateWhiteList(certificateList);
            try {
                String tag = TAG;
                String label = "Removed packagenames from  certificate white list";
                if (removePackagesFromCertificateWhiteList) {
                    FileLogger.logInfoMessages(tag, label);
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to remove package names from certificate whitelist");
                }
                result = removePackagesFromCertificateWhiteList;
            } catch (Exception e) {
                boolean apiResult = removePackagesFromCertificateWhiteList;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing removePackagesFromCertificateWhiteList:");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing removePackagesFromCertificateWhiteList:");
        }
        return result;
    }

    /**
     * Calls startGPS only when the current GPS state differs from the requested one. When it
     * already matches, neither branch runs, result stays false and the failure debug line is
     * logged. Example: GPS already on with status true returns false; GPS off with status true
     * returns the answer of startGPS(true).
     */
    public boolean setGpsStarted(boolean status) {
        boolean result = false;
        LocationPolicy locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        try {
            // isGPSOn is queried again in the else-if, so the second test sees the state at that
            // moment rather than a stored value.
            if (!locationPolicy.isGPSOn() && status) {
                result = locationPolicy.startGPS(true);
            } else if (locationPolicy.isGPSOn() && !status) {
                result = locationPolicy.startGPS(false);
            }
            if (result) {
                FileLogger.logDebugMessages(TAG, "Start GPS success !!!");
            } else {
                FileLogger.logDebugMessages(TAG, "Start GPS success fail !!!");
            }
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes identities of the older com.sec.enterprise type to the legacy helper's
     * removeFromCertificateWhitelist and returns its answer. There is no exception handling or
     * logging here, and it needs legacyHelper to have been created.
     */
    public boolean applyAppIdentities(List<com.sec.enterprise.AppIdentity> interfaceIdentities) {
        return this.legacyHelper.removeFromCertificateWhitelist(interfaceIdentities);
    }

    /**
     * Reads through the date-time policy rather than the restriction policy. A SecurityException
     * is logged and gives false, the same value as manual time.
     */
    public boolean isAutomaticTimeEnabled() {
        boolean result = false;
        DateTimePolicy dateTimePolicy = this.enterpriseDeviceManager.getDateTimePolicy();
        try {
            result = dateTimePolicy.getAutomaticTime();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Controls whether the NFC state may be changed, not NFC itself. Only SecurityException is
     * caught, and the result is returned without a success log.
     */
    public boolean setNfcStateChangeAllowed(boolean status) {
        boolean result = false;
        NfcPolicy nfcPolicy = this.enterpriseDeviceManager.getNfcPolicy();
        try {
            result = nfcPolicy.allowNFCStateChange(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * The provider name is passed to the location policy as given, with no null or empty check
     * here. A SecurityException yields false.
     */
    public boolean getLocationProviderState(String locationProvider) {
        boolean result = false;
        LocationPolicy locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        try {
            result = locationPolicy.getLocationProviderState(locationProvider);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Forwards status to setAllowNonMarketApps and returns its answer without logging it. Only
     * SecurityException maps to false.
     */
    public boolean setNonMarketAppsAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setAllowNonMarketApps(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns the policy's count, or 0 after an error log when any Exception is thrown, so 0 can
     * mean a stored 0 or a failed read. On API 28 and above, setMaxFailedPasswordsForDeviceDisable
     * only ever writes 0.
     */
    public int getMaxFailedPasswordsForDeviceDisable() {
        PasswordPolicy passwordPolicy = this.enterpriseDeviceManager.getPasswordPolicy();
        try {
            return passwordPolicy.getMaximumFailedPasswordsForDeviceDisable();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing getMaximumFailedPasswordsForDeviceDisable");
            return 0;
        }
    }

    /**
     * Sends the version to the policy and adds a Bundle only when fotaCorpId has text. A true
     * return means only that the request was accepted; the info line says the real outcome arrives
     * later by intent, which is handled outside this method. Any Exception is logged and gives
     * false.
     */
    public boolean setAllowedFotaVersion(String version, String fotaCorpId) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            Bundle bundle = null;
            // TextUtils.isEmpty treats both null and "" as empty, so either leaves bundle null.
            // Example: fotaCorpId "" sends (version, null) to setAllowedFOTAVersion.
            if (!TextUtils.isEmpty(fotaCorpId)) {
                bundle = new Bundle();
                bundle.putString("update_fota_corpid", fotaCorpId);
            }
            result = restrictionPolicy.setAllowedFOTAVersion(version, bundle);
            if (result) {
                FileLogger.logInfoMessages(TAG, "Fota API called successfully, result will be sent via intent");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing getPackagesFromCertificateWhiteList:");
        }
        return result;
    }

    /**
     * Returns the helper's list as received, with no copy made here and no exception handling.
     * Like the other legacy calls, it needs legacyHelper to have been created.
     */
    public List<com.sec.enterprise.AppIdentity> getKnoxAppIdentities() {
        return this.legacyHelper.getCertificateWhitelist();
    }

    /**
     * Writer paired with isAutomaticTimeEnabled. Returns the policy answer, or false after a
     * logged SecurityException.
     */
    public boolean setAutomaticTime(boolean status) {
        boolean result = false;
        DateTimePolicy dateTimePolicy = this.enterpriseDeviceManager.getDateTimePolicy();
        try {
            result = dateTimePolicy.setAutomaticTime(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns null when any Exception is thrown, so callers must null-check before iterating.
     * Otherwise the list comes straight from the provisioning object.
     */
    public List<AppIdentity> getCertificateWhiteListPackages() {
        CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        List<AppIdentity> packages = null;
        try {
            packages = certificateProvisioning.getPackagesFromCertificateWhiteList();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing getPackagesFromCertificateWhiteList:");
        }
        return packages;
    }

    /**
     * Returns setBackup's answer without a log line; a SecurityException gives false.
     * isBackupAllowed reads the matching state.
     */
    public boolean setBackupAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setBackup(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes the admin component to the password policy and returns its value. Any Exception is
     * logged and returns 0, which the caller cannot tell from a stored 0. The policy getter sits
     * inside the try here, so a failure while fetching it is caught too.
     */
    public int getPasswordExpires2(ComponentName comp) {
        try {
            return this.enterpriseDeviceManager.getPasswordPolicy().getPasswordExpires(comp);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing getPasswordExpires");
            return 0;
        }
    }

    /**
     * Only a SecurityException, from setCameraState or from the logging after it, is caught. If
     * logging throws it, result already holds the policy answer, because the assignment came
     * first.
     */
    public boolean setCameraState(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setCameraState(status);
            String tag = TAG;
            // The four parts go to FileLogger.logInfoMessages as separate arguments. Requested state and
            // result are logged together whether or not the change took effect.
            String[] parts = new String[4];
            parts[0] = "Camera State set to ";
            parts[1] = String.valueOf(status);
            parts[2] = " with result ";
            parts[3] = String.valueOf(result);
            FileLogger.logInfoMessages(tag, parts);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Any Exception from the read gives false after an error log, the same value as Android Beam
     * being blocked.
     */
    public boolean isAndroidBeamAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isAndroidBeamAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isAndroidBeamAllowed: ");
        }
        return result;
    }

    /**
     * Returns setCellularData's answer with no success log; isCellularDataAllowed reads the
     * matching state. Only SecurityException is caught.
     */
    public boolean setCellularDataAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setCellularData(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns true only when getApplicationUninstallationMode() returns 1, the mode value that
     * setApplicationUninstallAllowed(true) writes; 0 or any other value gives false. The early
     * return inside the try bypasses result, which is used only on the SecurityException path.
     */
    public boolean isApplicationInstallAllowed() {
        boolean result = false;
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            return applicationPolicy.getApplicationUninstallationMode() == 1;
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException while executing isApplicationsUninstallAllowed: ");
            return result;
        }
    }

    /**
     * Sets the general clipboard state; setClipboardShareAllowed controls sharing separately. Only
     * SecurityException maps to false.
     */
    public boolean setClipboardEnabled(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setClipboardEnabled(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns true only when getApplicationInstallationMode() returns 1, the value that
     * setApplicationInstallAllowed(true) writes. Any Exception is logged and returns false.
     */
    public boolean isApplicationUninstallAllowed() {
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            return applicationPolicy.getApplicationInstallationMode() == 1;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isApplicationsInstallAllowd: ");
            return false;
        }
    }

    /**
     * Turns NFC on or off through startNFC, whereas setNfcStateChangeAllowed controls whether the
     * state may change at all. A SecurityException yields false.
     */
    public boolean setNfcStarted(boolean allow) {
        boolean result = false;
        NfcPolicy nfcPolicy = this.enterpriseDeviceManager.getNfcPolicy();
        try {
            result = nfcPolicy.startNFC(allow);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Any Exception from isAudioRecordAllowed is logged and read as false, so a failed read looks
     * like recording being blocked.
     */
    public boolean isAudioRecordAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isAudioRecordAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isAudioRecordAllowed: ");
        }
        return result;
    }

    /**
     * Returns setHomeKeyState's answer and follows the setStopSystemAppAllowed layout. The log
     * lines use Enabled/Disabled and enable/disable wording rather than Allowed/Blocked.
     */
    public boolean setHomeKeyEnabled(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean homeKeyState = restrictionPolicy.setHomeKeyState(status);
            try {
                String tag = TAG;
                String label = "Home key: ";
                if (homeKeyState) {
                    FileLogger.logInfoMessages(tag, label, status ? "Enabled" : "Disabled");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "enable" : "disable", " Home key");
                }
                result = homeKeyState;
            } catch (Exception e) {
                boolean apiResult = homeKeyState;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing setHomeKeyState: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing setHomeKeyState: ");
        }
        return result;
    }

    /**
     * Reads the state set by setBackgroundProcessLimitAllowed; any Exception gives false after an
     * error log.
     */
    public boolean isBackgroundProcessLimitAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isBackgroundProcessLimitAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isBackgroundProcessLimitAllowed: ");
        }
        return result;
    }

    /**
     * Passes the provider name and state as given. Only SecurityException is caught; other
     * exception types reach the caller.
     */
    public boolean setLocationProviderState(String locationProvider, boolean state) {
        boolean result = false;
        LocationPolicy locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        try {
            result = locationPolicy.setLocationProviderState(locationProvider, state);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes result's initial false into isBackupAllowed; a SecurityException also gives false.
     */
    public boolean isBackupAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isBackupAllowed(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns the policy's answer and logs the value actually sent. Example: on API 30 an input of
     * 5 is replaced by 0 after the warning, so 0 is sent and reported. On API 27 the 5 is sent
     * unchanged.
     */
    public boolean setMaxFailedPasswordsForDeviceDisable(int failedPasswordsForDeviceDisable) {
        boolean result = false;
        // Build.VERSION.SDK_INT is the level of the device the code runs on, so the same caller
        // can get different behavior on different devices.
        if (Build.VERSION.SDK_INT >= 28) {
            // Not applying restrictions for device disable on P+ devices
            FileLogger.logWarningMessages(TAG, "Not applying restrictions for device disable on P+ devices ");
            failedPasswordsForDeviceDisable = 0;
        }
        PasswordPolicy passwordPolicy = this.enterpriseDeviceManager.getPasswordPolicy();
        try {
            result = passwordPolicy.setMaximumFailedPasswordsForDeviceDisable(failedPasswordsForDeviceDisable);
            if (result) {
                FileLogger.logInfoMessages(TAG, "Setting maximum failed passwords for device disable to " + failedPasswordsForDeviceDisable);
            } else {
                FileLogger.logWarningMessages(TAG, "Setting maximum failed passwords for device disable failed");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing setMaximumFailedPasswordsForDeviceDisable");
        }
        return result;
    }

    /**
     * Passes result's initial false into isBluetoothEnabled. A SecurityException yields false, the
     * same value as Bluetooth being off.
     */
    public boolean isBluetoothEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isBluetoothEnabled(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns setMicrophoneState's answer without logging it. Only SecurityException is caught;
     * isMicrophoneEnabled reads the matching state.
     */
    public boolean setMicrophoneState(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setMicrophoneState(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes result's initial false into isCameraEnabled; a SecurityException returns false, the
     * same as a disabled camera.
     */
    public boolean isCameraEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isCameraEnabled(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns nothing, so a caller cannot learn whether the expiry was applied. The info line is
     * written once setPasswordExpires returns, without checking any result. Any Exception,
     * including one from getPasswordPolicy, is logged and swallowed.
     */
    public void setPasswordExpires2(ComponentName comp, int timeout) {
        try {
            this.enterpriseDeviceManager.getPasswordPolicy().setPasswordExpires(comp, timeout);
            FileLogger.logInfoMessages(TAG, "Password Expiration timeout days set to " + timeout);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing setPasswordExpires");
        }
    }

    /**
     * Reads the state written by setCellularDataAllowed; only SecurityException is caught and
     * turned into false.
     */
    public boolean isCellularDataAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isCellularDataAllowed();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns setScreenCapture's answer with no log line; a SecurityException leaves result false.
     */
    public boolean setScreenCaptureEnabled(boolean enabled) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setScreenCapture(enabled);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Passes result's initial false into isClipboardAllowed; a SecurityException also returns
     * false.
     */
    public boolean isClipboardAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isClipboardAllowed(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Controls the SD card state; setSdCardWriteAllowed controls writes separately. Only
     * SecurityException maps to false.
     */
    public boolean setSdCardEnabled(boolean enabled) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setSdCardState(enabled);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Mirror of removeCertificateWhiteListPackages for the current AppIdentity type, with the same
     * layout. addAppIdentities does the same job for the legacy type through the helper, but
     * returns nothing.
     */
    public boolean addCertificateWhiteListPackages(List<AppIdentity> certificateList) {
        boolean result = false;
        CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            boolean addPackagesToCertificateWhiteList = certificateProvisioning.addPackagesToCertificateWhiteList(certificateList);
            try {
                String tag = TAG;
                String label = "Added package name to certificate white list ";
                if (addPackagesToCertificateWhiteList) {
                    FileLogger.logInfoMessages(tag, label);
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to add packages to certificate whitelist");
                }
                result = addPackagesToCertificateWhiteList;
            } catch (Exception e) {
                boolean apiResult = addPackagesToCertificateWhiteList;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing addPackagesToCertificateWhiteList:");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing addPackagesToCertificateWhiteList:");
        }
        return result;
    }

    /**
     * Reads the state set by setClipboardShareAllowed. Any Exception is logged and gives false.
     */
    public boolean isClipboardShareAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isClipboardShareAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isClipboardShareallowed: ");
        }
        return result;
    }

    /**
     * Returns setUsbDebuggingEnabled's answer; isUsbDebuggingEnabled reads it back. Only
     * SecurityException is caught.
     */
    public boolean setUsbDebuggingEnabled(boolean enabled) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setUsbDebuggingEnabled(enabled);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Wrapper with no return value: any result of addToCertificateWhitelist is dropped, and
     * exceptions are not caught here. It needs legacyHelper to exist.
     */
    public void addAppIdentities(List<com.sec.enterprise.AppIdentity> interfaceIdentities) {
        this.legacyHelper.addToCertificateWhitelist(interfaceIdentities);
    }

    /**
     * Reads the state written by setDeveloperModeAllowed. Any Exception is logged and read as
     * false.
     */
    public boolean isDeveloperModeAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isDeveloperModeAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isDeveloperModeAllowed: ");
        }
        return result;
    }

    /**
     * Returns the availability call's answer without logging. Only SecurityException is caught;
     * isUsbMediaPlayerAvailable reads it back.
     */
    public boolean setUsbMediaPlayerAvailable(boolean usbmedia) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setUsbMediaPlayerAvailability(usbmedia);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowAndroidBeam. The result pairs with
     * isAndroidBeamAllowed, and both catches log the same message.
     */
    public boolean setAndroidBeamAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowAndroidBeam = restrictionPolicy.allowAndroidBeam(status);
            try {
                String tag = TAG;
                String label = "Android Beam: ";
                if (allowAndroidBeam) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Android Beam");
                }
                result = allowAndroidBeam;
            } catch (Exception e) {
                boolean apiResult = allowAndroidBeam;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowAndroidBeam: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowAndroidBeam: ");
        }
        return result;
    }

    /**
     * Only a SecurityException reaches the catch; other exceptions propagate. A caught one yields
     * false, the same as factory reset being blocked.
     */
    public boolean isFactoryResetAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isFactoryResetAllowed();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isFactoryResetAllowed");
        }
        return result;
    }

    /**
     * Returns setUsbTethering's answer without logging. A SecurityException leaves result false;
     * isUsbTetheringEnabled reads the flag back.
     */
    public boolean setUsbTethering(boolean usbtethering) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setUsbTethering(usbtethering);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Maps status to installation mode 1 for true or 0 for false. isApplicationUninstallAllowed
     * checks the same getter side for 1. Logging and catching follow setStopSystemAppAllowed.
     */
    public boolean setApplicationInstallAllowed(boolean status) {
        boolean result = false;
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            // Example: status false calls setApplicationInstallationMode(0), and the method
            // returns that call's success flag, not the mode.
            boolean applicationInstallationMode = status ? applicationPolicy.setApplicationInstallationMode(1) : applicationPolicy.setApplicationInstallationMode(0);
            try {
                String tag = TAG;
                String label = "Applications install: ";
                if (applicationInstallationMode) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Applications install");
                }
                result = applicationInstallationMode;
            } catch (Exception e) {
                boolean apiResult = applicationInstallationMode;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowApplicationsInstall: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowApplicationsInstall: ");
        }
        return result;
    }

    /**
     * Passes the constant true as the policy argument, whereas several getters pass false. A
     * SecurityException still returns false.
     */
    public boolean isFirmwareRecoveryAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isFirmwareRecoveryAllowed(true);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isFirmwareRecoveryAllowed");
        }
        return result;
    }

    /**
     * Returns setWifiTethering's answer without logging; only SecurityException is caught.
     */
    public boolean setWifiTethering(boolean wifitethering) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.setWifiTethering(wifitethering);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Writes uninstallation mode 1 for true and 0 for false. isApplicationInstallAllowed reads
     * this mode back and compares it with 1.
     */
    public boolean setApplicationUninstallAllowed(boolean status) {
        boolean result = false;
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            boolean applicationUninstallationMode = status ? applicationPolicy.setApplicationUninstallationMode(1) : applicationPolicy.setApplicationUninstallationMode(0);
            try {
                String tag = TAG;
                String label = "Applications Uninstall: ";
                if (applicationUninstallationMode) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Applications Uninstall");
                }
                result = applicationUninstallationMode;
            } catch (Exception e) {
                boolean apiResult = applicationUninstallationMode;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowApplicationsUninstall: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowApplicationsUninstall: ");
        }
        return result;
    }

    /**
     * Single read of the GPS state. setGpsStarted makes the same check internally before deciding
     * whether to call startGPS.
     */
    public boolean isGpsOn() {
        boolean result = false;
        LocationPolicy locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        try {
            result = locationPolicy.isGPSOn();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowAudioRecord. The returned flag is the
     * policy's acceptance, not a state read back through isAudioRecordAllowed.
     */
    public boolean setAudioRecordAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowAudioRecord = restrictionPolicy.allowAudioRecord(status);
            try {
                String tag = TAG;
                String label = "AudioRecord: ";
                if (allowAudioRecord) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " AudioRecord");
                }
                result = allowAudioRecord;
            } catch (Exception e) {
                boolean apiResult = allowAudioRecord;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowAudioRecord: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowAudioRecord: ");
        }
        return result;
    }

    /**
     * Only a SecurityException is caught and turned into false; other exception types propagate.
     */
    public boolean isGoogleCrashReportAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isGoogleCrashReportAllowed();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Builds the warning text into one string with a StringBuilder before logging, where most
     * setters pass the pieces separately. An exception while building it is caught by the inner
     * catch, like any logging failure.
     */
    public boolean setBackgroundProcessLimitAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowBackgroundProcessLimit = restrictionPolicy.allowBackgroundProcessLimit(status);
            try {
                String tag = TAG;
                String label = "Background process limit: ";
                if (allowBackgroundProcessLimit) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, new StringBuilder().append("Unable to ").append(status ? "allow" : "disallow").append(" Background process limit").toString());
                }
                result = allowBackgroundProcessLimit;
            } catch (Exception e) {
                boolean apiResult = allowBackgroundProcessLimit;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowBackgroundProcessLimit: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowBackgroundProcessLimit: ");
        }
        return result;
    }

    /**
     * Reads the home key state written by setHomeKeyEnabled. Any Exception is logged and gives
     * false.
     */
    public boolean isHomeKeyEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isHomeKeyEnabled();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isHomeKeyEnabled: ");
        }
        return result;
    }

    /**
     * Returns allowBluetooth's answer without logging; a SecurityException leaves false.
     */
    public boolean setBluetoothAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowBluetooth(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Reads the state written by setKillingActivitiesOnLeaveAllowed. Any Exception is logged and
     * read as false.
     */
    public boolean isKillingActivitiesOnLeaveAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isKillingActivitiesOnLeaveAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isKillingActivitiesOnLeaveAllowed: ");
        }
        return result;
    }

    /**
     * Controls clipboard sharing, separate from setClipboardEnabled, and follows the
     * setStopSystemAppAllowed layout. It returns allowClipboardShare's answer, or false when that
     * call throws.
     */
    public boolean setClipboardShareAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowClipboardShare = restrictionPolicy.allowClipboardShare(status);
            try {
                String tag = TAG;
                String label = "Clipboard share: ";
                if (allowClipboardShare) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " ClipboardShare");
                }
                result = allowClipboardShare;
            } catch (Exception e) {
                boolean apiResult = allowClipboardShare;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowclipboardShare: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowclipboardShare: ");
        }
        return result;
    }

    /**
     * Passes result's initial false into isMicrophoneEnabled; a SecurityException also returns
     * false.
     */
    public boolean isMicrophoneEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isMicrophoneEnabled(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Fetches the restriction policy inside the try, so a failure there is caught too. Any
     * Exception returns false, and no success or warning line is ever logged.
     */
    public boolean setDeveloperModeAllowed(boolean allow) {
        try {
            return this.enterpriseDeviceManager.getRestrictionPolicy().allowDeveloperMode(allow);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while allowing Development Mode");
            return false;
        }
    }

    /**
     * Uses the multi-user manager; isMultipleUsersSupported asks a different question of the same
     * object. Any Exception gives false.
     */
    public boolean isMultipleUsersAllowed() {
        boolean result = false;
        MultiUserManager multiUserManager = this.enterpriseDeviceManager.getMultiUserManager();
        try {
            result = multiUserManager.multipleUsersAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isMultipleUsersallowed: ");
        }
        return result;
    }

    /**
     * Returns allowFactoryReset's answer without a success log; only SecurityException is caught.
     */
    public boolean setFactoryResetAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowFactoryReset(allow);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing allowFactoryReset");
        }
        return result;
    }

    /**
     * Answers whether the device supports several users, not whether they are allowed. Any
     * Exception is logged and read as false.
     */
    public boolean isMultipleUsersSupported() {
        boolean result = false;
        MultiUserManager multiUserManager = this.enterpriseDeviceManager.getMultiUserManager();
        try {
            result = multiUserManager.multipleUsersSupported();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isMultipleUsersSupported");
        }
        return result;
    }

    /**
     * Returns allowFirmwareRecovery's answer without logging. Only SecurityException is caught and
     * turned into false.
     */
    public boolean setFirmwareRecoveryAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowFirmwareRecovery(allow);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing allowFirmwareRecovery");
        }
        return result;
    }

    /**
     * Reads whether NFC is running, the state setNfcStarted changes. A SecurityException gives
     * false.
     */
    public boolean isNfcStarted() {
        boolean result = false;
        NfcPolicy nfcPolicy = this.enterpriseDeviceManager.getNfcPolicy();
        try {
            result = nfcPolicy.isNFCStarted();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns the policy answer without logging; a SecurityException leaves result false.
     */
    public boolean setGoogleCrashReportAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowGoogleCrashReport(allow);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * A SecurityException is logged through FileLogger.logErrorWithDetails and yields false.
     */
    public boolean isOtaUpgradeAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isOTAUpgradeAllowed();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Takes allow rather than status, but follows the same layout. Like
     * setBackgroundProcessLimitAllowed, it builds its warning into one string with a
     * StringBuilder.
     */
    public boolean setKillingActivitiesOnLeaveAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowKillingActivitiesOnLeave = restrictionPolicy.allowKillingActivitiesOnLeave(allow);
            try {
                String tag = TAG;
                String label = "Killing activities on leave: ";
                if (allowKillingActivitiesOnLeave) {
                    FileLogger.logInfoMessages(tag, label, allow ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, new StringBuilder().append("Unable to ").append(allow ? "allow" : "disallow").append(" Killing activities on leave").toString());
                }
                result = allowKillingActivitiesOnLeave;
            } catch (Exception e) {
                boolean apiResult = allowKillingActivitiesOnLeave;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowKillingActivitiesOnLeave: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowKillingActivitiesOnLeave: ");
        }
        return result;
    }

    /**
     * Reads the state written by setPowerSavingModeAllowed. Any Exception is logged and gives
     * false.
     */
    public boolean isPowerSavingModeAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isPowerSavingModeAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isPowerSavingModeAllowed");
        }
        return result;
    }

    /**
     * Returns nothing, so only the log shows whether allowLockScreenView succeeded. The first
     * argument is the fixed value 2 on every call, and only allow varies. Any Exception is logged
     * and swallowed.
     */
    public void setLockScreenViewAllowed(boolean allow) {
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            if (restrictionPolicy.allowLockScreenView(2, allow)) {
                FileLogger.logInfoMessages(TAG, "Lock screen views - ", allow ? "enabled" : "disabled");
            } else {
                FileLogger.logWarningMessages(TAG, "Unable to enable/disable lock screen views");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while allowing/disallowing lock screen views");
        }
    }

    /**
     * Reads the state written by setSBeamAllowed; any Exception gives false after an error log.
     */
    public boolean isSBeamAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isSBeamAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isSBeamAllowed: ");
        }
        return result;
    }

    /**
     * Uses the multi-user manager, not the restriction policy, but follows the
     * setStopSystemAppAllowed layout. It returns allowMultipleUsers' answer.
     */
    public boolean setMultipleUsersAllowed(boolean allow) {
        boolean result = false;
        MultiUserManager multiUserManager = this.enterpriseDeviceManager.getMultiUserManager();
        try {
            boolean allowMultipleUsers = multiUserManager.allowMultipleUsers(allow);
            try {
                String tag = TAG;
                String label = "Multiple users: ";
                if (allowMultipleUsers) {
                    FileLogger.logInfoMessages(tag, label, allow ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", allow ? "allow" : "disallow", " Multiple users");
                }
                result = allowMultipleUsers;
            } catch (Exception e) {
                boolean apiResult = allowMultipleUsers;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowMultipleUsers: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowMultipleUsers: ");
        }
        return result;
    }

    /**
     * Reads the write permission set by setSdCardWriteAllowed; only SecurityException is caught.
     */
    public boolean isSdCardWriteAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isSDCardWriteAllowed();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Uses the same wildcard approach as setWidgetsAllowed, but on the notification block list:
     * true removes "*" and false adds it. Example: notification false calls
     * addPackagesToNotificationBlackList(["*"]) and returns that call's flag.
     */
    public boolean setNotificationsAllowed(boolean notification) {
        boolean result = false;
        ApplicationPolicy applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        try {
            List<String> packages = new ArrayList<>();
            packages.add("*");
            boolean removePackagesFromNotificationBlackList = notification ? applicationPolicy.removePackagesFromNotificationBlackList(packages) : applicationPolicy.addPackagesToNotificationBlackList(packages);
            try {
                String tag = TAG;
                String label = "Notifications: ";
                if (removePackagesFromNotificationBlackList) {
                    FileLogger.logInfoMessages(tag, label, notification ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", notification ? "allow" : "disallow", " Notifications");
                }
                result = removePackagesFromNotificationBlackList;
            } catch (Exception e) {
                boolean apiResult = removePackagesFromNotificationBlackList;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowNotifications: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowNotifications: ");
        }
        return result;
    }

    public boolean isSVoiceAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isSVoiceAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isSVoiceAllowed: ");
        }
        return result;
    }

    /**
     * Only SecurityException is caught; it is logged through FileLogger.logErrorWithDetails and result stays
     * false.
     */
    public boolean setOtaUpgradeAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowOTAUpgrade(status);
            // The info line records both the requested status and the result, so a refused change
            // is logged at info level, not as a warning.
            FileLogger.logInfoMessages(TAG, "Setting OTA to :" + status + " .Execution status :" + result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Reads the state written by setSafeModeAllowed. Any Exception is logged and read as false.
     */
    public boolean isSafeModeAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isSafeModeAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isSafeModeAllowed:  ");
        }
        return result;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowPowerSavingMode. A false return means
     * the policy refused the change or threw.
     */
    public boolean setPowerSavingModeAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowPowerSavingMode = restrictionPolicy.allowPowerSavingMode(allow);
            try {
                String tag = TAG;
                String label = "Power Saving Mode : ";
                if (allowPowerSavingMode) {
                    FileLogger.logInfoMessages(tag, label, allow ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", allow ? "allow" : "disallow", " Power Saving Mode");
                }
                result = allowPowerSavingMode;
            } catch (Exception e) {
                boolean apiResult = allowPowerSavingMode;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowPowerSavingMode:");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowPowerSavingMode:");
        }
        return result;
    }

    /**
     * Passes result's initial false into isScreenCaptureEnabled; a SecurityException also returns
     * false.
     */
    public boolean isScreenCaptureEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isScreenCaptureEnabled(result);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowSBeam, and pairs with isSBeamAllowed.
     */
    public boolean setSBeamAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowSBeam = restrictionPolicy.allowSBeam(status);
            try {
                String tag = TAG;
                String label = "SBeam: ";
                if (allowSBeam) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " SBeam");
                }
                result = allowSBeam;
            } catch (Exception e) {
                boolean apiResult = allowSBeam;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowSBeam: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowSBeam: ");
        }
        return result;
    }

    /**
     * Reads the SD card state set by setSdCardEnabled; only SecurityException is caught.
     */
    public boolean isSdCardEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isSdCardEnabled();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * Returns allowSDCardWrite's answer without logging; a SecurityException leaves false.
     */
    public boolean setSdCardWriteAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.allowSDCardWrite(status);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    /**
     * When IntUtils.compare(KnoxSdkInfo.getApiLevel(), 13) is negative, asks the legacy helper
     * whether self-signed apps are allowed, which requires legacyHelper to exist. Otherwise it
     * returns true without touching the helper. Nothing is caught here.
     */
    public boolean isLegacyApiSupported() {
        return IntUtils.compare(KnoxSdkInfo.getApiLevel(), 13) < 0 ? this.legacyHelper.isSelfSignedAppsAllowed() : true;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowSVoice; both catches share one error
     * message.
     */
    public boolean setSVoiceAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowSVoice = restrictionPolicy.allowSVoice(status);
            try {
                String tag = TAG;
                String label = "SVoice: ";
                if (allowSVoice) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " SVoice");
                }
                result = allowSVoice;
            } catch (Exception e) {
                boolean apiResult = allowSVoice;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowSVoice: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowSVoice: ");
        }
        return result;
    }

    /**
     * Reads the state written by setShareListAllowed. Any Exception is logged and gives false.
     */
    public boolean isShareListAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isShareListAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isShareListAllowed: ");
        }
        return result;
    }

    /**
     * Controls safe mode boot, and the log text uses that wording. It returns allowSafeMode's
     * answer, or false when that call throws.
     */
    public boolean setSafeModeAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowSafeMode = restrictionPolicy.allowSafeMode(status);
            try {
                String tag = TAG;
                String label = "Safe mode boot: ";
                if (allowSafeMode) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Safe mode boot");
                }
                result = allowSafeMode;
            } catch (Exception e) {
                boolean apiResult = allowSafeMode;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing Safe Mode: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing Safe Mode: ");
        }
        return result;
    }

    /**
     * Starts from true, unlike the other getters, so a caught exception reports status bar
     * expansion as allowed rather than blocked.
     */
    public boolean isStatusBarExpansionAllowed() {
        boolean result = true;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isStatusBarExpansionAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing  isStatusBarExpansionAllowed:  ");
        }
        return result;
    }

    /**
     * When IntUtils.compare(apiLevel, 13) is negative, forwards allow to the helper's
     * setSelfSignedAppsAllowed. Otherwise it returns false without a call or log, so false at
     * those levels does not mean a refused change.
     */
    public boolean setLegacyPolicy(boolean allow) {
        return IntUtils.compare(KnoxSdkInfo.getApiLevel(), 13) < 0 ? this.legacyHelper.setSelfSignedAppsAllowed(allow) : false;
    }

    /**
     * Reads the state written by setStopSystemAppAllowed. Any Exception is logged and read as
     * false.
     */
    public boolean isStopSystemAppAllowed() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isStopSystemAppAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isStopSystemAppAllowed: ");
        }
        return result;
    }

    /**
     * Follows the setStopSystemAppAllowed layout, using allowShareList, and pairs with
     * isShareListAllowed.
     */
    public boolean setShareListAllowed(boolean status) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowShareList = restrictionPolicy.allowShareList(status);
            try {
                String tag = TAG;
                String label = "ShareList: ";
                if (allowShareList) {
                    FileLogger.logInfoMessages(tag, label, status ? "Allowed" : "Blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", status ? "allow" : "disallow", " Sharelist");
                }
                result = allowShareList;
            } catch (Exception e) {
                boolean apiResult = allowShareList;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowShareList: ");
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing allowShareList: ");
        }
        return result;
    }

    /**
     * Reads the general tethering flag set by setTetheringAllowed. Any Exception gives false after
     * an error log.
     */
    public boolean isTetheringEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isTetheringEnabled();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while executing isTetheringAllowed: ");
        }
        return result;
    }

    /**
     * Logs lowercase allowed/blocked and uses "block" rather than "disallow" in the warning. Its
     * error message appends the requested allow value. It returns the policy answer, or false when
     * allowStatusBarExpansion throws.
     */
    public boolean setStatusBarExpansionAllowed(boolean allow) {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            boolean allowStatusBarExpansion = restrictionPolicy.allowStatusBarExpansion(allow);
            try {
                String tag = TAG;
                String label = "Statusbar expansion : ";
                if (allowStatusBarExpansion) {
                    FileLogger.logInfoMessages(tag, label, allow ? "allowed" : "blocked");
                } else {
                    FileLogger.logWarningMessages(tag, "Unable to ", allow ? "allow" : "block", " statusbar expansion");
                }
                result = allowStatusBarExpansion;
            } catch (Exception e) {
                boolean apiResult = allowStatusBarExpansion;
                Exception exception = e;
                result = apiResult;
                FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing status bar expansion :  " + allow);
            }
        } catch (Exception e) {
            Exception exception = e;
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while executing status bar expansion :  " + allow);
        }
        return result;
    }

    /**
     * Reads the state written by setUsbDebuggingEnabled. Only SecurityException is caught and
     * turned into false.
     */
    public boolean isUsbDebuggingEnabled() {
        boolean result = false;
        RestrictionPolicy restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        try {
            result = restrictionPolicy.isUsbDebuggingEnabled();
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }
}
