/*
 * Parcelable entry adding a title id, an image id and a key to WhatsNewFeatureEntry. The ids start
 * at -1 and the key at null until set. writeToParcel writes the superclass state first and then
 * the three fields. The Parcel constructor reads them back in the same order, so both methods must
 * change together. CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsNewPermissionEntry extends WhatsNewFeatureEntry implements Parcelable {

    private int mTitleId = -1;
    private int mImageId = -1;
    private String mKey = null;
    
    public WhatsNewPermissionEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    public int getImageId() {
        return mImageId;
    }

    public String getKey() {
        return mKey;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public void setImageId(int iImageId) {
        this.mImageId = iImageId;
    }

    public void setKey(String iKey) {
        this.mKey = iKey;
    }

    public void setTitleId(int iTitleId) {
        this.mTitleId = iTitleId;
    }
    
    @Override
    public String toString() {
        return "WhatsNewPermissionEntry [mTitleId=" + mTitleId + ", mImageId=" + mImageId
                + ", getDescriptionId()=" + getDescriptionId() + ", getCondition()="
                + getCondition() + ", mKey=" + mKey + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mTitleId);
        dest.writeInt(mImageId);
        // writeValue also accepts a null key, which readValue below returns as null.
        dest.writeValue(mKey);
    }
    
    /**
     * Parcelable needs this static CREATOR to rebuild entries and arrays from a Parcel.
     */
    public static final Parcelable.Creator<WhatsNewPermissionEntry> CREATOR =
            new Parcelable.Creator<WhatsNewPermissionEntry>() {
                public WhatsNewPermissionEntry createFromParcel(Parcel in) {
                    return new WhatsNewPermissionEntry(in);
                }

                public WhatsNewPermissionEntry[] newArray(int size) {
                    return new WhatsNewPermissionEntry[size];
                }
            };
    
    public WhatsNewPermissionEntry(Parcel in) {
        super(in);
        mTitleId = in.readInt();
        mImageId = in.readInt();
        // The read order must match writeToParcel: superclass state, title id, image id, then key.
        mKey = (String) in.readValue(String.class.getClassLoader());
    }
}
