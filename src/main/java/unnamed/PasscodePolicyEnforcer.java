/*
 * Applies or clears device passcode requirements through a DevicePolicyManagerWrapper, choosing
 * the set of calls by OS level: API 31 and later, exactly API 30, or anything older.
 * applyPasscodePolicy and clearPasscodePolicy are the two entry points. Each version path combines
 * the public setters, most of which take a flag where true writes 0 values and false copies values
 * from the PasswordPolicy2. Expiration also records in the settings store whether an expiration is
 * active. SecurityException is caught only in the quality and length setters, so failures in other
 * calls reach the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Build;

import java.util.concurrent.TimeUnit;

public class PasscodePolicyEnforcer {
    private static final String TAG = "ea1";
    private final DevicePolicyManagerWrapper devicePolicyManager;
    private final PasswordPolicy2 passcodePolicy;
    private final ComponentName adminComponent;
    /**
     * Read only when clearing on API 31 and later, to decide whether quality or complexity is the
     * mechanism to reset.
     */
    private final PasscodePreferences lockState;
    /**
     * Consulted only on API 31 and later when no password state was received; a profile owner then
     * gets no quality or complexity call at all.
     */
    private final boolean isProfileOwner;

    public PasscodePolicyEnforcer(DevicePolicyManagerWrapper devicePolicyManager, PasswordPolicy2 passcodePolicy, ComponentName adminComponent, PasscodePreferences lockState, boolean isProfileOwner) {
        this.devicePolicyManager = devicePolicyManager;
        this.passcodePolicy = passcodePolicy;
        this.adminComponent = adminComponent;
        this.lockState = lockState;
        this.isProfileOwner = isProfileOwner;
    }

    private void applyLegacyPolicy() {
        setPasscodeQuality(false);
        setMaxTimeHistoryAndAttempts(false);
        setPasscodeLength(false);
        setComplexQuality(false);
        // setRequiredStrongAuthTimeout exists only from API 26, so older devices skip the auth
        // timeout.
        if (Build.VERSION.SDK_INT >= 26) {
            setAuthTimeout(false);
        }
    }

    private void applyAndroid11Policy() {
        setPasscodeQuality(false);
        setMaxTimeHistoryAndAttempts(false);
        // minimum length from numeric quality on, character counts only for complex quality
        if (PasscodeUtils.getPasswordComplexityValue(passcodePolicy.getPasscodeQuality()) >= 131072) {
            setPasscodeLength(false);
        }
        if (PasscodeUtils.getPasswordComplexityValue(passcodePolicy.getPasscodeQuality()) >= 393216) {
            setComplexQuality(false);
        }
        setAuthTimeout(false);
    }

    /**
     * On API 31 and later the quality-or-complexity step comes from applyRequirements, while lock
     * time, history, wipe count, expiration and auth timeout are applied as on the other levels.
     */
    private void applyAndroid12Policy() {
        applyRequirements();
        setMaxTimeHistoryAndAttempts(false);
        setAuthTimeout(false);
    }

    private void applyRequirements() {
        // When the password state has been received, the policy's minimum complexity is mapped to
        // an int and applied as a required complexity instead of a quality.
        if (PasscodeUtils.isPasswordStateReceived(passcodePolicy)) {
            setPasscodeComplexity(PasscodeUtils.getPasswordQualityValue(passcodePolicy.getMinimumPasscodeComplexity()), false);
        } else if (!this.isProfileOwner) {
            applyBasicPolicy();
        }
    }

    private void clearLegacyPolicy() {
        setPasscodeQuality(true);
        setMaxTimeHistoryAndAttempts(true);
        setPasscodeLength(true);
        // Clearing complex quality also resets the minimum length, so on this path the minimum
        // length is written as 0 twice.
        setComplexQuality(true);
        if (Build.VERSION.SDK_INT >= 26) {
            setAuthTimeout(true);
        }
    }

    private void clearAndroid11Policy() {
        setPasscodeQuality(true);
        setMaxTimeHistoryAndAttempts(true);
        setAuthTimeout(true);
    }

    private void clearAndroid12Policy() {
        // Resets whichever mechanism lockState reports, quality or complexity, rather than both.
        if (lockState.isQualityPasscode()) {
            setPasscodeQuality(true);
        } else {
            setPasscodeComplexity(0, true);
        }
        setMaxTimeHistoryAndAttempts(true);
        setAuthTimeout(true);
    }

    private void applyBasicPolicy() {
        setPasscodeQuality(false);
        // Uses the same quality thresholds as the API 30 path to decide whether to set the length
        // and the character counts.
        if (PasscodeUtils.getPasswordComplexityValue(passcodePolicy.getPasscodeQuality()) >= 131072) {
            setPasscodeLength(false);
        }
        if (PasscodeUtils.getPasswordComplexityValue(passcodePolicy.getPasscodeQuality()) >= 393216) {
            setComplexQuality(false);
        }
    }

    public void applyPasscodePolicy() {
        FileLogger.logInfoMessages(TAG, "Applying passcode policy for Android OS version - " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 31) {
            applyAndroid12Policy();
        } else if (Build.VERSION.SDK_INT == 30) {
            applyAndroid11Policy();
        } else {
            applyLegacyPolicy();
        }
    }

    public void clearPasscodePolicy() {
        FileLogger.logInfoMessages(TAG, "Clearing passcode policy");
        if (Build.VERSION.SDK_INT >= 31) {
            clearAndroid12Policy();
        } else if (Build.VERSION.SDK_INT == 30) {
            clearAndroid11Policy();
        } else {
            clearLegacyPolicy();
        }
    }

    public void setAuthTimeout(boolean removeRestriction) {
        if (!removeRestriction) {
            // The policy value is in hours, so 4 becomes 14,400,000 ms; clearing passes 0 instead.
            long maxPasscodeLockPeriod = TimeUnit.HOURS.toMillis(passcodePolicy.getAllowedIdleTimeBeforeAutoLock());
            devicePolicyManager.setRequiredStrongAuthTimeout(adminComponent, maxPasscodeLockPeriod);
            FileLogger.logInfoMessages(TAG, "Passcode auth time out set to - " + passcodePolicy.getAllowedIdleTimeBeforeAutoLock());
            return;
        }
        devicePolicyManager.setRequiredStrongAuthTimeout(adminComponent, 0);
    }

    public void setBaseRestrictions() {
        // Unlike setMaxTimeHistoryAndAttempts, this sets no history length or expiration. The max
        // passcode age is treated as seconds.
        devicePolicyManager.setMaximumTimeToLock(adminComponent, ((long) passcodePolicy.getMaxPasscodeAge()) * 1000);
        devicePolicyManager.setMaximumFailedPasswordsForWipe(adminComponent, passcodePolicy.getFailedAttempts());
        if (Build.VERSION.SDK_INT >= 26) {
            setAuthTimeout(false);
        }
    }

    public void setMaxTimeHistoryAndAttempts(boolean removeRestriction) {
        if (!removeRestriction) {
            // The age is cast to long before it is multiplied by 1000, so a value such as
            // 3,000,000 s gives 3,000,000,000 ms instead of overflowing int.
            devicePolicyManager.setMaximumTimeToLock(adminComponent, ((long) passcodePolicy.getMaxPasscodeAge()) * 1000);
            devicePolicyManager.setPasswordHistoryLength(adminComponent, passcodePolicy.getPasscodeHistory());
            devicePolicyManager.setMaximumFailedPasswordsForWipe(adminComponent, passcodePolicy.getFailedAttempts());
            // Expiration is applied within this step, so every path that calls this method also
            // updates the expiration flag in the settings store.
            setPasscodeExpiration(false);
            FileLogger.logInfoMessages(TAG, "Setting complete for passcode max time to lock, passcode history, fail attempts and expiration");
            return;
        }
        devicePolicyManager.setMaximumTimeToLock(adminComponent, 0);
        devicePolicyManager.setPasswordHistoryLength(adminComponent, 0);
        devicePolicyManager.setMaximumFailedPasswordsForWipe(adminComponent, 0);
        setPasscodeExpiration(true);
    }


    public void setComplexQuality(boolean clear) {
        if (!clear) {
            devicePolicyManager.setPasswordMinimumLetters(adminComponent, passcodePolicy.getMinCharacterLength());
            devicePolicyManager.setPasswordMinimumLowerCase(adminComponent, passcodePolicy.getMinLowercaseCharacterLength());
            devicePolicyManager.setPasswordMinimumUpperCase(adminComponent, passcodePolicy.getMinUppercaseCharacterLength());
            devicePolicyManager.setPasswordMinimumNonLetter(adminComponent, passcodePolicy.getMinNonCharacterLength());
            devicePolicyManager.setPasswordMinimumNumeric(adminComponent, passcodePolicy.getMinNumericLength());
            devicePolicyManager.setPasswordMinimumSymbols(adminComponent, passcodePolicy.getMinComplexCharacterLength());
            FileLogger.logInfoMessages(TAG, "Setting complete for passcode quality complex attributes");
            return;
        }
        // The clear path also zeroes the minimum length, which the apply path leaves to
        // setPasscodeLength.
        devicePolicyManager.setPasswordMinimumLength(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumLetters(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumLowerCase(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumUpperCase(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumNonLetter(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumNumeric(adminComponent, 0);
        devicePolicyManager.setPasswordMinimumSymbols(adminComponent, 0);
    }

    public void setPasscodeLength(boolean clear) {
        try {
            if (!clear) {
                devicePolicyManager.setPasswordMinimumLength(adminComponent, passcodePolicy.getMinPasscodeLength());
                FileLogger.logInfoMessages(TAG, "Passcode length set to - " + passcodePolicy.getMinPasscodeLength());
                return;
            }
            devicePolicyManager.setPasswordMinimumLength(adminComponent, 0);
        } catch (SecurityException e) {
            FileLogger.logError(TAG, e);
        }
    }

    public void setPasscodeComplexity(int complexity, boolean clear) {
        if (!clear) {
            // The caller supplies the already mapped int, while the log line shows the policy's
            // own complexity value.
            devicePolicyManager.setRequiredPasswordComplexity(complexity);
            FileLogger.logInfoMessages(TAG, "Passcode complexity set to - " + passcodePolicy.getMinimumPasscodeComplexity().getValue());
            return;
        }
        devicePolicyManager.setRequiredPasswordComplexity(0);
    }

    public void setPasscodeExpiration(boolean clear) {
        SettingsStore4 settingsStore = InstanceHolder.getInstance().getManager().getSettingsStore();
        if (!clear) {
            // The policy value is read as days, so 30 gives 2,592,000,000 ms, and a value of 0
            // stores the expiration flag as false.
            long expirationTimeInMillis = ((long) passcodePolicy.getDelayForPasswordPromptAfterLockScreen()) * TimeUnit.DAYS.toMillis(1);
            settingsStore.putBoolean("IsDevicePasscodeExpirationSet", expirationTimeInMillis > 0);
            // The timeout is written only when it differs from the current value, which avoids a
            // redundant manager call when nothing has changed.
            if (devicePolicyManager.getPasswordExpirationTimeout(adminComponent) != expirationTimeInMillis) {
                devicePolicyManager.setPasswordExpirationTimeout(adminComponent, expirationTimeInMillis);
            }
            return;
        }
        devicePolicyManager.setPasswordExpirationTimeout(adminComponent, 0);
        settingsStore.putBoolean("IsDevicePasscodeExpirationSet", false);
    }

    public void setPasscodeQuality(boolean clear) {
        try {
            if (!clear) {
                // getPasswordComplexityValue converts the policy quality before it is written; the
                // length and character thresholds are compared against this same value.
                devicePolicyManager.setPasswordQuality(adminComponent, PasscodeUtils.getPasswordComplexityValue(passcodePolicy.getPasscodeQuality()));
                FileLogger.logInfoMessages(TAG, "Passcode quality set to - " + passcodePolicy.getPasscodeQuality().getValue());
                return;
            }
            devicePolicyManager.setPasswordQuality(adminComponent, 0);
        } catch (SecurityException e) {
            FileLogger.logError(TAG, e);
        }
    }
}
