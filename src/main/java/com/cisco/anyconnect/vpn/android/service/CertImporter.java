/*
 * Wraps the VPN API's PKCS12 import calls with null checks and tracks whether an asynchronous
 * import is pending. StartImportPKCS12 sets the pending flag only when the API accepts the
 * request, OnImportCompleted clears it, and CanImport refuses while it is set.
 */
package com.cisco.anyconnect.vpn.android.service;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.jni.VpnApi;

import unnamed.VpnState;

/**
 * Helper class used to encapsulate imports of certificates and track importing
 * progress
 */
class CertImporter
{
	private static final String ENTITY_NAME = "CertImporter";
	private boolean mIsImportInProgress;

	/**
	 * True only in a DISCONNECTED or CONNECTED state, with no connect action under way and no
	 * import pending.
	 */
	boolean CanImport(VpnState state, ConnectProgressState progress)
	{
		//Can only import while back in a stable state
		return (VpnState.DISCONNECTED == state || VpnState.CONNECTED == state)
				&& ConnectProgressState.NoAction == progress
				&& !mIsImportInProgress;
	}

	/**
	 * Synchronous import that never touches the pending flag; after logging, it returns null when
	 * api or the data is null.
	 */
	byte[] ImportPKCS12WithPassword(VpnApi api, byte[] caPkcs12, String caPkcs12Password)
	{
		byte[] result = null;
		if(null == api)
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null API for importPKCS12");
		else if(null == caPkcs12)
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null cert data for importPKCS12");
		else
			result = api.ImportPKCS12WithPassword(caPkcs12, caPkcs12Password);

		return result;
	}

	boolean IsImportInProgress()
	{
		return mIsImportInProgress;
	}

	void OnImportCompleted()
	{
		mIsImportInProgress = false;
	}

	/**
	 * Returns false on null input or a refused request, leaving the flag unchanged.
	 */
	boolean StartImportPKCS12(VpnApi api, byte[] caPkcs12)
	{
		boolean result = false;
		if(null == api)
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null API for importPKCS12");
		else if(null == caPkcs12)
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null cert data for importPKCS12");
		else
		{
			if(!api.RequestImportPKCS12(caPkcs12))
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "IVpnAPI RequestImportPKCS12 failed");
			else
			{
				mIsImportInProgress = true;
				result = true;
			}
		}

		return result;
	}
}
