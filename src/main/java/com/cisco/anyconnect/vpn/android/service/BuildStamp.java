/*
 * Holds compile-time constants that flag the build kind, plus a fixed build label string.
 */
package com.cisco.anyconnect.vpn.android.service;

public class BuildStamp {

	public final static boolean DEBUG_BUILD = false;
    public final static boolean OFFICIAL_BUILD = true;
	public final static String BUILDSTAMP = "Built at Thu Feb 12 12:29:51 EST 2015";
}
