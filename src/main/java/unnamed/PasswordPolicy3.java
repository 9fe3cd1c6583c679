/*
 * Holds password policy settings read from a PolicyContext's bundle, keeping the field defaults
 * for any key the bundle lacks. parsePolicy reads each known key, overwrites only the fields whose
 * values are present, and turns the passwordQuality text into an integer code through
 * parsePasswordQuality. Exceptions during parsing are logged rather than thrown. Setters let
 * callers override the enforce flag, wipe threshold, minimum length and quality afterwards.
 */
package unnamed;

import unnamed.PolicyBundle.PolicyValue;

public class PasswordPolicy3 {
    private static final String logTag = "qy4";
    private int delayForPasswordPromptAfterLockScreen = 0;
    /**
     * Both booleans start false and change only through parsePolicy or setEnforcePassCodePolicy.
     */
    private boolean enforcePassCodePolicy;
    private boolean lockDeviceOnFailedPassCodeAttempts;
    private int maxFailedAttemptsForWipe = 0;
    private int maxPasscodeAge = 0;
    private int maxTimeToLock = 0;
    private int minNumOfComplexChar = 0;
    private int minPasswordLength = 0;
    private int passcodeHistory = 0;
    /**
     * Default quality code; it is also what parsePasswordQuality returns for any string it does
     * not recognise.
     */
    private int passwordQuality = 65536;

    public int getDelayForPasswordPromptAfterLockScreen() {
        return this.delayForPasswordPromptAfterLockScreen;
    }

    public int getMaxFailedAttemptsForWipe() {
        return this.maxFailedAttemptsForWipe;
    }

    public int getMaxPasscodeAge() {
        return this.maxPasscodeAge;
    }

    public int getMaxTimeToLock() {
        return this.maxTimeToLock;
    }

    public int getMinPasswordLength() {
        return this.minPasswordLength;
    }

    public int getMinNumOfComplexChar() {
        return this.minNumOfComplexChar;
    }

    public int getPasscodeHistory() {
        return this.passcodeHistory;
    }

    public int getPasswordQuality() {
        return this.passwordQuality;
    }

    /**
     * The first three names match case-sensitively and the rest ignore case, so "alphabetic" falls
     * through to 65536 while "complex" gives 393216. A null argument throws NullPointerException;
     * when called from parsePolicy that exception is caught and logged there.
     */
    public int parsePasswordQuality(String passwordQualityStr) {
        if (passwordQualityStr.equals("Alphabetic")) {
            return 262144;
        }
        if (passwordQualityStr.equals("Numeric")) {
            return 131072;
        }
        if (passwordQualityStr.equals("Alpha-numeric")) {
            return 327680;
        }
        if (passwordQualityStr.equalsIgnoreCase("Complex")) {
            return 393216;
        }
        if (passwordQualityStr.equalsIgnoreCase("Biometric")) {
            return 32768;
        }
        if (passwordQualityStr.equalsIgnoreCase("Numeric-complex")) {
            return 196608;
        }
        return 65536;
    }

    public boolean isLockDeviceOnFailedPassCodeAttempts() {
        return this.lockDeviceOnFailedPassCodeAttempts;
    }

    /**
     * Calling this again with another context changes only the fields whose keys are present; all
     * other fields keep their earlier values.
     */
    public void parsePolicy(PolicyContext context) {
        // Keys are read in a fixed order inside one try. If, for example, reading
        // minPasswordLength throws, enforcePassCodePolicy and passwordQuality keep their new
        // values, while maxPasscodeAge and every later field keep their previous ones.
        try {
            PolicyBundle passwordPolicy = context.getBundle();
            PolicyValue enforcePassCodePolicyDA = passwordPolicy.getValue("enforcePassCodePolicy");
            if (enforcePassCodePolicyDA != null) {
                this.enforcePassCodePolicy = enforcePassCodePolicyDA.getBoolean(false);
            }
            PolicyValue passwordQualityDA = passwordPolicy.getValue("passwordQuality");
            if (passwordQualityDA != null) {
                // The raw text is passed as-is, so an unknown quality name silently becomes 65536
                // rather than failing.
                this.passwordQuality = parsePasswordQuality(passwordQualityDA.value);
            }
            PolicyValue minPasswordLengthDA = passwordPolicy.getValue("minPasswordLength");
            if (minPasswordLengthDA != null) {
                this.minPasswordLength = minPasswordLengthDA.getInt();
            }
            PolicyValue minNumOfComplexCharDA = passwordPolicy.getValue("minNumOfComplexChar");
            if (minNumOfComplexCharDA != null) {
                this.minNumOfComplexChar = minNumOfComplexCharDA.getInt();
            }
            PolicyValue maxPasscodeAgeDA = passwordPolicy.getValue("maxPasscodeAge");
            if (maxPasscodeAgeDA != null) {
                this.maxPasscodeAge = maxPasscodeAgeDA.getInt();
            }
            PolicyValue maxTimeToLockDA = passwordPolicy.getValue("maxTimeToLock");
            if (maxTimeToLockDA != null) {
                int maxTimeToLockValue = maxTimeToLockDA.getInt();
                // -1111111111 is stored as 0
                if (maxTimeToLockValue == -1111111111) {
                    maxTimeToLockValue = 0;
                }
                this.maxTimeToLock = maxTimeToLockValue;
            }
            PolicyValue delayForPasswordPromptAfterLockScreenDA = passwordPolicy.getValue("delayForPasswordPromptAfterLockScreen");
            if (delayForPasswordPromptAfterLockScreenDA != null) {
                this.delayForPasswordPromptAfterLockScreen = delayForPasswordPromptAfterLockScreenDA.getInt();
            }
            PolicyValue passcodeHistoryDA = passwordPolicy.getValue("passcodeHistory");
            if (passcodeHistoryDA != null) {
                this.passcodeHistory = passcodeHistoryDA.getInt();
            }
            PolicyValue maxFailedAttemptsForWipeDA = passwordPolicy.getValue("maxFailedAttemptsForWipe");
            if (maxFailedAttemptsForWipeDA != null) {
                this.maxFailedAttemptsForWipe = maxFailedAttemptsForWipeDA.getInt();
            }
            PolicyValue lockDeviceOnFailedPassCodeAttemptsDA = passwordPolicy.getValue("lockDeviceOnFailedPassCodeAttempts");
            if (lockDeviceOnFailedPassCodeAttemptsDA != null) {
                this.lockDeviceOnFailedPassCodeAttempts = lockDeviceOnFailedPassCodeAttemptsDA.getBoolean(false);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(logTag, ex, "Failed to parse Password Policy DA");
        }
    }

    public boolean isEnforcePassCodePolicy() {
        return this.enforcePassCodePolicy;
    }

    public void setEnforcePassCodePolicy(boolean enforcePassCodePolicy) {
        this.enforcePassCodePolicy = enforcePassCodePolicy;
    }

    public void setMaxFailedAttemptsForWipe(int maxFailedAttemptsForWipe) {
        this.maxFailedAttemptsForWipe = maxFailedAttemptsForWipe;
    }

    public void setMinPasswordLength(int minPasswordLength) {
        this.minPasswordLength = minPasswordLength;
    }

    public void setPasswordQuality(int passwordQuality) {
        this.passwordQuality = passwordQuality;
    }
}
