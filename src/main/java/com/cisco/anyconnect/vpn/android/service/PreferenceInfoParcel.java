/*
 * Makes a PreferenceInfo, which holds a heading and an array of PreferenceItem, parcelable. Each
 * item is wrapped in a PreferenceParcel so that writeArray can flatten it. The layout is the
 * heading, then the item count, then the array, which is present only when prefs is non-null. The
 * reader checks the count against the bytes left and against the length of the array it reads,
 * then casts each element back to PreferenceItem.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.jni.PreferenceInfo;
import com.cisco.anyconnect.vpn.jni.PreferenceItem;

public class PreferenceInfoParcel extends com.cisco.anyconnect.vpn.jni.PreferenceInfo implements Parcelable {

	public static final Parcelable.Creator<PreferenceInfoParcel> CREATOR = new Parcelable.Creator<PreferenceInfoParcel> () {
		public PreferenceInfoParcel createFromParcel(Parcel in) {
			return new PreferenceInfoParcel(in);
		}
		public PreferenceInfoParcel[] newArray(int size) {
			return new PreferenceInfoParcel[size];
		}
	};

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(heading);
		if (prefs != null) {
			int nItems = prefs.length;
			out.writeInt(nItems);
			// Wrapping gives each item a Parcelable form that writeArray can write, together with
			// its class name.
			PreferenceParcel[] wrapper = new PreferenceParcel[nItems];
			for ( int i = 0; i < nItems; i++ ) {
				wrapper[i] = new PreferenceParcel(prefs[i]);
			}
			out.writeArray(wrapper);
		} else {
			// A null prefs is sent as count 0 with no array following it.
			out.writeInt(0);
		}
	}

	private void readFromParcel(Parcel in) {
		heading = in.readString();
		int nItems = in.readInt();
		// A negative count, or one larger than the remaining bytes, is rejected before the array
		// is allocated.
		if (nItems < 0 || nItems > in.dataAvail()) {
			throw new BadParcelableException("invalid preference count: " + nItems);
		}
		prefs = new PreferenceItem[nItems];
		
		// The loader of PreferenceParcel is passed so that the class names written by writeArray
		// can be resolved in this process.
		Object[] objects = in.readArray(PreferenceParcel.class.getClassLoader());
		if (nItems > 0 && (objects == null || objects.length < nItems)) {
			throw new BadParcelableException("preference count does not match array length");
		}
		
		for ( int i = 0; i < nItems; i++ ) {
			// This cast relies on each unparceled element being a PreferenceItem. Any other
			// element throws ClassCastException.
			prefs[i] = (PreferenceItem)objects[i];
		}
	}

	private PreferenceInfoParcel(Parcel in) {
		readFromParcel(in);
	}

	public PreferenceInfoParcel(PreferenceInfo info) {
		super();
		
		// A null info leaves heading and prefs at their defaults from super. Otherwise the prefs
		// array is shared with info, not copied.
		if (info != null) {
			heading = info.heading;
			prefs = info.prefs;
		}
	}

	public int describeContents() {
		return 0;
	}
}
