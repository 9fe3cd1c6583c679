package com.cisco.anyconnect.vpn.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Various network utilities.
 */
public class NetUtils {
	
	/**
	 * Tag under which this class's debug messages are logged.
	 */
	private final static String ENTITY_NAME = "NetUtils";
	
    /**
     * Gets the name of the currently active network interface.
     * 
     * @param ctx The context necessary to find system services.
     * @return The interface name as a string.
     */
	public static String getActiveIface(Context ctx) {
		// Stays null if any reflective step throws. The failure is only logged, so null means
		// either no active link or a failed lookup.
		String ifaceName = null;
		try {
			ConnectivityManager conMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The method is looked up by name at run time, so a platform without it ends in the
			// catch block instead of failing when the class loads.
			Method mGetActiveLinkProperties = conMgr.getClass().getMethod(
					"getActiveLinkProperties");
			Object linkProperties = mGetActiveLinkProperties
					.invoke(conMgr);
			if (linkProperties == null) {
				return null;
			}
			Method getInterfaceName = linkProperties.getClass().getMethod(
					"getInterfaceName");
			ifaceName = (String)getInterfaceName.invoke(linkProperties);			
		} catch (Exception e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "getActiveIface failed", e);
		}

		return ifaceName;
	}

	
    /**
     * Gets the local DNS search for a specific interface name.
     * 
     * @param ctx The context necessary to find system services.
     * @param ifaceName The name of the interface to get the DNS search domains for.
     * @return The search domain.
     */
	public static String getDnsSearch(Context ctx, String ifaceName) {
		// Unlike getActiveIface, reflective failures here are rethrown wrapped in
		// UnsupportedOperationException.
		try {
			Object linkProperties = getLinkPropertiesForIface(ctx, ifaceName);
			if (linkProperties == null) {
				return ""; // Unknown interface name: empty search domain
			}
			Method getDomains = linkProperties.getClass().getMethod(
					"getDomains");
			return (String) getDomains.invoke(linkProperties);
		} catch (Exception e) {
			throw new UnsupportedOperationException(e);
		}
	}

	
    /**
     * Gets the local DNS servers for a specific interface name.
     * 
     * @param ctx The context necessary to find system services.
     * @param ifaceName The name of the interface to get the DNS servers for.
     * @return The DNS servers.
     */
	@SuppressWarnings("unchecked")
	public static List<String> getDnsServers(Context ctx, String ifaceName) {
		try {
			// An interface name that matches no network gives an empty list, not an exception.
			List<String> nameServers = new ArrayList<String>();
			Object linkProperties = getLinkPropertiesForIface(ctx, ifaceName);
			if (linkProperties != null) {
				Method getDnses = linkProperties.getClass().getMethod(
						"getDnses");
				Collection<InetAddress> dns = (Collection<InetAddress>) getDnses
						.invoke(linkProperties);
				for (InetAddress addr : dns) {
					nameServers.add(addr.getHostAddress());
				}
			}
			return nameServers;
		} catch (Exception e) {
			throw new UnsupportedOperationException(e);
		}
	}

	

	/**
	 * Walks every network type and returns the first LinkProperties whose interface name equals
	 * ifaceName. Returns null when none matches or there are no networks. A null ifaceName never
	 * matches, because equals(null) is false.
	 */
	private static Object getLinkPropertiesForIface(Context ctx, String ifaceName)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		ConnectivityManager conMgr = 
			(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		Method mGetLinkProperties = conMgr.getClass().getMethod(
				"getLinkProperties", int.class);
		NetworkInfo[] networks = conMgr.getAllNetworkInfo();
		Object linkProperties = null;
		for (NetworkInfo network : networks) {
			linkProperties = mGetLinkProperties.invoke(conMgr, network.getType());

			Method mgetInterfaceName = linkProperties.getClass().getMethod(
					"getInterfaceName");
			String iface = (String) mgetInterfaceName.invoke(linkProperties);
			if (iface != null && iface.equals(ifaceName)) {
				return linkProperties;
			}
		}
		return null;
	}


	/**
     * Checks whether the active link has no IPv4 address, i.e. runs over Nat464.
     * 
     * @param ctx The context necessary to find system services.
     * @return True if the active link has no IPv4 address.
	 */
	public static boolean usingNat464(Context ctx) {
		// Any reflective failure is logged and reported as false.
		try {
			boolean foundIPv4 = false;
			ConnectivityManager conMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Method mGetActiveLinkProperties = conMgr.getClass().getMethod(
					"getActiveLinkProperties");
			Object linkProperties = mGetActiveLinkProperties.invoke(conMgr);
			// No active link also gives false, so true means an active link exists and has no IPv4
			// address.
			if (linkProperties == null) {
				return false;
			}
			Method hasIPv4Addresses = linkProperties.getClass().getMethod("hasIPv4Address");
			foundIPv4 = (boolean) ((Boolean) hasIPv4Addresses.invoke(linkProperties)).booleanValue();
			
			if (!foundIPv4) {
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
						"Warning: running unsupported configuration (Nat464)");				
			}
			
			return !foundIPv4;

		} catch (Exception e) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "usingNat464 failed", e);
			return false;

		}
	}

}
