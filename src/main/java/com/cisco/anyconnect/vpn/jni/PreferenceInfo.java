package com.cisco.anyconnect.vpn.jni;

/**
 * JNI bridge object. Public fields only.
 * Passed between JNI and native code.
 */
public class PreferenceInfo
{
	public String heading;
	public PreferenceItem[] prefs;
	
	@Override
	public String toString()
	{
		String s = "";
		// prefs and each promptEntry must be non-null. The output is "id:value" pairs separated by
		// spaces, with a trailing space.
		for (PreferenceItem pref : this.prefs)
		{
			s += pref.id + ":" + pref.promptEntry.value + " ";
		}
		return s;
	}
}
