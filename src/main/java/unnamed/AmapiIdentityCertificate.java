/*
 * Holds one certificate template identifier that Gson can map from the JSON key certTemplateId and
 * that can be passed between components as a Parcelable. Equality and hashing depend only on that
 * identifier, and two null identifiers count as equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

public class AmapiIdentityCertificate implements Parcelable {

    @SerializedName("certTemplateId")
    private String certTemplateId;

    public String getCertTemplateId() {
        return certTemplateId;
    }


    public AmapiIdentityCertificate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        if (otherObj == null) {
            return false;
        }
        if (!(otherObj instanceof AmapiIdentityCertificate)) {
            return false;
        }
        AmapiIdentityCertificate other = (AmapiIdentityCertificate) otherObj;
        if (certTemplateId == null) {
            if (other.certTemplateId != null) {
                return false;
            }
        } else if (!certTemplateId.equals(other.certTemplateId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the usual 31-based hash over the only field, so a null identifier gives 31 * 1 + 0
        // = 31.
        result = (prime * result) + ((certTemplateId == null) ? 0 : certTemplateId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AMAPIIdentityCertificate [certTemplateId=" + certTemplateId + "]";
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag ahead of the string, so the Parcel constructor has to read
        // it back with readValue rather than readString.
        dest.writeValue(certTemplateId);
    }


  /**
   * Generate the Object from Parcel.
   */
    public static final Parcelable.Creator<AmapiIdentityCertificate>
            CREATOR = new Parcelable.Creator<AmapiIdentityCertificate>() {

        @Override
        public AmapiIdentityCertificate createFromParcel(Parcel source) {
            return new AmapiIdentityCertificate(source);
        }

        @Override
        public AmapiIdentityCertificate[] newArray(int size) {
            return new AmapiIdentityCertificate[size];
        }
    };

    /**
     * Used by CREATOR to read back the single value written by writeToParcel, which may be null.
     */
    public AmapiIdentityCertificate(Parcel in) {
        this.certTemplateId = (String) in.readValue(String.class.getClassLoader());
    }
}
