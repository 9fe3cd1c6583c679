/*
 * Carries a PromptEntry across a Binder boundary. It writes three strings, the type as an enum
 * ordinal, three flags as ints, and two string arrays, each as a count followed by its elements.
 * readFromParcel consumes the fields in exactly that order, so changing either side alone corrupts
 * every field after the change. A null combo array is written as a count of 0 and comes back as an
 * empty array, not null.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PromptEntry;

/**
 * Provides parceling support for the PromptEntry class.
 */
public class PromptEntryParcel extends PromptEntry implements Parcelable {
    public static final Parcelable.Creator<PromptEntry> CREATOR =
        new Parcelable.Creator<PromptEntry>() {
            @Override
            public PromptEntryParcel createFromParcel(Parcel in) {
                return new PromptEntryParcel(in);
            }

            @Override
            public PromptEntry[] newArray(int size) {
                return new PromptEntry[size];
            }
    };
    
    /**
     * Initialize instance from a parcel
     */
    private void readFromParcel (Parcel in) {
        label = in.readString ();
        name = in.readString ();
        value = in.readString ();
        
        PromptType[] types = PromptType.values();
        // The ordinal only maps to the right constant if both processes see PromptType with the
        // same declaration order.
        int ordinal = in.readInt ();
        if (ordinal < 0 || ordinal >= types.length) {
            throw new BadParcelableException ("invalid PromptType ordinal: " + ordinal);
        }
        type = types[ordinal];
        
        // Only the value 1 reads as true, and any other int yields false.
        isEntryGroup = in.readInt () == 1;
        isEnabled = in.readInt () == 1;
        isVisible = in.readInt () == 1;
        
        int numComboVal = in.readInt ();
        // Counts that the remaining bytes could not possibly hold are rejected before the array is
        // sized.
        checkStringCount (in, numComboVal);
        // A negative count passes the check, but no array is allocated, so comboValues is not
        // assigned here.
        if (numComboVal >= 0) {
            comboValues = new String [numComboVal];
            
            for (int i = 0; i < numComboVal;++i) {
                comboValues[i] = in.readString ();
            }
        }
        
        int numComboKeys = in.readInt ();
        checkStringCount (in, numComboKeys);
        if (numComboKeys >= 0) {
            comboKeys = new String [numComboKeys];
            
            for (int i = 0; i < numComboKeys;++i) {
                comboKeys[i] = in.readString ();
            }
        }
    }

    /**
     * Ensures that the parcel holds enough data for the given number of strings,
     * each of which occupies at least one int in the parcel.
     */
    private static void checkStringCount (Parcel in, int count) {
        // Each string takes at least four bytes in the parcel, so the limit is dataAvail() / 4.
        // With 40 bytes left, 10 strings are allowed and a count of 11 throws.
        if (count > in.dataAvail () / 4) {
            throw new BadParcelableException ("invalid string count: " + count);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString ( label);
        dest.writeString ( name);
        dest.writeString ( value);
        dest.writeInt (type.ordinal ());
        dest.writeInt (isEntryGroup ? 1 : 0);
        dest.writeInt (isEnabled ? 1 : 0);
        dest.writeInt (isVisible ? 1 : 0);
        
        // Writing 0 for a null array keeps the count-then-elements layout that readFromParcel
        // expects.
        if (comboValues == null) {
            dest.writeInt (0);
        } else {
            dest.writeInt (comboValues.length);
            
            for (String comboValue : comboValues) {
                dest.writeString (comboValue);
            }
        }
        
        if (comboKeys == null) {
            dest.writeInt (0);
        } else {
            dest.writeInt (comboKeys.length);
            
            for (String comboKey : comboKeys) {
                dest.writeString (comboKey);
            }
        }
    }

    private PromptEntryParcel (Parcel in) {
        readFromParcel (in);
    }
    
    /**
     * Constructor that copies attributes from an existing PromptEntry instance.
     * 
     * @param promptEntry the instance to copy
     */
    public PromptEntryParcel (PromptEntry promptEntry) {
        if (promptEntry != null) {
            this.label = promptEntry.label;
            this.name = promptEntry.name;
            this.value = promptEntry.value;
            this.type = promptEntry.type;
            this.isEntryGroup = promptEntry.isEntryGroup;
            this.isEnabled = promptEntry.isEnabled;
            this.isVisible = promptEntry.isVisible;
            // The combo arrays are shared with the source entry, not copied.
            this.comboValues = promptEntry.comboValues;
            this.comboKeys = promptEntry.comboKeys;
        }
    }
}
