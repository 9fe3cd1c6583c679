/*
 * Carries the identity details of one certificate, namely issuer and subject names, validity start
 * and end as epoch milliseconds, hash fingerprints, serial number, template id and display text,
 * and turns them into a byte array and back. toBytes writes every instance field through Java
 * object serialization in one fixed order. fromBytes reads them back in that same order into the
 * current instance, so the two methods must always change together. The setters and getters only
 * store and return values and validate nothing. Failures in either conversion are logged and never
 * thrown to the caller.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IdCertModel {
    /**
     * Log tag for conversion failures, taken from the class's simple name.
     */
    private static final String TAG = IdCertModel.class.getSimpleName();
    /**
     * Declared first but serialized last; the position in toBytes and fromBytes, not the order of
     * declarations here, fixes the byte layout.
     */
    private String certTemplateId;
    private String issuerName;
    private int version;
    /**
     * Validity end in milliseconds; it is stored with writeLong, so any long value, including 0
     * when never set, round-trips unchanged.
     */
    private long endDateMillis;
    private String extraDisplayString;
    private long startDateMillis;
    private String issuerCommonName;
    private String issuerOrganization;
    private String issuerOrganizationUnit;
    private String emailAddresses;
    private String subjectCommonName;
    private String subjectOrganization;
    private String subjectOrganizationUnit;
    private String sha1Fingerprint;
    private String sha256Fingerprint;
    private String sha256PrivateKeyFingerprint;
    private String serialNumber;

    public void setIssuerOrganizationUnit(String issuerOrganizationUnit) {
        this.issuerOrganizationUnit = issuerOrganizationUnit;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSha1Fingerprint(String sha1Fingerprint) {
        this.sha1Fingerprint = sha1Fingerprint;
    }

    public void setSha256Fingerprint(String sha256Fingerprint) {
        this.sha256Fingerprint = sha256Fingerprint;
    }

    public void setSha256PrivateKeyFingerprint(String sha256PrivateKeyFingerprint) {
        this.sha256PrivateKeyFingerprint = sha256PrivateKeyFingerprint;
    }

    public void setStartDateMillis(long startDateMillis) {
        this.startDateMillis = startDateMillis;
    }

    public void setSubjectCommonName(String subjectCommonName) {
        this.subjectCommonName = subjectCommonName;
    }

    public void setSubjectOrganization(String subjectOrganization) {
        this.subjectOrganization = subjectOrganization;
    }

    public void setSubjectOrganizationUnit(String subjectOrganizationUnit) {
        this.subjectOrganizationUnit = subjectOrganizationUnit;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Builds a single-line text of all seventeen fields for logging; a null field shows as the
     * word null because string concatenation renders it that way.
     */
    public String toDebugString() {
        return "IDCertModel{" +
                "certTemplateId='" + certTemplateId +
                ", issuerName='" + issuerName +
                ", version=" + version +
                ", endDateMillis=" + endDateMillis +
                ", extraDisplayString='" + extraDisplayString +
                ", startDateMillis=" + startDateMillis +
                ", issuerCommonName='" + issuerCommonName +
                ", issuerOrganization='" + issuerOrganization +
                ", issuerOrganizationUnit='" + issuerOrganizationUnit +
                ", emailAddresses='" + emailAddresses +
                ", subjectCommonName='" + subjectCommonName +
                ", subjectOrganization='" + subjectOrganization +
                ", subjectOrganizationUnit='" + subjectOrganizationUnit +
                ", sha1Fingerprint='" + sha1Fingerprint +
                ", sha256Fingerprint='" + sha256Fingerprint +
                ", sha256PrivateKeyFingerprint='" + sha256PrivateKeyFingerprint +
                ", serialNumber='" + serialNumber +
                '}';
    }

    /**
     * Serializes the fields into a fresh in-memory stream, and the write order here is the format
     * fromBytes expects. Returns null when any write fails, because outputData is assigned only
     * after the flush succeeds.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        byte[] outputData = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Strings go through writeObject, which also accepts null and records it so that
            // readObject later yields null; the int and the longs use the fixed-size primitive
            // writers.
            objectOutputStream.writeObject(issuerName);
            objectOutputStream.writeInt(version);
            objectOutputStream.writeLong(endDateMillis);
            objectOutputStream.writeObject(extraDisplayString);
            objectOutputStream.writeLong(startDateMillis);
            objectOutputStream.writeObject(issuerCommonName);
            objectOutputStream.writeObject(issuerOrganization);
            objectOutputStream.writeObject(issuerOrganizationUnit);
            objectOutputStream.writeObject(emailAddresses);
            objectOutputStream.writeObject(subjectCommonName);
            objectOutputStream.writeObject(subjectOrganization);
            objectOutputStream.writeObject(subjectOrganizationUnit);
            objectOutputStream.writeObject(sha1Fingerprint);
            objectOutputStream.writeObject(sha256Fingerprint);
            objectOutputStream.writeObject(sha256PrivateKeyFingerprint);
            objectOutputStream.writeObject(serialNumber);
            objectOutputStream.writeObject(certTemplateId);
            // ObjectOutputStream keeps data in an internal buffer, so without this flush
            // toByteArray could miss the tail of the stream.
            objectOutputStream.flush();
            outputData = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // Any failure, checked or unchecked, is logged and swallowed, leaving outputData null
            // for the caller to test.
            FileLogger.logError(TAG, e);
        }
        return outputData;
    }

    /**
     * Overwrites this instance's fields from bytes produced by toBytes, reading in exactly the
     * write order. A stored version of 3 comes back from readInt as 3 only because issuerName was
     * read first; swapping two reads shifts every later field or throws.
     */
    public void fromBytes(byte[] inputData) {
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(inputData);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Each readObject result is cast to String; an object of another type throws
            // ClassCastException, which the catch below treats like any other failure.
            issuerName = (String) objectInputStream.readObject();
            version = objectInputStream.readInt();
            endDateMillis = objectInputStream.readLong();
            extraDisplayString = (String) objectInputStream.readObject();
            startDateMillis = objectInputStream.readLong();
            issuerCommonName = (String) objectInputStream.readObject();
            issuerOrganization = (String) objectInputStream.readObject();
            issuerOrganizationUnit = (String) objectInputStream.readObject();
            emailAddresses = (String) objectInputStream.readObject();
            subjectCommonName = (String) objectInputStream.readObject();
            subjectOrganization = (String) objectInputStream.readObject();
            subjectOrganizationUnit = (String) objectInputStream.readObject();
            sha1Fingerprint = (String) objectInputStream.readObject();
            sha256Fingerprint = (String) objectInputStream.readObject();
            sha256PrivateKeyFingerprint = (String) objectInputStream.readObject();
            serialNumber = (String) objectInputStream.readObject();
            certTemplateId = (String) objectInputStream.readObject();
        } catch (Exception e) {
            // Failures are logged, not rethrown. Fields assigned before the failing read keep
            // their new values and the rest keep their old ones. A null input fails at once and
            // leaves the object wholly unchanged, and a truncated one leaves it partly updated,
            // with no signal to the caller.
            FileLogger.logError(TAG, e);
        }
    }

    public String getCertTemplateId() {
        return certTemplateId;
    }

    public String getEmailAddresses() {
        return emailAddresses;
    }

    public long getEndDateMillis() {
        return endDateMillis;
    }

    public String getExtraDisplayString() {
        return extraDisplayString;
    }

    public String getIssuerCommonName() {
        return issuerCommonName;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerOrganization() {
        return issuerOrganization;
    }

    public String getIssuerOrganizationUnit() {
        return issuerOrganizationUnit;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSha1Fingerprint() {
        return sha1Fingerprint;
    }

    public String getSha256Fingerprint() {
        return sha256Fingerprint;
    }

    public String getSha256PrivateKeyFingerprint() {
        return sha256PrivateKeyFingerprint;
    }

    public long getStartDateMillis() {
        return startDateMillis;
    }

    public String getSubjectCommonName() {
        return subjectCommonName;
    }

    public String getSubjectOrganization() {
        return subjectOrganization;
    }

    public String getSubjectOrganizationUnit() {
        return subjectOrganizationUnit;
    }

    public int getVersion() {
        return version;
    }

    public void setCertTemplateId(String certTemplateId) {
        this.certTemplateId = certTemplateId;
    }

    public void setEmailAddresses(String emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public void setEndDateMillis(long endDateMillis) {
        this.endDateMillis = endDateMillis;
    }

    public void setExtraDisplayString(String extraDisplayString) {
        this.extraDisplayString = extraDisplayString;
    }

    public void setIssuerCommonName(String issuerCommonName) {
        this.issuerCommonName = issuerCommonName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setIssuerOrganization(String issuerOrganization) {
        this.issuerOrganization = issuerOrganization;
    }
}
