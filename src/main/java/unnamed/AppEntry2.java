package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file the server lists for the device to download (for example a manifest): its name, the
 * download request, its group and level ("Organization", "Group" or "Device"), the checksums of
 * the plain and encrypted file, the decryption key, and whether it is compressed.
 */
public class AppEntry2 implements Parcelable {

    public static final Creator<AppEntry2> CREATOR = new Creator<AppEntry2>() {
        @Override
        public AppEntry2 createFromParcel(Parcel in) {
            AppEntry2 entry = new AppEntry2();
            entry.id = in.readString();
            entry.level = in.readString();
            entry.plainChecksum = in.readString();
            entry.encChecksum = in.readString();
            entry.encKey = in.readString();
            entry.needsUnzip = in.readInt() != 0;
            entry.requestName = in.readString();
            entry.groupName = in.readString();
            return entry;
        }

        @Override
        public AppEntry2[] newArray(int size) {
            return new AppEntry2[size];
        }
    };

    public String id;

    public String requestName;

    public String groupName;

    public String level;

    public String plainChecksum;

    public String encChecksum;

    public String encKey;

    public boolean needsUnzip;

    public AppEntry2() {
    }

    /**
     * An entry of a heartbeat's file list; category and type both name the level.
     */
    public AppEntry2(String id, String category, String plainChecksum, String encChecksum,
            String encKey, boolean needsUnzip, String requestName, String groupName, String type) {
        this.id = id;
        this.level = type != null && !type.isEmpty() ? type : category;
        this.plainChecksum = plainChecksum;
        this.encChecksum = encChecksum;
        this.encKey = encKey;
        this.needsUnzip = needsUnzip;
        this.requestName = requestName;
        this.groupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(level);
        dest.writeString(plainChecksum);
        dest.writeString(encChecksum);
        dest.writeString(encKey);
        dest.writeInt(needsUnzip ? 1 : 0);
        dest.writeString(requestName);
        dest.writeString(groupName);
    }

    @Override
    public String toString() {
        return "AppEntry2{id=" + id + ", requestName=" + requestName + ", level=" + level + "}";
    }
}
