/*
 * Zip version constants, each carrying the integer returned by getVersionNumber; for example,
 * ZIP_64_FORMAT gives 45.
 */
package unnamed;

/**
 * Enum class containing zip version.
 */
public enum ZipVersion {
  DEFAULT(10), DEFLATE_COMPRESSED(20), ZIP_64_FORMAT(45), AES_ENCRYPTED(51);

  private final int versionNumber;

  ZipVersion(int version) {
    this.versionNumber = version;
  }

  public int getVersionNumber() {
    return versionNumber;
  }
}
