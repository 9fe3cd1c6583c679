/*
 * Samples a square-grid BitMatrix out of an image through a perspective transform. warp builds the
 * transform from two sets of four corner points and hands it to warpWithMatrix. warpWithMatrix
 * maps the centre of each output cell into image coordinates, one row at a time, and copies the
 * image bit found there. A sampled point outside the image, or a non-positive dimension, ends the
 * call with LightweightException.
 */
package unnamed;

/**
 * {@link ImageWarp} implementation which calculates map locations
 * using a perspective warp, with an arbitrary quadrilateral.
 */
public final class PerspectiveGridSampler extends ImageWarp {

  @Override
  public BitMatrix warp(BitMatrix image,
                                   int dimensionCols,
                                   int dimensionRows,
                                   float p1ToCol,
                                   float p1ToRow,
                                   float p2ToCol,
                                   float p2ToRow,
                                   float p3ToCol,
                                   float p3ToRow,
                                   float p4ToCol,
                                   float p4ToRow,
                                   float p1FromCol,
                                   float p1FromRow,
                                   float p2FromCol,
                                   float p2FromRow,
                                   float p3FromCol,
                                   float p3FromRow,
                                   float p4FromCol,
                                   float p4FromRow) {
    Matrix3x3 transform =
        Matrix3x3.fromQuadToQuad(p1ToCol, p1ToRow, p2ToCol, p2ToRow,
            p3ToCol, p3ToRow, p4ToCol, p4ToRow,
            p1FromCol, p1FromRow, p2FromCol, p2FromRow, p3FromCol, p3FromRow, p4FromCol, p4FromRow);
    return warpWithMatrix(image, dimensionCols, dimensionRows, transform);
  }

  @Override
  public BitMatrix warpWithMatrix(BitMatrix image,
                                             int dimensionCols,
                                             int dimensionRows,
                                             Matrix3x3 transform) {
    // Zero or negative dimensions are rejected before anything is allocated.
    if (dimensionCols <= 0 || dimensionRows <= 0) {
      throw sneakyThrow(LightweightException.getInstance());
    }
    BitMatrix bits = new BitMatrix(dimensionCols, dimensionRows);
    // Holds one row of x, y pairs: for dimensionCols = 3 it has 6 entries, filled as (0.5, y+0.5),
    // (1.5, y+0.5), (2.5, y+0.5), the centres of that row's cells.
    float[] points = new float[2 * dimensionCols];
    for (int y = 0; y < dimensionRows; y++) {
      int max = points.length;
      float iValue = (float) y + 0.5f;
      // The buffer is refilled on every row, so no mapped value from the previous row is reused.
      for (int x = 0; x < max; x += 2) {
        points[x] = (float) (x / 2) + 0.5f;
        points[x + 1] = iValue;
      }
      transform.mapPoints(points);
      // Check the transformed points against the image bounds
      checkAndNudgePoints(image, points);
      try {
        // Mapped coordinates are truncated to ints, and x / 2 turns the pair index back into the
        // output column.
        for (int x = 0; x < max; x += 2) {
          if (image.get((int) points[x], (int) points[x + 1])) {
            // Black(-ish) pixel
            bits.set(x / 2, y);
          }
        }
      } catch (ArrayIndexOutOfBoundsException aioobe) {
        // A point outside the image is reported as not found
        throw sneakyThrow(LightweightException.getInstance());
      }
    }
    return bits;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The unchecked cast to T is erased, so the throwable propagates unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) throwable;
  }
}
