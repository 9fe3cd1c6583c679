/*
 * A label, a value and a priority that travel through an Android Parcel on top of the fields of
 * ParcelableValue. writeToParcel and readFromParcel must handle the fields in the same order, with
 * the superclass last. The Parcel constructor used by CREATOR depends on that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public class ParcelableSetting extends ParcelableValue {

    private String label;

    private String value2;

    private int priority;

    public ParcelableSetting() {
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value2 = value;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected void readFromParcel(@NotNull Parcel in) {

        // writeValue and readValue carry nulls, so a label or value that was never set comes back
        // as null.
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.value2 = (String) in.readValue(String.class.getClassLoader());
        this.priority = in.readInt();
        // Superclass fields follow this class's own, mirroring writeToParcel. Changing either
        // order on its own misaligns every later read.
        super.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeValue(label);
        out.writeValue(value2);
        out.writeInt(priority);
        super.writeToParcel(out, flags);
    }

    public String getValue2() {
        return value2;
    }

    public int getPriority() {
        return priority;
    }

    public static final Parcelable.Creator<ParcelableSetting> CREATOR = new Parcelable.Creator<ParcelableSetting>() {

        @NotNull
        @Override
        public ParcelableSetting createFromParcel(Parcel in) {
            return new ParcelableSetting(in);
        }

        @NotNull
        @Override
        public ParcelableSetting[] newArray(int size) {
            return (new ParcelableSetting[size]);
        }
    };

    public ParcelableSetting(@NotNull Parcel in) {
        readFromParcel(in);
    }
}
