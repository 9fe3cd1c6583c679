/*
 * Converts an ACLogEntry to and from an Android Parcel so that log entries can cross process
 * boundaries: CREATOR reads and writeToParcel writes.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.jni.ACLogEntry;

/**
 * Parcel wrapper for the ACLogEntry
 */
public class ACLogEntryParcel extends ACLogEntry implements Parcelable
{
	public static final Parcelable.Creator<ACLogEntryParcel> CREATOR = new Parcelable.Creator<ACLogEntryParcel>() {
		public ACLogEntryParcel createFromParcel(Parcel in)
		{
			return new ACLogEntryParcel(in);
		}

		public ACLogEntryParcel[] newArray(int size)
		{
			return new ACLogEntryParcel[size];
		}
	};

	/**
	 * Fields must be read in exactly the order writeToParcel writes them. Severity travels as its
	 * ordinal, so both sides need the same Severity constant order, and an out-of-range ordinal
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private void readFromParcel(Parcel in)
	{
		tag = in.readString();
		severity = Severity.values()[in.readInt()];
		time = in.readLong();
		timeMs = in.readLong();
		message = in.readString();
	}

	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(tag);
		out.writeInt(severity.ordinal());
		out.writeLong(time);
		out.writeLong(timeMs);
		out.writeString(message);
	}

	private ACLogEntryParcel(Parcel in)
	{
		readFromParcel(in);
	}

	public ACLogEntryParcel(ACLogEntry other)
	{
		if(other != null)
		{
			tag = other.tag;
			severity = other.severity;
			time = other.time;
			timeMs = other.timeMs;
			message = other.message;
		}
	}

	public int describeContents()
	{
		return 0;
	}
}
