/*
 * Carries a PreferenceItem tree across a Binder boundary. The copy constructor wraps an existing
 * item, writeToParcel flattens its id, prompt entry and children, and CREATOR rebuilds an instance
 * through readFromParcel. Each child is wrapped in its own PreferenceParcel before writing, so the
 * whole tree is serialized recursively. The read order must match the write order field for field.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.anyconnect.vpn.jni.PreferenceItem;

/**
 * Provides parceling support for the PreferenceItem class.
 */
public class PreferenceParcel extends PreferenceItem implements Parcelable {
    /**
     * Android finds this static field by name when unparceling, and the private Parcel constructor
     * is reachable only through it.
     */
    public static final Parcelable.Creator<PreferenceParcel> CREATOR =
        new Parcelable.Creator<PreferenceParcel>() {
            @Override
            public PreferenceParcel createFromParcel(Parcel in) {
                return new PreferenceParcel(in);
            }

            @Override
            public PreferenceParcel[] newArray(int size) {
                return new PreferenceParcel[size];
            }
    };
    
    /** 
     * Initialize instance from a parcel
     */
    private void readFromParcel (Parcel in) {
        PreferenceId[] ids = PreferenceId.values ();
        int ordinal = in.readInt ();
        // An out-of-range ordinal from a malformed parcel raises BadParcelableException before it
        // is used as an array index.
        if (ordinal < 0 || ordinal >= ids.length) {
            throw new BadParcelableException ("invalid PreferenceId ordinal: " + ordinal);
        }
        id = ids[ordinal];
        promptEntry = (PromptEntryParcel) in.readParcelable (PromptEntryParcel.class.getClassLoader ());
        
        int numChildren = in.readInt ();
        
        Object[] array = in.readArray (PreferenceParcel.class.getClassLoader ()) ;
        
        // The count must be non-negative and no larger than the number of elements read. For
        // example, a count of 3 with a two-element array is rejected, while a count of 0 is
        // accepted even when the array is null.
        if (numChildren < 0 || (numChildren > 0 && (array == null || numChildren > array.length))) {
            throw new BadParcelableException ("invalid number of children: " + numChildren);
        }
        children = new PreferenceItem [numChildren];
        
        for (int i = 0; i < numChildren; ++ i) {
            // The cast holds because writeToParcel wraps every child in a PreferenceParcel before
            // writing the array.
            children[i] = (PreferenceParcel)array[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt (id.ordinal ());
        // The prompt entry is wrapped in a PromptEntryParcel so it can be written as a Parcelable.
        dest.writeParcelable (new PromptEntryParcel (promptEntry), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        
        if (children != null) {
            int numChildren = children.length;
            dest.writeInt (numChildren);
            PreferenceParcel [] array = new PreferenceParcel [numChildren];
            
            for (int i = 0; i < numChildren;++i) {
                array [i] = new PreferenceParcel (children[i]);
            }
            dest.writeArray (array);
        } else {
            // 0 children
            dest.writeInt (0);
        }
    }
    
    private PreferenceParcel (Parcel in) {
        readFromParcel (in);
    }
    
    /**
     * Constructor that copies attributes from an existing PreferenceItem instance.
     * 
     * @param item the instance to copy
     */
    public PreferenceParcel (PreferenceItem item) {
        if (item != null) {
            this.id = item.id;
            this.promptEntry = item.promptEntry;
            // The children array and the prompt entry are shared by reference with the source
            // item, not copied.
            this.children = item.children;
        }
    }
}
