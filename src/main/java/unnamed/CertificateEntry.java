/*
 * Holds one certificate record as nine strings and turns its Base64 PKCS#12 data and password into
 * keystore objects on demand. Many getters and setters are aliases: templateId is returned under
 * seven names, and certData is read under six names and written under four, so a value set through
 * any one of them is seen through all the others. getPkcsEntry, getPkcs12, getX509Certificate and
 * the fingerprint and subject getters decode certData afresh on every call and keep nothing
 * between calls. The nine fields travel through a Parcel in one fixed order that readFromParcel
 * and writeToParcel share.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * One identity certificate of the vault: its template, the Base64 PKCS#12 data and password, and
 * where it came from. Rows of the certItems and scepCertItems tables and the certificates of the
 * identity certificate policy are read into it.
 */
public class CertificateEntry implements Parcelable {
    /**
     * Serves as the record's identity: each id, alias and key getter returns it, and getPkcsEntry
     * and getPkcs12 pass it to CertificateUtils alongside the data.
     */
    private String templateId;
    private String templateName;
    /**
     * Base64 text of the PKCS#12 file; together with certPassword it is the input of every derived
     * getter, and if either of the two is null they all return null.
     */
    private String certData;
    private String certName;
    private String certPassword;
    /**
     * Stored and parceled beside certData, but no derived getter reads it.
     */
    private String certDataNew;
    private String certSource;
    /**
     * This field and corporateId are not set by the seven-argument constructor, so only their
     * setters or a Parcel fill them.
     */
    private String signingAlias;
    private String corporateId;

    /**
     * Leaves every field null, so the derived getters return null until certData and certPassword
     * are set.
     */
    public CertificateEntry() {
    }

    public CertificateEntry(String templateId, String templateName, String certData, String certName,
            String certPassword, String certDataNew, String certSource) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.certData = certData;
        this.certName = certName;
        this.certPassword = certPassword;
        this.certDataNew = certDataNew;
        this.certSource = certSource;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Like getTemplateId and the next five getters, returns templateId under another name.
     */
    public String getId() {
        return templateId;
    }

    public String getCertId() {
        return templateId;
    }

    public String getSourceId() {
        return templateId;
    }

    public String getIdentifier() {
        return templateId;
    }

    /**
     * The alias the certificate is installed and looked up under: its template id.
     */
    public String getAlias() {
        return templateId;
    }

    public String getKey() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * The Base64 PKCS#12 data.
     */
    public String getCertData() {
        return certData;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

    /**
     * One of six readers of certData; setCertificate, setData and setEncodedData below write the
     * same field that setCertData writes.
     */
    public String getCertificateData() {
        return certData;
    }

    public void setCertificate(String certificate) {
        this.certData = certificate;
    }

    public String getData() {
        return certData;
    }

    public void setData(String data) {
        this.certData = data;
    }

    public String getEncodedData() {
        return certData;
    }

    public void setEncodedData(String encodedData) {
        this.certData = encodedData;
    }

    public String getEncodedCertificate() {
        return certData;
    }

    public String getContent() {
        return certData;
    }

    public String getCertDataNew() {
        return certDataNew;
    }

    public void setCertDataNew(String certDataNew) {
        this.certDataNew = certDataNew;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertificateName(String certificateName) {
        this.certName = certificateName;
    }

    /**
     * getName and getLabel both read certName, which setCertName and setCertificateName write.
     */
    public String getName() {
        return certName;
    }

    public String getLabel() {
        return certName;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public void setCertPassword(String certPassword) {
        this.certPassword = certPassword;
    }

    public void setCertificatePassword(String certificatePassword) {
        this.certPassword = certificatePassword;
    }

    /**
     * Reads certPassword, the same field that setCertPassword, setCertificatePassword and
     * setPassword write.
     */
    public String getPassword() {
        return certPassword;
    }

    public void setPassword(String password) {
        this.certPassword = password;
    }

    public String getCertSource() {
        return certSource;
    }

    public void setCertSource(String certSource) {
        this.certSource = certSource;
    }

    /**
     * Writes certSource, whose only reader is getCertSource.
     */
    public void setSource(String source) {
        this.certSource = source;
    }

    public String getSigningAlias() {
        return signingAlias;
    }

    public void setSigningAlias(String signingAlias) {
        this.signingAlias = signingAlias;
    }

    public String getCorporateId() {
        return corporateId;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    /**
     * The first key entry of the PKCS#12 data, or null when the data does not open with the
     * password.
     */
    public CertificateUtils.PkcsEntry getPkcsEntry() {
        // An empty string passes this check; only null is turned away here.
        if (certData == null || certPassword == null) {
            return null;
        }
        // Decodes the Base64 text to bytes and opens them as PKCS#12 with certPassword; templateId
        // goes to the loader as given.
        List<CertificateUtils.PkcsEntry> entries = CertificateUtils.loadPkcs12Entries(
                new ByteArrayInputStream(Base64Codec.decode(certData.getBytes())), certPassword, templateId);
        // A null list and an empty list both give null, and when the file holds several entries
        // only the first in list order is returned.
        return entries == null || entries.isEmpty() ? null : entries.get(0);
    }

    /**
     * The PKCS#12 data exported again under the given password, Base64 encoded; null on failure.
     */
    public String getPkcs12(String password) {
        if (certData == null || certPassword == null) {
            return null;
        }
        // Passes certData still Base64 encoded; certPassword opens it and the new password
        // protects the result.
        return CertificateUtils.reexportPkcs12(templateId, certData, certPassword, password);
    }

    /**
     * The X.509 certificate inside the PKCS#12 data, or null when it can't be read.
     */
    public X509Certificate getX509Certificate() {
        if (certData == null || certPassword == null) {
            return null;
        }
        // Unlike getPkcsEntry, this call does not pass templateId.
        return CertificateUtils.loadCertificateFromPkcs12(
                new ByteArrayInputStream(Base64Codec.decode(certData.getBytes())), certPassword);
    }

    public String getFingerprint() {
        X509Certificate certificate = getX509Certificate();
        // getThumbprint returns this same value, and both are null whenever getX509Certificate is.
        return certificate == null ? null : CertificateUtils.certificateFingerprint(certificate);
    }

    public String getThumbprint() {
        return getFingerprint();
    }

    public String getSubject() {
        X509Certificate certificate = getX509Certificate();
        // Returns the name of the subject Principal, or null when the certificate can't be read.
        return certificate == null ? null : certificate.getSubjectDN().getName();
    }

    protected void readFromParcel(Parcel parcel) {
        // Must read in exactly the order writeToParcel writes; moving or adding a field on one
        // side only shifts every later value into the wrong field.
        templateId = parcel.readString();
        templateName = parcel.readString();
        certData = parcel.readString();
        certName = parcel.readString();
        certPassword = parcel.readString();
        certDataNew = parcel.readString();
        certSource = parcel.readString();
        signingAlias = parcel.readString();
        corporateId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // All nine fields go out as strings in declaration order, nulls included, matching
        // readFromParcel.
        parcel.writeString(templateId);
        parcel.writeString(templateName);
        parcel.writeString(certData);
        parcel.writeString(certName);
        parcel.writeString(certPassword);
        parcel.writeString(certDataNew);
        parcel.writeString(certSource);
        parcel.writeString(signingAlias);
        parcel.writeString(corporateId);
    }

    @Override
    public int describeContents() {
        // Zero, because the contents are only strings and hold no file descriptors.
        return 0;
    }
}
