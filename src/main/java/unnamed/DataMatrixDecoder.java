/*
 * Decodes a Data Matrix symbol from a binarized image into a ScanResult2. With the PURE_BARCODE
 * hint, decode samples module centers straight from the image's corners through extractPureBits.
 * Otherwise DataMatrixDetector finds the symbol and supplies both the sampled bits and the corner
 * points. Either way the bits go to the single InterleavedBlockEncoder field, and its text, raw
 * bytes, byte segments and error-correction level become the result. reset has no state to clear.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DataMatrixDecoder implements BarcodeDecoder {
    /**
     * A shared empty array, used as the result points on the pure-barcode path, where no corners
     * are reported.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    private final InterleavedBlockEncoder decoder = new InterleavedBlockEncoder();

    @Override // unnamed.BarcodeDecoder
    public void reset() {
    }

    @Override // unnamed.BarcodeDecoder
    public ScanResult2 decode(BinaryBitmapWrapper image, Map<DecodeHintType, ?> hints) throws EncodingException, LightweightException, CachedException {
        DecodedBarcode decodedBarcode;
        ResultPoint[] points;
        // A null hints map, or one without PURE_BARCODE, takes the detector path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBitMatrix());
            decodedBarcode = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            DetectionResult detectionResult = new DataMatrixDetector(image.getBitMatrix()).detect();
            decodedBarcode = decoder.decode(detectionResult.getBits());
            points = detectionResult.getPoints();
        }
        ScanResult2 result = new ScanResult2(decodedBarcode.getText(), decodedBarcode.getRawBytes(), points, BarcodeFormatType.DATA_MATRIX);
        List byteSegments = decodedBarcode.getByteSegments();
        // Each metadata entry is added only when the decoder supplies a value, so a missing
        // segment list or level leaves no entry.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataKey.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decodedBarcode.getErrorCorrectionLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    private static BitMatrix extractPureBits(BitMatrix bitMatrix) throws LightweightException {
        int[] topLeft = bitMatrix.getTopLeft();
        int[] bottomRight = bitMatrix.getBottomRight();
        if (topLeft == null || bottomRight == null) {
            throw LightweightException.getInstance();
        }
        // Index 0 of each corner is the column and index 1 the row, which is how computeModuleSize
        // reads them.
        int computeModuleSize = computeModuleSize(topLeft, bitMatrix);
        int i = topLeft[1];
        int i2 = bottomRight[1];
        int i3 = topLeft[0];
        int i4 = bottomRight[0];
        // The column and row counts divide the inclusive span by the module size. For example,
        // corners (10,20) and (49,59) with size 4 give (49-10+1)/4 = 10 columns and 10 rows.
        int i5 = ((i4 - i3) + 1) / computeModuleSize;
        int i6 = ((i2 - i) + 1) / computeModuleSize;
        if (i5 <= 0 || i6 <= 0) {
            throw LightweightException.getInstance();
        }
        // Sampling starts half a module in from the corner. With corner (10,20) and size 4, reads
        // land at x = 12 + 4*col and y = 22 + 4*row, the center of each module.
        int i7 = computeModuleSize / 2;
        int i8 = i + i7;
        int i9 = i3 + i7;
        BitMatrix bitMatrix2 = new BitMatrix(i5, i6);
        for (int i10 = 0; i10 < i6; i10++) {
            int i11 = (i10 * computeModuleSize) + i8;
            for (int i12 = 0; i12 < i5; i12++) {
                if (bitMatrix.get((i12 * computeModuleSize) + i9, i11)) {
                    bitMatrix2.set(i12, i10);
                }
            }
        }
        return bitMatrix2;
    }

    /**
     * The module size is the count of columns from topLeft[0] on row topLeft[1] for which
     * bitMatrix.get holds. It throws if that run reaches the matrix width or is zero long.
     */
    private static int computeModuleSize(int[] iArr, BitMatrix bitMatrix) throws LightweightException {
        int width = bitMatrix.getWidth();
        int i = iArr[0];
        int i2 = iArr[1];
        while (i < width && bitMatrix.get(i, i2)) {
            i++;
        }
        if (i != width) {
            // Worked case: from column 10, with pixels set through column 13 and column 14 unset,
            // the loop stops at 14, so the module size is 4.
            int i3 = i - iArr[0];
            if (i3 != 0) {
                return i3;
            }
            throw LightweightException.getInstance();
        }
        throw LightweightException.getInstance();
    }
}
