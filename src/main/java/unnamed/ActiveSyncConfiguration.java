/*
 * Holds an email account configuration that Gson fills from the JSON keys named in the
 * @SerializedName annotations, and that can also pass between Android components as a Parcelable.
 * All thirteen fields are boxed types or String, so any key missing from the JSON stays null. The
 * two boolean accessors turn null into a default, while the String getters return null as is.
 * writeToParcel and the Parcel constructor move the same fields in one fixed order, and equals,
 * hashCode and toString each cover all thirteen fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ActiveSyncConfiguration implements Parcelable {

    /**
     * Gson matches on the annotation value, not on the Java field name, so a field can be renamed
     * safely but changing a key string stops existing payloads from filling it.
     */
    @SerializedName("ServerType")
    private String serverType;

    @SerializedName("DefaultSignature")
    private String defaultSignature;

    @SerializedName("UserName")
    private String username;

    @SerializedName("UseSSL")
    private Boolean useSSL;

    @SerializedName("EmailAddress")
    private String emailAddress;

    @SerializedName("AllowTask")
    private Boolean allowTask;

    @SerializedName("AuthenticationMode")
    private String authenticationMode;

    @SerializedName("AcceptAllServerCertificates")
    private Boolean acceptAllServerCertificates;

    @SerializedName("ServerName")
    private String serverName;

    @SerializedName("CredentialType")
    private String credentialType;

    @SerializedName("Domain")
    private String domain;

    @SerializedName("MaxAttachmentSize")
    private Integer maxAttachmentSize;


    @SerializedName("IdentityCertificate")
    private String identityCertificate;



    /**
     * Leaves every field null; Gson can build the object through this no-argument constructor and
     * then set only the fields present in the JSON.
     */
    public ActiveSyncConfiguration() {
    }

    /**
     * A missing or null AcceptAllServerCertificates value reads as false, so callers see true only
     * when the JSON carried an explicit true.
     */
    public boolean isAcceptAllServerCertificates() {
        if (acceptAllServerCertificates != null)
            return acceptAllServerCertificates;
        return false;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public String getCredentialType() {
        return credentialType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two configurations are equal only when all thirteen fields match. Objects.equals treats two
     * nulls as equal, but a null never equals an explicit value, so a null UseSSL differs from
     * true here even though isUseSsl reports both as true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActiveSyncConfiguration that = (ActiveSyncConfiguration) o;
        return Objects.equals(serverType, that.serverType) && Objects.equals(defaultSignature, that.defaultSignature) && Objects.equals(username, that.username) && Objects.equals(useSSL, that.useSSL) && Objects.equals(emailAddress, that.emailAddress) && Objects.equals(allowTask, that.allowTask) && Objects.equals(authenticationMode, that.authenticationMode) && Objects.equals(acceptAllServerCertificates, that.acceptAllServerCertificates) && Objects.equals(serverName, that.serverName) && Objects.equals(credentialType, that.credentialType) && Objects.equals(domain, that.domain) && Objects.equals(maxAttachmentSize, that.maxAttachmentSize) && Objects.equals(identityCertificate, that.identityCertificate);
    }

    public String getDefaultSignature() {
        return defaultSignature;
    }

    public String getDomain() {
        return domain;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Hashes the same thirteen fields that equals compares, so equal objects get equal hash codes;
     * Objects.hash accepts null entries.
     */
    @Override
    public int hashCode() {
        return Objects.hash(serverType, defaultSignature, username, useSSL, emailAddress, allowTask, authenticationMode, acceptAllServerCertificates, serverName, credentialType, domain, maxAttachmentSize, identityCertificate);
    }

    public String getIdentityCertificate() {
        return identityCertificate;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerType() {
        return serverType;
    }

    /**
     * Defaults the opposite way to isAcceptAllServerCertificates: a null UseSSL reads as true, so
     * only an explicit false makes this method return false.
     */
    public boolean isUseSsl() {
        if (useSSL != null)
            return useSSL;
        return true;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The label prefix is a literal string, not derived from the class name; String fields are
     * printed in single quotes and Boolean or Integer fields bare, with null shown as null.
     */
    @Override
    public String toString() {
        String toString = "AMAPIActiveSyncConfiguration{" + "serverType='" + serverType + '\'' + ", defaultSignature='" + defaultSignature + '\'' + ", username='" + username + '\'' + ", useSSL=" + useSSL + ", emailAddress='" + emailAddress + '\'' + ", allowTask=" + allowTask + ", authenticationMode='" + authenticationMode + '\'' + ", acceptAllServerCertificates=" + acceptAllServerCertificates + ", serverName='" + serverName + '\'' + ", credentialType='" + credentialType + '\'' + ", domain='" + domain + '\'' + ", maxAttachmentSize=" + maxAttachmentSize + ", identityCertificate='" + identityCertificate + '\'' + '}';
        return toString;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<ActiveSyncConfiguration> CREATOR = new Parcelable.Creator<ActiveSyncConfiguration>() {
        @Override
        public ActiveSyncConfiguration createFromParcel(Parcel in) {
            return new ActiveSyncConfiguration(in);
        }

        @Override
        public ActiveSyncConfiguration[] newArray(int size) {
            return new ActiveSyncConfiguration[size];
        }
    };
    /**
     * writeValue records a type tag before each value, so null fields survive the round trip. The
     * order of these calls is the wire format that the Parcel constructor reads back, and flags is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.serverType);
        dest.writeValue(this.defaultSignature);
        dest.writeValue(this.username);
        dest.writeValue(this.useSSL);
        dest.writeValue(this.emailAddress);
        dest.writeValue(this.allowTask);
        dest.writeValue(this.authenticationMode);
        dest.writeValue(this.acceptAllServerCertificates);
        dest.writeValue(this.serverName);
        dest.writeValue(this.credentialType);
        dest.writeValue(this.domain);
        dest.writeValue(this.maxAttachmentSize);
        dest.writeValue(this.identityCertificate);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong value, giving
     * wrong data or a ClassCastException at the casts.
     */
    public ActiveSyncConfiguration(Parcel source) {
        this.serverType = (String)source.readValue(String.class.getClassLoader());
        this.defaultSignature = (String)source.readValue(String.class.getClassLoader());
        this.username = (String)source.readValue(String.class.getClassLoader());
        this.useSSL = (Boolean)source.readValue(Boolean.class.getClassLoader());
        this.emailAddress = (String)source.readValue(String.class.getClassLoader());
        this.allowTask = (Boolean)source.readValue(Boolean.class.getClassLoader());
        this.authenticationMode = (String)source.readValue(String.class.getClassLoader());
        this.acceptAllServerCertificates = (Boolean)source.readValue(Boolean.class.getClassLoader());
        this.serverName = (String)source.readValue(String.class.getClassLoader());
        this.credentialType = (String)source.readValue(String.class.getClassLoader());
        this.domain = (String)source.readValue(String.class.getClassLoader());
        this.maxAttachmentSize = (Integer)source.readValue(Integer.class.getClassLoader());
        this.identityCertificate = (String)source.readValue(String.class.getClassLoader());
    }
}
