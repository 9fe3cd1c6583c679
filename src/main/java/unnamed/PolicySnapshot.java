/*
 * Holds one passcode policy and checks passcodes against it. getHeaders lists the rules a
 * candidate breaks, and getStringValue turns a passing passcode into JSON of counts and flags,
 * never the passcode itself. getIntValue, getStatus and getBooleanValue later read that JSON to
 * grade compliance, pick a keyboard type and report the AD-credentials flag. The AD container lock
 * flag is read from the global AccountConfig on each call rather than stored, and when it is on it
 * bypasses the character rules. Fields are set only by the constructors.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicySnapshot implements SettingsStore5, ParameterMapProvider {
	/**
	 * Built with the 11-argument constructor: alphanumeric off, idle time 1, minimum length 4,
	 * failed attempts 10, no special characters, maximum age Integer.MIN_VALUE, history 1, simple
	 * passcodes allowed, no case minimums, enforce flag off.
	 */
	public static final PolicySnapshot DEFAULT_POLICY = new PolicySnapshot(false, 1, 4, 10, 0, Integer.MIN_VALUE, 1, true, 0, 0, false);
	private static final String TAG = PolicySnapshot.class.getSimpleName();
	/**
	 * The 10-argument constructor keeps this at 1; only the 11-argument one replaces it.
	 */
	private int historySize = 1;
	private boolean allowSimplePasscode;
	private boolean alphaNumericPasscode;
	private int idleTimeInMinBeforeAutoLock;
	private int minPasscodeLength;
	private int numberOfFailedAttempts;
	private int numberOfSpecialCharsRequired;
	private int maxPasscodeAgeInDays;
	private int minLowercaseChars;
	private int minUppercaseChars;
	private boolean enforceRestrictionsOnlyWhenPasscodeChanges;

	public PolicySnapshot(boolean alphaNumericPasscode, int idleTimeInMinBeforeAutoLock,
						  int minPasscodeLength, int numberOfFailedAttempts, int numberOfSpecialCharsRequired,
						  int maxPasscodeAgeInDays, boolean allowSimplePasscode,
						  int minLowercaseChars, int minUppercaseChars, boolean enforceRestrictionsOnlyWhenPasscodeChanges) {
		this.allowSimplePasscode = allowSimplePasscode;
		this.alphaNumericPasscode = alphaNumericPasscode;
		this.idleTimeInMinBeforeAutoLock = idleTimeInMinBeforeAutoLock;
		this.minPasscodeLength = minPasscodeLength;
		this.numberOfFailedAttempts = numberOfFailedAttempts;
		this.numberOfSpecialCharsRequired = numberOfSpecialCharsRequired;
		this.maxPasscodeAgeInDays = maxPasscodeAgeInDays;
		this.minLowercaseChars = minLowercaseChars;
		this.minUppercaseChars = minUppercaseChars;
		this.enforceRestrictionsOnlyWhenPasscodeChanges = enforceRestrictionsOnlyWhenPasscodeChanges;
	}


	public PolicySnapshot(boolean alphaNumericPasscode, int idleTimeInMinBeforeAutoLock,
						  int minPasscodeLength, int numberOfFailedAttempts, int numberOfSpecialCharsRequired,
						  int maxPasscodeAgeInDays, int historySize, boolean allowSimplePasscode, int minLowercaseChars, int minUppercaseChars, boolean enforceRestrictionsOnlyWhenPasscodeChanges) {
		this(alphaNumericPasscode, idleTimeInMinBeforeAutoLock, minPasscodeLength,
				numberOfFailedAttempts, numberOfSpecialCharsRequired, maxPasscodeAgeInDays, allowSimplePasscode,minLowercaseChars, minUppercaseChars, enforceRestrictionsOnlyWhenPasscodeChanges);
		this.historySize = historySize;
	}

	/**
	 * Maps each broken rule's key to a message, and an empty map means the passcode passes. A
	 * later failure under the same key replaces the earlier message. An empty string is not
	 * treated as null, so it fails the length rule whenever the minimum is above 0.
	 */
	@Override
	public Map<String, String[]> getHeaders(String passcodeStr) {
		Map<String, String[]> failedValidations = new HashMap<String, String[]>();

		// Null reports only the length rule and returns before the AD lock bypass.
		if (passcodeStr == null) {
			failedValidations.put("minLengthRequirement",
					new String[] { "Cannot be blank or empty" });
			FileLogger.logDebugMessages(TAG,
					"Invalid Passcode: Cannot be blank or empty");
			return failedValidations;
		}

		AccountConfig.PolicyConfig passcodeSettings = getPasscodeSettings();
		// With the AD lock on, every non-null passcode passes here, so getStringValue will encode
		// it.
		if (passcodeSettings.isAdContainerLock()) {
			return failedValidations;
		}

		if (this.alphaNumericPasscode) {
			// Every character must be a letter, digit or non-word character. Underscore is a word
			// character but neither letter nor digit, so "ab_1" fails.
			if (!Pattern.matches("[\\p{L}\\p{N}\\W]+", passcodeStr)) {
				failedValidations
						.put("alphaNumericReq",
								new String[] { "should be alphanumeric" });
				FileLogger
						.logDebugMessages(TAG,
								"Invalid Passcode: should be alphanumeric");
			}

			// Going by the patterns, the first matches when there is no letter and the second when
			// there is no digit. "1234" matches the first, "abcd" the second and "ab12" neither;
			// either match overwrites the message above.
			boolean needsNumberButHasNone = Pattern.matches("[\\W\\p{N}]+",
					passcodeStr);
			boolean needsLetterButHasNone = Pattern.matches("[\\W\\p{L}]+",
					passcodeStr);
			if (needsNumberButHasNone || needsLetterButHasNone) {
				failedValidations
						.put("alphaNumericReq",
								new String[] { "should contain at least one digit and one alphabet" });
				FileLogger
						.logDebugMessages(TAG,
								"Invalid Passcode: should contain at least one numeric character");
			}
		}

		if (passcodeStr.length() < this.minPasscodeLength) {
			failedValidations
					.put("minLengthRequirement",
							new String[] { "Must be atleast " + minPasscodeLength + " length" });
			FileLogger
					.logDebugMessages(TAG,
							"Invalid Passcode: Must be atleast  + "
									+ minPasscodeLength + " length");
		}

		// Counting uses the \W class, so spaces and punctuation count and underscore does not.
		if (this.numberOfSpecialCharsRequired > 0
				&& countSpecialChars(passcodeStr) < this.numberOfSpecialCharsRequired) {
			failedValidations
					.put("specialCharacterReq",
							new String[] { "Number of special characters required should be atleast "
									+ numberOfSpecialCharsRequired });
			FileLogger.logDebugMessages(TAG,
					"Number of special characters required should be atleast  + "+numberOfSpecialCharsRequired);
		}

		if (!this.allowSimplePasscode && isSimplePasscode(passcodeStr)) {
			failedValidations
					.put("simplePasscodeNotAllowed", new String[] { "Simple Passcode" });
			FileLogger
					.logDebugMessages(TAG,
							"Invalid Passcode: Simple Passcode not allowed");
		}

		long lowerCaseCnt = countLowercase(passcodeStr);
		long upperCaseCnt = countUppercase(passcodeStr);

		if (this.minLowercaseChars > 0 && lowerCaseCnt < this.minLowercaseChars) {
			failedValidations.put(
					"minLowercaseReq",
					new String[] { "Not enough lowercase characters, need at least "
							+ this.minLowercaseChars + " but only have " + lowerCaseCnt });
			FileLogger.logDebugMessages(TAG,
					"Invalid Passcode: Need at least " + this.minLowercaseChars
							+ " lowercase characters but only have "
							+ lowerCaseCnt);
		}

		if (this.minUppercaseChars > 0 && upperCaseCnt < this.minUppercaseChars) {
			failedValidations.put(
					"minUppercaseReq",
					new String[] { "Not enough uppercase characters, need at least "
							+ this.minUppercaseChars + " but only have " + upperCaseCnt });
			FileLogger.logDebugMessages(TAG,
					"Invalid Passcode: Need at least " + this.minUppercaseChars
							+ " uppercase characters but only have "
							+ upperCaseCnt);
		}

		return failedValidations;
	}

	/**
	 * True if any single char is a letter; this, not the full alphanumeric rule, is what is stored
	 * as alphaNumericity.
	 */
	private boolean containsLetter(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Pattern.matches("[\\p{L}]", String.valueOf(s.charAt(i)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For "a b!_" the count is 2, for the space and the exclamation mark.
	 */
	private int countSpecialChars(String s) {
		int specialCharsCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (Pattern.matches("[\\W]", String.valueOf(s.charAt(i)))) {
				specialCharsCount++;
			}
		}
		return specialCharsCount;
	}

	/**
	 * Counts UTF-16 units, so each half of a surrogate pair is tested alone and is not counted.
	 */
	private long countLowercase(String s) {
		return s.chars().filter(c -> Character.isLowerCase(c)).count();
	}

	private long countUppercase(String s) {
		return s.chars().filter(c -> Character.isUpperCase(c)).count();
	}

	/**
	 * Slides a three-char window and returns true on three equal chars ("777"), three rising by
	 * one ("345", "cde") or three falling by one ("cba"). Passcodes shorter than 4 are never
	 * simple, so "111" passes while "1112" does not.
	 */
	private boolean isSimplePasscode(String password) {

		if (password == null || password.length() < 4) {
			return false;
		}

		int firstCharIndex = 0;
		int secondCharIndex = 1;
		int thirdCharIndex = 2;
		int ascii_difference = 1;

		while (thirdCharIndex < password.length()) {
			char firstChar = password.charAt(firstCharIndex);
			char secondChar = password.charAt(secondCharIndex);
			char thirdChar = password.charAt(thirdCharIndex);
			if ((firstChar == secondChar && secondChar == thirdChar)) {
				return true;
			}

			if (secondChar - firstChar == ascii_difference
					&& thirdChar - secondChar == ascii_difference) {
				return true;
			}

			if (firstChar - secondChar == ascii_difference
					&& secondChar - thirdChar == ascii_difference) {
				return true;
			}

			// Increment all the indexes
			++firstCharIndex;
			++secondCharIndex;
			++thirdCharIndex;
		}

		return false;
	}

	/**
	 * The interface getters below return fields under unrelated names: getMode gives the minimum
	 * length, getLimit the idle minutes, getTimeout the special-character count, getCount the
	 * maximum age, getRetryCount the history, isEnabled the alphanumeric flag and getVersion the
	 * failed attempts.
	 */
	@Override
	public int getMode() {
		return minPasscodeLength;
	}

	@Override
	public int getLimit() {
		return idleTimeInMinBeforeAutoLock;
	}

	@Override
	public int getTimeout() {
		return numberOfSpecialCharsRequired;
	}

	@Override
	public int getCount() {
		return maxPasscodeAgeInDays;
	}

	@Override
	public int getRetryCount() {
		return historySize;
	}

	@Override
	public boolean isEnabled() {
		return alphaNumericPasscode;
	}

	@Override
	public int getVersion() {
		return numberOfFailedAttempts;
	}

	@Override
	public ParameterMapProvider getSnapshot() {
		return this;
	}

	@Override
	public String toString() {
		return "PasscodePolicy [isAlphaNumericPasscode="
				+ alphaNumericPasscode
				+ ", isAllowSimplePasscode="
				+ allowSimplePasscode
				+ ", idleTimeInMinBeforeAutoLock="
				+ idleTimeInMinBeforeAutoLock
				+ ", minPasscodeLength="
				+ minPasscodeLength
				+ ", numberOfFailedAttempts="
				+ numberOfFailedAttempts
				+ ", numberOfSpecialCharsRequired="
				+ numberOfSpecialCharsRequired
				+ ", maxPasscodeAgeInDays="
				+ maxPasscodeAgeInDays
				+ ", historySize="
				+ historySize
				+ ", minLowercaseChars="
				+ minLowercaseChars
				+ ", minUppercaseChars="
				+ minUppercaseChars
				+ ", enforceRestrictionsOnlyWhenPasscodeChanges="
				+ enforceRestrictionsOnlyWhenPasscodeChanges + "]";
	}

	/**
	 * Throws IllegalArgumentException for any passcode getHeaders rejects, null included. For
	 * "Ab1!xy" the JSON holds length 6, alphaNumericity true, specialChars 1, simplePasscode
	 * false, lowercase 3 and uppercase 1, plus the current AD flag.
	 */
	@Override
	public String getStringValue(String passcodeStr) {
		Map<String, String[]> failedValidatons = this.getHeaders(passcodeStr);
		if (failedValidatons.isEmpty()) {
			JSONObject object = new JSONObject();
			try {
				object.put("length", passcodeStr.length());
				object.put("alphaNumericity", containsLetter(passcodeStr));
				object.put("specialChars", countSpecialChars(passcodeStr));
				object.put("useADCreds", AppComponent.getInstance()
						.getAccountConfig().getPolicy().isAdContainerLock());
				object.put("simplePasscode", isSimplePasscode(passcodeStr));
				object.put("lowercase", countLowercase(passcodeStr));
				object.put("uppercase", countUppercase(passcodeStr));
			} catch (JSONException e) {
				throw new IllegalArgumentException(
						"Cannot encode passcode");
			}
			return object.toString();
		} else {
			throw new IllegalArgumentException(
					"Can only encode a valid passcode");
		}
	}

	/**
	 * Returns 0 when the JSON complies, when it is empty, or when AD credentials are both required
	 * and used. Otherwise each failing rule is logged, and the result is 1 for a 4-char shape with
	 * no letters, specials or cased chars, 2 for that shape but longer, and 3 otherwise. A missing
	 * length, alphaNumericity or specialChars key throws IllegalArgumentException, while the other
	 * keys default to false or 0.
	 */
	@Override
	public int getIntValue(String encodedMeta) {
		if (TextUtils.isEmpty(encodedMeta))
			return 0;
		try {
			JSONObject object = new JSONObject(encodedMeta);
			int length = object.getInt("length");
			boolean alphanumeric = object.getBoolean("alphaNumericity");
			int special = object.getInt("specialChars");
			boolean useADCreds = object.optBoolean("useADCreds", false);
			boolean isSimplePasscode = object.optBoolean("simplePasscode",
					false);
			int lowercase = object.optInt("lowercase", 0);
			int uppercase = object.optInt("uppercase", 0);

			boolean enableADCreds = getPasscodeSettings().isAdContainerLock();

			// At this moment, we need to ensure the password is valid
			boolean matches = true;

			// An AD mismatch in either direction fails the check but still lets the remaining
			// rules run and log.
			if (enableADCreds && useADCreds == false) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature not using AD Creds as required by policy");
				matches = false;
			} else if (!enableADCreds && useADCreds) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature using AD Creds but no longer required by policy");
				matches = false;
			} else if (enableADCreds && useADCreds) {
				// Since we are using ADCreds, we don't need to do any further
				// check
				return 0;
			}

			// For example, stored length 4 with no letters or specials, against a minimum of 6,
			// fails here and grades as 1.
			if (length < this.minPasscodeLength) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature length is smaller than policy requirement");
				matches = false;
			}
			if (this.alphaNumericPasscode && !alphanumeric) {
				FileLogger
						.logDebugMessages(
								TAG,
								"Current signature is not alpha numeric where has policy has alpha numeric requirement");
				matches = false;
			}
			if (numberOfSpecialCharsRequired > special) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature special characters requirement is less than what is required by policy");
				matches = false;
			}
			if (this.allowSimplePasscode == false && isSimplePasscode == true) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature is simple passcode whereas policy doesn't allow so");
				matches = false;
			}
			if (lowercase < this.minLowercaseChars) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature doesn't have enough lowercase characters, have "
										+ lowercase
										+ " but need "
										+ this.minLowercaseChars);
				matches = false;
			}
			if (uppercase < this.minUppercaseChars) {
				FileLogger
						.logDebugMessages(TAG,
								"Current signature doesn't have enough uppercase characters, have "
										+ uppercase
										+ " but need "
										+ this.minUppercaseChars);
				matches = false;
			}
			if (!matches) {
				FileLogger.logDebugMessages(TAG,
						"Current policy is:", this.toString(),
						" and encoded meta is:", encodedMeta);
				// The grade depends only on the stored shape, not on which rule failed or on the
				// simple and AD flags.
				if (!alphanumeric && special == 0 && length == 4
						&& uppercase == 0 && lowercase == 0) {
					return 1;
				} else if (!alphanumeric && special == 0 && length > 4
						&& uppercase == 0 && lowercase == 0) {
					return 2;
				} else {
					return 3;
				}
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("encoded meta cannot be parsed");
		}
		return 0;
	}

	/**
	 * Starts from the policy's own requirements when the JSON is empty. AD credentials, letters,
	 * specials, cased chars or a length under 4 give FULL_KEYPAD. Only a purely numeric shape of
	 * length 4 or more, such as length 6 with nothing else, gives NUM_ANY_LENGTH.
	 */
	@Override
	public AccountConfig.PolicyConfig.KeyboardType getStatus(String encodedMeta) {
		boolean alphanumeric = this.alphaNumericPasscode;
		int special = this.numberOfSpecialCharsRequired;
		int length = this.minPasscodeLength;
		boolean useADCreds = getPasscodeSettings().isAdContainerLock();
		int lowercase = 0;
		int uppercase = 0;
		if (!TextUtils.isEmpty(encodedMeta)) {
			try {
				// useADCreds is required here, so JSON without it keeps the parsed length, letter
				// and special values but uses the policy's AD flag and zero case counts; the
				// failure is only logged.
				JSONObject object = new JSONObject(encodedMeta);
				length = object.getInt("length");
				alphanumeric = object.getBoolean("alphaNumericity");
				special = object.getInt("specialChars");
				useADCreds = object.getBoolean("useADCreds");
				lowercase = object.optInt("lowercase", 0);
				uppercase = object.optInt("uppercase", 0);
			} catch (JSONException e) {
				FileLogger.logDebugWithDetails("PasscodePolicy", e,
						"Signature parsing failed");
			}
		}

		if (useADCreds || alphanumeric || special != 0 || lowercase != 0
				|| uppercase != 0 || length < 4) {
			return AccountConfig.PolicyConfig.KeyboardType.FULL_KEYPAD;
		} else {
			return AccountConfig.PolicyConfig.KeyboardType.NUM_ANY_LENGTH;
		}
	}

	/**
	 * Read on every call, so a policy change in AccountConfig applies without rebuilding this
	 * object.
	 */
	AccountConfig.PolicyConfig getPasscodeSettings() {
		return AppComponent.getInstance().getAccountConfig().getPolicy();
	}


	/**
	 * With empty JSON this reports the policy's AD flag. Otherwise it reports the stored
	 * useADCreds value, or false when the JSON is malformed or lacks that key.
	 */
	@Override
	public boolean getBooleanValue(String encodedMeta) {
		if (TextUtils.isEmpty(encodedMeta)) {
			AccountConfig.PolicyConfig passwordSettings = getPasscodeSettings();
			boolean useADCreds = passwordSettings.isAdContainerLock();
			if (useADCreds)
				return true;
			else
				return false;
		}
		try {
			JSONObject object = new JSONObject(encodedMeta);
			return object.getBoolean("useADCreds");
		} catch (Exception e) {
			FileLogger.logDebugWithDetails("PasscodePolicy", e,
					"Signature parsing failed");
		}
		return false;
	}
}
