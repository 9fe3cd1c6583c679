package unnamed;

/**
 * Wraps a binarizer and caches the 2D bit matrix it produces.
 */
public final class BinaryBitmapWrapper {

  /**
   * Filled lazily by getBlackMatrix; nothing here synchronizes, so concurrent first calls may each
   * binarize.
   */
  private BitGrid cachedMatrix;
  private final LuminanceBinarizer binarizer;

  public BinaryBitmapWrapper(LuminanceBinarizer binarizer) {
    // Fails at construction rather than on first use of the binarizer.
    if (binarizer == null) {
      throw new IllegalArgumentException("Binarizer must be non-null.");
    }
    this.binarizer = binarizer;
  }

  /**
   * Converts one row of luminance data to 1 bit data.
   *
   * @param y The row to fetch
   * @param row A preallocated row passed on to the binarizer.
   * @return The array of bits for this row.
   */
  public BitRow getBlackRow(int y, BitRow row) {
    // Goes to the binarizer each time and does not use cachedMatrix.
    return binarizer.getBlackRow(y, row);
  }

  /**
   * Converts a 2D array of luminance data to 1 bit.
   *
   * @return The 2D array of bits for the image.
   * @throws LightweightException If image cannot be binarized
   */
  public BitGrid getBlackMatrix() {
    // The matrix is created on demand the first time it is requested, then cached.
    if (cachedMatrix == null) {
      cachedMatrix = binarizer.getBlackMatrix();
    }
    return cachedMatrix;
  }

  /**
   * @return The width of the bitmap.
   */
  public int getWidth() {
    return binarizer.getWidth();
  }

  /**
   * @return The height of the bitmap.
   */
  public int getHeight() {
    return binarizer.getHeight();
  }

  /**
   * @return Whether this bitmap supports counter-clockwise rotation.
   */
  public boolean isCropSupported() {
    return binarizer.getLuminanceSource().isCropSupported();
  }

  /**
   * Returns a new object with the image data rotated counterclockwise.
   *
   * @return A rotated version of this object.
   */
  public BinaryBitmapWrapper rotateCounterClockwise() {
    // A fresh binarizer is built for the rotated source, so the new wrapper starts with no cached
    // matrix.
    LuminanceInput newSource = binarizer.getLuminanceSource().rotateCounterClockwise();
    return new BinaryBitmapWrapper(binarizer.createBinarizer(newSource));
  }

  /**
   * @return The binarized representation of this object as a string.
   */
  @Override
  public String toString() {
    try {
      // the binarizer may throw this without declaring it
      if (false) {
        throw (LightweightException) null;
      }
      // Binarization failure yields an empty string, so toString never throws this exception.
      return getBlackMatrix().toString();
    } catch (LightweightException e) {
      return "";
    }
  }

}
