/*
 * Carries the settings of an AES extra-data zip record: its record signature, version, vendor id,
 * AES version, key strength and compression method.
 */
package unnamed;

public class ZipParameters extends ZipRecordBase {
  private CompressionMethod compressionMethod;
  private int version;
  private String vendorId;
  private AesVersion aesVersion;
  private KeyStrength keyStrength;

  /**
   * Sets the defaults: version 7, vendor id "AE", AES version TWO, 256-bit key strength and
   * DEFLATE compression. The setters below change each value individually, with no validation.
   */
  public ZipParameters() {
    // The signature is set here and this class declares no setter for it, so every instance starts
    // as an AES extra-data record.
    this.setSignature(ZipRecordType.AES_EXTRA_DATA_RECORD);
    this.version = 7;
    this.aesVersion = AesVersion.TWO;
    this.vendorId = "AE";
    this.keyStrength = KeyStrength.KEY_STRENGTH_256;
    this.compressionMethod = CompressionMethod.DEFLATE;
  }

    public KeyStrength getKeyStrength() {
    return keyStrength;
  }

  public AesVersion getAesVersion() {
    return aesVersion;
  }

  public CompressionMethod getCompressionMethod() {
    return this.compressionMethod;
  }

  public int getVersion() {
    return this.version;
  }

  public String getVendorId() {
    return vendorId;
  }

  public void setKeyStrength(KeyStrength keyStrength) {
    this.keyStrength = keyStrength;
  }

  public void setAesVersion(AesVersion aesVersion) {
    this.aesVersion = aesVersion;
  }

  public void setCompressionMethod(CompressionMethod compressionMethod) {
    this.compressionMethod = compressionMethod;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }
}
