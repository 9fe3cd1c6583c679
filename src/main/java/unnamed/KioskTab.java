/*
 * Holds kiosk-mode policy settings that Gson fills from JSON keys matching the field names, and
 * that Android can pass between components as a Parcelable. Flags are nullable Boolean objects, so
 * a key missing from the JSON stays null. Each is* accessor turns null into false, while the
 * String, Integer and list getters return null unchanged. equals and hashCode cover all eighteen
 * fields, so two instances match only when every field, nulls included, is equal. writeToParcel
 * and the Parcel constructor must visit the fields in the same order, because a Parcel holds
 * values by position, not by name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * A field added here has to be added to equals, hashCode, toString, writeToParcel and the Parcel
 * constructor, and in the same position in the last two, or copies will compare or unparcel
 * wrongly.
 */
public class KioskTab implements Parcelable
{

    /**
     * Each SerializedName string equals its field name, so renaming a field keeps the JSON
     * mapping, while changing one of these strings changes the key Gson reads.
     */
    @SerializedName ("kioskSetDeviceToKioskMode")
    private String kioskSetDeviceToKioskMode;
    @SerializedName ("kioskAllowedMaasEmail")
    private Boolean kioskAllowedMaasEmail;
    @SerializedName ("kioskAllowAllCatalogApps")
    private Boolean kioskAllowAllCatalogApps;
    @SerializedName ("kioskAllowedMaasAppCatalog")
    private Boolean kioskAllowedMaasAppCatalog;
    @SerializedName ("kioskAdminDefinedPasscode")
    private String kioskAdminDefinedPasscode;
    @SerializedName ("kioskAllowedMaasBrowser")
    private Boolean kioskAllowedMaasBrowser;
    /**
     * Integer rather than int, so an absent kioskModeType stays null instead of defaulting to 0.
     */
    @SerializedName ("kioskModeType")
    private Integer kioskModeType;
    @SerializedName ("kioskSystemAppIds")
    private String kioskSystemAppIds;
    @SerializedName ("kioskAllowedMaasDocs")
    private Boolean kioskAllowedMaasDocs;
    @SerializedName ("kioskAutoLaunchApp")
    private String kioskAutoLaunchApp;
    @SerializedName ("kioskAllowedMaasMessages")
    private Boolean kioskAllowedMaasMessages;
    @SerializedName ("kioskAllowedMaasApps")
    private Boolean kioskAllowedMaasApps;
    /**
     * Left null, not empty, when the JSON omits the key.
     */
    @SerializedName ("kioskBackgroundAllowedApps")
    private List<String> kioskBackgroundAllowedApps;
    @SerializedName ("kioskChangeWallpaper")
    private Boolean kioskChangeWallpaper;
    @SerializedName ("configureKiosk")
    private Boolean configureKiosk;
    @SerializedName ("kioskCustomHomeAllowedApps")
    private List<String> kioskCustomHomeAllowedApps;
    @SerializedName ("kioskCustomLauncherSettings")
    private Boolean kioskCustomLauncherSettings;
    @SerializedName ("kioskEnableAdminBypass")
    private Boolean kioskEnableAdminBypass;

    /**
     * Gson can build instances through this no-argument constructor and then set fields
     * reflectively; until it does, every field is null and every is* accessor reports false.
     */
    public KioskTab () {}

    /**
     * The null check comes first so an unset flag returns false instead of throwing
     * NullPointerException on unboxing: null gives false, Boolean.FALSE gives false, Boolean.TRUE
     * gives true.
     */
    public boolean isConfigureKiosk () {
        return configureKiosk != null && configureKiosk;
    }

    public String getKioskAdminDefinedPasscode () {
        return kioskAdminDefinedPasscode;
    }

    public boolean isKioskAllowAllCatalogApps () {
        return kioskAllowAllCatalogApps != null && kioskAllowAllCatalogApps;
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so a subclass instance is never equal to
        // a plain KioskTab.
        if (o == null || getClass () != o.getClass ()) return false;
        KioskTab that = (KioskTab) o;
        // Objects.equals treats two nulls as equal, so an instance with a missing flag matches
        // only another with that flag missing, not one where it is false, even though both report
        // false from the is* accessor.
        return Objects.equals (kioskSetDeviceToKioskMode, that.kioskSetDeviceToKioskMode) && Objects.equals (kioskAllowedMaasEmail, that.kioskAllowedMaasEmail) && Objects.equals (kioskAllowAllCatalogApps, that.kioskAllowAllCatalogApps) && Objects.equals (kioskAllowedMaasAppCatalog, that.kioskAllowedMaasAppCatalog) && Objects.equals (kioskAdminDefinedPasscode, that.kioskAdminDefinedPasscode) && Objects.equals (kioskAllowedMaasBrowser, that.kioskAllowedMaasBrowser) && Objects.equals (kioskModeType, that.kioskModeType) && Objects.equals (kioskSystemAppIds, that.kioskSystemAppIds) && Objects.equals (kioskAllowedMaasDocs, that.kioskAllowedMaasDocs) && Objects.equals (kioskAutoLaunchApp, that.kioskAutoLaunchApp) && Objects.equals (kioskAllowedMaasMessages, that.kioskAllowedMaasMessages) && Objects.equals (kioskAllowedMaasApps, that.kioskAllowedMaasApps) && Objects.equals (kioskBackgroundAllowedApps, that.kioskBackgroundAllowedApps) && Objects.equals (kioskChangeWallpaper, that.kioskChangeWallpaper) && Objects.equals (configureKiosk, that.configureKiosk) && Objects.equals (kioskCustomHomeAllowedApps, that.kioskCustomHomeAllowedApps) && Objects.equals (kioskCustomLauncherSettings, that.kioskCustomLauncherSettings) && Objects.equals (kioskEnableAdminBypass, that.kioskEnableAdminBypass);
    }

    public boolean isKioskAllowedMaasAppCatalog () {
        return kioskAllowedMaasAppCatalog != null && kioskAllowedMaasAppCatalog;
    }

    public boolean isKioskAllowedMaasApps () {
        return kioskAllowedMaasApps != null && kioskAllowedMaasApps;
    }

    public boolean isKioskAllowedMaasBrowser () {
        return kioskAllowedMaasBrowser != null && kioskAllowedMaasBrowser;
    }

    @Override
    public int hashCode () {
        // Hashes the same eighteen fields that equals compares, so equal objects get equal hash
        // codes; a field added to one method needs adding to the other.
        return Objects.hash (kioskSetDeviceToKioskMode, kioskAllowedMaasEmail, kioskAllowAllCatalogApps, kioskAllowedMaasAppCatalog, kioskAdminDefinedPasscode, kioskAllowedMaasBrowser, kioskModeType, kioskSystemAppIds, kioskAllowedMaasDocs, kioskAutoLaunchApp, kioskAllowedMaasMessages, kioskAllowedMaasApps, kioskBackgroundAllowedApps, kioskChangeWallpaper, configureKiosk, kioskCustomHomeAllowedApps, kioskCustomLauncherSettings, kioskEnableAdminBypass);
    }

    public boolean isKioskAllowedMaasDocs () {
        return kioskAllowedMaasDocs != null && kioskAllowedMaasDocs;
    }

    public boolean isKioskAllowedMaasEmail () {
        return kioskAllowedMaasEmail != null && kioskAllowedMaasEmail;
    }

    public boolean isKioskAllowedMaasMessages () {
        return kioskAllowedMaasMessages != null && kioskAllowedMaasMessages;
    }

    public String getKioskAutoLaunchApp () {
        return kioskAutoLaunchApp;
    }

    public List<String> getKioskBackgroundAllowedApps () {
        return kioskBackgroundAllowedApps;
    }

    public List<String> getKioskCustomHomeAllowedApps () {
        return kioskCustomHomeAllowedApps;
    }

    public boolean isKioskCustomLauncherSettings () {
        return kioskCustomLauncherSettings != null && kioskCustomLauncherSettings;
    }

    public boolean isKioskEnableAdminBypass () {
        return kioskEnableAdminBypass != null && kioskEnableAdminBypass;
    }

    /**
     * Returns the boxed value, so a caller that assigns it to an int unboxes null and throws
     * NullPointerException when the key was absent.
     */
    public Integer getKioskModeType () {
        return kioskModeType;
    }

    @Override
    public String toString () {
        // String fields are wrapped in single quotes and other fields are not, so a null string
        // prints as 'null' while a null flag prints as bare null.
        return "AMAPIKioskTab{" +
                "kioskSetDeviceToKioskMode='" + kioskSetDeviceToKioskMode + '\'' +
                ", kioskAllowedMaasEmail=" + kioskAllowedMaasEmail +
                ", kioskAllowAllCatalogApps=" + kioskAllowAllCatalogApps +
                ", kioskAllowedMaasAppCatalog=" + kioskAllowedMaasAppCatalog +
                ", kioskAdminDefinedPasscode='" + kioskAdminDefinedPasscode + '\'' +
                ", kioskAllowedMaasBrowser=" + kioskAllowedMaasBrowser +
                ", kioskModeType=" + kioskModeType +
                ", kioskSystemAppIds='" + kioskSystemAppIds + '\'' +
                ", kioskAllowedMaasDocs=" + kioskAllowedMaasDocs +
                ", kioskAutoLaunchApp='" + kioskAutoLaunchApp + '\'' +
                ", kioskAllowedMaasMessages=" + kioskAllowedMaasMessages +
                ", kioskAllowedMaasApps=" + kioskAllowedMaasApps +
                ", kioskBackgroundAllowedApps=" + kioskBackgroundAllowedApps +
                ", kioskChangeWallpaper=" + kioskChangeWallpaper +
                ", configureKiosk=" + configureKiosk +
                ", kioskCustomHomeAllowedApps=" + kioskCustomHomeAllowedApps +
                ", kioskCustomLauncherSettings=" + kioskCustomLauncherSettings +
                ", kioskEnableAdminBypass=" + kioskEnableAdminBypass +
                '}';
    }

    public String getKioskSetDeviceToKioskMode () {
        return kioskSetDeviceToKioskMode;
    }

    public String getKioskSystemAppIds () {
        return kioskSystemAppIds;
    }

    @Override
    public int describeContents () {
        // Zero because no field holds a file descriptor, which is the only case the
        // CONTENTS_FILE_DESCRIPTOR bit marks.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // writeValue tags each value with its type, so nulls survive the round trip: a null
        // Boolean is written as a null marker and read back as null, not false.
        dest.writeValue (this.kioskSetDeviceToKioskMode);
        dest.writeValue (this.kioskAllowedMaasEmail);
        dest.writeValue (this.kioskAllowAllCatalogApps);
        dest.writeValue (this.kioskAllowedMaasAppCatalog);
        dest.writeValue (this.kioskAdminDefinedPasscode);
        dest.writeValue (this.kioskAllowedMaasBrowser);
        dest.writeValue (this.kioskModeType);
        dest.writeValue (this.kioskSystemAppIds);
        dest.writeValue (this.kioskAllowedMaasDocs);
        dest.writeValue (this.kioskAutoLaunchApp);
        dest.writeValue (this.kioskAllowedMaasMessages);
        dest.writeValue (this.kioskAllowedMaasApps);
        // The two lists use writeStringList, which records the size first (-1 for null), and each
        // must be read back with createStringArrayList at this same position.
        dest.writeStringList (this.kioskBackgroundAllowedApps);
        dest.writeValue (this.kioskChangeWallpaper);
        dest.writeValue (this.configureKiosk);
        dest.writeStringList (this.kioskCustomHomeAllowedApps);
        dest.writeValue (this.kioskCustomLauncherSettings);
        dest.writeValue (this.kioskEnableAdminBypass);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two lines would give
     * one field another's value or fail on the cast; for example, reading kioskModeType where a
     * String sits throws ClassCastException.
     */
    protected KioskTab (Parcel in) {
        this.kioskSetDeviceToKioskMode = (String) in.readValue (String.class.getClassLoader ());
        this.kioskAllowedMaasEmail = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskAllowAllCatalogApps = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskAllowedMaasAppCatalog = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskAdminDefinedPasscode = (String) in.readValue (String.class.getClassLoader ());
        this.kioskAllowedMaasBrowser = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskModeType = (Integer) in.readValue (Integer.class.getClassLoader ());
        this.kioskSystemAppIds = (String) in.readValue (String.class.getClassLoader ());
        this.kioskAllowedMaasDocs = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskAutoLaunchApp = (String) in.readValue (String.class.getClassLoader ());
        this.kioskAllowedMaasMessages = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskAllowedMaasApps = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        // Returns null when the writer recorded -1, so a null list comes back null rather than
        // empty.
        this.kioskBackgroundAllowedApps = in.createStringArrayList();
        this.kioskChangeWallpaper = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.configureKiosk = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskCustomHomeAllowedApps = in.createStringArrayList();
        this.kioskCustomLauncherSettings = (Boolean) in.readValue (Boolean.class.getClassLoader ());
        this.kioskEnableAdminBypass = (Boolean) in.readValue (Boolean.class.getClassLoader ());
    }

    /**
     * Android's Parcel code looks up this field by name to rebuild KioskTab objects, so it must
     * stay public static final and be called CREATOR.
     */
    public static final Parcelable.Creator<KioskTab> CREATOR = new Parcelable.Creator<KioskTab> () {
        @Override
        public KioskTab createFromParcel (Parcel source) {
            return new KioskTab (source);
        }

        @Override
        public KioskTab[] newArray (int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills when
            // reading arrays of this type.
            return new KioskTab[size];
        }
    };
}
