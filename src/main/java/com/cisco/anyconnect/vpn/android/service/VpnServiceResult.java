package com.cisco.anyconnect.vpn.android.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses process boundaries by constant name. Renaming a constant breaks parcels read by the
 * other side.
 */
public enum VpnServiceResult implements Parcelable
{
	/** Operation succeeded */
	SUCCESS,
	/** Operation failed, generic catch-all */
	OPERATION_FAILED,
	/** Failed due to some initialization error */
	INITIALIZATION_FAILED,
	/** Certificate import state not valid for operation */
	CERT_IMPORT_INVALID_STATE,
	/** Certificate import already in progress cannot schedule multiple imports */
	CERT_IMPORT_IN_PROGRESS,
	/** An operation is already in progress */
	OPERATION_IN_PROGRESS,
	/** Fips mismatch between the saved entry and what anyconnect was initialized with */
	CONNECT_FIPS_MISMATCH,
	/** Problem occurred during engine connect **/
	CONNECT_FAILED,
	/** Connecting to the MDM controlled connection is rejected */
	MDM_CONTROLLED_CONNECTION;
	
	public final static String EXTRA_CERTIFICATE_HASH = "certHash";
	
	public final static Creator<VpnServiceResult> CREATOR = new Creator<VpnServiceResult>()
	{
		@Override
		public VpnServiceResult createFromParcel(Parcel source)
		{
			// valueOf throws IllegalArgumentException for a name this side does not know.
			return VpnServiceResult.valueOf(source.readString());
		}

		@Override
		public VpnServiceResult[] newArray(int size)
		{
			return new VpnServiceResult[size];
		}				
	};
	
	/**
	 * Enum constants are singletons, so this bundle is shared by every use of the same constant.
	 */
	private Bundle mExtras = new Bundle();
	
	/** Non-null bundle, may have extras set regardless of the action result */
	public Bundle getExtras()
	{
		return mExtras;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(name());
		dest.writeBundle(mExtras);
	}
}
