/*
 * Parcelable WhatsNew dialog entry holding a description id and a condition string. writeToParcel
 * writes the id and then the condition. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry in WhatsNew Dialog. Contains the description of the 
 * feature and its condition.
 */
public class WhatsNewFeatureEntry implements Parcelable {
    
    /**
     * Stays -1 until setDescriptionId is called or a parcel is read.
     */
    private int descriptionId = -1;
    private String condition = null;
    
    /**
     * @return the condition
     */
    public String getCondition() {
        return condition;
    }

    /**
     * @return the description id
     */
    public int getDescriptionId() {
        return descriptionId;
    }

    public WhatsNewFeatureEntry() {
      
    }

    /**
     * @param condition the condition to set
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * @param descriptionId the description id to set
     */
    public void setDescriptionId(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    @Override
    public String toString() {
        return "WhatsNewFeatureEntry "
                + "[mDescriptionId=" 
                + descriptionId + ", mCondition=" 
                + condition + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(descriptionId);
        // writeValue records the type along with the value, so a null condition round-trips as
        // null.
        dest.writeValue(condition);
    }

    public static final Parcelable.Creator<WhatsNewFeatureEntry> CREATOR
    = new Parcelable.Creator<WhatsNewFeatureEntry>() {
        public WhatsNewFeatureEntry createFromParcel(Parcel in) {
            return new WhatsNewFeatureEntry(in);
        }

        public WhatsNewFeatureEntry[] newArray(int size) {
            return new WhatsNewFeatureEntry[size];
        }
    };

    public WhatsNewFeatureEntry(Parcel in) {
        // Must read in the order writeToParcel writes: the int first, then the condition value.
        descriptionId = in.readInt();
        condition = (String) in.readValue(String.class.getClassLoader()); 
    }
}
