/*
 * Carries a ProtocolInfo across a Binder boundary as four strings followed by an int flag. The
 * copy constructor wraps an existing object, writeToParcel writes the fields, and CREATOR rebuilds
 * an instance by reading them back in the same order.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProtocolInfo;

/**
 * Provides parceling support for the ProtocolInfo class.
 */
public class ProtocolInfoParcel extends ProtocolInfo implements Parcelable {
    public static final Parcelable.Creator<ProtocolInfoParcel> CREATOR =
        new Parcelable.Creator<ProtocolInfoParcel>() {
            @Override
            public ProtocolInfoParcel createFromParcel(Parcel in) {
                return new ProtocolInfoParcel(in);
            }

            @Override
            public ProtocolInfoParcel[] newArray(int size) {
                return new ProtocolInfoParcel[size];
            }
    };
    
    /**
     * Initialize instance from a parcel
     */
    private void readFromParcel (Parcel in) {
        state = in.readString ();
        protocol = in.readString ();
        cipher = in.readString ();
        compression = in.readString ();
        // The flag is written as 1 or 0, and only 1 reads back as true.
        isActive = in.readInt () == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString (state);
        dest.writeString (protocol);
        dest.writeString (cipher);
        dest.writeString (compression);
        // The write order must match readFromParcel exactly, because parcel values carry no field
        // names.
        dest.writeInt (isActive ? 1 : 0);
    }

    private ProtocolInfoParcel (Parcel in) {
        readFromParcel (in);
    }
    
    /**
     * Constructor that copies attributes from an existing ProtocolInfo instance.
     * 
     * @param protocolInfo the instance to copy
     */
    public ProtocolInfoParcel (ProtocolInfo protocolInfo) {
        // A null argument sets no fields, leaving them as ProtocolInfo initializes them.
        if (protocolInfo != null) {
            this.state = protocolInfo.state;
            this.protocol = protocolInfo.protocol;
            this.cipher = protocolInfo.cipher;
            this.compression = protocolInfo.compression;
            this.isActive = protocolInfo.isActive;
        }
    }
}
