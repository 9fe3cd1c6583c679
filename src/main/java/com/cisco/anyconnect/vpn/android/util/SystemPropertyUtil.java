package com.cisco.anyconnect.vpn.android.util;

/**
 * Reads and writes Android system properties through reflection.
 */
public class SystemPropertyUtil {
	private final static String ENTITY_NAME = "SystemPropertyUtil";

	/**
	 * System property holding the VPN status.
	 */
	public static final String VPN_STATUS = "vpn.status";

	/**
	 * Value under vpn.status expressing that we are 'ok', or connected to VPN.
	 */
	public static final String VPN_STATUS_VALUE_CONNECTED = "ok";

	/**
	 * @param key
	 * @return the property value, or an empty string on failure
	 */
	public static String get(String key) {
		// A null key is a caller error and throws. Every other failure is logged and reported
		// through the return value.
		if (key == null) {
			throw new IllegalArgumentException("Invalid null key");
		}
		try {
			// The class is found by name, and its static get is invoked through reflection; for a
			// static method the receiver argument is ignored.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			return (String) systemProperties.getMethod("get", String.class)
					.invoke(systemProperties, new String(key));
		} catch (Exception e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
					"failed to get system property \"" + key + "\"", e);
			return "";
		}
	}

	/**
	 * @param key
	 * @param value
	 * @return true if the property was set
	 */
	public static boolean set(String key, String value) {
		if (key == null) {
			throw new IllegalArgumentException("Invalid null key");
		}
		try {
			// A null value makes new String(value) throw inside the try, so set returns false
			// instead of throwing.
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			systemProperties.getMethod("set", String.class, String.class)
					.invoke(systemProperties, new String(key), new String(value));
			return true;
		} catch (Exception e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
					"failed to set system property \"" + key + "\"", e);
			return false;
		}
	}
	
}
