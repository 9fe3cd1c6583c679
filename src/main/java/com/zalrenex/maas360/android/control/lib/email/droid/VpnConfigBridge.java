/*
 * Wraps a VPN configuration class that is looked up by name and used only through reflection. The
 * static initializer resolves the class and its getter and setter handles once, and every instance
 * shares them. Subclasses build target objects through createConfig. applyTo then copies the
 * public id, name, server and dnsSearchDomain fields into such an object through the setters.
 * getId reads the id back. Lookup and invocation errors are logged rather than thrown.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.FileLogger;

public abstract class VpnConfigBridge {
	private static final String TAG = "f";
	
	public String id;
	public String name;
	public String server;
	public String dnsSearchDomain;
	public String reserved;
	
	private static Class vpnConfigClass;
	
	protected static Method setIdMethod;
	protected static Method getIdMethod;
	
	protected static Method setNameMethod;
	protected static Method getNameMethod;
	
	protected static Method setServerMethod;
	protected static Method getServerMethod;
	
	protected static Method setDnsSearchDomainMethod;
	protected static Method getDnsSearchDomainMethod;
	
	
	static {
		try{
			// If any lookup fails, the statements after it are skipped, so that handle and every
			// later handle stay null.
			vpnConfigClass = Class.forName("com.motorola.app.admin.VpnConfig");
			
			getIdMethod = vpnConfigClass.getMethod("getId", (Class[]) null);
			setIdMethod = vpnConfigClass.getMethod("setId", new Class[]{String.class});
			
			getNameMethod = vpnConfigClass.getMethod("getName", (Class[]) null);
			setNameMethod = vpnConfigClass.getMethod("setName", new Class[]{String.class});
			
			getServerMethod = vpnConfigClass.getMethod("getServer", (Class[]) null);
			setServerMethod = vpnConfigClass.getMethod("setServer", new Class[]{String.class});
			
			getDnsSearchDomainMethod = vpnConfigClass.getMethod("getDnsSearchDomain", (Class[]) null);
			setDnsSearchDomainMethod = vpnConfigClass.getMethod("setDnsSearchDomain", new Class[]{String.class});
			
		} catch (ClassNotFoundException ex) {
			FileLogger.logError(TAG, ex);
		} catch (NoSuchMethodException ex) {
			FileLogger.logError(TAG, ex);
		}
	}
	
	
	public abstract Object createConfig();
	
	/**
	 * Returns "" when config is null or when the getter throws, and otherwise the getter's result
	 * cast to String.
	 */
	public static String getId(Object config) {
		String id = "";
		
		if(config!=null) {
			try {
				id = (String)getIdMethod.invoke(config, (Object[]) null);
			} catch (InvocationTargetException ex) {
				FileLogger.logError(TAG, ex);
			} catch (IllegalAccessException ex) {
				FileLogger.logError(TAG, ex);
			}
		}
		
		
		return id;
	}
	
	
	/**
	 * The setters run in the order id, name, server, dnsSearchDomain. If one throws, the rest are
	 * skipped, but the values already set stay on the object.
	 */
	protected void applyTo(Object config) {
		
		try {
		setIdMethod.invoke(config,id);
		setNameMethod.invoke(config, name);
		setServerMethod.invoke(config, server);
		setDnsSearchDomainMethod.invoke(config, dnsSearchDomain);
		} catch (IllegalAccessException ex) {
			FileLogger.logError(TAG, ex);
		} catch (InvocationTargetException ex){
		    FileLogger.logError(TAG, ex);
		}

	}
	
}
