package com.cisco.anyconnect.vpn.jni;

/**
 * JNI object: a certificate the VPN client manages.
 * 
 * All fields must be public.
 *
 * This is passed between the JNI layer and native code.
 * (Do not add extraneous methods)
 */
public class ManagedCertInfo
{
	/**
	 * Native code reaches these fields by name and type, so renaming or retyping one breaks the
	 * bridge.
	 */
	public byte[] derBlob;
	public String id;
	public String group;
	public int certType;
	public int certProperty;
}
