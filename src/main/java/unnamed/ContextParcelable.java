/*
 * Holds a string, five flags and a Context, and writes them to a Parcel as tagged fields. The
 * constructor receives the Context as a binder and unwraps it through WrappedObjects, and
 * writeToParcel wraps it back into a binder, so the Context always crosses the parcel as a binder.
 * Fields are written between ParcelWriter.beginHeader and endHeader with tags 1 to 6 and then 8.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextParcelable extends AbstractParcelable {

    private final boolean secondFlag;
    private final boolean fourthFlag;
    private final boolean thirdFlag;
    /**
     * Creator that the Android Parcel machinery uses to rebuild instances; it is assigned in the
     * static block below.
     */
    public static final Parcelable.Creator<ContextParcelable> CREATOR;
    private final String zero;
    private final boolean firstFlag;
    private final Context context;
    private final boolean fifthFlag;

    ContextParcelable(String zero, boolean firstFlag, boolean secondFlag, IBinder binder, boolean thirdFlag,
                             boolean fourthFlag, boolean fifthFlag) {
        this.zero = zero;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.context = (Context) WrappedObjects.unwrap(WrappedObjectInterface.Binding.fromBinder(binder));
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
    }

    static {
        CREATOR = new SettingsParcelCreator();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // endHeader needs the position returned here to close the header once every field has been
        // written.
        int headerStart = ParcelWriter.beginHeader(parcel);
        String text = this.zero;
        ParcelWriter.writeString(parcel, 1, text, false);
        boolean first = this.firstFlag;
        ParcelWriter.writeBoolean(parcel, 2, first);
        boolean second = this.secondFlag;
        ParcelWriter.writeBoolean(parcel, 3, second);
        IBinder asBinder = (IBinder) WrappedObjects.wrap(this.context);
        ParcelWriter.writeBinder(parcel, 4, asBinder, false);
        boolean third = this.thirdFlag;
        ParcelWriter.writeBoolean(parcel, 5, third);
        boolean fourth = this.fourthFlag;
        ParcelWriter.writeBoolean(parcel, 6, fourth);
        boolean fifth = this.fifthFlag;
        ParcelWriter.writeBoolean(parcel, 8, fifth);
        ParcelWriter.endHeader(parcel, headerStart);
    }
        
}
