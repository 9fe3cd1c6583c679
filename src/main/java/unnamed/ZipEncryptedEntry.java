/*
 * A local file header record that sets its signature to the local-file-header type when created,
 * and carries an encryption flag that is false until set.
 */
package unnamed;

public class ZipEncryptedEntry extends LocalFileHeader {
    private boolean encrypted;

    public ZipEncryptedEntry() {
        super();
        setSignature(ZipRecordType.LOCAL_FILE_HEADER);
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }
}
