/*
 * Converts a ConnectPromptInfo, including its prompt entries, to and from an Android Parcel.
 * writeToParcel and readFromParcel must keep the same field order: type as an ordinal, five
 * strings, three flags as ints, an entry count, then the entries as an array.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.jni.ConnectPromptInfo;

import unnamed.PromptEntry;

/**
 * Parcel wrapper for the ConnectPromptInfo
 */
public class ConnectPromptInfoParcel extends ConnectPromptInfo implements Parcelable
{
	public static final Parcelable.Creator<ConnectPromptInfoParcel> CREATOR = new Parcelable.Creator<ConnectPromptInfoParcel>() {
		public ConnectPromptInfoParcel createFromParcel(Parcel in)
		{
			return new ConnectPromptInfoParcel(in);
		}

		public ConnectPromptInfoParcel[] newArray(int size)
		{
			return new ConnectPromptInfoParcel[size];
		}
	};

	private void readFromParcel(Parcel in)
	{
		type = PromptType.values()[in.readInt()];
		message = in.readString();
		submitButtonName = in.readString();
		cancelButtonLabel = in.readString();
		neutralButtonName = in.readString();
		neutralButtonLabel = in.readString();

		// Only a stored 1 reads back as true; writeToParcel writes 1 or 0.
		hasEnrollmentCA = (1 == in.readInt());
		useEnrollmentCA = (1 == in.readInt());
		isCancelled = (1 == in.readInt());

		// The count decides whether an array follows: 0 means none was written, so a null entries
		// field comes back as a zero-length array rather than null.
		int numEntries = in.readInt();
		entries = new PromptEntry[numEntries];
		if(numEntries > 0)
		{
			// readArray is given the PromptEntryParcel class loader to rebuild the written
			// elements, which are then stored as PromptEntry.
			Object[] castHelper = in.readArray(PromptEntryParcel.class.getClassLoader());
			entries = new PromptEntry[numEntries];
			for(int i = 0; i < numEntries; ++i)
				entries[i] = (PromptEntry) castHelper[i];
		}
	}

	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(type.ordinal());
		out.writeString(message);
		out.writeString(submitButtonName);
		out.writeString(cancelButtonLabel);
		out.writeString(neutralButtonName);
		out.writeString(neutralButtonLabel);
		out.writeInt(hasEnrollmentCA ? 1 : 0);
		out.writeInt(useEnrollmentCA ? 1 : 0);
		out.writeInt(isCancelled ? 1 : 0);

		if(entries != null)
		{
			int numEntries = entries.length;
			out.writeInt(numEntries);
			// Entries are written as PromptEntryParcel wrappers, the type whose class loader
			// readFromParcel uses to read them back.
			PromptEntryParcel[] entryParcels = new PromptEntryParcel[numEntries];
			for(int i = 0; i < numEntries; ++i)
				entryParcels[i] = new PromptEntryParcel(entries[i]);

			out.writeArray(entryParcels);
		}
		else
			out.writeInt(0);
	}

	private ConnectPromptInfoParcel(Parcel in)
	{
		readFromParcel(in);
	}

	public ConnectPromptInfoParcel(ConnectPromptInfo other)
	{
		if(other != null)
		{
			type = other.type;
			message = other.message;
			hasEnrollmentCA = other.hasEnrollmentCA;
			useEnrollmentCA = other.useEnrollmentCA;
			// The entries array itself is shared with other, not copied.
			entries = other.entries;
			submitButtonName = other.submitButtonName;
			neutralButtonName = other.neutralButtonName;
			cancelButtonLabel = other.cancelButtonLabel;
			neutralButtonLabel = other.neutralButtonLabel;
			isCancelled = other.isCancelled;
		}
	}

	public int describeContents()
	{
		return 0;
	}
}
