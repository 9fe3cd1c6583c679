package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VpnState;

/**
 * This class represents the information provided to a requestor
 * regarding the state (i.e. bubbles) of the VPN.
 */
public class StateInfo implements Parcelable {
	public static final Parcelable.Creator<StateInfo> CREATOR = 
		new Parcelable.Creator<StateInfo>() {
            @Override
            public StateInfo createFromParcel(Parcel in) {
		    return new StateInfo(in);
            }

            @Override
            public StateInfo[] newArray(int size) {
		    return new StateInfo[size];
            }
    		};

    	private VpnState mState;
	private String mStateString;

        private void readFromParcel (Parcel in) {
    		// The state travels as its ordinal, so VpnState's declaration order must match on both
    		// ends. Out-of-range values are rejected.
    		VpnState[] states = VpnState.values ();
    		int ordinal = in.readInt ();
    		if (ordinal < 0 || ordinal >= states.length) {
    			throw new BadParcelableException ("invalid VpnState ordinal: " + ordinal);
    		}
    		mState = states[ordinal];
		// The string is read after the ordinal, matching writeToParcel, and may be null.
		mStateString = in.readString();
	}

	/**
	 * Get the current VPN connection state.
	 */
	public VpnState getState() {
		return mState;
	}

	/**
	 * Get the human-readable status string describing the state.
	 */
	public String getString() {
		return mStateString;
	}

	/**
	 * Returns the StateInfo String
	 */
	@Override
	public String toString() {
		// Returns the raw state string, which may be null.
		return mStateString;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// mState must be set; a null state throws NullPointerException here.
		dest.writeInt (mState.ordinal());
		dest.writeString (mStateString);
	}	

	private StateInfo() {
	}

	private StateInfo(Parcel in) {
		readFromParcel (in);
	}

	/**
	 * Public constructor
	 */
	public StateInfo(VpnState state, String stateStr) {
		mState = state;
		mStateString = stateStr;
	}
}
