/*
 * Declares the calls the VPN service answers: registering and unregistering listeners and a prompt
 * handler, sending back prompt and banner answers, connecting and disconnecting, managing
 * profiles, certificates, preferences and localization data, and reading state such as stats,
 * versions and messages. Every declared method throws RemoteException, as binder interfaces do,
 * but the nested Stub only attaches itself as the local interface under one descriptor string.
 * Callers get an IVpnService by passing the service's binder to Stub.asInterface and then call its
 * methods directly on the returned object; a null result means the binder carried no local
 * IVpnService under that descriptor.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The VPN service's interface for the agent's VPN code. The service is not exported and runs in
 * the agent's process, so a binder from it is always the service's own Stub.
 */
public interface IVpnService extends IInterface
{
	boolean RegisterPromptHandler(IPromptHandler promptHandler) throws RemoteException;

	boolean UnregisterPromptHandler(IPromptHandler promptHandler) throws RemoteException;

	List<String> GetAvailableLocales() throws RemoteException;

	String GetActiveLocale() throws RemoteException;

	boolean RegisterInfoListener(IInfoListener infoListener) throws RemoteException;

	boolean RegisterServiceStateListener(IServiceStateListener serviceStateListener) throws RemoteException;

	boolean UnregisterServiceStateListener(IServiceStateListener serviceStateListener) throws RemoteException;

	boolean RegisterLogListener(ILogUpdateListener logListener) throws RemoteException;

	boolean UnregisterLogListener(ILogUpdateListener logListener) throws RemoteException;

	boolean RegisterStatsListener(IStatsListener statsListener) throws RemoteException;

	VPNStatsParcel GetLastStats() throws RemoteException;

	boolean UnregisterStatsListener(IStatsListener statsListener) throws RemoteException;

	boolean RegisterConnectionListener(IConnectionListener connListener) throws RemoteException;

	boolean UnregisterConnectionListener(IConnectionListener connListener) throws RemoteException;

	boolean RegisterImportListener(IImportListener impListener) throws RemoteException;

	boolean UnregisterImportListener(IImportListener impListener) throws RemoteException;

	boolean UnregisterInfoListener(IInfoListener infoListener) throws RemoteException;

	boolean RegisterCertificateListener(ICertificateListener certificateListener) throws RemoteException;

	boolean UnregisterCertificateListener(ICertificateListener certificateListener) throws RemoteException;

	void UserSubmit(ConnectPromptInfoParcel result) throws RemoteException;

	void SetBannerResponse(boolean accepted) throws RemoteException;

	void SetCertBannerResponse(boolean accept, boolean storeCert) throws RemoteException;

	void ShutdownService(String message) throws RemoteException;

	boolean SetFipsMode(boolean fipsMode) throws RemoteException;

	boolean GetClientCertificates() throws RemoteException;

	boolean SavePreferences(PreferenceInfoParcel prefs) throws RemoteException;

	PreferenceInfoParcel GetPreferences() throws RemoteException;

	String GetCurrentProfileContents() throws RemoteException;

	boolean ImportProfile(String profileName, String profileContents) throws RemoteException;

	boolean DeleteCurrentProfile() throws RemoteException;

	IPrivateVpnService GetPrivateApi() throws RemoteException;

	boolean IsConnected() throws RemoteException;

	void EnableStateNotifications(boolean enable) throws RemoteException;

	boolean Connect(VpnConnection connection) throws RemoteException;

	boolean ConnectWithPrefill(VpnConnection connection, JniHashMapParcel prefillParcel) throws RemoteException;

	void Disconnect() throws RemoteException;

	boolean IsOperatingMode(OperatingModeParcel mode) throws RemoteException;

	IVpnLogger GetVpnLogger() throws RemoteException;

	IVpnConnectionList GetConnectionList() throws RemoteException;

	String GetErrorString(VpnServiceResult e) throws RemoteException;

	/**
	 * Both imports take the raw PKCS#12 bytes, the second with a password as well, and each
	 * reports its outcome as a VpnServiceResult, the same type GetErrorString takes.
	 */
	VpnServiceResult RequestImportPKCS12(byte[] data) throws RemoteException;

	VpnServiceResult ImportPKCS12WithPassword(byte[] data, String password) throws RemoteException;

	void ClearAppMessages() throws RemoteException;

	List<NoticeInfo> GetAppMessages() throws RemoteException;

	String GetAnyConnectVersion() throws RemoteException;

	/**
	 * Both certificate calls take the certificate type as the int typeNameI; DeleteCertificates
	 * also takes a list of strings naming the items to delete, and EnumerateCertificates returns
	 * ManagedCertificate objects.
	 */
	boolean DeleteCertificates(int typeNameI, List<String> itemsToDelete) throws RemoteException;

	List<ManagedCertificate> EnumerateCertificates(int typeNameI) throws RemoteException;

	void SetNewTunnelGroup(String group) throws RemoteException;

	int GetVpnServiceVersion() throws RemoteException;

	VpnServiceResult ImportServerL10nData(String fullPath, String filename) throws RemoteException;

	VpnServiceResult RestoreDefaultL10nData() throws RemoteException;

	/**
	 * Base of the service's implementation.
	 */
	public static abstract class Stub extends Binder implements IVpnService
	{
		/**
		 * The key under which the constructor registers this object and under which asInterface
		 * looks it up; both read this one constant, so the two always match.
		 */
		private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.IVpnService";

		public Stub()
		{
			// Registers this object as the local IInterface for DESCRIPTOR, so queryLocalInterface
			// on this binder returns the Stub itself; without it asInterface would return null
			// even for the service's own binder.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * The service behind the binder; null for null or for a binder of another process,
		 * which the service never hands out.
		 */
		public static IVpnService asInterface(IBinder obj)
		{
			// A null binder gives null here instead of a NullPointerException from
			// queryLocalInterface.
			if (obj == null)
			{
				return null;
			}
			// queryLocalInterface yields the object attached under DESCRIPTOR only for a binder of
			// this process that was attached with that descriptor, and null otherwise.
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			// The instanceof check also turns an object attached under this descriptor but of
			// another type into null, so callers need only test for null.
			return (iface instanceof IVpnService) ? (IVpnService) iface : null;
		}

		/**
		 * A Stub is its own binder, so asBinder returns it unchanged.
		 */
		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
