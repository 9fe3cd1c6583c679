/*
 * Wraps a native VPN client object behind the VpnApi interface. initialize creates the native
 * object and keeps its handle, each other method passes that handle and its own arguments to a
 * matching native method, and delete frees the object. Where the interface asks for lists, native
 * arrays are turned into lists. initialize has to run first, because until then handle is 0.
 */
package com.cisco.anyconnect.vpn.jni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IACLogger;

/**
 * Java API to the VPN client.
 * 
 * This is a thin wrapper around the native VPN API.
 * Any processing done should only be to send appropriate information across the JNI Bridge.
 */
public class VpnApiImpl implements VpnApi
{
	/**
	 * Opaque value from vpnCreate; 0 means there is no native object, both before initialize
	 * succeeds and after delete.
	 */
	private long handle;

	// JNI
	private native long vpnCreate(IVpnApiCB jCallback);
	/**
	 * Each native method below takes the handle from vpnCreate as its first argument and works on
	 * that native object.
	 */
	private native ACLoggerImpl vpnGetLogger( long handle);
	private native void vpnDelete(long handle);
	private native boolean vpnIsServiceAvailable(long handle);
	private native boolean vpnIsOperatingMode(long handle, OperatingMode mode);
	private native HostEntry[] vpnGetHosts(long handle);
	private native void vpnDisconnect(long handle);
	private native void vpnSetNewTunnelGroup(long handle, String tunnelGroup);
	private native void vpnSetBannerResponse(long handle, boolean acceptedBannerState);
	private native void vpnSetCertBannerResponse(long handle, boolean acceptedBannerState, boolean persistResponse);
	private native boolean vpnGetClientCertificates(long handle);
	private native ManagedCertInfo[] vpnEnumerateCertificates(long handle, int certTypes);
	private native boolean vpnDeleteCertificates(long handle, int certType, String[] certId);
	private native PreferenceInfo vpnGetPreferences(long handle);
	private native boolean vpnSetFipsMode(long handle, boolean fipsMode);
	private native String[] vpnGetAvailableLocales(long handle);
	private native String vpnGetActiveLocale(long handle);
	private native boolean vpnDeleteProfileByName(long handle, String profileName);
    private native ACImporterImpl vpnCreateImporter(long handle, IACImporter.IACImporterCB callback);
    private native boolean vpnImportProfile( long handle,
											 String xml,
											 String description);
    private native boolean vpnSavePreferences(long handle, PreferenceInfo preferences);    
    private native boolean vpnRequestImportPKCS12(long handle, byte[] data );
    private native byte[] vpnImportPKCS12WithPassword( long handle, byte[] p12FileContents, String password);

    private native String vpnGetProfileContents( long handle, String profile );
    
    /**
     * Gets the default hostname, regardless of current connection state.
     * @param handle The current instance handle.
     * @return The default host name.
     */
    private native String vpnGetDefaultHostname(long handle);
    
    private native boolean vpnConnect(long handle, HostEntry host, JniHashMap defaultData);
    private native void vpnUserSubmit(long handle, ConnectPromptInfo returnedPrompt);
    private native boolean vpnIsConnected(long handle);
    private native boolean vpnAttach(long handle);
    private native void vpnDetach(long handle);
    private native String[] vpnGetHostnames(long handle);
    
	static {
		// The libraries are loaded in the listed order, with acjni last. If any load fails,
		// System.loadLibrary throws UnsatisfiedLinkError from this static initializer and the
		// class cannot be used.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("acciscocrypto");
		System.loadLibrary("acciscossl");
		System.loadLibrary("vpncommon");
		System.loadLibrary("vpncommoncrypt");
		System.loadLibrary("vpnapi");
		System.loadLibrary("vpnagentutilities");
		System.loadLibrary("acjni");
	}
	
	@Override
	public boolean attach()
	{
		return vpnAttach( handle);
	}
	
	@Override
	public void detach()
	{
		vpnDetach(handle);
	}
	
	@Override
	public void delete()
	{
		vpnDelete(handle);
		// Cleared so that the freed object's handle is not passed to later native calls; they
		// receive 0 instead.
		handle = 0;
	}
	
	@Override
	public boolean initialize(IVpnApiCB callbackImpl) {
		handle = vpnCreate(callbackImpl);
		// A 0 handle from vpnCreate means the native object was not created, so false is returned
		// and handle stays 0.
		return handle != 0;
	}

	@Override
	public IACLogger getLogger() {
		// The native logger is fetched but not handed out.
		vpnGetLogger(handle);
		// Callers always receive null here, whatever vpnGetLogger returned.
		return null;
	}
	
	@Override
	public HostEntry[] getHosts() {
		return this.vpnGetHosts(handle);
	}

	@Override
	public void Disconnect()
	{
		vpnDisconnect( handle );
	}
	
	@Override
	public void SetNewTunnelGroup(String tunnelGroup)
	{
		vpnSetNewTunnelGroup( handle, tunnelGroup );
	}

	@Override
	public void SetBannerResponse(boolean acceptedBannerState)
	{
		vpnSetBannerResponse( handle, acceptedBannerState );
	}

	@Override
	public void SetCertBannerResponse(boolean acceptedBannerState,
			boolean persistResponse)
	{
		vpnSetCertBannerResponse( handle, acceptedBannerState, persistResponse );
	}

	@Override
	public boolean GetClientCertificates()
	{
		return vpnGetClientCertificates( handle );
	}

	@Override
	public List<ManagedCertInfo> EnumerateCertificates(int certTypes)
	{
		ManagedCertInfo[] certInfos = vpnEnumerateCertificates( handle, certTypes );
		// Arrays.asList wraps the native array without copying, so the list is fixed-size: add or
		// remove throws UnsupportedOperationException, while set writes through to the array.
		return Arrays.asList(certInfos);
	}

	@Override
	public boolean DeleteCertificates(int certType, List<String> certId)
	{
		// Sized to the list length, so toArray fills this array and returns it; the native side
		// gets one string per entry, in list order.
		String[] certArray = new String[ certId.size() ];
		certArray = certId.toArray( certArray );
		return vpnDeleteCertificates( handle, certType, certArray );
	}
	
	@Override
	public String GetActiveLocale() {
		return vpnGetActiveLocale(handle);
	}

	@Override
	public List<String> GetAvailableLocales() {
		String[] ret = vpnGetAvailableLocales(handle);
		// Copied into an ArrayList, unlike the list from EnumerateCertificates, so callers can add
		// and remove locales.
		List<String> retList = new ArrayList<String>(Arrays.asList(ret));
		return retList;
	}

	@Override
	public PreferenceInfo GetPreferences() {
		return vpnGetPreferences(handle);
	}

	@Override
	public boolean SetFipsMode(boolean fipsMode) {
		return vpnSetFipsMode(handle, fipsMode);
	}
	
	@Override
	public boolean isServiceAvailable()
	{
		return vpnIsServiceAvailable( handle );
	}
	
	@Override
	public boolean isOperatingMode( OperatingMode mode )
	{
		return vpnIsOperatingMode( handle, mode );
	}
	
	@Override
	public boolean IsConnected()
	{
		return vpnIsConnected( handle );
	}
	
	@Override
	public boolean deleteProfileByName(String profileName) {
		return vpnDeleteProfileByName(handle, profileName);
	}
	
	@Override
	public IACImporter createImporter(IACImporter.IACImporterCB callback) {
		// The native importer is created but not handed out.
		vpnCreateImporter(handle, callback);
		// Always null, so callers of createImporter get no importer object to use.
		return null;
	}
	
	@Override
	public boolean savePreferences( PreferenceInfo preferences)
	{
		return vpnSavePreferences( handle, preferences );
	}
	
	@Override
	public boolean RequestImportPKCS12( byte[] data )
	{
		return vpnRequestImportPKCS12( handle, data );
	}
	
	@Override
	public byte[] ImportPKCS12WithPassword( byte[] p12FileContents, String password)
	{
		return vpnImportPKCS12WithPassword( handle, p12FileContents, password );
	}
	
	@Override
	public boolean ImportProfile(String xml, String description )
	{
		// The xml argument is the profile content itself, not a file path.
		return vpnImportProfile( handle, xml, description ); 
	}
	
	@Override
	public String getProfileContents( String profileName )
	{
		return vpnGetProfileContents( handle, profileName );
	}
	
	@Override
	public boolean connect( HostEntry host, JniHashMap options)
	{
		// options may come from JniHashMap's default constructor, and then its map field is null
		// when it reaches native code.
		return vpnConnect( handle, host, options ); 
	}
	
	@Override
	public String getDefaultHostname()
	{
		return vpnGetDefaultHostname( handle );
	}
	
	@Override
	public void submitUserResponse( ConnectPromptInfo returnedPrompt )
	{
		vpnUserSubmit( handle, returnedPrompt );
	}
	
	@Override
	public ArrayList<String> getHostnames()
	{
		String[] ret = vpnGetHostnames(handle);
		// Copied into a new ArrayList, so the result can be changed, as the declared ArrayList
		// return type allows.
		return new ArrayList<String>(Arrays.asList(ret));
	}
}
