package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encapsulates the result of decoding a barcode within an image.
 *
 */
public final class ScanResult2 {

  private final String text;
  private final byte[] rawBytes;
  private final int numBits;
  private ResultPoint[] resultPoints;
  private final BarcodeFormat barcodeFormat;
  private Map<ResultMetadataType,Object> resultMetadata;
  private final long timestamp;

  public ScanResult2(String text,
                    byte[] rawBytes,
                    ResultPoint[] resultPoints,
                    BarcodeFormat barcodeFormat) {
    // The timestamp is taken at construction time.
    this(text, rawBytes, resultPoints, barcodeFormat, System.currentTimeMillis());
  }
  
  public ScanResult2(String text,
                    byte[] rawBytes,
                    ResultPoint[] resultPoints,
                    BarcodeFormat barcodeFormat,
                    long timestamp) {
    // The bit count is derived as 8 per raw byte: 3 bytes give 24 bits. Null bytes give 0.
    this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, barcodeFormat, timestamp);
  }

  public ScanResult2(String text,
                    byte[] rawBytes,
                    int numBits,
                    ResultPoint[] resultPoints,
                    BarcodeFormat barcodeFormat,
                    long timestamp) {
    this.text = text;
    this.rawBytes = rawBytes;
    this.numBits = numBits;
    this.resultPoints = resultPoints;
    this.barcodeFormat = barcodeFormat;
    this.resultMetadata = null;
    this.timestamp = timestamp;
  }

  /**
   * @return raw text encoded by the barcode
   */
  public String getText() {
    return text;
  }
  
  /**
   * @return raw bytes encoded by the barcode, if applicable, otherwise {@code null}
   */
  public byte[] getRawBytes() {
    // Returns the stored array reference, so changes by the caller are visible here.
    return rawBytes;
  }

  /**
   * @return points related to the barcode in the image. These are typically points
   *         identifying finder patterns or the corners of the barcode. The exact meaning is
   *         specific to the type of barcode that was decoded.
   */
  public ResultPoint[] getResultPoints() {
    return resultPoints;
  }
  
  /**
   * @return {@link BarcodeFormat} representing the format of the barcode that was decoded
   */
  public BarcodeFormat getBarcodeFormat() {
    return barcodeFormat;
  }

  /**
   * @return {@link Map} mapping {@link ResultMetadataType} keys to values. May be
   *   {@code null}. This contains optional metadata about what was detected about the barcode,
   *   like orientation.
   */
  public Map<ResultMetadataType,Object> getResultMetadata() {
    return resultMetadata;
  }
  
  public void putMetadata(ResultMetadataType type, Object value) {
    if (resultMetadata == null) {
      // The metadata map is created lazily as an EnumMap on first put.
      resultMetadata = new EnumMap<>(ResultMetadataType.class);
    }
    resultMetadata.put(type, value);
  }

  public void putAllMetadata(Map<ResultMetadataType,Object> metadata) {
    if (metadata != null) {
      if (resultMetadata == null) {
        // With no map yet, the caller's map is adopted directly. Later putMetadata calls then
        // write into that same map.
        resultMetadata = metadata;
      } else {
        resultMetadata.putAll(metadata);
      }
    }
  }

  public void addResultPoints(ResultPoint[] newPoints) {
    ResultPoint[] oldPoints = resultPoints;
    // With no points yet, newPoints is taken as is, even if it is null. Otherwise, null or empty
    // newPoints change nothing. With 2 old and 3 new points the result holds 5, old points first.
    if (oldPoints == null) {
      resultPoints = newPoints;
    } else if (newPoints != null && newPoints.length > 0) {
      ResultPoint[] allPoints = new ResultPoint[oldPoints.length + newPoints.length];
      System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
      System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
      resultPoints = allPoints;
    }
  }

  @Override
  public String toString() {
    // Only the decoded text is returned; format and points are left out.
    return text;
  }

}
