/*
 * Gson model of a certificate with GUID, Type and PKCS12 string fields. Instances are compared by
 * all three fields and printed with the PKCS12 content reduced to its length.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Models provider certificate object.
 */
public class ProviderCertificate {

    @SerializedName("GUID")
    private String guid;

    @SerializedName("Type")
    private String type;

    /**
     * The raw PKCS12 string; toString never prints it.
     */
    @SerializedName("PKCS12")
    private String pkcs12;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProviderCertificate that = (ProviderCertificate) o;
        return Objects.equals(guid, that.guid) &&
                Objects.equals(type, that.type) &&
                Objects.equals(pkcs12, that.pkcs12);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guid, type, pkcs12);
    }

    @Override
    public String toString() {
        // A 2048-character pkcs12 prints as '<2048 characters>', and a null one prints as 'null'.
        return new StringBuffer("AMAPIContentProviderCertificate{")
                .append("guid='")
                .append(guid)
                .append('\'')
                .append(", type='")
                .append(type)
                .append('\'')
                .append(", pkcs12='")
                .append(pkcs12 == null ? null : ("<" + pkcs12.length() + " characters>"))
                .append('\'')
                .append('}')
                .toString();
    }

    /**
     * The no-argument constructor leaves all fields null for Gson to populate.
     */
    public ProviderCertificate() {
    }

    /**
     * Always tags the certificate as type Client and takes the PKCS12 text from the entry.
     */
    public ProviderCertificate(String guid, CertificateEntry excvInfo){
        this.guid = guid;
        this.type = "Client";
        this.pkcs12 = excvInfo.getPkcs12("");
    }
}
