/*
 * Holds one certificate that Gson fills from the named JSON keys and that can be written to and
 * rebuilt from a Parcel, with CREATOR calling the Parcel constructor. The profile entry methods
 * read and write the same fields: getId answers the name, while getType, setValue and
 * writeToString all act on content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A CA root certificate of the AMAPI certificates tab: its name, its Base64 content and its
 * thumbprint. As a profile entry its type is the content, which the root cert manager installs,
 * and its stored string is the content too.
 */
public class CaCertificate implements Parcelable, ProfileStore2.ProfileEntry {

    @SerializedName("name")
    private String name;

    @SerializedName("content")
    private String content;

    @SerializedName("thumbprint")
    private String thumbprint;

    public CaCertificate() {
    }

    /**
     * Reads name, content and thumbprint in the same order writeToParcel writes them; changing one
     * order without the other puts values in the wrong fields.
     */
    public CaCertificate(Parcel in) {
        this.name = in.readString();
        this.content = in.readString();
        this.thumbprint = in.readString();
    }

    @Override
    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    @Override
    public String getType() {
        return content;
    }

    /**
     * Replacing content also changes what getType and writeToString return, and changes the equals
     * and hashCode results.
     */
    @Override
    public void setValue(String value) {
        this.content = value;
    }

    @Override
    public String getId() {
        return name;
    }

    @Override
    public String writeToString() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(thumbprint);
    }

    public static final Parcelable.Creator<CaCertificate> CREATOR = new Parcelable.Creator<CaCertificate>() {

        @Override
        public CaCertificate createFromParcel(Parcel source) {
            return new CaCertificate(source);
        }

        @Override
        public CaCertificate[] newArray(int size) {
            return new CaCertificate[size];
        }
    };

    /**
     * Equal only when all three fields match; Objects.equals lets a null field match a null field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaCertificate)) {
            return false;
        }
        CaCertificate that = (CaCertificate) other;
        return Objects.equals(name, that.name) && Objects.equals(content, that.content)
                && Objects.equals(thumbprint, that.thumbprint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, content, thumbprint);
    }

    @Override
    public String toString() {
        // Leaves out content, so the Base64 body never shows in the string form.
        return "CaCertificate [name=" + name + ", thumbprint=" + thumbprint + "]";
    }
}
