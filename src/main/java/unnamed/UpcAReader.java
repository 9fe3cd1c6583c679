package unnamed;

import java.util.Map;

/**
 * Implements decoding of the UPC-A format.
 * <p>This class  implements a decoder for the UPC-A format by slightly modifying the EAN-13 decoder.
 * In fact, UPC-A is basically a 0 prefixed EAN-13. However, we instantiate an instance of the EAN-13 reader to do the
 * heavy lifting.</p>
 *
 */
public final class UpcAReader extends OneDReader {

  /**
   * The EAN-13 reader does all the decoding. Every result it returns is rewritten as UPC-A by
   * maybeReturnResult.
   */
  private final OneDReader delegate = new Ean13Reader();

  @Override
  public ScanResult2 decode(BinaryBitmapWrapper image,
                                            Map<DecodeHintType,?> hints)
      throws LightweightException, CachedException {
    // All three decode paths go through maybeReturnResult, so a thirteen-digit code whose first
    // digit is not '0' is rejected rather than reported as UPC-A.
    return maybeReturnResult(delegate.decode(image, hints));
  }

  @Override
  public ScanResult2 decodeRow(int row, BitArray row2, Map<DecodeHintType,?> hints)
      throws EncodingException, LightweightException, CachedException {
    return maybeReturnResult(delegate.decodeRow(row, row2, hints));
  }

  @Override
  protected int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder resultString)
      throws LightweightException {
    return delegate.decodeMiddle(row, startGuardRange, resultString);
  }

  @Override
  public ScanResult2 decodeRow(int rowNumber,
                                            BitArray row,
                                            int[] guardRange,
                                            Map<DecodeHintType,?> hints)
      throws EncodingException, LightweightException, CachedException {
    return maybeReturnResult(delegate.decodeRow(rowNumber, row, guardRange, hints));
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }

  /**
   * Ensure a new result based on a UPC-A result is returned. This allows the UPC-A result type to be returned. This is
   * done by converting the EAN-13 result provided by the delegate reader.
   * @param result The initial result provided by the delegate reader.
   * @return A new result with the delegate's text without its leading zero and its points, in the UPC-A format.
   * @throws CachedException if a non-zero leading digit is scanned,
   * meaning the result is not a valid UPC-A format
   */
  private static ScanResult2 maybeReturnResult(ScanResult2 result) throws CachedException {
    // For example, "0012345678905" becomes the twelve-digit "012345678905". The result points are
    // kept, and the second constructor argument is passed as null.
    String text = result.getText();
    if (text.charAt(0) == '0') {
      return new ScanResult2(
          text.substring(1),
          null,
          result.getResultPoints(),
          BarcodeFormat.UPC_A);
    }
    throw CachedException.create();
  }
}
