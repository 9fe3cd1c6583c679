/*
 * Holds passcode rules filled from a configuration payload. initialize sets most fields to fixed
 * values or to defaults supplied by the subclass through the abstract default methods. applyPolicy
 * then finds the authSettings payload in a PolicyData array and overwrites only the fields whose
 * members are present with the matching value type. Two further settings come from a separate map
 * of advanced string settings. Because applying only overwrites, initialize must run first to
 * avoid carrying over values from an earlier apply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public abstract class PasscodePolicy implements PolicyInterfaces.PolicyView {

    private static final String TAG = PasscodePolicy.class.getSimpleName();
    /**
     * Subclasses supply these defaults; initialize reads each one when it runs, and a payload may
     * override them afterwards.
     */
    protected abstract int defaultMinComplexChars();
    protected abstract int defaultMaxFailedAttempts();
    protected abstract int defaultHistory();
    protected abstract int defaultMinLength();
    protected abstract int defaultMaxPinAge();
    protected abstract int defaultIdleTimeout();
    protected abstract int defaultOfflineAuthTime();

    /**
     * Each field holds the value from initialize until applyPolicyValues finds its payload member
     * with the expected type.
     */
    private boolean enforcePassword;
    private boolean allowTouchId;
    private boolean enforceCorporateCredential;
    private int minLength;
    private int idleTimeEnterpriseDlp;
    private boolean allowSimple;
    private boolean requireAlphanumeric;
    private int minComplexChars;
    private int maxPinAge;
    private int history;
    private int maxFailedAttempts;
    private boolean usePasscodeForEncryption;
    private int passcodeEncryptionCacheExpiry;
    private boolean useAdPasscodeAuth;
    private int allowedTimeForOfflineAuthValue;
    private boolean disablePinSetting;
    private boolean enableUserSwitch;
    private int timeoutSignedInUser;
    /**
     * These two are filled only from the advanced settings map, and both are forced to zero
     * whenever requireAlphanumeric is false at the end of an apply.
     */
    private int minLowercase;
    private int minUppercase;
    /**
     * Read from the advanced settings map on every apply that has a payload, and false when the
     * key is missing.
     */
    private boolean enforceRestrictionsOnlyWhenChanged;

    /**
     * A missing map, key or empty value gives the default. Any other value becomes true only if,
     * after trimming, it is "true", "1" or "yes" in any letter case, so " YES " gives true while
     * "on" gives false rather than the default.
     */
    private boolean getBooleanSetting(Map<String, String> advancedSettingsMap, String key, boolean defaultValue) {
        boolean find = defaultValue;
        if (advancedSettingsMap != null) {
            final String valueRaw = advancedSettingsMap.get(key);
            if (!TextUtils.isEmpty(valueRaw)) {
                    final String trimmed = valueRaw.trim();
                find = trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("1") || trimmed.equalsIgnoreCase("yes");
            }

        }
        return find;
    }

    /**
     * A missing map, key or empty value gives the default; otherwise the trimmed text is parsed as
     * an int. For example, " 8 " gives 8, while "8.0" or "abc" logs the parse error and returns
     * the default.
     */
    private int getIntSetting(Map<String, String> advancedSettingsMap, String key, int defaultValue) {
        int find = defaultValue;
        if (advancedSettingsMap != null) {
            final String valueRaw = advancedSettingsMap.get(key);
            if (!TextUtils.isEmpty(valueRaw)) {
                final String trimmed = valueRaw.trim();
                try {
                    find = Integer.parseInt(trimmed);
                } catch (Exception ex) {
                    FileLogger.logErrorWithDetails(TAG, ex, "Passcode Policy: Could not parse value as string in advancedSettingsMap for key=" + key + " value=" + trimmed );
                }
            }
        }
        return find;
    }

    /**
     * A null payload changes nothing, not even the advanced-map settings at the end. Each member
     * is read through BooleanPolicyValue and copied only if it reports the matching type:
     * hasBooleanValue for flags, hasIntValue for numbers. Otherwise the field keeps its current
     * value.
     */
    private void applyPolicyValues(JsonObject authSettings, Map<String, String> advancedSettingsMap) {
        if (authSettings == null) {
            return;
        }

        if (authSettings.getMember("enforcePassword") != null) {
            BooleanPolicyValue enforcePasswordSetting = (BooleanPolicyValue) authSettings.getMember("enforcePassword");
            if (enforcePasswordSetting != null && enforcePasswordSetting.hasBooleanValue()) {
                enforcePassword = enforcePasswordSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("allowTouchId") != null) {
            BooleanPolicyValue allowTouchIdSetting = (BooleanPolicyValue) authSettings.getMember("allowTouchId");
            if (allowTouchIdSetting != null && allowTouchIdSetting.hasBooleanValue()) {
                allowTouchId = allowTouchIdSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("enforeceAuthenticationUsingCorporateCredential") != null) {
            BooleanPolicyValue enforceCorpCredSetting = (BooleanPolicyValue) authSettings.getMember("enforeceAuthenticationUsingCorporateCredential");
            if (enforceCorpCredSetting != null && enforceCorpCredSetting.hasBooleanValue()) {
                enforceCorporateCredential = enforceCorpCredSetting.getBooleanValue();
            }
        }

        // This member is read as a number, through hasIntValue and getIntValue, into
        // idleTimeEnterpriseDlp.
        if (authSettings.getMember("allowIdleTimeEnterpriseDLP") != null) {
            BooleanPolicyValue allowIdleSetting = (BooleanPolicyValue) authSettings.getMember("allowIdleTimeEnterpriseDLP");
            if (allowIdleSetting != null && allowIdleSetting.hasIntValue()) {
                idleTimeEnterpriseDlp = allowIdleSetting.getIntValue();
            }
        }

        if (authSettings.getMember("allowSimple") != null) {
            BooleanPolicyValue allowSimpleSetting = (BooleanPolicyValue) authSettings.getMember("allowSimple");
            if (allowSimpleSetting != null && allowSimpleSetting.hasBooleanValue()) {
                allowSimple = allowSimpleSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("requireAlphanumeric") != null) {
            BooleanPolicyValue requireAlphanumericSetting = (BooleanPolicyValue) authSettings.getMember("requireAlphanumeric");
            if (requireAlphanumericSetting != null && requireAlphanumericSetting.hasBooleanValue()) {
                requireAlphanumeric = requireAlphanumericSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("minComplexChars") != null) {
            BooleanPolicyValue minComplexCharSetting = (BooleanPolicyValue) authSettings.getMember("minComplexChars");
            if (minComplexCharSetting != null && minComplexCharSetting.hasIntValue()) {
                minComplexChars = minComplexCharSetting.getIntValue();
            }
        }

        if (authSettings.getMember("maxPINAgeInDays") != null) {
            BooleanPolicyValue maxPinAgeSetting = (BooleanPolicyValue) authSettings.getMember("maxPINAgeInDays");
            if (maxPinAgeSetting != null && maxPinAgeSetting.hasIntValue()) {
                maxPinAge = maxPinAgeSetting.getIntValue();
            }
        }

        if (authSettings.getMember("history") != null) {
            BooleanPolicyValue historySetting = (BooleanPolicyValue) authSettings.getMember("history");
            if (historySetting != null && historySetting.hasIntValue()) {
                history = historySetting.getIntValue();
            }
        }

        if (authSettings.getMember("maxFailedAttempts") != null) {
            BooleanPolicyValue maxFailedAttemptsSetting = (BooleanPolicyValue) authSettings.getMember("maxFailedAttempts");
            if (maxFailedAttemptsSetting != null && maxFailedAttemptsSetting.hasIntValue()) {
                maxFailedAttempts = maxFailedAttemptsSetting.getIntValue();
            }
        }

        if (authSettings.getMember("minLength") != null) {
            BooleanPolicyValue minLengthSetting = (BooleanPolicyValue) authSettings.getMember("minLength");
            if (minLengthSetting != null && minLengthSetting.hasIntValue()) {
                minLength = minLengthSetting.getIntValue();
            }
        }

        if (authSettings.getMember("usePasscodeForEncyption") != null) {
            BooleanPolicyValue usePasscodeForEncyptionSetting = (BooleanPolicyValue) authSettings.getMember("usePasscodeForEncyption");
            if (usePasscodeForEncyptionSetting != null && usePasscodeForEncyptionSetting.hasBooleanValue()) {
                usePasscodeForEncryption = usePasscodeForEncyptionSetting.getBooleanValue();
            }
        }

        // An int value here replaces the Integer.MAX_VALUE that initialize sets.
        if (authSettings.getMember("passcodeEncryptionCacheExpiry") != null) {
            BooleanPolicyValue passCodeEncryptionCacheExpirySetting = (BooleanPolicyValue) authSettings.getMember("passcodeEncryptionCacheExpiry");
            if (passCodeEncryptionCacheExpirySetting != null && passCodeEncryptionCacheExpirySetting.hasIntValue()) {
                passcodeEncryptionCacheExpiry = passCodeEncryptionCacheExpirySetting.getIntValue();
            }
        }

        if (authSettings.getMember("useADPasscodeAuth") != null) {
            BooleanPolicyValue useADPasscodeAuth = (BooleanPolicyValue) authSettings.getMember("useADPasscodeAuth");
            if (useADPasscodeAuth != null && useADPasscodeAuth.hasBooleanValue()) {
                useAdPasscodeAuth = useADPasscodeAuth.getBooleanValue();
            }
        }

        if (authSettings.getMember("allowedTimeForOfflineAuth") != null) {
            BooleanPolicyValue allowedTimeForOfflineAuthSetting = (BooleanPolicyValue) authSettings.getMember("allowedTimeForOfflineAuth");
            if (allowedTimeForOfflineAuthSetting != null && allowedTimeForOfflineAuthSetting.hasIntValue()) {
                allowedTimeForOfflineAuthValue = allowedTimeForOfflineAuthSetting.getIntValue();
            }
        }

        if (authSettings.getMember("disablePinSetting") != null) {
            BooleanPolicyValue disablePinSettingSetting = (BooleanPolicyValue) authSettings.getMember("disablePinSetting");
            if (disablePinSettingSetting != null && disablePinSettingSetting.hasBooleanValue()) {
                disablePinSetting = disablePinSettingSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("enableUserSwitch") != null) {
            BooleanPolicyValue enableUserSwitchSetting = (BooleanPolicyValue) authSettings.getMember("enableUserSwitch");
            if (enableUserSwitchSetting != null && enableUserSwitchSetting.hasBooleanValue()) {
                enableUserSwitch = enableUserSwitchSetting.getBooleanValue();
            }
        }

        if (authSettings.getMember("timeoutSignedInUser") != null) {
            BooleanPolicyValue timeoutSignedInUserSetting = (BooleanPolicyValue) authSettings.getMember("timeoutSignedInUser");
            if (timeoutSignedInUserSetting != null && timeoutSignedInUserSetting.hasIntValue()) {
                timeoutSignedInUser = timeoutSignedInUserSetting.getIntValue();
            }
        }

        // if requireAlphanumeric is true, check for ContainerPasscodeMinLowercase and ContainerPasscodeMinUppercase
        if (requireAlphanumeric) {
            // This block must follow the requireAlphanumeric update above, since it uses the value
            // just read, or the earlier one when the payload omitted it. Example: with
            // requireAlphanumeric true, ContainerPasscodeMinLowercase " 2" gives 2 and a missing
            // key gives 0.
            minLowercase = getIntSetting(advancedSettingsMap, "ContainerPasscodeMinLowercase", 0);
            minUppercase = getIntSetting(advancedSettingsMap, "ContainerPasscodeMinUppercase", 0);
        }
        else {
            // Clearing both here keeps counts from an earlier apply from surviving once
            // alphanumeric is off.
            minLowercase = 0;
            minUppercase = 0;
        }

        // Read on every apply regardless of requireAlphanumeric; a missing map or key gives false.
        enforceRestrictionsOnlyWhenChanged = getBooleanSetting(advancedSettingsMap, "ContainerPasscodeEnforceRestrictionsOnlyWhenChanged", false);

    }

    @Override
    public int getPasscodeEncryptionCacheExpiry() {
        return passcodeEncryptionCacheExpiry;
    }

    @Override
    public boolean isAllowSimple() {
        return allowSimple;
    }

    @Override
    public boolean usePasscodeForEncryption() {
        return usePasscodeForEncryption;
    }

    @Override
    public boolean isAllowTouchId() {
        return allowTouchId;
    }

    @Override
    public int getMinComplexChars() {
        return minComplexChars;
    }

    @Override
    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    @Override
    public boolean isEnableUserSwitch() {
        return enableUserSwitch;
    }

    /**
     * configValue must be a JsonObject whose PolicyData member is a ValueArray. Payloads are
     * scanned in order and only the first whose PayloadIdentifier value equals "authSettings" is
     * applied; later ones are ignored. The method returns true whether or not such a payload was
     * found, and it never calls initialize itself.
     */
    @Override
    public boolean applyPolicy(Context ctx, PolicyItem configValue, Map<String, String> advancedSettingsMap) {
        JsonObject configJson = ((JsonObject) configValue);

        ValueArray policyArray = (ValueArray) configJson.getMember("PolicyData");
        PolicyItem[] payloads = policyArray.getElements();
        for (PolicyItem blob : payloads) {
            JsonObject payload = (JsonObject) blob;
            DecodedText payloadId = (DecodedText) payload.getMember("PayloadIdentifier");
            // Putting the constant first means a null identifier value simply fails the match.
            if (payloadId != null && "authSettings".equals(payloadId.getValue())) {
                FileLogger.logDebugMessages(TAG, payloadId.getValue() + " payload found.");
                applyPolicyValues(payload, advancedSettingsMap);
                return true;
            }
        }

        // no auth settings payload found, the current values stay
        FileLogger.logDebugMessages(TAG, toString());

        return true;
    }

    @Override
    public int getIdleTimeEnterpriseDlp() {
        return idleTimeEnterpriseDlp;
    }

    @Override
    public boolean isEnforceRestrictionsOnlyWhenChanged() {
        return enforceRestrictionsOnlyWhenChanged;
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    /**
     * Zero unless requireAlphanumeric was true at the last apply that had a payload.
     */
    @Override
    public int getMinLowercase() {
        return minLowercase;
    }

    @Override
    public int getHistory() {
        return history;
    }

    @Override
    public boolean isRequireAlphanumeric() {
        return requireAlphanumeric;
    }

    /**
     * Resets the fields to fixed values and to the subclass defaults. allowSimple starts true, and
     * passcodeEncryptionCacheExpiry starts at Integer.MAX_VALUE, so an unset expiry reads as the
     * largest int.
     */
    @Override
    public void initialize() {
        enforcePassword = false;
        allowTouchId = false;
        enforceCorporateCredential = false;
        minLength = defaultMinLength();
        idleTimeEnterpriseDlp = defaultIdleTimeout();
        allowSimple = true;
        requireAlphanumeric = false;
        minComplexChars = defaultMinComplexChars();
        maxPinAge = defaultMaxPinAge();
        history = defaultHistory();
        maxFailedAttempts = defaultMaxFailedAttempts();
        usePasscodeForEncryption = false;
        passcodeEncryptionCacheExpiry = Integer.MAX_VALUE;
        useAdPasscodeAuth = false;
        allowedTimeForOfflineAuthValue = defaultOfflineAuthTime();
        enableUserSwitch = false;
        timeoutSignedInUser = 0;
        minLowercase = 0;
        minUppercase = 0;
        enforceRestrictionsOnlyWhenChanged = false;
    }

    @Override
    public int getTimeoutSignedInUser() {
        return timeoutSignedInUser;
    }

    @Override
    public boolean isDisablePinSetting() {
        return disablePinSetting;
    }

    @Override
    public boolean isEnforcePassword() {
        return enforcePassword;
    }

    @Override
    public boolean isUseAdPasscodeAuth() {
        return useAdPasscodeAuth;
    }

    @Override
    public int getMaxPinAge() {
        return maxPinAge;
    }

    @Override
    public int getAllowedTimeForOfflineAuth() {
        return allowedTimeForOfflineAuthValue;
    }

    /**
     * Zero unless requireAlphanumeric was true at the last apply that had a payload.
     */
    @Override
    public int getMinUppercase() {
        return minUppercase;
    }
}
