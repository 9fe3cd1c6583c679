package com.cisco.anyconnect.vpn.jni;

import unnamed.PromptEntry;

/**
 * User prompt data.
 * 
 * JNI object. All fields must be public. Do not add methods.
 * This is passed back and forth between JNI and native code.
 */
public class ConnectPromptInfo
{
	public enum PromptType
	{
		CERTIFICATE,
		CREDENTIALS,
		PROXY,
		MANUAL_IMPORT_PKCS12,
		STATUS,
		USER_AGREEMENT,
		MDM_DEVICE_LIST
	}

	/**
	 * These ids cross the JNI boundary, so changing a number changes what native code receives.
	 */
	public static final int NEUTRAL_BUTTON_ID = 3;
	public static final int POSITIVE_BUTTON_ID = 2;
	public static final int NEGATIVE_BUTTON_ID = 1;

	public PromptType type;
	public String message;
	public boolean hasEnrollmentCA;
	public boolean useEnrollmentCA;
	public boolean hasAuthenticationError;
	public boolean isCancelled;
	// For when there is no prompt
	public boolean isEmpty;
	
	public String neutralButtonLabel;
	public String cancelButtonLabel;
	public String neutralButtonName;
	public String submitButtonName;
	public PromptEntry[] entries;
	
	
	@Override
	public String toString()
	{
		String s = "ConnectPromptInfo:\n"
		+ "type: " + type + "\n"
		+ "message: " + message + "\n"
		+ "hasEnrollmentCA: " + hasEnrollmentCA + "\n"
		+ "useEnrollmentCA: " + useEnrollmentCA
		;
		// entries must be non-null here. Each entry's text is appended with no separator.
		for (int i=0; i<entries.length; ++i)
		{
			PromptEntry entry = entries[i];
			s += entry.toString();
		}
		return s;
	}
}
