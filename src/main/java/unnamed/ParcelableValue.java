/*
 * A CertificateEntry subclass that adds one long. The long is written to a Parcel before the
 * superclass fields and read back in the same order. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableValue extends CertificateEntry {
    public static final Parcelable.Creator<ParcelableValue> CREATOR = new Parcelable.Creator<ParcelableValue>() {
        @Override
        public ParcelableValue createFromParcel(Parcel parcel) {
            return new ParcelableValue(parcel);
        }

        @Override
        public ParcelableValue[] newArray(int i) {
            return new ParcelableValue[i];
        }
    };
    private long value;

    public ParcelableValue() {
        this.value = 0L;
    }

    @Override
    protected void readFromParcel(Parcel parcel) {
        // The long must be read first to match writeToParcel; otherwise every later field would be
        // read from the wrong position.
        this.value = parcel.readLong();
        super.readFromParcel(parcel);
    }

    public long getValue() {
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is part of the Parcel format: the long first, then whatever the superclass
        // writes.
        parcel.writeLong(this.value);
        super.writeToParcel(parcel, i);
    }

    public void setValue(long j) {
        this.value = j;
    }

    public ParcelableValue(Parcel parcel) {
        readFromParcel(parcel);
    }
}
