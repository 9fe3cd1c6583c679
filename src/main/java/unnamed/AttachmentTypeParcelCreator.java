/*
 * Rebuilds an AttachmentType from a parcel by reading one string and passing it to
 * AttachmentType.fromString; newArray supplies typed arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class AttachmentTypeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String valueOf = parcel.readString();
        try {
            return AttachmentType.fromString(valueOf);
        } catch (AttachmentType.AttachmentException e) {
            // A string that fromString rejects becomes an unchecked RuntimeException, so
            // unmarshalling fails instead of yielding null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new AttachmentType[i];
    }
}
