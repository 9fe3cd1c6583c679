package com.cisco.anyconnect.vpn.android.service;

import com.cisco.anyconnect.vpn.android.ui.helpers.RemoteControlMode;
import com.cisco.anyconnect.vpn.android.util.AppLog;

/**
 * VPN settings with their keys, value types and default values
 *
 */
public enum VpnSetting  
{

	Fips(false, "Fips", ValueType.Boolean, "false"),
	BlockUntrustedServers(false, "BlockUntrustedServers", ValueType.Boolean, "true"),
	RemoteControl(false, "RemoteControl", ValueType.String, "Disabled"),
	AutomaticVpn(false, "AutomaticVpn", ValueType.Boolean, "true"),
	BootLaunch(true, "BootLaunch", ValueType.Boolean, "true"),
	HideIcon(true, "HideIcon", ValueType.Boolean, "true"),
	HideVpn(false, "HideVpn", ValueType.Boolean, "false"),
	HideMdm(false, "HideMdm", ValueType.Boolean, "false"),
	BlockLocation(false, "BlockLocation", ValueType.Boolean, "false");

	public static final String ENTITY_NAME = "VpnSetting";

	enum ValueType
	{
		Boolean, 
		String
	}
	
	private final String mKey;
	private final ValueType mValueType;
	private final String mDefaultValue;
	private final boolean mIsRemote;

	VpnSetting(boolean isRemote, String key, ValueType valueType, String defaultValue)
	{
		mIsRemote = isRemote;
		mKey = key;
		mValueType = valueType;
		mDefaultValue = defaultValue;
	}

	/**
	 * Case-insensitive key match. Returns null for an unknown or null key.
	 */
	static VpnSetting get(String key)
	{
		for (VpnSetting setting : VpnSetting.values())
		{
			if (setting.getKey().equalsIgnoreCase(key))
			{
				return setting;
			}
		}
		return null;
	}
	
	public String getDefaultValue()
	{
		return mDefaultValue;
	}
	
	public String getKey()
	{
		return mKey;
	}
	
	ValueType getValueType()
	{
		return mValueType;
	}
	
	boolean isRemote()
	{
		return mIsRemote;
	}

	/**
	 * Perform simple validation on whether or not the value string is
	 * appropriate for the given setting. This does not cover security validation; 
	 * this method exists to simply check for well-formed data.
	 */
	boolean validateStringValue(final String value)
	{
		// Null is never valid.
		if (value == null)
		{
			return false;
		}
		
		else if (RemoteControl == this)
		{
			String[] rmValues = RemoteControlMode.getStringValues();
			for (String validValue : rmValues)
			{
				if (validValue.equalsIgnoreCase(value))
				{
					return true;
				}
			}
			
			return false;
		}
		else if (ValueType.Boolean == mValueType)
		{
			// Accepts "true" or "false" in any case.
			return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
		}
		
		// For all other setting types, we'll just assume they are valid
		AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Not validating setting: key=" + mKey);
		return true;
	}
}
