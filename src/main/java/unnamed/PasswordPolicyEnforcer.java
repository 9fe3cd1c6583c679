/*
 * Pushes the host's PasswordPolicy onto the device through device-admin calls, with initialize
 * choosing the path by OEM type. Before anything is written, helper steps may tighten the policy
 * object in place: WiFi certificate settings and encryption settings can switch the password on
 * and raise quality and length, and later write steps read those changes. Most update helpers read
 * the current device value and write and log only when it differs. The SAMSUNG path also handles
 * expiry, lock delay and the disable count through the state provider, and from API 29 it writes
 * through the password policy manager instead of the wrapper.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

public class PasswordPolicyEnforcer extends BaseComponent {

    private static final String TAG = "oy4";
    /**
     * Taken once from the InstanceHolder singleton; it supplies the state provider, activity
     * component and policy preferences used by the expiry and SAMSUNG steps.
     */
    private final SsoSettings ssoSettings;
    /**
     * The device-policy wrapper that the Android path and the pre-29 SAMSUNG path write through;
     * it is read before each write for the comparison.
     */
    private final DevicePolicyWrapper devicePolicyWrapper;

    public PasswordPolicyEnforcer(final PolicyRegistry policyRegistry, final DeviceInfo settings) {
        super(policyRegistry, settings);
        this.ssoSettings = InstanceHolder.getInstance().getManager();
        this.devicePolicyWrapper = DevicePolicyProvider.getDevicePolicyWrapper();
    }

    @Override
    public void initialize() {
        // Without an active admin none of the device-admin writes below can be made, so the method
        // logs and stops.
        if (!settings.hasActiveAdmin()) {
            FileLogger.logErrorMessages(TAG, "No active admin found. Can't enforce Password Policy");
            return;
        }

        final PasswordPolicy passwordPolicy = host.getPasswordPolicy();

        // A null policy means there is nothing to enforce, and device settings are left as they
        // are.
        if (null == passwordPolicy) {
            return;
        }

        // Any OEM type other than these three leaves the device untouched.
        switch (settings.getOemType()) {
        case ANDROID:
            FileLogger.logInfoMessages(TAG, "Enforcing password policy for Android");
            applyAndroidPolicy(passwordPolicy);
            break;
        case SAMSUNG:
            FileLogger.logInfoMessages(TAG, "Enforcing password policy for Samsung");
            applySamsungPolicy(passwordPolicy);
            break;
        case MULTIOEM:
            FileLogger.logInfoMessages(TAG, "Enforcing password policy for Multioem");
            applyMultiOemPolicy(passwordPolicy);
            break;
        default:
            break;
        }
    }

    /**
     * Applies only if some WiFi network entry has a non-empty field or a profile match, and only
     * to a device whose keyguard is not secure and whose policy has the password off. The policy
     * is then switched on in place. If its quality is below 65536, it is raised to the
     * "Alpha-numeric" quality value with a minimum length of at least 4.
     */
    private void enforceWifiCertPolicy(final PasswordPolicy passwordPolicy) {
        if(host != null)
        {
            final WifiProfile wifiProfile = host.getWifiProfile();
            if(wifiProfile != null)
            {
                boolean wifiCert = WifiPolicyUtils
                        .hasNonEmptyField(wifiProfile.getNetworks());
                boolean wifiProfileAndCert = WifiPolicyUtils
                        .hasProfileMatch(wifiProfile.getNetworks());

                if(wifiCert || wifiProfileAndCert)
                {
                    KeyguardManager kGuardMgr = (KeyguardManager) AppContext
                            .getContext().getSystemService(
                                    Context.KEYGUARD_SERVICE);
                    if(!kGuardMgr.isKeyguardSecure()
                            && !passwordPolicy.isPasswordEnabled()) {
                        FileLogger.logInfoMessages(TAG, "Forcibly enforcing password policy due to " +
                                "WiFi Cert config");
                        passwordPolicy.setPasswordEnabled(true);
                        // Length is raised only together with quality. For example, a policy with
                        // quality 65536 and length 2 keeps length 2.
                        if(passwordPolicy.getPasswordQuality() < 65536) {
                            passwordPolicy.setPasswordQuality(passwordPolicy.getQualityValue("Alpha-numeric"));
                            if(passwordPolicy.getMinLength() < 4) {
                                passwordPolicy.setMinLength(4);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces an alphanumeric password when the encryption policy asks for encryption that the
     * device's actual state does not match. It runs only if the firewall handler enables password
     * encryption and knoxVersion (the state provider's getCount) is at least 2. Any exception is
     * logged and swallowed, so applySamsungPolicy carries on with the policy as it stood.
     */
    private void enforceSamsungOverride(PasswordPolicy passwordPolicy) {
        try {
            SecurityPolicy securityPolicy = host.getFirewallHandler();
            if(null != securityPolicy && securityPolicy.isPasswordEncryptionEnabled()) {
                StateProvider stateProvider = ssoSettings.getState();
                int knoxVersion = stateProvider.getCount();
                if(IntUtils.compare(knoxVersion, 2) >= 0) {
                    boolean deviceDataEncrypted = securityPolicy.isDataEncryptedOnDevice();
                    boolean isDeviceEncryptedByAndroid = EncryptionChecker.isDeviceEncrypted();
                    boolean sdCardEncryptionPolicy = securityPolicy.isSdCardEncrypted();
                    boolean externalStorageDirectoryEncrypted = stateProvider.getDeviceAdminPolicy()
                            .isExternalStorageEncrypted();
                    long externalStorageTotalSize = stateProvider.getExternalStorageInfo().getValue();
                    // A total external storage size of -1 is taken to mean no card is present.
                    boolean hasSdCard = (externalStorageTotalSize != -1)?true:false;

                    // Both parts must hold. First, the device's encryption state differs from the
                    // data flag, or the external storage state differs from the card policy.
                    // Second, the policy actually asks for data encryption, or for card encryption
                    // with a card present. Example: data wanted, device not encrypted, card policy
                    // off and no card gives (true) and (true), so the password is forced.
                    if((isDeviceEncryptedByAndroid != deviceDataEncrypted || externalStorageDirectoryEncrypted != sdCardEncryptionPolicy)
                            && (deviceDataEncrypted || (hasSdCard && sdCardEncryptionPolicy))) {
                        FileLogger.logInfoMessages(TAG, "Enforcing alphanumeric password on the device");
                        FileLogger.logInfoMessages(TAG, "Encrypt device data : " + deviceDataEncrypted);
                        FileLogger.logInfoMessages(TAG, "Encrypt sdcard data : " + (hasSdCard && sdCardEncryptionPolicy));

                        passwordPolicy.setPasswordEnabled(true);
                        // As in the WiFi step, the length floor of 6 applies only when quality is
                        // raised from below 327680.
                        if (passwordPolicy.getPasswordQuality() < 327680) {
                            passwordPolicy.setPasswordQuality(passwordPolicy.getQualityValue("Alpha-numeric"));
                            if (passwordPolicy.getMinLength() < 6)
                                passwordPolicy.setMinLength(6);
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in overriding password policy for Samsung");
        }
    }

    /**
     * On API 28 and up, an enabled lock-instead-of-wipe policy has its failed-attempt count set to
     * 0 in place. Every later read of getMaxFailedAttempts, including the disable count in
     * applyDeviceAdminPolicy, then sees 0.
     */
    private void nullifyLockInsteadOfWipe(PasswordPolicy passwordPolicy) {
        boolean lockInsteadOfWipe = passwordPolicy.isPasswordEnabled() && passwordPolicy.isLockInsteadOfWipe();
        if(lockInsteadOfWipe && Build.VERSION.SDK_INT >= 28) {
            passwordPolicy.setMaxFailedAttempts(0);
            FileLogger.logWarningMessages(TAG, "Lock instead of wipe set on P+. Nullifying the fallout");
        }
    }

    /**
     * Writes the four base settings from the policy when it is enabled and resets all four to 0
     * when it is not. Through updateMinSymbols, the per-class minimums are also zeroed on each
     * call.
     */
    private void applyPasswordDefaults(PasswordPolicy passwordPolicy)
    {
        if (passwordPolicy.isPasswordEnabled())
        {
            updatePasswordMinLength(passwordPolicy.getMinLength());
            updatePasswordQuality(passwordPolicy.getPasswordQuality());
            updatePasswordHistory(passwordPolicy.getHistoryLength());
            updateMinSymbols(passwordPolicy.getMinSymbols());
        } else
        {
            updatePasswordMinLength(0);
            updatePasswordQuality(0);
            updatePasswordHistory(0);
            updateMinSymbols(0);
        }
    }

    private void updateMaxFailedWipe(int applicablePolicyValue)
    {
        // Compare-then-write: the wrapper is written and logged only when the value changes. The
        // other update helpers below follow the same rule.
        if (applicablePolicyValue != devicePolicyWrapper.getMaxFailedPasswordsForWipe()) {
            devicePolicyWrapper.setMaxFailedPasswordsForWipe(applicablePolicyValue);
            FileLogger.logInfoMessages(TAG, "Updated max failed attempts to wipe " + applicablePolicyValue);
        }
    }

    private void updateMaxTimeToLock(int timeoutInSeconds)
    {
        // The current timeout is read through getStartTime and compared in milliseconds.
        long oldTimeoutInMillis = devicePolicyWrapper.getStartTime();
        // The product is computed as an int and then widened. For example, 300 seconds gives
        // 300000 ms, and 0 stays 0 when the password is off.
        long newTimeoutInMillis = timeoutInSeconds * 1000;

        if (newTimeoutInMillis != oldTimeoutInMillis) {
            devicePolicyWrapper.setMaximumTimeToLock(newTimeoutInMillis);
            FileLogger.logInfoMessages(TAG, "Updated max time to lock " + newTimeoutInMillis);
        }
    }

    private void updatePasswordMinLength(int minLength)
    {
        if (minLength != devicePolicyWrapper.getPasswordMinimumLength()) {
            devicePolicyWrapper.setPasswordMinimumLength(minLength);
            FileLogger.logInfoMessages(TAG, "Updated min password length " + minLength);
        }
    }

    private void updateMinSymbols(int minSymbols)
    {
        if (minSymbols != devicePolicyWrapper.getPasswordMinimumSymbols()) {
            devicePolicyWrapper.setPasswordMinimumSymbols(minSymbols);
            FileLogger.logInfoMessages(TAG, "Updated password min symbols/complex chars " + minSymbols);
        }

        // These five minimums are reset to 0 on every call, whether or not the symbol count
        // changed. Only length, quality, history and symbols therefore stay policy-driven on the
        // wrapper path.
        devicePolicyWrapper.setPasswordMinimumLetters(0);
        devicePolicyWrapper.setPasswordMinimumUpperCase(0);
        devicePolicyWrapper.setPasswordMinimumLowerCase(0);
        devicePolicyWrapper.setPasswordMinimumNumeric(0);
        devicePolicyWrapper.setPasswordMinimumNonLetter(0);
    }

    /**
     * Sets the wrapper's expiration timeout from the policy's days. It records in policy
     * preferences, under IsDevicePasscodeExpirationSet, whether an expiration is in force.
     */
    private void applyPasswordExpiryTimeout(PasswordPolicy passwordPolicy) {
        int passcodeExpirationInDays = passwordPolicy.getExpiryDays();
        PolicyPreferences policy = ssoSettings.getPolicy();
        // Expiry is applied only for an enabled policy whose day count is not -1111111111.
        // Otherwise the timeout is reset to 0 and the flag set to false, written each time without
        // comparing.
        if(passwordPolicy.isPasswordEnabled() && passwordPolicy.getExpiryDays() != -1111111111) {
            long oldPasscodeTimeoutInMillis = devicePolicyWrapper.getPasswordExpirationTimeout();
            // The 24L makes the product a long. Thirty days becomes 30 * 86400000 = 2592000000 ms,
            // which would not fit in an int.
            long newPasscodeTimeoutInMillis = passcodeExpirationInDays * 24L * 60 * 60 * 1000;

            if (newPasscodeTimeoutInMillis != oldPasscodeTimeoutInMillis) {
                FileLogger.logInfoMessages(TAG, "Updated password expiry in days to "+passcodeExpirationInDays);
                devicePolicyWrapper.setPasswordExpirationTimeout(newPasscodeTimeoutInMillis);
                // The flag is written only on change, so an unchanged timeout leaves the stored
                // flag as it is.
                policy.putBoolean("IsDevicePasscodeExpirationSet", true);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Reset password expiry timeout days");
            devicePolicyWrapper.setPasswordExpirationTimeout(0);
            policy.putBoolean("IsDevicePasscodeExpirationSet", false);
        }
    }

    /**
     * Follows the same rules as applyPasswordExpiryTimeout. When knoxVersion is at least 2, expiry
     * is written in days through the restriction controller for the activity component. Below 2,
     * the work is handed to applyPasswordExpiryTimeout.
     */
    private void applyPasswordExpiryKnox(PasswordPolicy passwordPolicy) {
        StateProvider stateProvider = ssoSettings.getState();
        int knoxVersion = stateProvider.getCount();
        boolean isKnox2 = IntUtils.compare(knoxVersion, 2) >= 0;
        if(!isKnox2) {
            applyPasswordExpiryTimeout(passwordPolicy);
            return;
        }

        ComponentName activityComponent = ssoSettings.getActivityComponent();
        KnoxRestrictionController knoxManager = stateProvider.getRestrictionController();
        PolicyPreferences policy = ssoSettings.getPolicy();

        if(passwordPolicy.isPasswordEnabled() && passwordPolicy.getExpiryDays() != -1111111111) {
            int oldPasscodeExpirationInDays = knoxManager
                    .getPasswordExpires2(activityComponent);
            int newPasscodeExpirationInDays = passwordPolicy.getExpiryDays();

            if (newPasscodeExpirationInDays != oldPasscodeExpirationInDays) {
                knoxManager.setPasswordExpires2(activityComponent,
                        newPasscodeExpirationInDays);
                policy.putBoolean("IsDevicePasscodeExpirationSet",
                        true);
                FileLogger.logInfoMessages(TAG, "Updated password expiry days to "
                        + passwordPolicy.getExpiryDays());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Reset password expiry days for Samsung");
            knoxManager.setPasswordExpires2(activityComponent, 0);
            policy.putBoolean("IsDevicePasscodeExpirationSet", false);
        }
    }

    private void updatePasswordHistory(int historyLength)
    {
        if (devicePolicyWrapper.getPasswordHistoryLength() != historyLength) {
            devicePolicyWrapper.setPasswordHistoryLength(historyLength);
            FileLogger.logInfoMessages(TAG, "Updated password history " + historyLength);
        }
    }

    private void updatePasswordQuality(int quality)
    {
        if (quality != devicePolicyWrapper.getPasswordQuality()) {
            devicePolicyWrapper.setPasswordQuality(quality);
            FileLogger.logInfoMessages(TAG, "Updated password quality " + quality);
        }
    }

    private void applyAndroidPolicy(PasswordPolicy passwordPolicy) {
        // The WiFi certificate step runs first because it may switch the policy on, and that
        // decides the branch below.
        enforceWifiCertPolicy(passwordPolicy);
        // True for any API level below 29. Only then are expiry and the base password settings
        // written.
        final boolean preHoneycomb = Build.VERSION.SDK_INT < 29;

        // Lock timeout and wipe count come from the policy when it is enabled and are reset to 0
        // when it is not; both are written at every API level.
        if (passwordPolicy.isPasswordEnabled()) {
            updateMaxTimeToLock(passwordPolicy.getMaxTimeToLock());
            updateMaxFailedWipe(passwordPolicy.getMaxFailedAttempts());
        } else {
            updateMaxTimeToLock(0);
            updateMaxFailedWipe(0);
        }

        if (preHoneycomb) {
            applyPasswordExpiryTimeout(passwordPolicy);
            applyPasswordDefaults(passwordPolicy);
        }
    }

    /**
     * Chooses by the passwordQuality value under "Security Policy:" in the ConfigStore map. An
     * allowed value goes straight to applyAndroidPolicy, "3" applies optional overrides first, and
     * any other value enforces nothing.
     */
    private void applyMultiOemPolicy(PasswordPolicy passwordPolicy) {
        Map<String, String> policyConfig = ConfigStore.getInstance().getValues();
        final String passwordQuality = PolicyStateUtil.getPolicyValue(
                "Security Policy:", "passwordQuality", policyConfig);

        if (PolicyStateUtil.isPolicyAllowed(passwordQuality)) {
           applyAndroidPolicy(passwordPolicy);
        } else if ("3".equals(passwordQuality)) {

            // The key's presence alone turns the override on; its value is never read.
            boolean isPasswordOverrideEnabled = policyConfig
                    .containsKey("Mul.en.password.override");
            if (isPasswordOverrideEnabled) {
                final String passwordQualityOverride = policyConfig
                        .get("Mul.password.quality.override");
                final String minimumPassCharactersOverride = policyConfig
                        .get("Mul.min.pass.length.override");
                passwordPolicy.setPasswordEnabled(true);

                // An empty or missing override becomes 0; for example, a missing length override
                // gives min length 0. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException, which is not caught here.
                passwordPolicy
                        .setPasswordQuality(TextUtils.isEmpty(passwordQualityOverride) ? 0
                                : Integer.parseInt(passwordQualityOverride));
                passwordPolicy
                        .setMinLength(TextUtils.isEmpty(minimumPassCharactersOverride) ? 0
                                : Integer.parseInt(minimumPassCharactersOverride));
            }

            applyAndroidPolicy(passwordPolicy);
        }
    }

    private void applySamsungPolicy(PasswordPolicy passwordPolicy) {
        // Order matters. The two steps that may switch the password on, and then the API 28+
        // wipe-count step, all run before any write. Expiry, device-admin and the final writes
        // therefore see the adjusted policy.
        enforceSamsungOverride(passwordPolicy);
        enforceWifiCertPolicy(passwordPolicy);
        nullifyLockInsteadOfWipe(passwordPolicy);
        applyPasswordExpiryKnox(passwordPolicy);
        StateProvider stateProvider = ssoSettings.getState();
        applyDeviceAdminPolicy(passwordPolicy, stateProvider);
        // From API 29 the settings go through the state provider's password policy manager; below
        // it, through the wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            applySamsungPlusPolicy(passwordPolicy, stateProvider);
        } else {
            //use base policy except on samsung +
            if (passwordPolicy.isPasswordEnabled()) {
                // The wipe count is 0 for lock-instead-of-wipe; that count goes to the disable
                // setting in applyDeviceAdminPolicy instead.
                int policyValue =
                        (!passwordPolicy.isLockInsteadOfWipe()) ? passwordPolicy.getMaxFailedAttempts() : 0;
                updateMaxFailedWipe(policyValue);
                updateMaxTimeToLock(passwordPolicy.getMaxTimeToLock());
            } else {
                updateMaxFailedWipe(0);
                updateMaxTimeToLock(0);
            }
            // Reached only below API 29; it writes length, quality, history and symbols through
            // the wrapper.
            applyPasswordDefaults(passwordPolicy);
        }
    }

    /**
     * Called only from API 29 up, it writes each setting through the password policy manager for
     * the activity component. Writes are compare-first when the policy is enabled and
     * unconditional when clearing. isSamsungPlus is true only on exactly API 29. Above that level,
     * length and symbols need high enough quality, are left untouched when the policy is off, and
     * the per-class minimums are not reset.
     */
    private void applySamsungPlusPolicy(PasswordPolicy passwordPolicy, StateProvider stateProvider) {
        PasswordPolicyManager passwordPolicyManager = stateProvider.getPasswordPolicyManager();
        ComponentName activityComponent = ssoSettings.getActivityComponent();
        boolean isSamsungPlus = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;

        //if password is enforced
        if (passwordPolicy.isPasswordEnabled()) {
            int policyValue = (!passwordPolicy.isLockInsteadOfWipe()) ? passwordPolicy.getMaxFailedAttempts() : 0;
            int oldPolicyValue = passwordPolicyManager.getMaxFailedPasswordsForWipe(activityComponent);
            if(policyValue != oldPolicyValue) {
                passwordPolicyManager.setMaxFailedPasswordsForWipe(activityComponent, policyValue);
                FileLogger.logInfoMessages(TAG, " (SQ+) Updated max failed attempts to wipe to " + policyValue);
            }

            long oldPolicyValueLong = passwordPolicyManager.getMaxTimeToLock(activityComponent);
            // Converts seconds to milliseconds in int and compares with the stored long; for
            // example, 60 becomes 60000.
            policyValue = passwordPolicy.getMaxTimeToLock() * 1000;
            if (policyValue != oldPolicyValueLong) {
                passwordPolicyManager.setMaxTimeToLock(activityComponent, policyValue);
                FileLogger.logInfoMessages(TAG, " (SQ+) Updated max time to lock to " + policyValue);
            }

            int oldEncryptionValue = passwordPolicyManager.getPasswordQuality2(activityComponent);
            policyValue = passwordPolicy.getPasswordQuality();
            if (policyValue != oldEncryptionValue) {
                passwordPolicyManager.setPasswordQuality2(activityComponent, policyValue);
                FileLogger.logInfoMessages(TAG, " (SQ+) Updated pwd quality to " + policyValue);
            }

            oldEncryptionValue = passwordPolicyManager.getPasswordMinimumLength2(activityComponent);
            policyValue = passwordPolicy.getMinLength();
            if (policyValue != oldEncryptionValue ) {
                if (isSamsungPlus) {
                    //if is samsung plus push policy value
                    passwordPolicyManager.setPasswordMinimumLength2(activityComponent, policyValue);
                    FileLogger.logInfoMessages(TAG, " (SQ+) Updated min pwd length to " + policyValue);
                } else if (passwordPolicy.getPasswordQuality() >= 128 * 1024) {
                    passwordPolicyManager.setPasswordMinimumLength2(activityComponent, policyValue);
                    FileLogger.logInfoMessages(TAG, " (SQ+) Updated min pwd length to " + policyValue);
                }
            }

            oldEncryptionValue = passwordPolicyManager.getPasswordHistoryLength2(activityComponent);
            policyValue = passwordPolicy.getHistoryLength();
            if(policyValue != oldEncryptionValue) {
                passwordPolicyManager.setPasswordHistoryLength2(activityComponent, policyValue);
                FileLogger.logInfoMessages(TAG, " (SQ+) Updated pwd history to " + policyValue);
            }

            oldEncryptionValue = passwordPolicyManager.getPasswordMinimumSymbols2(activityComponent);
            policyValue = passwordPolicy.getMinSymbols();
            if (policyValue != oldEncryptionValue) {
                if (isSamsungPlus) {
                    passwordPolicyManager.setPasswordMinimumSymbols2(activityComponent, policyValue);
                    FileLogger.logInfoMessages(TAG, " (SQ+) Updated min symbols to " + policyValue);
                } else if (passwordPolicy.getPasswordQuality() >= 384 * 1024) {
                    passwordPolicyManager.setPasswordMinimumSymbols2(activityComponent, policyValue);
                    FileLogger.logInfoMessages(TAG, " (SQ+) Updated min symbols to " + policyValue);
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, " (SQ+) Clearing pwd policies ");
            //clear MDM policies
            passwordPolicyManager.setMaxFailedPasswordsForWipe(activityComponent, 0);
            passwordPolicyManager.setMaxTimeToLock(activityComponent, 0);
            passwordPolicyManager.setPasswordQuality2(activityComponent, 0);
            passwordPolicyManager.setPasswordHistoryLength2(activityComponent, 0);
            //complex policies are honored on samsung plus only
            if (isSamsungPlus) {
                passwordPolicyManager.setPasswordMinimumLength2(activityComponent, 0);
                passwordPolicyManager.setPasswordMinimumSymbols2(activityComponent, 0);
            }
        }

        // Only on API 29 are the five per-class minimums reset, matching what updateMinSymbols
        // does on the wrapper path.
        if (isSamsungPlus) {
            //disabling suggested policies
            passwordPolicyManager.setPasswordMinimumLetters2(activityComponent, 0);
            passwordPolicyManager.setPasswordMinimumUpperCase2(activityComponent, 0);
            passwordPolicyManager.setPasswordMinimumLowerCase2(activityComponent, 0);
            passwordPolicyManager.setPasswordMinimumNumeric2(activityComponent, 0);
            passwordPolicyManager.setPasswordMinimumNonLetter2(activityComponent, 0);
        }
    }

    /**
     * Applies the failed-attempt disable count and the lock delay only when the state provider's
     * getCount is at least 2. A disabled policy gets count 0 and lock delay -1.
     */
    private void applyDeviceAdminPolicy(PasswordPolicy passwordPolicy, StateProvider stateProvider) {
        if(IntUtils.compare(stateProvider.getCount(), 2) >= 0) {
            KnoxRestrictionController knoxManager = stateProvider.getRestrictionController();
            DeviceAdminPolicy deviceAdminPolicy = stateProvider.getDeviceAdminPolicy();
            if(!passwordPolicy.isPasswordEnabled()) {
                //disable restrictions
                knoxManager.setMaxFailedPasswordsForDeviceDisable(0);
                deviceAdminPolicy.setPasswordLockDelay(-1);
            } else {
                // The disable count mirrors the wipe count: it takes getMaxFailedAttempts only for
                // lock-instead-of-wipe. Below API 28, 10 attempts with lock-instead-of-wipe give
                // disable 10 and wipe 0; without it, disable 0 and wipe 10.
                int applicablePolicyValue =
                        (passwordPolicy.isLockInsteadOfWipe()) ? passwordPolicy.getMaxFailedAttempts() : 0;
                int oldPolicyValue = knoxManager.getMaxFailedPasswordsForDeviceDisable();
                if(applicablePolicyValue != oldPolicyValue) {
                    knoxManager.setMaxFailedPasswordsForDeviceDisable(applicablePolicyValue);
                    FileLogger.logInfoMessages(TAG, "Updated max lock attempts before device disabled to " + applicablePolicyValue);
                }

                // The lock delay is copied from the policy, compare-first.
                applicablePolicyValue = passwordPolicy.getLockDelay();
                oldPolicyValue = deviceAdminPolicy.getPasswordLockDelay();
                if(applicablePolicyValue != oldPolicyValue) {
                    deviceAdminPolicy.setPasswordLockDelay(applicablePolicyValue);
                    FileLogger.logInfoMessages(TAG, "Updated password lock delay to " + applicablePolicyValue);
                }
            }
        }
    }
}
