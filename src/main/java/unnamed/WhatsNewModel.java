/*
 * Parcelable holder for a version number and two lists of feature and permission entries. It is
 * filled in one of two ways: by handing itself to WhatsNewXmlParser with an input stream, which
 * can use the add methods and setVersion, or by reading a parcel in the order writeToParcel writes
 * it. copy gives a separate model that shares the same entry objects.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.InputStream;
import java.util.ArrayList;

public class WhatsNewModel implements Parcelable {
    /**
     * Stays 0 unless set through setVersion or read from a parcel.
     */
    private int mVersion = 0;

    private ArrayList<WhatsNewFeatureEntry> mFeatureEntries;
    private ArrayList<WhatsNewPermissionEntry> mPermissionEntries;

    public static final Parcelable.Creator<WhatsNewModel> CREATOR = new Parcelable.Creator<WhatsNewModel>() {
        @Override
        public WhatsNewModel createFromParcel(Parcel parcel) {
            return new WhatsNewModel(parcel);
        }

        @Override
        public WhatsNewModel[] newArray(int size) {
            return new WhatsNewModel[size];
        }
    };

    /**
     * The lists are created before parsing because the parser receives this model and may add
     * entries during parse.
     */
    public WhatsNewModel(Context context, InputStream inputStream) {
        mFeatureEntries = new ArrayList<WhatsNewFeatureEntry>();
        mPermissionEntries = new ArrayList<WhatsNewPermissionEntry>();
        new WhatsNewXmlParser(context).parse(this, inputStream);
    }

    /**
     * Reads the version, features and permissions in the same order writeToParcel writes them, so
     * changing either side requires changing both.
     */
    public WhatsNewModel(Parcel parcel) {
        mFeatureEntries = new ArrayList<WhatsNewFeatureEntry>();
        mPermissionEntries = new ArrayList<WhatsNewPermissionEntry>();
        mVersion = parcel.readInt();
        parcel.readList(mFeatureEntries, WhatsNewFeatureEntry.class.getClassLoader());
        parcel.readList(mPermissionEntries, WhatsNewPermissionEntry.class.getClassLoader());
    }

    /**
     * Only copy uses this empty constructor.
     */
    private WhatsNewModel() {
        mFeatureEntries = new ArrayList<WhatsNewFeatureEntry>();
        mPermissionEntries = new ArrayList<WhatsNewPermissionEntry>();
    }

    public void addFeatureEntry(WhatsNewFeatureEntry whatsNewFeatureEntry) {
        mFeatureEntries.add(whatsNewFeatureEntry);
    }

    public void addPermissionEntry(WhatsNewPermissionEntry whatsNewPermissionEntry) {
        mPermissionEntries.add(whatsNewPermissionEntry);
    }

    /**
     * Shallow copy: the new model has its own lists, so adding entries to it leaves the source
     * unchanged, but both hold the same entry objects.
     */
    public WhatsNewModel copy() {
        WhatsNewModel copy = new WhatsNewModel();
        copy.mVersion = mVersion;
        copy.mFeatureEntries.addAll(mFeatureEntries);
        copy.mPermissionEntries.addAll(mPermissionEntries);
        return copy;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mVersion);
        // writeList needs each entry to be writable to a Parcel, for example as a Parcelable.
        parcel.writeList(mFeatureEntries);
        parcel.writeList(mPermissionEntries);
    }

    /**
     * Returns the live list, so changes made through it alter this model and its later parcels.
     */
    public ArrayList<WhatsNewFeatureEntry> getFeatureEntries() {
        return mFeatureEntries;
    }

    public ArrayList<WhatsNewPermissionEntry> getPermissionEntries() {
        return mPermissionEntries;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    @Override
    public String toString() {
        return "WhatsNewModel [mVersion=" + mVersion + ", mFeatureEntries=" + mFeatureEntries + ", mPermissionEntries="
                + mPermissionEntries + "]";
    }
}
