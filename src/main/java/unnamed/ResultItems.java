/*
 * Parcelable holder of a result code and an optional list of items, created through
 * ResultItemsCreator. The list starts as given, possibly null, and addItem creates an ArrayList on
 * first use. writeToParcel writes the code as field 1 and the list as field 2 inside a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ResultItems extends AbstractParcelable {
    public static final Parcelable.Creator<ResultItems> CREATOR = new ResultItemsCreator();
    private final int resultCode;
    @Nullable
    private List items;

    public ResultItems(int resultCode, @Nullable List list) {
        this.resultCode = resultCode;
        this.items = list;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final List getItems() {
        // Returns the held list, which is still null when none was given and nothing was added.
        return this.items;
    }

    public final void addItem(ResultItem item) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(item);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.resultCode);
        ParcelWriter.writeParcelableList(parcel, 2, this.items, false);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
