/*
 * Parcelable value holder with a name, an int type, a string value, optional int ids, a SortOrder
 * mode, an enabled flag and optional NamedFlag items. Both public constructors start value at "-1"
 * and leave ids and mode null. isValid accepts only a fixed set of type codes. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, with -1 marking a null array or
 * mode.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Descriptor implements Parcelable{

    private String value;
    private String name;
    private int type;
    private int[] ids;
    private boolean enabled;
    private SortOrder mode;
    private NamedFlag[] items;
    private static final String TAG = "xq";

    /**
     * items stays null here, which writeToParcel encodes as -1.
     */
    public Descriptor(String name, int type) {
        this.type = type;
        this.name = name;
        this.value = "-1";
        this.ids = null;
        this.mode = null;
    }

    public Descriptor(String name, int type, NamedFlag[] items) {
        this.type = type;
        this.name = name;
        this.items = items;
        this.value = "-1";
        this.ids = null;
        this.mode = null;
    }

    /**
     * Returns false for null, after logging an error. Otherwise it returns true only for types 12,
     * 9, 13, 10 and 0, so a descriptor of type 11 gives false.
     */
    public static boolean isValid(Descriptor descriptor) {
        if (descriptor == null) {
            FileLogger.logErrorMessages(TAG, "Null descriptor passed. ");
            return false;
        }
        int t = descriptor.type;
        return (t == 12 || t == 9 ||
                t == 13 || t == 10 ||
                t == 0);
    }

    public int getType() {
        return type;
    }

    public int[] getIds() {
        return ids;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public NamedFlag[] getItems() {
        return items;
    }

    public SortOrder getMode() {
        return mode;
    }

    public void setEnabled(boolean setEnabled) {
        this.enabled = setEnabled;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Order is type, name, value, then ids (length or -1, then each int), the mode ordinal or -1,
     * enabled as 1 or 0, and items (length or -1, then the typed array).
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(name);
        out.writeString(value);
        if (ids == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(ids.length);
            for (int id : ids) {
                out.writeInt(id);
            }
        }
        // The ordinal is stored, so reordering the SortOrder constants changes what previously
        // written parcels decode to.
        out.writeInt(mode == null ? -1 : mode.ordinal());
        out.writeInt(enabled ? 1 : 0);
        if (items == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(items.length);
            // The explicit length goes before writeTypedArray because the Parcel constructor reads
            // it first to size the array that readTypedArray fills.
            out.writeTypedArray(items, 0);
        }
    }

    protected Descriptor(Parcel in) {
        type = in.readInt();
        name = in.readString();
        value = in.readString();
        int length = in.readInt();
        if (length == -1) {
            ids = null;
        } else {
            ids = new int[length];
            for (int i = 0; i < length; i++) {
                ids[i] = in.readInt();
            }
        }
        int m = in.readInt();
        // -1 restores null. Any other value indexes SortOrder.values(), so an out-of-range ordinal
        // throws ArrayIndexOutOfBoundsException.
        mode = m == -1 ? null : SortOrder.values()[m];
        enabled = in.readInt() == 1;

        length = in.readInt();
        // When the length is -1, items keeps its default null.
        if (length != -1) {
            items = new NamedFlag[length];
            in.readTypedArray(items, NamedFlag.CREATOR);
        }
    }

    public static final Parcelable.Creator<Descriptor> CREATOR = new Parcelable.Creator<Descriptor>() {
        @Override
        public Descriptor createFromParcel(Parcel in) {
            return new Descriptor(in);
        }

        @Override
        public Descriptor[] newArray(int size) {
            return new Descriptor[size];
        }
    };
}
