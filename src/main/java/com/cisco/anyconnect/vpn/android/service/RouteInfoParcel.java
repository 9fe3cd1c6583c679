/*
 * Carries a NetworkDescriptor's network and subnet strings across a Binder boundary. The copy
 * constructor wraps an existing descriptor, writeToParcel writes both strings, and CREATOR
 * rebuilds an instance by reading them back.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NetworkDescriptor;

/**
 * Provides parceling support for the NetworkDescriptor class.
 */
public class RouteInfoParcel extends NetworkDescriptor implements Parcelable {
    /**
     * Android looks up this static field by name when unparceling a RouteInfoParcel.
     */
    public static final Parcelable.Creator<RouteInfoParcel> CREATOR =
        new Parcelable.Creator<RouteInfoParcel>() {
            @Override
            public RouteInfoParcel createFromParcel(Parcel in) {
                return new RouteInfoParcel(in);
            }

            @Override
            public RouteInfoParcel[] newArray(int size) {
                return new RouteInfoParcel[size];
            }
    };
    
    /**
     * Initialize instance from a parcel
     */
    private void readFromParcel (Parcel in) {
        network = in.readString ();
        subnet = in.readString ();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // network must be written before subnet, because readFromParcel reads them in that order
        // and the parcel holds no field names.
        dest.writeString (network);
        dest.writeString (subnet);
    }
    
    private RouteInfoParcel (Parcel in) {
        readFromParcel (in);
    }
    
    /**
     * Constructor that copies attributes from an existing NetworkDescriptor instance.
     * 
     * @param routeInfo the NetworkDescriptor instance to copy
     */
    public RouteInfoParcel (NetworkDescriptor routeInfo) {
        // A null descriptor yields an instance whose fields are left as NetworkDescriptor
        // initializes them.
        if (routeInfo != null) {
            this.network = routeInfo.network;
            this.subnet = routeInfo.subnet;
        }
    }
}
