package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * The threat indicators a mobile threat defence policy can enable. The Alias is the label the
 * policy and the security events use for the indicator. State-based indicators describe a
 * condition that lasts (a risky permission, an insecure network, installed malware); the others
 * are single events.
 */
public enum MTDIndicatorType {
	@Alias(value="MALWARE")
	MALWARE(true, true),
	@Alias(value="MALICIOUS_EMAIL")
	MALICIOUS_EMAIL(false, true),
	@Alias(value="MALICIOUS_SMS")
	MALICIOUS_SMS(false, true),
	@Alias(value="INSECURE_WIFI")
	INSECURE_WIFI(true, false),
	@Alias(value="APP_PERMISSION_CAMERA")
	APP_PERMISSION_CAMERA(true, false),
	@Alias(value="APP_PERMISSION_MICROPHONE")
	APP_PERMISSION_MICROPHONE(true, false),
	@Alias(value="APP_PERMISSION_LOCATION")
	APP_PERMISSION_LOCATION(true, false),
	@Alias(value="APP_PERMISSION_SMS")
	APP_PERMISSION_SMS(true, false),
	@Alias(value="APP_PERMISSION_CALL_LOGS")
	APP_PERMISSION_CALL_LOGS(true, false),
	@Alias(value="APP_PERMISSION_BLUETOOTH")
	APP_PERMISSION_BLUETOOTH(true, false),
	@Alias(value="APP_PERMISSION_DEVICE_ADMIN")
	APP_PERMISSION_DEVICE_ADMIN(true, false),
	/**
	 * The threat defence service as a whole.
	 */
	@Alias(value="MOBILE_THREAT_DEFENCE")
	MOBILE_THREAT_DEFENCE(false, false),
	/**
	 * Clears every indicator.
	 */
	@Alias(value="RESET_ALL")
	RESET_ALL(false, false);

	private final boolean stateBased;

	private final boolean highPriority;

	MTDIndicatorType(boolean stateBased, boolean highPriority) {
		this.stateBased = stateBased;
		this.highPriority = highPriority;
	}

	public boolean isStateBased() {
		return stateBased;
	}

	/**
	 * Events of a high-priority indicator are uploaded ahead of the others.
	 */
	public boolean isHighPriority() {
		return highPriority;
	}
}
