/*
 * Maps numeric AES version codes to the constants ONE and TWO; fromVersion scans them in order and
 * throws ZipException2 for any code other than 1 or 2.
 */
package unnamed;

public enum AesVersion {
    ONE(0x0001),
    TWO(0x0002);

    private int version;

    AesVersion(int version) {
        this.version = version;
    }

    public static AesVersion fromVersion(int version) throws ZipException2 {
        for (AesVersion aesVersion : AesVersion.values()) {
            if (aesVersion.version == version) {
                return aesVersion;
            }
        }

        throw new ZipException2("Unsupported Aes version");
    }

    public int getVersion() {
        return version;
    }
}
