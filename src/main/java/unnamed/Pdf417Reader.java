/*
 * Decodes PDF417 barcodes. ei1.b returns point arrays for the image, and dv4.i decodes each one
 * from points 4 to 7 plus a minimum and maximum width computed from all eight. Each decoded result
 * is wrapped as an i20.PDF_417 result, with h called for bt5.ERROR_CORRECTION_LEVEL and, when
 * non-null, bt5.PDF417_EXTRA_METADATA. The public method passes false for multiple and returns the
 * first result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements xl5 {
  /**
   * Returns the first barcode found in the image; throws when none is found.
   */
  @Override
  public vs5 a(t70 image, Map<ed1,?> hints)
        throws aj0, qo4, yc2 {
    vs5[] results = decodeAll(image, hints, false);
    // decodeAll returns an empty array when there are no point arrays, which reaches the throw
    // below.
    if (results != null && results.length != 0 && results[0] != null) {
      return results[0];
    }
    throw qo4.a();
  }



  /**
   * All state lives in locals of static methods, so there is nothing to clear.
   */
  @Override
  public void reset() {
    // do nothing
  }

  private static vs5[] decodeAll(t70 image,
                                 Map<ed1,?> hints,
                                 boolean multiple)
      throws aj0, qo4, yc2 {
    List<vs5> results = new ArrayList<>();
    av4 detectorResult = ei1.b(image, hints, multiple);
    for (ct5[] points : detectorResult.b()) {
      vd1 decoderResult = dv4.i(
          detectorResult.a(),
          points[4],
          points[5],
          points[6],
          points[7],
          minWidth(points),
          maxWidth(points));
      vs5 result = new vs5(
          decoderResult.h(),
          decoderResult.e(),
          points,
          i20.PDF_417);
      result.h(bt5.ERROR_CORRECTION_LEVEL, decoderResult.b());
      cv4 pdf417ResultMetadata = (cv4) decoderResult.d();
      if (pdf417ResultMetadata != null) {
        result.h(bt5.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new vs5[results.size()]);
  }

  private static int maxWidth(ct5[] points) {
    // The second pair's distance is scaled by 17/18 with integer division; for example, distances
    // 180 and 190 give max(180, 190*17/18 = 179) = 180.
    int row = Math.max(distance(points[0], points[4]), distance(points[6], points[2]) * 17 / 18);
    int column = Math.max(distance(points[1], points[5]), distance(points[7], points[3]) * 17 / 18);
    return Math.max(row, column);
  }

  /**
   * A missing point gives 0, which never raises the maximum.
   */
  private static int distance(ct5 a, ct5 b) {
    return a == null || b == null ? 0 : (int) Math.abs(a.c() - b.c());
  }

  private static int minWidth(ct5[] points) {
    int row = Math.min(safeDistance(points[0], points[4]), safeDistance(points[6], points[2]) * 17 / 18);
    int column = Math.min(safeDistance(points[1], points[5]), safeDistance(points[7], points[3]) * 17 / 18);
    return Math.min(row, column);
  }

  /**
   * A missing point gives Integer.MAX_VALUE so that, in the unscaled comparisons, the other
   * operand becomes the minimum.
   */
  private static int safeDistance(ct5 a, ct5 b) {
    return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.c() - b.c());
  }

}
