/*
 * Holds a string list and an optional message. It reports a status chosen by whether the message
 * exists, and writes both fields into a parcel that CREATOR reads back.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ListStatusResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<ListStatusResult> CREATOR = new ListStatusResultCreator();
    private final List items;
    private final String message;

    public ListStatusResult(List items, String message) {
        this.items = items;
        this.message = message;
    }

    @Override
    public final Status getStatus() {
        // A non-null message selects Status.f, and null selects Status.j.
        return this.message != null ? Status.f : Status.j;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        List items = this.items;
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        // The list goes under field id 1 and the message under id 2, inside one object header.
        SafeParcelWriter.writeStringList(out, 1, items, false);
        SafeParcelWriter.writeString(out, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
