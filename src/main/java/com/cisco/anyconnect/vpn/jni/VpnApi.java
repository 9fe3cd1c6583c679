package com.cisco.anyconnect.vpn.jni;

import java.util.ArrayList;
import java.util.List;

import unnamed.IACLogger;

/**
 * Interface to the native AnyConnect VPN API, implemented by VpnApiImpl.
 */
public interface VpnApi
{
	/* Sets up the AnyConnect Sdk environment.*/
	public boolean attach();
	
	/* Cleans up the current AnyConnect Sdk environment.*/
	public void detach();
	
	/* Deletes the native VpnApi object.*/
	public void delete();
	
	/* Indicate whether the VPN service is available and ready for use.*/
	public boolean isServiceAvailable();
	
	/* Indicate whether the given mode is enabled.
	 * OperatingMode mode- Operation modes to check.*/
	public boolean isOperatingMode( OperatingMode mode );
	/**
	 * In VpnApiImpl this creates the native handle that every other call passes on. It returns
	 * false when that handle is 0.
	 */
	public boolean initialize( IVpnApiCB callbackImpl );
	
	public void Disconnect();
	public void SetNewTunnelGroup( String tunnelGroup);
	public void SetBannerResponse( boolean acceptedBannerState );
	public void SetCertBannerResponse( boolean acceptedBannerState, boolean persistResponse );
	public boolean GetClientCertificates();
	public List<ManagedCertInfo> EnumerateCertificates( int certType );
	
	/**
	 * VpnApiImpl copies certHashes into an array before the native call; a null list throws there.
	 */
	public boolean DeleteCertificates( int certType, List<String> certHashes );
	public PreferenceInfo GetPreferences();
	public boolean SetFipsMode( boolean fipsMode );
	public List<String> GetAvailableLocales();
	public String GetActiveLocale();
	public boolean deleteProfileByName( String profileName );
	
	/* Creates an import object to do profile name changes with.*/
	public IACImporter createImporter( IACImporter.IACImporterCB callback );
	
	/* Returns the configured host names.*/
	public ArrayList<String> getHostnames();
	
	/* Returns the default host name.*/
	public String getDefaultHostname();
	/**
	 * Takes the PKCS12 contents together with their password, unlike RequestImportPKCS12, which
	 * sends the data alone.
	 */
	public byte[] ImportPKCS12WithPassword( byte[] data, String password );
	public boolean RequestImportPKCS12( byte[] data );
	public boolean IsConnected();

	
	/* Imports from filename to profile name
	 * String contents is not a path, but the file in a string version
	 *  String profileName- A user descriptive name, loosely bound to underlying filename*/
	public boolean ImportProfile( String contents, String profileName );
	
	public String getProfileContents( String profileName );
	
	/* The preferences contain data used to specify the appropriate connection behavior when not in general config mode.*/
	public boolean savePreferences( PreferenceInfo preferences);
	
	/*Interface attempt to connect to host controller with parameters.
	 * JniHashMap attrsMap- Variable map of string key-value pairs.*/
	public boolean connect( HostEntry hostEntry, JniHashMap attrsMap);

	
	/* A report of user response.
	 * ConnectPromptInfo returned prompt: The information user contributed to report as feedback.*/
	public void submitUserResponse( ConnectPromptInfo returnedPrompt );
	
	/**
	 * VpnApiImpl always returns null from this method and from createImporter.
	 */
	IACLogger getLogger();
	public HostEntry[] getHosts();
}
