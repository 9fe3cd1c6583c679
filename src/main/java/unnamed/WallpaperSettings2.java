/*
 * Wallpaper configuration read from JSON through Gson field names and passed between Android
 * components as a Parcelable: a nullable enable flag plus one WallpaperInfo per resolution tier.
 * The write and read paths must handle the four fields in the same order, because a parcel carries
 * no field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WallpaperSettings2 implements Parcelable {
    @SerializedName("configureWallpaper")
    private Boolean configureWallpaper;
    @SerializedName("wallpaperHighResolution")
    private WallpaperInfo wallpaperHighResolution;
    @SerializedName("wallpaperMediumResolution")
    private WallpaperInfo wallpaperMediumResolution;
    @SerializedName("wallpaperLowResolution")
    private WallpaperInfo wallpaperLowResolution;

    public WallpaperSettings2() {
    }

    public boolean isConfigureWallpaper() {
        // Null and false both yield false; only an explicit true enables configuration.
        return configureWallpaper != null && configureWallpaper;
    }

    public WallpaperInfo getWallpaperHighResolution() {
        return wallpaperHighResolution;
    }

    public WallpaperInfo getWallpaperMediumResolution() {
        return wallpaperMediumResolution;
    }

    public WallpaperInfo getWallpaperLowResolution() {
        return wallpaperLowResolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain
        // WallpaperSettings2.
        if (o == null || getClass() != o.getClass()) return false;
        WallpaperSettings2 that = (WallpaperSettings2) o;
        return Objects.equals(configureWallpaper, that.configureWallpaper) &&
                Objects.equals(wallpaperHighResolution, that.wallpaperHighResolution) &&
                Objects.equals(wallpaperMediumResolution, that.wallpaperMediumResolution) &&
                Objects.equals(wallpaperLowResolution, that.wallpaperLowResolution);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configureWallpaper, wallpaperHighResolution, wallpaperMediumResolution, wallpaperLowResolution);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AMAPIWallpapersTab{");
        sb.append("configureWallpaper=").append(configureWallpaper);
        sb.append(", wallpaperHighResolution=").append(wallpaperHighResolution);
        sb.append(", wallpaperMediumResolution=").append(wallpaperMediumResolution);
        sb.append(", wallpaperLowResolution=").append(wallpaperLowResolution);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because it can encode a null Boolean, which a primitive boolean write
        // cannot.
        dest.writeValue(this.configureWallpaper);
        dest.writeParcelable(this.wallpaperHighResolution, flags);
        dest.writeParcelable(this.wallpaperMediumResolution, flags);
        dest.writeParcelable(this.wallpaperLowResolution, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the flag, then the high, medium and low
     * resolution info.
     */
    protected WallpaperSettings2(Parcel in) {
        this.configureWallpaper = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.wallpaperHighResolution = in.readParcelable(WallpaperInfo.class.getClassLoader());
        this.wallpaperMediumResolution = in.readParcelable(WallpaperInfo.class.getClassLoader());
        this.wallpaperLowResolution = in.readParcelable(WallpaperInfo.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild instances and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<WallpaperSettings2> CREATOR = new Parcelable.Creator<WallpaperSettings2>() {
        @Override
        public WallpaperSettings2 createFromParcel(Parcel source) {
            return new WallpaperSettings2(source);
        }

        @Override
        public WallpaperSettings2[] newArray(int size) {
            return new WallpaperSettings2[size];
        }
    };
}
