/*
 * Carries six immutable boolean flags across process boundaries as a Parcelable; writeToParcel
 * stores them as fields 1 to 6 of one header-delimited block, and CREATOR rebuilds instances from
 * the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureFlags2 extends AbstractParcelable {
    public static final Parcelable.Creator<FeatureFlags2> CREATOR = new BooleanFlagsCreator();
    private final boolean first;
    private final boolean second;
    private final boolean third;
    private final boolean fourth;
    private final boolean fifth;
    private final boolean sixth;

    public FeatureFlags2(boolean firstMethod, boolean secondMethod, boolean thirdMethod, boolean fourthMethod, boolean fifthMethod, boolean sixthMethod) {
        this.first = firstMethod;
        this.second = secondMethod;
        this.third = thirdMethod;
        this.fourth = fourthMethod;
        this.fifth = fifthMethod;
        this.sixth = sixthMethod;
    }

    public boolean getFirst() {
        return this.first;
    }

    public boolean getSecond() {
        return this.second;
    }

    public boolean getThird() {
        return this.third;
    }

    public boolean getFourth() {
        return this.fourth;
    }

    public boolean getFifth() {
        return this.fifth;
    }

    public boolean getSixth() {
        return this.sixth;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // The value from beginHeader is handed back to endHeader, bracketing the six fields as one
        // object. Each flag is tagged with its own field id, 1 for first through 6 for sixth, so
        // changing an id changes the format a reader sees.
        int firstCallHeader = ParcelWriter.beginHeader(destination);
        ParcelWriter.writeBoolean(destination, 1, getFirst());
        ParcelWriter.writeBoolean(destination, 2, getSecond());
        ParcelWriter.writeBoolean(destination, 3, getThird());
        ParcelWriter.writeBoolean(destination, 4, getFourth());
        ParcelWriter.writeBoolean(destination, 5, getFifth());
        ParcelWriter.writeBoolean(destination, 6, getSixth());
        ParcelWriter.endHeader(destination, firstCallHeader);
    }
}
