/*
 * Holds the names and a response flag exchanged during client registration, written to a Parcel as
 * one byte followed by five strings. readFromParcel and writeToParcel must keep the same field
 * order; CREATOR rebuilds instances through the Parcel constructor.
 */
package com.garravel.android.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterRequest implements Parcelable{

	public String clientName;

	public String agentPackageName;

	public String clientPackageName;

	public byte isResponse;


	/**
	 * Leaves every string null and isResponse 0; writeString accepts null, so such an object still
	 * parcels.
	 */
	public RegisterRequest(){
		
	}
	public RegisterRequest(Parcel source) {
		readFromParcel(source);
	}

	private void readFromParcel(Parcel source) {

		// Order must match writeToParcel exactly: byte, clientName, agentPackageName,
		// agentServiceClassName, clientServiceClassName, clientPackageName.
		isResponse = source.readByte();
		clientName = source.readString();
		agentPackageName = source.readString();
		agentServiceClassName = source.readString();
		clientServiceClassName = source.readString();
		clientPackageName = source.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeByte(isResponse);
		dest.writeString(clientName);
		dest.writeString(agentPackageName);
		dest.writeString(agentServiceClassName);
		dest.writeString(clientServiceClassName);
		dest.writeString(clientPackageName);
	}

	public int describeContents() {
		return 0;
	}

    public static final Parcelable.Creator<RegisterRequest> CREATOR = new Parcelable.Creator<RegisterRequest>() {
		public RegisterRequest createFromParcel(Parcel source) {
			return new RegisterRequest(source);
		}

		public RegisterRequest[] newArray(int size) {
			return new RegisterRequest[size];
		}
	};

	/**
	 * Declared after CREATOR, but the position of instance fields has no effect on the parcel
	 * order, which is fixed by the two methods.
	 */
	public String agentServiceClassName;

	public String clientServiceClassName;

}
