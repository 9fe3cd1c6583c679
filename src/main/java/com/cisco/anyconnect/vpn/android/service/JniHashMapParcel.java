/*
 * Makes the key/value pair array held in JniHashMap.map parcelable so that it can cross process
 * boundaries. The wire format is an int count followed by each pair's key and value strings in
 * order. writeToParcel emits this format and the private Parcel constructor, reached through
 * CREATOR, reads it back into a fresh KeyValue array.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.jni.JniHashMap;

/**
 * This class is used to send key/value pairs across process boundaries.
 */
public class JniHashMapParcel extends JniHashMap implements Parcelable {
    public static final Parcelable.Creator<JniHashMapParcel> CREATOR = new Parcelable.Creator<JniHashMapParcel> () {
        public JniHashMapParcel createFromParcel(Parcel in) {
            return new JniHashMapParcel(in);
        }

        public JniHashMapParcel[] newArray(int size) {
            return new JniHashMapParcel[size];
        }
    };

    private void readFromParcel(Parcel in) {
        int count = in.readInt();
        // Each entry takes at least some bytes, so the count can never exceed the bytes left. A
        // corrupt count, such as 1000000 with 200 bytes remaining, is rejected before it can size
        // the array.
        if (count < 0 || count > in.dataAvail()) {
            throw new BadParcelableException("invalid entry count: " + count);
        }
        map = new KeyValue[count];
        for (int i=0; i<count; i++) {
            // The key and value are read in the order they were written, and either may be null.
            String key = in.readString();
            String value = in.readString();
            map[i] = new KeyValue(key, value);
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        if (map == null) {
            // A null map is written as count 0, so the receiver gets an empty array rather than
            // null.
            out.writeInt(0);
        } else {
            out.writeInt(map.length);
            for (KeyValue kv : map) {
                out.writeString(kv.key);
                out.writeString(kv.value);
            }
        }
    }

    private JniHashMapParcel (Parcel in) {
        readFromParcel(in);
    }

    public JniHashMapParcel() {
        super();
    }

    public JniHashMapParcel(JniHashMap in) {
        if (in == null) {
            throw new IllegalArgumentException("JniHashMapParcel copy constructor called with null object");
        }

        map = new KeyValue[in.map.length];
        // Only the references are copied. The new array is separate, but its KeyValue objects are
        // shared with in.
        System.arraycopy(in.map, 0, map, 0, in.map.length);
    }

    public int describeContents() {
        return 0;
    }
}
