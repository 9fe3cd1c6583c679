/*
 * Decodes one barcode from a bitmap's black matrix and wraps it in a ScanResult2 tagged with
 * i20.AZTEC. QrDetector runs with detect(false) first, and AztecPayloadDecoder decodes its output.
 * detect(true) runs only if that attempt yields no payload. Corner points from whichever attempt
 * succeeded go to an optional callback from the hints. Byte segments and the error-correction
 * label are copied into the result metadata.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class AztecReader implements BarcodeDecoder {

  @Override
  public ScanResult2 decode(BinaryBitmapWrapper image, Map<ed1,?> hints) {
    try {
      QrDetector detector = new QrDetector(image.getBlackMatrix());

      LightweightException firstError = null;
      CachedException firstFatall = null;
      RetryConfig detectorRawResult = null;
      EncodedPayload decoderResult = null;
      ct5[] points = null;
      try {
        // Failures in the first attempt are stored, not thrown, so the second attempt still gets a
        // chance to run.
        detectorRawResult = detector.detect(false);
        points = detectorRawResult.getPoints();
        decoderResult = new AztecPayloadDecoder().decode(detectorRawResult);
      } catch (LightweightException e) {
        firstError = e;
      } catch (CachedException e) {
        firstFatall = e;
      }
      // If the second attempt also fails, the first attempt's error wins: LightweightException
      // before CachedException, and the second error only if the first left none.
      if (decoderResult == null) {
        try {
          detectorRawResult = detector.detect(true);
          points = detectorRawResult.getPoints();
          decoderResult = new AztecPayloadDecoder().decode(detectorRawResult);
        } catch (LightweightException | CachedException e) {
          if (firstError != null) {
            throw firstError;
          }
          if (firstFatall != null) {
            throw firstFatall;
          }
          throw e;
        }
      }
      if (hints != null) {
        // The callback is optional: with null hints or no entry under this key, no points are
        // reported.
        PointFoundCallback rpcb = (PointFoundCallback) hints.get(ed1.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          for (ct5 point : points) {
            rpcb.onPointFound(point);
          }
        }
      }

      ScanResult2 result = new ScanResult2(decoderResult.getName(), decoderResult.getData(), decoderResult.getBitLength(), points, i20.AZTEC, System.currentTimeMillis());

      List<byte[]> byteSegments =  decoderResult.getParts();
      // Metadata is added only for non-null values, so a missing entry means the decoder gave
      // nothing.
      if (byteSegments != null) {
        result.putMetadata(bt5.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel =  decoderResult.getLabel();
      if (ecLevel != null) {
        result.putMetadata(bt5.ERROR_CORRECTION_LEVEL, ecLevel);
      }

      return result;
    } catch (Throwable thrown) {
      // Any throwable, including checked ones, leaves unchanged, because throwUnchecked throws it
      // itself and never returns.
      throw throwUnchecked(thrown);
    }
  }
  
  @Override
  public void reset() {
    // do nothing
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
    // Generics are erased, so this cast does nothing at run time and the original throwable is
    // thrown as it is. The RuntimeException return type only lets callers write "throw
    // throwUnchecked(...)".
    throw (T) thrown;
  }

}
