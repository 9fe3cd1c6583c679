/*
 * Carries five enrollment strings (corp id, root id, billing id, csn and container type) that
 * arrive as JSON or move between Android components as a Parcel. fromJson builds an instance with
 * Gson, mapping JSON keys through the SerializedName annotations, and gives null instead of
 * throwing. The Parcel constructor and writeToParcel read and write the fields in one fixed order.
 * equals, hashCode and toString each cover all five fields, so two instances holding equal
 * strings, including matching nulls, compare equal and hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EnrollmentInfo implements Parcelable {
    private static final String TAG = "px1";

    @SerializedName("corpId")
    private String corpId;

    @SerializedName("maasRootId")
    private String maasRootId;

    @SerializedName("billingId")
    private String billingId;

    @SerializedName("csn")
    private String csn;

    @SerializedName("containerType")
    private String containerType;

    /**
     * Android calls this to recreate instances from a Parcel; it delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<EnrollmentInfo> CREATOR = new Parcelable.Creator<EnrollmentInfo>() {
        public EnrollmentInfo createFromParcel(Parcel parcel) {
            return new EnrollmentInfo(parcel);
        }

        public EnrollmentInfo[] newArray(int size) {
            return new EnrollmentInfo[size];
        }
    };

    /**
     * Reads corpId, maasRootId, billingId, csn and containerType in exactly the order
     * writeToParcel writes them; reordering only one side would put values into the wrong fields.
     */
    public EnrollmentInfo(Parcel parcel) {
        corpId = parcel.readString();
        maasRootId = parcel.readString();
        billingId = parcel.readString();
        csn = parcel.readString();
        containerType = parcel.readString();
    }

    /**
     * Returns null for null or empty input and for JSON that Gson rejects, logging the failure;
     * keys missing from the JSON leave the matching field null.
     */
    public static EnrollmentInfo fromJson(String json) {
        EnrollmentInfo info = null;
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            info = gson.fromJson(json, EnrollmentInfo.class);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to parse EnrollmentInfo json");
        }
        return info;
    }

    public String getBillingId() {
        return billingId;
    }

    public String getContainerType() {
        return containerType;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof EnrollmentInfo)) {
            return false;
        }
        EnrollmentInfo other = (EnrollmentInfo) obj;
        if (billingId == null) {
            if (other.billingId != null) {
                return false;
            }
        } else if (!billingId.equals(other.billingId)) {
            return false;
        }
        if (containerType == null) {
            if (other.containerType != null) {
                return false;
            }
        } else if (!containerType.equals(other.containerType)) {
            return false;
        }
        if (corpId == null) {
            if (other.corpId != null) {
                return false;
            }
        } else if (!corpId.equals(other.corpId)) {
            return false;
        }
        if (csn == null) {
            if (other.csn != null) {
                return false;
            }
        } else if (!csn.equals(other.csn)) {
            return false;
        }
        if (maasRootId == null) {
            if (other.maasRootId != null) {
                return false;
            }
        } else if (!maasRootId.equals(other.maasRootId)) {
            return false;
        }
        return true;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCsn() {
        return csn;
    }

    public String getMaasRootId() {
        return maasRootId;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal objects hash equally; with every field
        // null the result goes 1, 31, 961, 29791, 923521, then 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((billingId == null) ? 0 : billingId.hashCode());
        result = prime * result + ((containerType == null) ? 0 : containerType.hashCode());
        result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
        result = prime * result + ((csn == null) ? 0 : csn.hashCode());
        result = prime * result + ((maasRootId == null) ? 0 : maasRootId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EnrollmentInfo [corpId=" + corpId + ", maasRootId=" + maasRootId + ", billingId=" + billingId + ", csn=" + csn + ", containerType="
                + containerType + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(corpId);
        dest.writeString(maasRootId);
        dest.writeString(billingId);
        dest.writeString(csn);
        dest.writeString(containerType);
    }
}
