package com.cisco.anyconnect.vpn.android.localization;

import android.content.Context;

import unnamed.AppContext;

/**
 * The VPN client's user-visible texts, in the language the device uses.
 */
public final class UITranslator
{
	private UITranslator()
	{
	}

	/**
	 * The text of the string resource, or "" when there is no application context yet.
	 */
	public static String getString(int resId)
	{
		Context context = AppContext.getContext();
		return context != null ? context.getString(resId) : "";
	}
}
