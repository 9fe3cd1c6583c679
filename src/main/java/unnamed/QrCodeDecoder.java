package unnamed;

import java.util.Map;

/**
 * <p>The main class which implements QR Code decoding -- as opposed to locating and extracting
 * the QR Code from an image.</p>
 */
public final class QrCodeDecoder {

  /**
   * Runs Reed-Solomon correction on codewords held as ints.
   */
  private final ReedSolomonEncoder decoder;

  public QrCodeDecoder() {
    this.decoder = new ReedSolomonEncoder(GaloisFields.FIELD);
  }

  /**
   * Corrects one block in place. Only the first numDataCodewords bytes are written back, so the
   * error-correction bytes after them stay as read.
   */
  private void correctErrors(byte[] bytes, int numDataCodewords) throws EncodingException {
    int numCodewords = bytes.length;
    // First read into an array of ints
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      // Masking widens each signed byte to 0..255, so 0xC8 becomes 200 instead of -56.
      codewordsInts[i] = bytes[i] & 0xFF;
    }
    // Every byte after the data codewords counts as error correction. For example, a 26-byte block
    // with 19 data codewords gives 7.
    int numECCodewords = bytes.length - numDataCodewords;
    try {
      decoder.decode(codewordsInts, numECCodewords);
    } catch (PolicyException ignored) {
      // A correction failure is rethrown as the checked EncodingException that callers handle.
      throw EncodingException.create();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int i = 0; i < numDataCodewords; i++) {
      bytes[i] = (byte) codewordsInts[i];
    }
  }

  /**
   * Reads version and format info, then corrects every block. The data parts are concatenated in
   * block order before parsing.
   */
  private EncodedPayload decodeBlocks(BitMatrixParser parser, Map<DecodeHintType,?> hints)
      throws CachedException, EncodingException {
    // Read version
    DecodeHints version = parser.readVersion();

    // Read format information -- and hence deinterleaved blocks according to error correction level
    ErrorCorrectionLevel ecLevel = parser.readFormatInformation().getErrorCorrectionLevel();

    // Get data blocks
    DataBlock[] dataBlocks = DataBlock.deinterleave(parser.readCodewords(), version, ecLevel);

    // Count total number of data bytes
    int totalBytes = 0;
    for (DataBlock dataBlock : dataBlocks) {
      totalBytes += dataBlock.getDataCount();
    }
    // Sized to the sum of the data counts, so the copy loop below fills it exactly.
    byte[] resultBytes = new byte[totalBytes];
    int resultOffset = 0;

    // Error-correct and copy data blocks together into a stream of bytes
    for (DataBlock dataBlock : dataBlocks) {
      byte[] codewordBytes = dataBlock.getData();
      int numDataCodewords = dataBlock.getDataCount();
      correctErrors(codewordBytes, numDataCodewords);
      for (int i = 0; i < numDataCodewords; i++) {
        resultBytes[resultOffset++] = codewordBytes[i];
      }
    }

    // Decode the contents of that stream of bytes
    return QrDataParser.decode(resultBytes, version, ecLevel, hints);
  }

  /**
   * <p>Decodes a QR Code represented as a {@link BitMatrix}. A 1 or "true" is taken to mean a black module.</p>
   */
  public EncodedPayload decode(BitMatrix bits, Map<DecodeHintType, ?> hints) {

    // Construct a parser
    BitMatrixParser parser = new BitMatrixParser(bits);

    CachedException cachedException = null;
    EncodingException encodingException = null;
    // The first attempt reads the matrix as it is. Its failure is kept so a mirrored retry can
    // still run.
    try {
      return decodeBlocks(parser, hints);
    } catch (CachedException e) {
      cachedException = e;
    } catch (EncodingException e) {
      encodingException = e;
    }

    // Mirrored retry: unmask, reset in mirrored mode, then reread version and format info. The
    // matrix is remirrored before the blocks are decoded again.
    try {

      // Revert the bit matrix
      parser.unmaskData();

      // Will be attempting a mirrored reading of the version and format info.
      parser.reset(true);

      // Read version
      parser.readVersion();

      // Read format information
      parser.readFormatInformation();

      // Revert the bit matrix
      parser.remirror();

      // Decode the contents of that stream of bytes
      EncodedPayload encodedPayload = decodeBlocks(parser, hints);
      // If the code was mirrored: swap the bottom-left and the top-right points.
      encodedPayload.setTag(new ThirdSwapper(true));

      return encodedPayload;
    } catch (CachedException | EncodingException e) {
      // The failure of the first, unmirrored attempt is reported first
      if (cachedException != null) {
        throw sneakyThrow(cachedException);
      }
      if (encodingException != null) {
        throw sneakyThrow(encodingException);
      }
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
