package unnamed;

/**
 * A record of a zip file, such as a local file header or the end of the central directory; its
 * type (the signature the record starts with) tells which.
 */
public abstract class ZipRecordBase {
    private ZipRecordType recordType;

    public void setRecordType(ZipRecordType recordType) {
        this.recordType = recordType;
    }

    public void setSignature(ZipRecordType recordType) {
        setRecordType(recordType);
    }
}
