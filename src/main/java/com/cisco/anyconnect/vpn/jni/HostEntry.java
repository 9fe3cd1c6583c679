package com.cisco.anyconnect.vpn.jni;

import unnamed.CertAuthMode;
import unnamed.UserAuthType;
import unnamed.VpnType;

/**
 * JNI object.
 * 
 * All fields must be public.
 *
 * This is passed between the JNI layer and native code.
 * (Do not add extraneous methods)
 */
public class HostEntry
{
	/**
	 * Native code reaches these fields by name and type, so renaming or retyping one breaks the
	 * bridge.
	 */
	public String hostName;
	public String address;
	public String label;
	public String hostAddress;
	public CertAuthMode certAuthMode;
	public String protocol;
	public String group;
	public boolean isDefault;
	public VpnType vpnType;
	public UserAuthType userAuthType;
	public String fingerprint;
	public boolean isEnabled;
}
