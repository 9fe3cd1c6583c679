/*
 * Sets and reads password rules through the Knox base password policy of the wrapped
 * EnterpriseDeviceManager, passing the admin ComponentName and value through unchanged. Every call
 * fetches the policy again, and any exception is caught and logged as an error. Setters return
 * true when the call returned without throwing and false otherwise. On failure, numeric getters
 * return -1 and isActivePasswordSufficient2 returns false. No value is range-checked here, so
 * limits are left to the policy.
 */
package unnamed;

import android.content.ComponentName;

import com.samsung.android.knox.EnterpriseDeviceManager;

public class PasswordPolicyManager {
    private static final String TAG = "wy5";
    /**
     * Asked for getBasePasswordPolicy on each call; the policy object is never cached.
     */
    private final EnterpriseDeviceManager manager;

    public PasswordPolicyManager(EnterpriseDeviceManager manager) {
        this.manager = manager;
    }

    /**
     * The value is forwarded as given, so zero or a negative count reaches the policy unchanged.
     */
    public boolean setMaxFailedPasswordsForWipe(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setMaximumFailedPasswordsForWipe(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * The timeout is a long, matching getMaxTimeToLock, which returns -1L on failure.
     */
    public boolean setMaxTimeToLock(ComponentName admin, long timeout) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setMaximumTimeToLock(admin, timeout);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * Forwards the history length unchanged. For example, setPasswordHistoryLength2(admin, 5)
     * returns true if the policy call did not throw, whatever the policy then enforces.
     */
    public boolean setPasswordHistoryLength2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordHistoryLength(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * The length, letters, lower case, non-letter, numeric, symbols and upper case setters below
     * all use this same shape of one policy call and one catch.
     */
    public boolean setPasswordMinimumLength2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumLength(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumLetters2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumLetters(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumLowerCase2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumLowerCase(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumNonLetter2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumNonLetter(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumNumeric2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumNumeric(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumSymbols2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumSymbols(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    public boolean setPasswordMinimumUpperCase2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordMinimumUpperCase(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * The quality is an int code forwarded unchanged; no translation from any other type happens
     * here.
     */
    public boolean setPasswordQuality2(ComponentName admin, int value) {
        boolean result;
        try {
            this.manager.getBasePasswordPolicy().setPasswordQuality(admin, value);
            result = true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

    /**
     * -1 is the only value this method produces itself; every other result comes straight from the
     * policy.
     */
    public int getMaxFailedPasswordsForWipe(ComponentName admin) {
        int result;
        try {
            result = this.manager.getBasePasswordPolicy().getMaximumFailedPasswordsForWipe(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1;
        }

        return result;
    }

    /**
     * The return type is long, so the failure value is -1L rather than -1.
     */
    public long getMaxTimeToLock(ComponentName admin) {
        long result;
        try {
            result = this.manager.getBasePasswordPolicy().getMaximumTimeToLock(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1L;
        }

        return result;
    }

    public long getPasswordExpiration2(ComponentName admin) {
        long result;
        try {
            result = this.manager.getBasePasswordPolicy().getPasswordExpiration(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1L;
        }

        return result;
    }

    public int getPasswordHistoryLength2(ComponentName admin) {
        int result;
        try {
            result = this.manager.getBasePasswordPolicy().getPasswordHistoryLength(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1;
        }

        return result;
    }

    public int getPasswordMinimumLength2(ComponentName admin) {
        int result;
        try {
            result = this.manager.getBasePasswordPolicy().getPasswordMinimumLength(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1;
        }

        return result;
    }

    public int getPasswordMinimumSymbols2(ComponentName admin) {
        int result;
        try {
            result = this.manager.getBasePasswordPolicy().getPasswordMinimumSymbols(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1;
        }

        return result;
    }

    public int getPasswordQuality2(ComponentName admin) {
        int result;
        try {
            result = this.manager.getBasePasswordPolicy().getPasswordQuality(admin);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = -1;
        }

        return result;
    }

    /**
     * Returns false both when the active password falls short and when the call throws; the error
     * log entry is the only way to tell them apart.
     */
    public boolean isActivePasswordSufficient2() {
        boolean result;
        try {
            result = this.manager.getBasePasswordPolicy().isActivePasswordSufficient();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
            result = false;
        }

        return result;
    }

}
