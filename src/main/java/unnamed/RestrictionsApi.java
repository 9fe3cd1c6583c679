/*
 * Applies device restriction policies through an enterprise SDK account that is fetched once in
 * the constructor and held in enterpriseSdk. Many setters share one shape: they require
 * enterpriseSdk.getCount() to reach a minimum level, read the current setting from the restriction
 * controller, and write only when it differs from the requested value. They return the write's
 * result, true when nothing needed changing, or false when the level is too low or an exception
 * was caught. Certificate whitelists, kiosk hardware keys and the app whitelist are reconciled by
 * comparing the new policy with what is currently applied, rather than by blindly overwriting it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.samsung.android.knox.AppIdentity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RestrictionsApi {

    private static final String TAG = "xx5";
    /**
     * A fixed two-entry list built by an instance initializer inside an anonymous ArrayList
     * subclass, which is why that subclass declares its own serialVersionUID; the list is public,
     * static and mutable.
     */
    public static final List<String> otaUpdatePackages = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("com.sec.android.fotaclient");
            add("com.wssyncmldm");
        }
    };

    /**
     * The packages that applyOtaPackageState enables or disables, each only if it is installed,
     * whenever the OTA upgrade restriction is enforced.
     */
    public static final List<String> otaBlockedPackages = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("com.samsung.sdm");
            add("com.samsung.syncmlservice");
        }
    };
    private final AppContext context;

    /**
     * Manager taken from the InstanceHolder singleton; it supplies enterpriseSdk and is also
     * called directly by setIsvAttestation.
     */
    private final SsoSettings knoxManager;
    /**
     * Account captured once in the constructor and never refreshed; every level check and most SDK
     * calls in this class go through it.
     */
    private StateProvider enterpriseSdk;

    /**
     * Resolves the context, manager and account eagerly, so the InstanceHolder manager must
     * already be usable when this class is constructed.
     */
    public RestrictionsApi() {
        this.context = AppContext.getInstance();
        this.knoxManager = InstanceHolder.getInstance().getManager();
        this.enterpriseSdk = knoxManager.getAccount();
    }

    /**
     * Toggles each package in otaBlockedPackages that DeviceStateHelper reports as installed:
     * enable true calls enableApplication and false calls disableApplication. Each package's
     * status is only logged and nothing is returned, so a failed toggle does not stop
     * enforceOtaUpgrade from going on to set the restriction.
     */
    private void applyOtaPackageState(boolean enable) {
        AppStateManager appStateManager = enterpriseSdk.getAppStateManager();
        FileLogger.logInfoMessages(TAG, "OTA : ",
                                   enable ? "Enabling" : "Disabling",
                                   " packages to ",
                                   enable ? "allow" : "disallow",
                                   " OTA upgrades"
        );
        for (String pkg : otaBlockedPackages) {
            if (DeviceStateHelper.isPackageInstalled(pkg)) {
                if (!enable) {
                    FileLogger.logInfoMessages(TAG, "OTA : ", "Disabling Application " + pkg + " status: " + appStateManager.disableApplication(pkg));
                } else {
                    FileLogger.logInfoMessages(TAG, "OTA : ", "Enabling Application " + pkg + " status: " + appStateManager.enableApplication(pkg));
                }
            }
        }
    }

    /**
     * Reconciles the device's current certificate whitelist with newWhitelist in two steps. First,
     * entries present now but absent from the new list are removed. Then the entire new list is
     * added, including entries that are already present. Matching uses List.contains, so it
     * depends on AppIdentity.equals. Example: current [a, b] and new [b, c] lead to removing [a]
     * and then adding [b, c]. A null or empty current list skips the diff and only adds.
     * newWhitelist must not be null, because contains is called on it.
     */
    private void updateCertificateWhitelist(List<AppIdentity> currentWhitelist,
                                            List<AppIdentity> newWhitelist,
                                            KnoxRestrictionController restrictions) {
        if (currentWhitelist != null && currentWhitelist.size() != 0) {
            List<AppIdentity> removeFromWhiteList = new ArrayList<AppIdentity>();
            for (AppIdentity identity : currentWhitelist) {
                if (!newWhitelist.contains(identity))
                    removeFromWhiteList.add(identity);
            }
            if (removeFromWhiteList.size() > 0) {
                FileLogger.logInfoMessages(TAG, "Removing diff package name from certificate whitelist");
                restrictions.removeCertificateWhiteListPackages(removeFromWhiteList);
            }
            FileLogger.logInfoMessages(TAG, "Adding all updated package name to certificate whitelist");
            restrictions.addCertificateWhiteListPackages(newWhitelist);
        } else {
            FileLogger.logInfoMessages(TAG, "Adding all package name to certificate whitelist");
            restrictions.addCertificateWhiteListPackages(newWhitelist);
        }
    }


    /**
     * The same diff-then-add reconciliation as updateCertificateWhitelist, but for the
     * com.sec.enterprise AppIdentity type. Here the computed difference is passed to
     * applyAppIdentities and the full new list to addAppIdentities.
     */
    private void updateLegacyCertificateWhitelist(List<com.sec.enterprise.AppIdentity> currentWhitelist,
                                                  List<com.sec.enterprise.AppIdentity> newWhitelist,
                                                  KnoxRestrictionController restrictions) {
        if (currentWhitelist != null && currentWhitelist.size() != 0) {
            List<com.sec.enterprise.AppIdentity> removeFromWhiteList = new ArrayList<com.sec.enterprise.AppIdentity>();
            for (com.sec.enterprise.AppIdentity identity : currentWhitelist) {
                if (!newWhitelist.contains(identity))
                    removeFromWhiteList.add(identity);
            }
            if (removeFromWhiteList.size() > 0) {
                FileLogger.logInfoMessages(TAG, "Removing diff package name from certificate whitelist");
                restrictions.applyAppIdentities(removeFromWhiteList);
            }
            FileLogger.logInfoMessages(TAG, "Adding all updated package name to certificate whitelist");
            restrictions.addAppIdentities(newWhitelist);
        } else {
            FileLogger.logInfoMessages(TAG, "Adding all package name to certificate whitelist");
            restrictions.addAppIdentities(newWhitelist);
        }
    }

    /**
     * Returns the items of list2 that list1 does not contain, in list2's order and keeping
     * duplicates; list1 is only searched. Example: list1 [HOME, VOLUME_UP] and list2 [VOLUME_UP,
     * VOLUME_DOWN] give [VOLUME_DOWN]. Both lists must be non-null.
     */
    private List<Integer> listDifference(List<Integer> list1, List<Integer> list2) {
        Iterator<Integer> iterator2 = list2.iterator();
        List<Integer> returnList = new ArrayList<Integer>();
        while (iterator2.hasNext()) {
            Integer item = iterator2.next();
            if (!list1.contains(item))
                returnList.add(item);
        }
        return returnList;
    }

    /**
     * Turns the comma-separated string into AppIdentity entries with trimmed names and a null
     * second constructor argument. A null or empty string yields an empty list, which both callers
     * treat as a request to clear the whitelist. Empty items between commas are skipped, and
     * String.split drops trailing empty strings, so "a, b,,c," yields a, b and c.
     */
    private List<AppIdentity> parseAppIdentities(String packages) {
        List<AppIdentity> identities = new ArrayList<AppIdentity>();
        if (!TextUtils.isEmpty(packages)) {
            String[] packageItems = packages.split(",");
            for (String item : packageItems) {
                if (!TextUtils.isEmpty(item)) {
                    AppIdentity identity = new AppIdentity(item.trim(), null);
                    identities.add(identity);
                }
            }
        }
        return identities;
    }

    /**
     * Twin of parseAppIdentities for the com.sec.enterprise AppIdentity type, with the same
     * splitting, trimming and empty-input rules.
     */
    private List<com.sec.enterprise.AppIdentity> parseLegacyAppIdentities(String packages) {
        List<com.sec.enterprise.AppIdentity> identities = new ArrayList<com.sec.enterprise.AppIdentity>();
        if (!TextUtils.isEmpty(packages)) {
            String[] packageItems = packages.split(",");
            for (String item : packageItems) {
                if (!TextUtils.isEmpty(item)) {
                    com.sec.enterprise.AppIdentity identity = new com.sec.enterprise.AppIdentity(item.trim(), null);
                    identities.add(identity);
                }
            }
        }
        return identities;
    }

    /**
     * Certificate whitelist path used by setCertificateWhitelist when the level falls in the
     * legacy range. A non-empty parsed list is reconciled against getKnoxAppIdentities; an empty
     * one passes the whole current list to applyAppIdentities. Exceptions are logged here and not
     * rethrown, so setCertificateWhitelist still returns true when this path fails.
     */
    private void updateLegacyWhitelist(String packages) {
        try {
            KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
            List<com.sec.enterprise.AppIdentity> identities = parseLegacyAppIdentities(packages);
            if (identities.size() > 0) {
                updateLegacyCertificateWhitelist(restrictions.getKnoxAppIdentities(), identities, restrictions);
            } else {
                FileLogger.logInfoMessages(TAG, "Removing all package name from certificate whitelist");
                List<com.sec.enterprise.AppIdentity> currentWhitelist = restrictions.getKnoxAppIdentities();
                // A null or empty current list means there is nothing to clear, so no SDK call is
                // made.
                if (currentWhitelist != null && currentWhitelist.size() > 0)
                    restrictions.applyAppIdentities(currentWhitelist);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Requires level 6 or higher. It writes only when the requested value differs from
     * isStopSystemAppAllowed and returns that write's result. A matching value returns true
     * without any call; a low level or a caught exception returns false.
     */
    public boolean setStopSystemApps(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isStopSystemAppAllowed())
                    return restrictions.setStopSystemAppAllowed(enable);
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 4.0+ to evaluateStopSystemApp");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating allow system apps to be stopped");
        }
        return false;
    }

    /**
     * Same compare-then-write shape for the user mobile data limit at level 6 or higher. The write
     * result is logged before it is returned.
     */
    public boolean setMobileDataLimit(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isUserMobileDataLimitAllowed()) {
                    boolean result = restrictions.setUserMobileDataLimitAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Mobile Data Limit Set to " + enable + ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate user mobile data limit");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Level 6 or higher. Example: enable false while recording is currently allowed runs
     * setVideoRecordAllowed(false) and returns its result, while enable true while already allowed
     * returns true with no write.
     */
    public boolean setVideoRecord(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isVideoRecordAllowed()) {
                    boolean result = restrictions.setVideoRecordAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Video record set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Video Record");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Does not read the current value first. At level 5 or higher it always calls
     * setWidgetsAllowed and returns that result; below that level, or on exception, it returns
     * false.
     */
    public boolean setWidgets(boolean enable) {
        try {
            int version = enterpriseSdk.getCount();
            if (IntUtils.compare(version, 5) >= 0)
                return enterpriseSdk.getRestrictionController().setWidgetsAllowed(enable);
            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 3.0+ to evaluate Widgets");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating widgets status");
        }
        return false;
    }

    /**
     * Level 6 or higher, compare-then-write for Wi-Fi Direct. It returns true when the requested
     * value is already in effect.
     */
    public boolean setWifiDirect(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isWifiDirectAllowed()) {
                    boolean result = restrictions.setWifiDirectAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Wifi Direct set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Wifi Direct");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns the three keys VOLUME_DOWN, VOLUME_UP and SETTINGS, minus any that templateList
     * contains; other keys in templateList are ignored. Example: templateList [VOLUME_UP, HOME]
     * gives [VOLUME_DOWN, SETTINGS], and null gives all three.
     */
    public List<Integer> buildHardwareKeyList(List<Integer> templateList) {
        List<Integer> result = new ArrayList<Integer>();
        result.add(KeyEvent.KEYCODE_VOLUME_DOWN);
        result.add(KeyEvent.KEYCODE_VOLUME_UP);
        result.add(KeyEvent.KEYCODE_SETTINGS);
        if (templateList != null) {
            if (templateList.contains(KeyEvent.KEYCODE_VOLUME_DOWN))
                result.remove((Integer) KeyEvent.KEYCODE_VOLUME_DOWN);
            if (templateList.contains(KeyEvent.KEYCODE_VOLUME_UP))
                result.remove((Integer) KeyEvent.KEYCODE_VOLUME_UP);
            if (templateList.contains(KeyEvent.KEYCODE_SETTINGS))
                result.remove((Integer) KeyEvent.KEYCODE_SETTINGS);
        }
        return result;
    }

    /**
     * Requires level 2 or higher and returns nothing, so failures are only logged. With enable
     * true, the delay is written only when it differs from the current one; with enable false, -1
     * is written whatever the current value is. Example: enable true, delay 30 and current 30 make
     * no call; enable false calls setPasswordLockDelay(-1).
     */
    public void setPasswordLockDelay(boolean enable, int delay) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 2) >= 0) {
                DeviceAdminPolicy admin = enterpriseSdk.getDeviceAdminPolicy();
                if (enable && (delay != admin.getPasswordLockDelay())) {
                    admin.setPasswordLockDelay(delay);
                } else if (!enable) {
                    admin.setPasswordLockDelay(-1);
                }
            } else
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.0 to set password lock delay authentication");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Acts when the current isOtaUpgradeAllowed value differs from enable, or when
     * overridePolicyEnforcement is true. In that case the packages in otaBlockedPackages are
     * toggled first, then the restriction is set and its result is returned. When nothing needs
     * doing, or the level is below 5, it returns true; a caught exception returns false. The level
     * check sits outside the try block, so an exception from getCount reaches the caller.
     */
    public boolean enforceOtaUpgrade(boolean enable, boolean overridePolicyEnforcement) {
        boolean result;
        if (IntUtils.compare(enterpriseSdk.getCount(), 5) >= 0) {
            try {
                boolean status = enterpriseSdk.getRestrictionController().isOtaUpgradeAllowed();
                if (status != enable || overridePolicyEnforcement) {
                    // Package state is applied before the restriction and whether or not
                    // setOtaUpgradeAllowed later succeeds.
                    applyOtaPackageState(enable);
                    result = enterpriseSdk.getRestrictionController().setOtaUpgradeAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Enforcing OTA Upgrade to " + enable + ". Result " + result
                    );
                    return result;
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the kiosk key policy in two stages. First, a non-empty blockedHardwareKeys list is
     * blocked through the controller, and the home key is disabled if HOME is in that list or
     * re-enabled otherwise; a null or empty list only makes sure the home key is enabled. Second,
     * keys blocked by the old policy but not by the new one are allowed again. Example: new [HOME,
     * VOLUME_UP] and old [VOLUME_UP, VOLUME_DOWN] block HOME and VOLUME_UP, disable the home key,
     * and re-allow VOLUME_DOWN.
     */
    public void applyKioskHardwareKeys(KioskController controller, KnoxRestrictionController restriction, List<Integer> blockedHardwareKeys, List<Integer> oldBlockedHardwareKeys) {
        if ((blockedHardwareKeys != null)&& (blockedHardwareKeys.size() > 0)) {
            controller.setHardwareKeysAllowed(blockedHardwareKeys, false);
            if (blockedHardwareKeys.contains(KeyEvent.KEYCODE_HOME)) {
                // setHomeKeyEnabled is called only when the current home key state differs from
                // the one wanted.
                if (restriction.isHomeKeyEnabled()) {
                    restriction.setHomeKeyEnabled(false);
                }
            }  else if (!restriction.isHomeKeyEnabled()) {
                    restriction.setHomeKeyEnabled(true);
            }
        } else  {
            FileLogger.logInfoMessages(TAG, "Hardware keys are not blocked in the kiosk policy");
            if (!restriction.isHomeKeyEnabled()) {
                restriction.setHomeKeyEnabled(true);
            }
        }
        if ((oldBlockedHardwareKeys !=null) && (oldBlockedHardwareKeys.size() >= 0)) {
            // The old list is narrowed to keys the new policy no longer blocks only when a new
            // list exists; with no new list, every old key is re-allowed.
            if ((blockedHardwareKeys != null) && (blockedHardwareKeys.size() > 0))
                oldBlockedHardwareKeys = listDifference(blockedHardwareKeys, oldBlockedHardwareKeys);
            if ((oldBlockedHardwareKeys != null) && (oldBlockedHardwareKeys.size() > 0)) {
                controller.setHardwareKeysAllowed(oldBlockedHardwareKeys, true);
            }
        } else
            FileLogger.logDebugMessages(TAG, "Hardware keys are not blocked in the old kiosk policy");
    }

    /**
     * Level 6 or higher, compare-then-write for audio recording. It returns the write result, or
     * true when the value already matches.
     */
    public boolean setAudioRecord(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isAudioRecordAllowed()) {
                    boolean result = restrictions.setAudioRecordAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Audio record set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Audio Record");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Same shape for the background process limit: a write happens only on a mismatch with
     * isBackgroundProcessLimitAllowed, and a low level or an exception returns false.
     */
    public boolean setBackgroundProcessLimit(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isBackgroundProcessLimitAllowed()) {
                    boolean result = restrictions.setBackgroundProcessLimitAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow background limit  set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG,
                                            "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Background process limit");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Runs only at level 20 or higher; below that it does nothing. A fixed set of packages is
     * always added to the whitelist: this app, its PIM and VPN companions, the remote-control
     * package and one more fixed package name. These packages are also stripped from both input
     * sets, so the later loops can neither add them again nor remove them. Non-null inputs are the
     * caller's own set objects, so the caller sees these removals.
     */
    public void applyAppWhitelist(Set<String> whiteListed,
                                  Set<String> currentWhiteList,
                                  boolean whitelistModified,
                                  boolean isACompxAgent) {

        Set<String> sdmPackagesToAlwaysAdd = new HashSet<>();
        sdmPackagesToAlwaysAdd.add(context.getPackageName());
        sdmPackagesToAlwaysAdd.add(AppPackageHelper.getPimPackage(context.getPackageName()));
        sdmPackagesToAlwaysAdd.add(AppPackageHelper.getVpnPackage());
        sdmPackagesToAlwaysAdd.add(AppPackageHelper.getRemoteControlPackage());
        sdmPackagesToAlwaysAdd.add("com.teamviewer.host.market");

        // A null input is replaced by an empty set, so a null list adds or removes nothing in the
        // loops below.
        Set<String> whiteListToSet = whiteListed != null ? whiteListed : new HashSet<String>();
        Set<String> whiteListToRemove = currentWhiteList != null ? currentWhiteList : new HashSet<String>();
        SamsungApi samsungApi = enterpriseSdk.getSamsungApi();

        if (IntUtils.compare(enterpriseSdk.getCount(), 20) >= 0) {
            // always whitelist sdmPackagesToAlwaysAdd and drop them from the other lists
            for (String sdmPackage : sdmPackagesToAlwaysAdd) {
                whiteListToSet.remove(sdmPackage);
                whiteListToRemove.remove(sdmPackage);
                samsungApi.addAppToWhitelist(sdmPackage);
            }

            // With whitelistModified, every requested package is added and every currently listed
            // package that was not requested is removed. Example: whiteListed {A, B} and
            // currentWhiteList {B, C} add A and B and remove C.
            if (whitelistModified) {
                for (String package1 : whiteListToSet) {
                    samsungApi.addAppToWhitelist(package1);
                }
                for (String package2 : whiteListToRemove) {
                    if (!whiteListToSet.contains(package2))
                        samsungApi.removeAppFromWhitelist(package2);
                }
            }
            // When the whitelist was not modified and isACompxAgent is true, every remaining
            // current entry is removed; otherwise an unmodified whitelist is left as it is.
            if (!whitelistModified && isACompxAgent) {
                for (String appToRemove : whiteListToRemove) {
                    samsungApi.removeAppFromWhitelist(appToRemove);
                }
            }
        }
    }

    /**
     * Requires level 22 or higher. The literal string "null" is treated like a null input, and any
     * input that parses to no identities clears the current whitelist instead of reconciling it.
     * When IntUtils.isInRange(22, level, 23) holds, the legacy AppIdentity path runs; otherwise
     * the current AppIdentity type is used. It returns true once a path has run, and false on a
     * low level or a caught exception.
     */
    public boolean setCertificateWhitelist(String packageWhitelist) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 22) >= 0) {
                if ("null".equals(packageWhitelist))
                    packageWhitelist = null;
                if (IntUtils.isInRange(22,enterpriseSdk.getCount(), 23))
                    updateLegacyWhitelist(packageWhitelist);
                else {
                    KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                    List<AppIdentity> identities = parseAppIdentities(packageWhitelist);
                    // An empty parse result, from null, "null", empty or only-comma input, takes
                    // the branch that removes every current entry.
                    if (identities.size() > 0) {
                        updateCertificateWhitelist(restrictions.getCertificateWhiteListPackages(), identities, restrictions);
                    } else {
                        FileLogger.logInfoMessages(TAG, "Removing all package name from certificate whitelist");
                        List<AppIdentity> currentWhitelist = restrictions.getCertificateWhiteListPackages();
                        if (currentWhitelist != null && currentWhitelist.size() > 0)
                            restrictions.removeCertificateWhiteListPackages(currentWhitelist);
                    }
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung SDK needs to be 5.8+ to evaluate certificate whitelisting");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Level 2 or higher, compare-then-write for the clipboard. The current value is read through
     * one controller reference, and the write goes through a fresh getRestrictionController call.
     */
    public boolean setClipboard(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 2) >= 0) {
                KnoxRestrictionController restriction = enterpriseSdk.getRestrictionController();
                boolean isClipboardPolicyEnabled = restriction.isClipboardAllowed();
                if (isClipboardPolicyEnabled != enable) {
                    boolean result = enterpriseSdk.getRestrictionController().setClipboardEnabled(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Clipboard set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be 2.0+ to allow/disallow clipboard.");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Level 6 or higher; writes clipboard sharing only when it differs from
     * isClipboardShareAllowed and returns that result.
     */
    public boolean setClipboardSharing(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isClipboardShareAllowed()) {
                    boolean result = restrictions.setClipboardShareAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Enforcing Allow Clipboard Sharing to " + enable + ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 4.0+ to evaluate Clipboard share");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Level 5 or higher. It calls getRestrictionController separately for the read and the write,
     * and returns true when the crash report setting already matches.
     */
    public boolean setCrashReport(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 5) >= 0) {
                if (enable != enterpriseSdk.getRestrictionController().isGoogleCrashReportAllowed()) {
                    boolean result = enterpriseSdk.getRestrictionController().setGoogleCrashReportAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Crash Report set to " + enable,
                                               " Result " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 3.0 to evaluateAndSetGoogleCrashReport.");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Level 6 or higher, compare-then-write against isKillingActivitiesOnLeaveAllowed; a caught
     * exception returns false.
     */
    public boolean setKillingActivities(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isKillingActivitiesOnLeaveAllowed()) {
                    boolean result = restrictions.setKillingActivitiesOnLeaveAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow Killing activities set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG,
                                            "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Background process limit");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Requires level 11 or higher. TriState.USER leaves the NFC state untouched; it only allows
     * state changes and returns that call's result. TRUE or FALSE forces NFC on or off, and when
     * the current state already matches, true is returned without any call.
     */
    public boolean setNfc(TriState enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 11) >= 0) {
                /*
                 * enable is a tri-state value; USER leaves the NFC state to the user
                 */
                if (enable != TriState.USER) {
                    boolean isNfcEnabled = enterpriseSdk.getRestrictionController().isNfcStarted();
                    boolean enforcementValue = (enable == TriState.TRUE); /* return TRUE if enable == TRUE, else false */
                    if (isNfcEnabled != enforcementValue) {
                        // State changes are allowed just for the setNfcStarted call and disallowed
                        // again right after it. Only setNfcStarted's result is returned; the
                        // results of the two permission calls are ignored.
                        enterpriseSdk.getRestrictionController().setNfcStateChangeAllowed(true);
                        boolean resultsNfc = enterpriseSdk.getRestrictionController().setNfcStarted(enforcementValue);
                        enterpriseSdk.getRestrictionController().setNfcStateChangeAllowed(false);

                        FileLogger.logInfoMessages(TAG,
                                                   "Enable NFC with result " + resultsNfc,
                                                   " enforcementValue " + enforcementValue
                        );
                        return resultsNfc;
                    }
                } else { // user controlled: only allow NFC state changes
                    KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                    boolean nfcStateChangeAllowed = restrictions.setNfcStateChangeAllowed(true);
                    FileLogger.logDebugMessages(TAG, "enabling NFC, since parameter is user controlled resulted: " + nfcStateChangeAllowed);
                    return nfcStateChangeAllowed;
                }

            } else {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to evaluateAndSetNfc.");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Like setWidgets, it skips the read. At level 5 or higher it always writes and returns the
     * result; otherwise it returns false.
     */
    public boolean setNotifications(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 5) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                return restrictions.setNotificationsAllowed(enable);
            }
            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 3.0+ to evaluate Notifications");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating allow notifications");
        }
        return false;
    }

    /**
     * Level 22 or higher, compare-then-write for power saving mode; unlike the other setters, its
     * catch block returns false directly.
     */
    public boolean setPowerSaving(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 22) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isPowerSavingModeAllowed())
                    return restrictions.setPowerSavingModeAllowed(enable);
            } else {
                FileLogger.logDebugMessages(TAG, "Power Saving mode setting only available beyond SAFE 5.8");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while evaluating Power Saving Mode policy value");
            return false;
        }
    }

    /**
     * Level 6 or higher; writes the S Beam setting only on a mismatch, and returns true when the
     * value is already in effect.
     */
    public boolean setSBeam(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isSBeamAllowed())
                    return restrictions.setSBeamAllowed(enable);
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate SBeam");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The browser setters have no level check and no try block, so exceptions from browserManager
     * reach the caller. This one writes autofill only when it differs from
     * professionalBrowser.autofill, and returns the write result or true.
     */
    public boolean setBrowserAutofill(SamsungBrowserSettings professionalBrowser, BrowserPolicyManager browserManager) {
        boolean isAutoFillEnabled = browserManager.isAutoFillEnabled();
        if (isAutoFillEnabled != professionalBrowser.autofill) {
            boolean result = browserManager.setAutoFillEnabled(professionalBrowser.autofill);
            FileLogger.logInfoMessages(TAG,
                                       "Enforcing Browser Allow autofill to " + professionalBrowser.autofill + ". Status : " + result
            );
            return result;
        }
        return true;
    }

    /**
     * Same compare-then-write against professionalBrowser.cookies, with the write result logged
     * and returned.
     */
    public boolean setBrowserCookies(SamsungBrowserSettings professionalBrowser, BrowserPolicyManager browserManager) {
        boolean cookies = browserManager.isCookiesEnabled();
        if (cookies != professionalBrowser.cookies) {
            boolean result = browserManager.setCookiesEnabled(professionalBrowser.cookies);
            FileLogger.logInfoMessages(TAG,
                                       "Enforcing Browser Allow cookies to " + professionalBrowser.cookies + ". Status : " + result
            );
            return result;
        }
        return true;
    }

    /**
     * Writes the forced fraud warning only when it differs from professionalBrowser.fraudWarning.
     */
    public boolean setBrowserFraudWarning(SamsungBrowserSettings professionalBrowser, BrowserPolicyManager browserManager) {
        boolean force = browserManager.isForceFraudWarningEnabled();
        if (force != professionalBrowser.fraudWarning) {
            boolean result = browserManager.setForceFraudWarningEnabled(professionalBrowser.fraudWarning);
            FileLogger.logInfoMessages(TAG,
                                       "Enforcing Browser Force fraud warning to " + professionalBrowser.fraudWarning + ". Status : " + result
            );
            return result;
        }
        return true;
    }

    /**
     * Writes JavaScript enablement only when it differs from professionalBrowser.javascript; a
     * matching value returns true.
     */
    public boolean setBrowserJavascript(SamsungBrowserSettings professionalBrowser, BrowserPolicyManager browserManager) {
        boolean isJavaScriptEnabled = browserManager.isJavaScriptEnabled();
        if (isJavaScriptEnabled != professionalBrowser.javascript) {
            boolean result = browserManager.setJavaScriptEnabled(professionalBrowser.javascript);
            FileLogger.logInfoMessages(TAG,
                                       "Enforcing Browser Allow JS to " + professionalBrowser.javascript + ". Status : " + result
            );
            return result;
        }
        return true;
    }

    /**
     * Writes pop-up enablement only when it differs from professionalBrowser.popups.
     */
    public boolean setBrowserPopups(SamsungBrowserSettings professionalBrowser, BrowserPolicyManager browserManager) {
        boolean isPopupsEnabled = browserManager.isPopupsEnabled();
        if (isPopupsEnabled != professionalBrowser.popups) {
            boolean result = browserManager.setPopupsEnabled(professionalBrowser.popups);
            FileLogger.logInfoMessages(TAG,
                                       "Enforcing Browser Allow popups to " + professionalBrowser.popups + ". Status : " + result
            );
            return result;
        }
        return true;
    }

    /**
     * Level 6 or higher, compare-then-write for the voice assistant setting, with the result
     * logged and returned.
     */
    public boolean setSVoice(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isSVoiceAllowed()) {
                    boolean result = restrictions.setSVoiceAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Allow SVoice set to " + enable,
                                               ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung SDK version needs to be at-least of 4.0 to evaluate SVoice");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Compares getCount directly with 7 and, at 7 or more, passes enabled to
     * knoxManager.setEnabled; lower levels are only logged. Nothing is returned and no exception
     * is caught here.
     */
    public void setIsvAttestation(boolean enabled) {
        int knoxVersion = enterpriseSdk.getCount();
        if (knoxVersion >= 7) {
            knoxManager.setEnabled(enabled);
        } else {
            FileLogger.logDebugMessages(TAG, "ISV Attestation not supported");
        }
    }

    /**
     * Level 6 or higher; writes the share list setting only when it differs from
     * isShareListAllowed, and returns false on a low level or a caught exception.
     */
    public boolean setShareList(boolean enable) {
        try {
            if (IntUtils.compare(enterpriseSdk.getCount(), 6) >= 0) {
                KnoxRestrictionController restrictions = enterpriseSdk.getRestrictionController();
                if (enable != restrictions.isShareListAllowed()) {
                    boolean result = restrictions.setShareListAllowed(enable);
                    FileLogger.logInfoMessages(TAG,
                                               "Enforcing Allow Share List to " + enable + ". Status " + result
                    );
                    return result;
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 4.0+ to evaluate Share list");
                return false;
            }
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }
}
