/*
 * Lists connection types and keeps a table of their names, in declaration order, for lookup by
 * index.
 */
package com.cisco.anyconnect.vpn.android.service;

public enum ConnectionType
{
	Manual,
	Profile_Imported,
	Profile_Knox_System,
	Profile_Knox_AppTunnel,
	;

	private static String[] mTypes = new String[values().length];

	static
	{
		int i = 0;
		for (ConnectionType t : values() )
			mTypes[i++] = t.name();
	}

	public static String getStringValue (int index)
	{
		// An index past the end, such as 4, gives null; a negative index throws.
		return (mTypes.length > index) ? mTypes[index] : null;
	}	

	public static String[] getStringValues ()
	{
		return mTypes;
	}
}
