package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the VPN service is doing with a connection. It is sent to the UI in broadcasts and in
 * service callbacks, as its ordinal.
 */
public enum ConnectProgressState implements Parcelable
{
	NoAction,
	Initializing,
	Connecting,
	Disconnecting;

	public static final Creator<ConnectProgressState> CREATOR = new Creator<ConnectProgressState>()
	{
		@Override
		public ConnectProgressState createFromParcel(Parcel in)
		{
			return values()[in.readInt()];
		}

		@Override
		public ConnectProgressState[] newArray(int size)
		{
			return new ConnectProgressState[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(ordinal());
	}
}
