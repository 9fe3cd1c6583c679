/*
 * Describes one client preference for the native layer: an id saying which preference it is, a
 * prompt entry holding its value, and child items that nest further preferences under it as a
 * tree.
 */
package com.cisco.anyconnect.vpn.jni;

import unnamed.PromptEntry;

/**
 * JNI bridge object. Public fields only.
 * Passed between JNI and native code.
 */
public class PreferenceItem
{
	public enum PreferenceId
	{
		ServiceDisable,
		CertificateStoreOverride,
		CertificateStore,
		ShowPreConnectMessage,
		AutoConnectOnStart,
		MinimizeOnConnect,
		LocalLanAccess,
		AutoReconnect,
		AutoReconnectBehavior,
		UseStartBeforeLogon,
		AutoUpdate,
		RSASecurIDIntegration,
		WindowsLogonEnforcement,
		WindowsVPNEstablishment,
		ProxySettings,
		AllowLocalProxyConnections,
		PPPExclusion,
		PPPExclusionServerIP,
		AutomaticVPNPolicy,
		TrustedNetworkPolicy,
		UntrustedNetworkPolicy,
		TrustedDNSDomains,
		TrustedDNSServers,
		AlwaysOn,
		ConnectFailurePolicy,
		AllowCaptivePortalRemediation,
		CaptivePortalRemediationTimeout,
		ApplyLastVPNLocalResourceRules,
		AllowVPNDisconnect,
		EnableScripting,
		TerminateScriptOnNextEvent,
		EnablePostSBLOnConnectScript,
		AutomaticCertSelection,
		RetainVpnOnLogoff,
		UserEnforcement,
		DeviceLockRequired,
		DeviceLockMaximumTimeoutMinutes,
		DeviceLockMinimumPasswordLength,
		DeviceLockPasswordComplexity,
		EnableAutomaticServerSelection,
		AutoServerSelectionImprovement,
		AutoServerSelectionSuspendTime,
		AuthenticationTimeout,
		SafeWordSofTokenIntegration,
		UnknownPreference
	}
	
	public PreferenceId id;
	/**
	 * PreferenceInfo.toString reads promptEntry.value for each top-level item, so it must not be
	 * null there.
	 */
	public PromptEntry promptEntry;
	/**
	 * Nested items below this one; PreferenceInfo.toString walks only the top-level prefs array
	 * and does not visit these children.
	 */
	public PreferenceItem[] children;

}
