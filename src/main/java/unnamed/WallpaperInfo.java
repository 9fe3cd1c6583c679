/*
 * Holds a wallpaper's URL, encryption CRC and encryption key, filled from JSON by Gson and passed
 * between components as a Parcelable. Equality and hashing use all three fields. Parcel writes and
 * reads go in the same fixed order of url, encCrc, key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WallpaperInfo implements Parcelable {
    public static final Creator<WallpaperInfo> CREATOR;
    @SerializedName(value="url")
    private String url;
    @SerializedName(value="encCrc")
    private String encCrc;
    /**
     * The field is named getEncKey but is read from and written to JSON under "encKey".
     */
    @SerializedName(value="encKey")
    private String getEncKey;

    static {
        CREATOR = new Creator<WallpaperInfo>() {
            @Override
            public WallpaperInfo createFromParcel(Parcel parcel) {
                return new WallpaperInfo(parcel);
            }

            @Override
            public WallpaperInfo[] newArray(int size) {
                return new WallpaperInfo[size];
            }
        };
    }

    public WallpaperInfo() {
        super();
    }

    public String getEncCrc() {
        return this.encCrc;
    }

    public String getEncKey() {
        return this.getEncKey;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return result;
        }

        // Requiring the exact same class keeps subclasses from comparing equal to this class, so
        // equals stays symmetric.
        if (o != null && (this.getClass() == o.getClass())) {
            if (!Objects.equals(this.url, ((WallpaperInfo)o).url) || !Objects.equals(this.encCrc, ((WallpaperInfo)o).encCrc) || !Objects.equals(this.getEncKey, ((WallpaperInfo)o).getEncKey)) {
                result = false;
            }

            return result;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.url, this.encCrc, this.getEncKey});
    }

    @Override
    public String toString() {
        // Prints all three fields, including the key, so the output carries the key value.
        return new StringBuffer("AMAPIWallpaperInfo{").append("url=\'").append(this.url).append('\'').append(", encCrc=\'").append(this.encCrc).append('\'').append(", getEncKey=\'").append(this.getEncKey).append('\'').append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue accepts null, and readValue in the parcel constructor returns it, so missing
        // fields survive the round trip. Changing this order breaks reading unless the constructor
        // changes to match.
        parcel.writeValue(this.url);
        parcel.writeValue(this.encCrc);
        parcel.writeValue(this.getEncKey);
    }

    protected WallpaperInfo(Parcel parcel) {
        super();
        this.url = ((String)parcel.readValue(String.class.getClassLoader()));
        this.encCrc = ((String)parcel.readValue(String.class.getClassLoader()));
        this.getEncKey = ((String)parcel.readValue(String.class.getClassLoader()));
    }
}
