/*
 * Holds the Certificates tab settings: two optional Boolean switches plus arrays of CA and
 * identity certificates. Gson fills it through the @SerializedName keys, and it moves between
 * Android components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them: CA switch, CA array, identity switch, identity array. An unset switch
 * stays null inside the object and reads as false through its is-getter, while equals and hashCode
 * still tell null apart from false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Configuration for Certificates tab within the Settings application
 *
 */
public class CertificatesTab implements Parcelable {
    /**
     * Configure CA certificates list
     */
    @SerializedName("configureCACertificates")
    private Boolean configureCACertificates;

    /**
     * CA certificates list
     */
    @SerializedName("CACertificates")
    private CaCertificate[] caCertificates;

    /**
     * Configure Identity certificate list
     */
    @SerializedName("configureIdentityCertificates")
    private Boolean configureIdentityCertificates;

    /**
     * Identity certificate list
     */
    @SerializedName("identityCertificates")
    private AmapiIdentityCertificate[] identityCertificates;

    /**
     * Leaves every field null until Gson or a caller fills them.
     */
    public CertificatesTab() {
        super();
    }

    /**
     * A key missing from the source JSON leaves the field null, which this getter reports as
     * false.
     */
    public boolean isConfigureCACertificates() {
        return configureCACertificates != null ? configureCACertificates : false;
    }

    public boolean isConfigureIdentityCertificates() {
        return configureIdentityCertificates != null ? configureIdentityCertificates : false;
    }

    /**
     * Returns the field's own array, or null when none was set.
     */
    public CaCertificate[] getCaCertificates() {
        return caCertificates;
    }

    public AmapiIdentityCertificate[] getIdentityCertificates() {
        return identityCertificates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue stores the Boolean with a type marker, so a null switch survives the round
        // trip. These four writes must stay in the same order as the reads in the parcel
        // constructor.
        out.writeValue(configureCACertificates);
        // A null array is written as a marker, and createTypedArray turns it back into null.
        out.writeTypedArray(caCertificates, flags);
        out.writeValue(configureIdentityCertificates);
        out.writeTypedArray(identityCertificates, flags);
    }

    public static final Creator<CertificatesTab> CREATOR = new Creator<CertificatesTab>() {

        @Override
        public CertificatesTab createFromParcel(Parcel parcel) {
            return new CertificatesTab(parcel);
        }

        @Override
        public CertificatesTab[] newArray(int size) {
            return new CertificatesTab[size];
        }

    };

    /**
     * Reads the fields back in the order writeToParcel used. Reading out of order would mix up the
     * Boolean values and the arrays.
     */
    public CertificatesTab(Parcel in) {
        configureCACertificates = (Boolean) in.readValue(Boolean.class.getClassLoader());
        caCertificates = in.createTypedArray(CaCertificate.CREATOR);
        configureIdentityCertificates = (Boolean) in.readValue(Boolean.class.getClassLoader());
        identityCertificates = in.createTypedArray(AmapiIdentityCertificate.CREATOR);
    }

    /**
     * Compares the arrays element by element with Arrays.equals and treats a null switch as its
     * own value, so a null switch never equals a false one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CertificatesTab)) {
            return false;
        }
        CertificatesTab otherCertificatesTab = (CertificatesTab) obj;
        if (!Arrays.equals(this.caCertificates, otherCertificatesTab.caCertificates)) {
            return false;
        }
        if (this.configureCACertificates == null) {
            if (otherCertificatesTab.configureCACertificates != null) {
                return false;
            }
        } else if (!this.configureCACertificates.equals(otherCertificatesTab.configureCACertificates)) {
            return false;
        }
        if (this.configureIdentityCertificates == null) {
            if (otherCertificatesTab.configureIdentityCertificates != null) {
                return false;
            }
        } else if (!this.configureIdentityCertificates.equals(otherCertificatesTab.configureIdentityCertificates)) {
            return false;
        }
        if (!Arrays.equals(this.identityCertificates, otherCertificatesTab.identityCertificates)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares in a 31-based chain, so equal tabs
        // get equal hashes. A null switch adds 0.
        int result = 1;
        result = 31 * result + Arrays.hashCode(caCertificates);
        result = 31 * result + ((configureCACertificates == null) ? 0 : configureCACertificates.hashCode());
        result = 31 * result + ((configureIdentityCertificates == null) ? 0 : configureIdentityCertificates.hashCode());
        result = 31 * result + Arrays.hashCode(identityCertificates);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label printed is AMAPICertificatesTab rather than the class name, and the arrays
        // print through Arrays.toString.
        sb.append("AMAPICertificatesTab [configureCACertificates=").append(configureCACertificates)
                .append(", caCertificates=").append(Arrays.toString(caCertificates))
                .append(", configureIdentityCertificates=").append(configureIdentityCertificates)
                .append(", identityCertificates=").append(Arrays.toString(identityCertificates)).append("]");
        return sb.toString();
    }

}
