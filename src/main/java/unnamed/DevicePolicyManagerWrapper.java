/*
 * Forwards device-policy calls to the platform DevicePolicyManager that the adapter holds,
 * wrapping most of them so that a thrown exception is passed to FileLogger under TAG and replaced
 * by a fallback return value. The fallbacks differ by method: false, null, an empty string, -1, 0,
 * true, or a platform constant. A few calls have no try block, so their exceptions reach the
 * caller unchanged. Methods that need SDK 29 check Build.VERSION.SDK_INT first. The class adds no
 * instance state of its own and keeps no order between calls.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.app.admin.FactoryResetProtectionPolicy;
import android.app.admin.NetworkEvent;
import android.app.admin.PreferentialNetworkServiceConfig;
import android.app.admin.SecurityLog;
import android.app.admin.SystemUpdatePolicy;
import android.app.admin.WifiSsidPolicy;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance forwards to exactly one manager; parent-profile calls go through a separate
 * instance built by getParentProfileInstance.
 */
public class DevicePolicyManagerWrapper extends DevicePolicyManagerAdapter {
    /**
     * Passed as the first argument to every FileLogger call in this class, so all log lines from
     * this wrapper share one tag.
     */
    private static final String TAG = "w91";

    /**
     * Hands the manager to the adapter; every method below calls through the inherited
     * devicePolicyManager field, so all of them act on whichever manager is passed here.
     */
    public DevicePolicyManagerWrapper(DevicePolicyManager devicePolicyManager) {
        super(devicePolicyManager);
    }

    /**
     * With a void return and the exception swallowed, the caller gets no signal that the preferred
     * activity was not added.
     */
    public void addPersistentPreferredActivity(ComponentName admin, IntentFilter filter, ComponentName activity) {
        try {
            devicePolicyManager.addPersistentPreferredActivity(admin, filter, activity);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns true only if the platform call came back without throwing; any exception is logged
     * and turned into false.
     */
    public boolean setCrossProfileContactsSearchDisabled(ComponentName admin, boolean disable) {
        try {
            devicePolicyManager.setCrossProfileContactsSearchDisabled(admin, disable);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Any exception is logged and dropped, so the caller cannot tell whether the filters were
     * cleared.
     */
    public void clearCrossProfileIntentFilters(ComponentName admin) {
        try {
            devicePolicyManager.clearCrossProfileIntentFilters(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Takes the package set before the admin, the reverse of the platform signature, and swaps
     * them back for the call; setCrossProfileCalendarPackages follows the same order.
     */
    public void setCrossProfilePackages(Set<String> packageNames, ComponentName admin) {
        try {
            devicePolicyManager.setCrossProfilePackages(admin, packageNames);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged only; nothing is returned to show the outcome.
     */
    public void clearPackagePersistentPreferredActivities(ComponentName admin, String packageName) {
        try {
            devicePolicyManager.clearPackagePersistentPreferredActivities(admin, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The platform call takes no admin component here; true means it returned without throwing.
     */
    public boolean setDefaultDialerApplication(String packageName) {
        try {
            devicePolicyManager.setDefaultDialerApplication(packageName);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Both failure paths yield false: an IllegalArgumentException is logged as an info message
     * naming the package, while any other exception goes to logError. The narrower catch must stay
     * above the Exception catch, or Java rejects it as already caught.
     */
    public boolean enableSystemApp(ComponentName admin, String packageName) {
        try {
            devicePolicyManager.enableSystemApp(admin, packageName);
            return true;
        } catch (IllegalArgumentException exception) {
            FileLogger.logInfoMessages(TAG, packageName + " is either not installed or not a system app");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * True only when the platform call completed without an exception.
     */
    public boolean setDefaultSmsApplication(ComponentName deviceAdmin, String packageName) {
        try {
            devicePolicyManager.setDefaultSmsApplication(deviceAdmin, packageName);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns the platform array as is, or null when the call throws, so callers must be ready for
     * null.
     */
    public String[] getAccountTypesWithManagementDisabled() {
        try {
            return devicePolicyManager.getAccountTypesWithManagementDisabled();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setDeviceOwnerLockScreenInfo(ComponentName deviceAdmin, CharSequence info) {
        try {
            devicePolicyManager.setDeviceOwnerLockScreenInfo(deviceAdmin, info);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Below SDK 29 it returns a new empty set without touching the manager. From 29 on, a null
     * platform result becomes a new empty HashSet, so the result is never null; a non-null
     * platform set is returned as the same reference. There is no try block, so exceptions from
     * the platform reach the caller.
     */
    public Set<String> getAlwaysOnVpnLockdownWhitelist(ComponentName admin) {
        Set<String> allowedApps;
        if (Build.VERSION.SDK_INT < 29) {
            return new HashSet<>();
        }
        Set<String> apps = devicePolicyManager.getAlwaysOnVpnLockdownWhitelist(admin);
        if (apps == null) {
            allowedApps = new HashSet<>();
        } else {
            allowedApps = apps;
        }
        return allowedApps;
    }

    /**
     * Any exception is logged; the caller is not told whether the policy was applied.
     */
    public void setFactoryResetProtectionPolicy(ComponentName admin, FactoryResetProtectionPolicy policy) {
        try {
            devicePolicyManager.setFactoryResetProtectionPolicy(admin, policy);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * No try block: exceptions propagate, and a null from the platform is passed through
     * unchanged.
     */
    public String getAlwaysOnVpnPackage(ComponentName admin) {
        return devicePolicyManager.getAlwaysOnVpnPackage(admin);
    }

    /**
     * True means the setting call returned without throwing.
     */
    public boolean setGlobalSetting(ComponentName admin, String setting, String value) {
        try {
            devicePolicyManager.setGlobalSetting(admin, setting, value);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns false both when the camera is not disabled and when the query throws, so false alone
     * does not tell the two apart.
     */
    public boolean getCameraDisabled(ComponentName deviceAdmin) {
        try {
            return devicePolicyManager.getCameraDisabled(deviceAdmin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setKeyguardDisabled(ComponentName deviceAdmin, boolean disable) {
        try {
            devicePolicyManager.setKeyguardDisabled(deviceAdmin, disable);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns null when the call throws.
     */
    public String getCertInstallerPackage(ComponentName deviceAdminReceiver) {
        try {
            return devicePolicyManager.getCertInstallerPackage(deviceAdminReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * True means the platform call returned without throwing; the location state itself is not
     * read back.
     */
    public boolean setLocationEnabled(ComponentName who, boolean locationEnabled) {
        try {
            devicePolicyManager.setLocationEnabled(who, locationEnabled);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns null when the call throws, so callers iterating the list need a null check.
     */
    public List<String> getDelegatePackages(ComponentName admin, String delegationScope) {
        try {
            return devicePolicyManager.getDelegatePackages(admin, delegationScope);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * The flags value goes to the platform unchanged; an exception is only logged.
     */
    public void setLockTaskFeatures(ComponentName admin, int flags) {
        try {
            devicePolicyManager.setLockTaskFeatures(admin, flags);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Falls back to an empty string rather than null when the call throws.
     */
    public String getEnrollmentSpecificId() {
        try {
            return devicePolicyManager.getEnrollmentSpecificId();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return "";
    }

    /**
     * The array is forwarded as given; failures are logged only.
     */
    public void setLockTaskPackages(ComponentName deviceAdminReceiver, String[] packageName) {
        try {
            devicePolicyManager.setLockTaskPackages(deviceAdminReceiver, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * No try block; a new wrapper is built on every call around the manager the platform returns
     * for the parent profile, so calls on it get the same logging and fallbacks as this one.
     */
    public DevicePolicyManagerWrapper getParentProfileInstance(ComponentName admin) {
        return new DevicePolicyManagerWrapper(devicePolicyManager.getParentProfileInstance(admin));
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setLongSupportMessage(ComponentName admin, CharSequence message) {
        try {
            devicePolicyManager.setLongSupportMessage(admin, message);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * No try block, so exceptions propagate and the platform's long is returned unchanged.
     */
    public long getPasswordExpiration(ComponentName admin) {
        return devicePolicyManager.getPasswordExpiration(admin);
    }

    /**
     * The timeout goes to the platform unchanged; failures are only logged.
     */
    public void setManagedProfileMaximumTimeOff(ComponentName admin, long timeoutMs) {
        try {
            devicePolicyManager.setManagedProfileMaximumTimeOff(admin, timeoutMs);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Like getPasswordExpiration, this has no try block and returns the platform value directly.
     */
    public long getPasswordExpirationTimeout(ComponentName admin) {
        return devicePolicyManager.getPasswordExpirationTimeout(admin);
    }

    /**
     * True only if the mute call did not throw.
     */
    public boolean setMasterVolumeMuted(ComponentName admin, boolean on) {
        try {
            devicePolicyManager.setMasterVolumeMuted(admin, on);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns -1 when the call throws instead of a platform value.
     */
    public int getRequiredPasswordComplexity() {
        try {
            return devicePolicyManager.getRequiredPasswordComplexity();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return -1;
    }

    /**
     * No try block: unlike most setters here, exceptions from the platform reach the caller.
     */
    public void setMaximumFailedPasswordsForWipe(ComponentName admin, int num) {
        devicePolicyManager.setMaximumFailedPasswordsForWipe(admin, num);
    }

    /**
     * Returns false on an exception as well as when capture is not disabled.
     */
    public boolean getScreenCaptureDisabled(ComponentName admin) {
        try {
            return devicePolicyManager.getScreenCaptureDisabled(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block, so a rejected timeout or missing permission surfaces as an exception to the
     * caller.
     */
    public void setMaximumTimeToLock(ComponentName admin, long timeMs) {
        devicePolicyManager.setMaximumTimeToLock(admin, timeMs);
    }

    /**
     * Falls back to ENCRYPTION_STATUS_UNSUPPORTED when the call throws, so a failure reads the
     * same as a device that reports no encryption support.
     */
    public int getStorageEncryptionStatus() {
        try {
            return devicePolicyManager.getStorageEncryptionStatus();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
    }

    /**
     * No admin argument; true means the call returned without throwing.
     */
    public boolean setMinimumRequiredWifiSecurityLevel(int level) {
        try {
            devicePolicyManager.setMinimumRequiredWifiSecurityLevel(level);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns null when the call throws.
     */
    public Set<Integer> getSubscriptionIds() {
        try {
            return devicePolicyManager.getSubscriptionIds();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * True only if enabling or disabling did not throw.
     */
    public boolean setNetworkLoggingEnabled(ComponentName admin, boolean enabled) {
        try {
            devicePolicyManager.setNetworkLoggingEnabled(admin, enabled);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns null when the call throws.
     */
    public String getWifiMacAddress(ComponentName admin) {
        try {
            return devicePolicyManager.getWifiMacAddress(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * An IllegalArgumentException is taken to mean the ID is already set and is logged at debug
     * level only; other exceptions go to logError. Neither case reaches the caller.
     */
    public void setOrganizationId(String organizationId) {
        try {
            devicePolicyManager.setOrganizationId(organizationId);
        } catch (IllegalArgumentException exception) {
            FileLogger.logDebugMessages(TAG, "Organization ID already set");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns the platform's own boolean, so false covers both a refused grant and a thrown
     * exception.
     */
    public boolean grantKeyPairToApp(ComponentName admin, String privateKeyAlias, String packageName) {
        try {
            return devicePolicyManager.grantKeyPairToApp(admin, privateKeyAlias, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The platform returns the names it could not change; null here instead means the whole call
     * threw, which is different from an empty array.
     */
    public String[] setPackagesSuspended(ComponentName admin, String[] packageNames, boolean suspended) {
        try {
            return devicePolicyManager.setPackagesSuspended(admin, packageNames, suspended);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * False covers both a certificate that is not installed and a query that threw.
     */
    public boolean hasCaCertInstalled(ComponentName admin, byte[] certBuffer) {
        try {
            return devicePolicyManager.hasCaCertInstalled(admin, certBuffer);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions reach the caller.
     */
    public void setPasswordExpirationTimeout(ComponentName admin, long timeout) {
        devicePolicyManager.setPasswordExpirationTimeout(admin, timeout);
    }

    /**
     * Returns the platform's result, or false if the call threw.
     */
    public boolean installCaCert(ComponentName admin, byte[] certBuffer) {
        try {
            return devicePolicyManager.installCaCert(admin, certBuffer);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions reach the caller.
     */
    public void setPasswordHistoryLength(ComponentName admin, int length) {
        devicePolicyManager.setPasswordHistoryLength(admin, length);
    }

    /**
     * Only IllegalStateException and SecurityException are caught, so any other exception
     * propagates. IllegalStateException, logged as the user not being unlocked, yields true;
     * SecurityException yields false. On success the value returns straight from the try, so
     * result is assigned only on the two catch paths.
     */
    public boolean isActivePasswordSufficient() {
        boolean result;
        try {
            return devicePolicyManager.isActivePasswordSufficient();
        } catch (IllegalStateException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Pwd compliance can't be computed as user isn't unlocked");
            result = true;
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Security Exception while computing pwd compliance. This should never trigger!");
            result = false;
        }
        return result;
    }

    /**
     * No try block; this and the other setPasswordMinimum setters below let platform exceptions
     * reach the caller.
     */
    public void setPasswordMinimumLength(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumLength(admin, length);
    }

    /**
     * Starts at false and queries the platform only from SDK 29 on, so older devices and thrown
     * exceptions both return false.
     */
    public boolean isAlwaysOnVpnLockdownEnabled(ComponentName admin) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                result = devicePolicyManager.isAlwaysOnVpnLockdownEnabled(admin);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumLetters(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumLetters(admin, length);
    }

    /**
     * False covers both a visible app and a query that threw.
     */
    public boolean isApplicationHidden(ComponentName admin, String packageName) {
        try {
            return devicePolicyManager.isApplicationHidden(admin, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumLowerCase(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumLowerCase(admin, length);
    }

    /**
     * No try block; the platform boolean is returned directly.
     */
    public boolean isDeviceOwnerApp(String packageName) {
        return devicePolicyManager.isDeviceOwnerApp(packageName);
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumNonLetter(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumNonLetter(admin, length);
    }

    /**
     * Overrides the adapter's method under a shorter name and forwards to
     * getApplicationRestrictions; returns null when the call throws.
     */
    @Override
    public Bundle getAppRestrictions(ComponentName admin, String pkg) {
        try {
            return devicePolicyManager.getApplicationRestrictions(admin, pkg);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Only the NameNotFoundException path skips logging; any other exception is logged, and both
     * paths yield false. The narrower catch must stay first for the code to compile.
     */
    public boolean isPackageSuspended(ComponentName deviceAdmin, String pkg) {
        try {
            return devicePolicyManager.isPackageSuspended(deviceAdmin, pkg);
        } catch (PackageManager.NameNotFoundException exception) {
            // A package that is not installed counts as not suspended.
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumNumeric(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumNumeric(admin, length);
    }

    /**
     * Overrides the adapter's method; returns null when the call throws.
     */
    @Override
    public List<String> getDelegatedScopes(ComponentName admin, String delegatePackage) {
        try {
            return devicePolicyManager.getDelegatedScopes(admin, delegatePackage);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * No try block; the platform boolean is returned directly.
     */
    public boolean isProfileOwnerApp(String packageName) {
        return devicePolicyManager.isProfileOwnerApp(packageName);
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumSymbols(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumSymbols(admin, length);
    }

    /**
     * Returns false when the call throws, the same as an inactive token.
     */
    public boolean isResetPasswordTokenActive(ComponentName deviceAdmin) {
        try {
            return devicePolicyManager.isResetPasswordTokenActive(deviceAdmin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordMinimumUpperCase(ComponentName admin, int length) {
        devicePolicyManager.setPasswordMinimumUpperCase(admin, length);
    }

    /**
     * Returns false when the call throws, the same as logging being off.
     */
    public boolean isSecurityLoggingEnabled(ComponentName admin) {
        try {
            return devicePolicyManager.isSecurityLoggingEnabled(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * No try block; exceptions propagate.
     */
    public void setPasswordQuality(ComponentName admin, int quality) {
        devicePolicyManager.setPasswordQuality(admin, quality);
    }

    /**
     * Overrides the adapter's method and falls back to PERMISSION_GRANT_STATE_DEFAULT, so a failed
     * query looks like a permission with no admin-set state.
     */
    @Override
    public int getPermissionGrantState(ComponentName admin, String packageName, String permission) {
        try {
            return devicePolicyManager.getPermissionGrantState(admin, packageName, permission);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT;
    }

    /**
     * Falls back to true, not false, when the call throws.
     */
    public boolean isUsingUnifiedPassword(ComponentName admin) {
        try {
            return devicePolicyManager.isUsingUnifiedPassword(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return true;
    }

    /**
     * The list goes to the platform as given; failures are logged only.
     */
    public void setPermittedAccessibilityServices(ComponentName admin, List<String> packageNames) {
        try {
            devicePolicyManager.setPermittedAccessibilityServices(admin, packageNames);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns 0 when the call throws.
     */
    public int getPermissionPolicy(ComponentName deviceAdminReceiver) {
        try {
            return devicePolicyManager.getPermissionPolicy(deviceAdminReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return 0;
    }

    /**
     * Exceptions are logged; if the reboot is refused, the caller carries on without a signal.
     */
    public void reboot(ComponentName admin) {
        try {
            devicePolicyManager.reboot(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The list goes to the platform as given; failures are logged only.
     */
    public void setPermittedInputMethods(ComponentName admin, List<String> packageNames) {
        try {
            devicePolicyManager.setPermittedInputMethods(admin, packageNames);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void removeActiveAdmin(ComponentName adminReceiver) {
        try {
            devicePolicyManager.removeActiveAdmin(adminReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * True only if the suspend call did not throw.
     */
    public boolean setPersonalAppsSuspended(ComponentName admin, boolean suspended) {
        try {
            devicePolicyManager.setPersonalAppsSuspended(admin, suspended);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void removeCrossProfileWidgetProvider(ComponentName admin, String packageName) {
        try {
            devicePolicyManager.removeCrossProfileWidgetProvider(admin, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * No admin argument; true means the list was accepted without an exception.
     */
    public boolean setPreferentialNetworkServiceConfigs(List<PreferentialNetworkServiceConfig> configs) {
        try {
            devicePolicyManager.setPreferentialNetworkServiceConfigs(configs);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged; the caller is not told whether the request was accepted.
     */
    public void requestBugreport(ComponentName admin) {
        try {
            devicePolicyManager.requestBugreport(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setProfileEnabled(ComponentName admin) {
        try {
            devicePolicyManager.setProfileEnabled(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The batch token is forwarded as given; returns null when the call throws.
     */
    public List<NetworkEvent> retrieveNetworkLogs(ComponentName admin, long batchToken) {
        try {
            return devicePolicyManager.retrieveNetworkLogs(admin, batchToken);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setProfileName(ComponentName admin, String profileName) {
        try {
            devicePolicyManager.setProfileName(admin, profileName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Overrides the adapter and forwards to setApplicationRestrictions; true only if no exception
     * was thrown.
     */
    @Override
    public boolean setAppRestrictions(ComponentName admin, String packageName, Bundle restrictions) {
        try {
            devicePolicyManager.setApplicationRestrictions(admin, packageName, restrictions);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Returns null when the call throws.
     */
    public List<SecurityLog.SecurityEvent> retrievePreRebootSecurityLogs(ComponentName admin) {
        try {
            return devicePolicyManager.retrievePreRebootSecurityLogs(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setRecommendedGlobalProxy(ComponentName admin, ProxyInfo proxyInfo) {
        try {
            devicePolicyManager.setRecommendedGlobalProxy(admin, proxyInfo);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Overrides the adapter's method; the scopes list is forwarded unchanged and failures are only
     * logged.
     */
    @Override
    public void setDelegatedScopes(ComponentName admin, String delegatePackage, List<String> scopes) {
        try {
            devicePolicyManager.setDelegatedScopes(admin, delegatePackage, scopes);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns null when the call throws.
     */
    public List<SecurityLog.SecurityEvent> retrieveSecurityLogs(ComponentName admin) {
        try {
            return devicePolicyManager.retrieveSecurityLogs(admin);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * No admin argument; failures are logged only.
     */
    public void setRequiredPasswordComplexity(int passwordComplexity) {
        try {
            devicePolicyManager.setRequiredPasswordComplexity(passwordComplexity);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Like grantKeyPairToApp: the platform boolean, or false on an exception.
     */
    public boolean revokeKeyPairFromApp(ComponentName admin, String privateKeyAlias, String packageName) {
        try {
            return devicePolicyManager.revokeKeyPairFromApp(admin, privateKeyAlias, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The timeout goes to the platform unchanged; failures are only logged.
     */
    public void setRequiredStrongAuthTimeout(ComponentName admin, long timeoutMs) {
        try {
            devicePolicyManager.setRequiredStrongAuthTimeout(admin, timeoutMs);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns the platform's boolean, or false if the call threw.
     */
    public boolean setPermissionGrantState(ComponentName admin, String packageName, String permission, int grantState) {
        try {
            return devicePolicyManager.setPermissionGrantState(admin, packageName, permission, grantState);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setAccountManagementDisabled(ComponentName deviceAdmin, String accountType, boolean disable) {
        try {
            devicePolicyManager.setAccountManagementDisabled(deviceAdmin, accountType, disable);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns the platform's result, or false if the call threw.
     */
    public boolean setResetPasswordToken(ComponentName deviceAdmin, byte[] token) {
        try {
            return devicePolicyManager.setResetPasswordToken(deviceAdmin, token);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setPermissionPolicy(ComponentName who, int policy) {
        try {
            devicePolicyManager.setPermissionPolicy(who, policy);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Declares NameNotFoundException and has no try block, so that and any other exception reach
     * the caller. From SDK 29 it logs and calls the overload that takes the allowlist, and the
     * early return keeps the older branch from also running. Below 29 the allowlist is left out of
     * both the log line and the call. For example, on SDK 28 with lockdown true and an allowlist
     * of one package, only the VPN package and the lockdown flag reach the platform.
     */
    public void setAlwaysOnVpnPackage(ComponentName admin, String vpnPackage, boolean lockdownEnabled, Set<String> lockdownAllowlist) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 29) {
            FileLogger.logInfoMessages(TAG, "Setting always on vpn to " + vpnPackage + " with lockdown status:" + lockdownEnabled + " and lockdown allowed packages: " + lockdownAllowlist);
            devicePolicyManager.setAlwaysOnVpnPackage(admin, vpnPackage, lockdownEnabled, lockdownAllowlist);
            return;
        }
        FileLogger.logInfoMessages(TAG, "Setting always on vpn to " + vpnPackage + " with lockdown status:" + lockdownEnabled);
        devicePolicyManager.setAlwaysOnVpnPackage(admin, vpnPackage, lockdownEnabled);
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setScreenCaptureDisabled(ComponentName admin, boolean disabled) {
        try {
            devicePolicyManager.setScreenCaptureDisabled(admin, disabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged; the caller cannot tell whether the app's visibility changed.
     */
    public void setApplicationHidden(ComponentName admin, String packageName, boolean hidden) {
        try {
            devicePolicyManager.setApplicationHidden(admin, packageName, hidden);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * True means the secure setting call returned without throwing.
     */
    public boolean setSecureSetting(ComponentName admin, String setting, String value) {
        try {
            devicePolicyManager.setSecureSetting(admin, setting, value);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setAutoTimeEnabled(ComponentName admin, boolean enabled) {
        try {
            devicePolicyManager.setAutoTimeEnabled(admin, enabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Unlike setNetworkLoggingEnabled, this returns nothing, so a failure is visible only in the
     * log.
     */
    public void setSecurityLoggingEnabled(ComponentName admin, boolean enabled) {
        try {
            devicePolicyManager.setSecurityLoggingEnabled(admin, enabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setAutoTimeRequired(ComponentName admin, boolean required) {
        try {
            devicePolicyManager.setAutoTimeRequired(admin, required);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setShortSupportMessage(ComponentName admin, CharSequence message) {
        try {
            devicePolicyManager.setShortSupportMessage(admin, message);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setAutoTimeZoneEnabled(ComponentName admin, boolean enabled) {
        try {
            devicePolicyManager.setAutoTimeZoneEnabled(admin, enabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The boolean is forwarded unchanged; failures are only logged.
     */
    public void setStatusBarDisabled(ComponentName deviceAdminReceiver, boolean enabled) {
        try {
            devicePolicyManager.setStatusBarDisabled(deviceAdminReceiver, enabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * True only if the platform call did not throw.
     */
    public boolean setBackupServiceEnabled(ComponentName admin, boolean enabled) {
        try {
            devicePolicyManager.setBackupServiceEnabled(admin, enabled);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setSystemUpdatePolicy(ComponentName admin, SystemUpdatePolicy policy) {
        try {
            devicePolicyManager.setSystemUpdatePolicy(admin, policy);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setBluetoothContactSharingDisabled(ComponentName admin, boolean disabled) {
        try {
            devicePolicyManager.setBluetoothContactSharingDisabled(admin, disabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged; the caller cannot tell whether the block took effect.
     */
    public void setUninstallBlocked(ComponentName admin, String packageName, boolean block) {
        try {
            devicePolicyManager.setUninstallBlocked(admin, packageName, block);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The boolean is forwarded unchanged; true means no exception was thrown.
     */
    public boolean setCameraDisabled(ComponentName deviceAdminReceiver, boolean enabled) {
        try {
            devicePolicyManager.setCameraDisabled(deviceAdminReceiver, enabled);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * True only if the list was accepted without an exception.
     */
    public boolean setUserControlDisabledPackages(ComponentName admin, List<String> apps) {
        try {
            devicePolicyManager.setUserControlDisabledPackages(admin, apps);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setCertInstallerPackage(ComponentName deviceAdminReceiver, String installerPackage) {
        try {
            devicePolicyManager.setCertInstallerPackage(deviceAdminReceiver, installerPackage);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * No admin argument; failures are logged only.
     */
    public void setWifiSsidPolicy(WifiSsidPolicy policy) {
        try {
            devicePolicyManager.setWifiSsidPolicy(policy);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * True only if the platform call did not throw.
     */
    public boolean setCommonCriteriaModeEnabled(ComponentName who, boolean enabled) {
        try {
            devicePolicyManager.setCommonCriteriaModeEnabled(who, enabled);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The platform call returns nothing, so true here means only that no exception was thrown.
     */
    public boolean uninstallCaCert(ComponentName admin, byte[] certBuffer) {
        try {
            devicePolicyManager.uninstallCaCert(admin, certBuffer);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The flags go to the platform unchanged; failures are logged only.
     */
    public void addCrossProfileIntentFilter(ComponentName admin, IntentFilter filter, int flags) {
        try {
            devicePolicyManager.addCrossProfileIntentFilter(admin, filter, flags);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Takes the package set before the admin, like setCrossProfilePackages, and swaps them for the
     * platform call.
     */
    public void setCrossProfileCalendarPackages(Set<String> packageNames, ComponentName admin) {
        try {
            devicePolicyManager.setCrossProfileCalendarPackages(admin, packageNames);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void addCrossProfileWidgetProvider(ComponentName admin, String packageName) {
        try {
            devicePolicyManager.addCrossProfileWidgetProvider(admin, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Exceptions are logged and dropped.
     */
    public void setCrossProfileCallerIdDisabled(ComponentName admin, boolean disabled) {
        try {
            devicePolicyManager.setCrossProfileCallerIdDisabled(admin, disabled);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
