/*
 * Writes streams into a zip archive through a ZipContainer, using one ZipHeaderParams object built
 * at creation. Both factories use deflate compression at normal level. createEncrypted also turns
 * on AES with 256-bit keys and hands the password to the container.
 */
package unnamed;

import java.io.InputStream;

public class ZipArchive {
    /**
     * Reused for every entry; addStream changes only the entry name before each add.
     */
    private final ZipHeaderParams parameters;
    private final ZipContainer zipFile;

    private static ZipHeaderParams createParameters(boolean shouldEncrypt) {
        ZipHeaderParams params = new ZipHeaderParams();
        if (shouldEncrypt) {
            params.setEncryptFiles(true);
            params.setEncryptionMethod(EncryptionMethod.AES);
            params.setKeyStrength(KeyStrength.KEY_STRENGTH_256);
        }
        params.setCompressionMethod(CompressionMethod.DEFLATE);
        params.setDeflaterConfig(DeflaterConfig.NORMAL);
        return params;
    }

    private ZipArchive(String archiveName) {
        this.zipFile = new ZipContainer(archiveName);
        this.parameters = createParameters(false);
    }

    private ZipArchive(String archiveName, String password) {
        // A null password throws here, before any archive work.
        this.zipFile = new ZipContainer(archiveName, password.toCharArray());
        this.parameters = createParameters(true);
    }

    public static ZipArchive createEncrypted(String archiveName, String password) {
        return new ZipArchive(archiveName, password);
    }

    public static ZipArchive create(String archiveName) {
        return new ZipArchive(archiveName);
    }

    public void addStream(InputStream stream, String entryName) throws ZipException2 {
        parameters.setEntryName(entryName);
        zipFile.addStream(stream, parameters);
    }
}
