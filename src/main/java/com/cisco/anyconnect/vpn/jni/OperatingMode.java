/*
 * Client operating modes, passed to isOperatingMode to query one of them; each constant has its
 * own bit value, and None is 0.
 */
package com.cisco.anyconnect.vpn.jni;

public enum OperatingMode 
{
	None(0),
	FIPS(0x1),
	StartBeforeLogon(0x2),
	EventModel(0x4),
	TrustedNetworkDetection(0x8),
	AlwaysOnVpn(0x10),
	NetworkIssue(0x20),
	Quarantined(0x40),
	AutomaticHeadendSelection(0x80),
	DisconnectAllowed(0x100),
	OnTrustedNetwork(0x800);
	private int value;
	OperatingMode( int value )
	{
		this.value = value;
	}
}
