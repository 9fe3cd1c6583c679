/*
 * Finds a one-dimensional barcode in a bitmap by sampling single rows and handing each to a
 * subclass's decodeRow. decodeInternal picks rows spreading out from the middle and tries each one
 * as read and then reversed. decode runs that search and, only when the TRY_HARDER hint is present
 * and the bitmap reports crop support, repeats it on a counter-clockwise rotated copy. The
 * result's orientation and points are then mapped back to the unrotated image. The static helpers
 * give subclasses run-length measurement and pattern scoring for their decodeRow work.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class AbstractBarcodeReader implements BarcodeDecoder
{
    /**
     * Returns the first row result that decodeRow accepts; throws LightweightException when no
     * sampled row decodes in either direction.
     */
    private ScanResult2 decodeInternal(final BinaryBitmapWrapper binaryBitmapWrapper, final Map<DecodeHintType, ?> map) throws LightweightException {
        final int height = binaryBitmapWrapper.getHeight();
        final int width = binaryBitmapWrapper.getWidth();
        BitArray bitArray = new BitArray(height);
        // Middle index; the search starts here and alternates outward.
        final int n = width >> 1;
        final int n2 = 0;
        final boolean b = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
        // Spacing between sampled rows, never below 1: with a width of 640 it is 640 >> 5 = 20
        // normally and 640 >> 8 = 2 with TRY_HARDER.
        final int max = Math.max(1, width >> (b ? 8 : 5));
        int n3;
        // TRY_HARDER allows as many attempts as there are rows, while the normal search stops
        // after 15 rows.
        if (b) {
            n3 = width;
        }
        else {
            n3 = 15;
        }
        int i = 0;
        Map<DecodeHintType, ?> map2 = map;
        while (i < n3) {
            final int n4 = i + 1;
            // Offsets follow 0, -1, +1, -2, +2 …: i=0 gives 0, i=1 gives -(2/2) = -1, i=2 gives
            // 3/2 = 1, i=3 gives -(4/2) = -2. With middle 320 and step 20 the rows are 320, 300,
            // 340, 280.
            int n5 = n4 / 2;
            if ((i & 0x1) != 0x0) {
                n5 = -n5;
            }
            final int n6 = n5 * max + n;
            // The first offset that leaves the image ends the whole search, because offsets only
            // grow from here.
            if (n6 < 0 || n6 >= width) {
                break;
            }
            // The counter moves on before the row is fetched, so a row that fails to load still
            // uses up one attempt.
            i = n4;
            try {
                bitArray = binaryBitmapWrapper.getBlackRow(n6, bitArray);
            }
            catch (LightweightException ex2) {
                continue;
            }
            // Pass 0 decodes the row as read; pass 1 reverses the same bit array in place and
            // decodes it again, to catch a barcode lying upside down.
            for (int j = n2; j < 2; ++j) {
                if (j == 1) {
                    bitArray.reverse();
                    // The callback hint is left out for reversed rows by decoding with a copy of
                    // the hints. The copy replaces map2, so every later row is decoded without the
                    // callback too.
                    if (map2 != null && map2.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        final EnumMap<DecodeHintType, Object> enumMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
                        enumMap.putAll(map2);
                        enumMap.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        map2 = enumMap;
                    }
                }
                try {
                    final ScanResult2 row2 = this.decodeRow(n6, bitArray, map2);
                    if (j == 1) {
                        row2.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        final ResultPoint[] resultPoints = row2.getResultPoints();
                        if (resultPoints != null) {
                            // Mirrors the first two points back across the row length: with a row
                            // of 100 bits, x = 10 on the reversed row becomes 100 - 10 - 1 = 89.
                            resultPoints[0] = new ResultPoint(height - resultPoints[0].getX() - 1.0f, resultPoints[0].getY());
                            resultPoints[1] = new ResultPoint(height - resultPoints[1].getX() - 1.0f, resultPoints[1].getY());
                        }
                    }
                    return row2;
                }
                catch (NoStackTraceException ex) {}
            }
        }
        throw LightweightException.getInstance();
    }
    
    /**
     * Scores how well observed run widths fit a pattern of unit counts. The result is the total
     * absolute error per pixel, or infinity if any single run is off by more than n times the unit
     * width. Counts [3,4,1] against pattern [1,2,1] with n = 0.5 give unit 8/4 = 2, expected
     * widths 2,4,2, errors 1,0,1 (each ≤ 1), result 2/8 = 0.25.
     */
    protected static float patternMatchVariance(final int[] array, final int[] array2, final float n) {
        final int length = array.length;
        int i = 0;
        int n2 = 0;
        int n3 = 0;
        while (i < length) {
            n2 += array[i];
            n3 += array2[i];
            ++i;
        }
        // Fewer pixels than pattern units means a unit would be under one pixel, which counts as
        // no match.
        if (n2 < n3) {
            return Float.POSITIVE_INFINITY;
        }
        final float n4 = n2 / (float)n3;
        final float n5 = n * n4;
        float n6 = 0.0f;
        for (int j = 0; j < length; ++j) {
            final float n7 = n4 * array2[j];
            final float max;
            if (array[j] > n7) {
                max = array[j] - n7;
            }
            else {
                max = n7 - array[j];
            }
            if (max > n5) {
                return Float.POSITIVE_INFINITY;
            }
            n6 += max;
        }
        return n6 / n2;
    }
    
    /**
     * Fills the array with the lengths of consecutive same-colour runs starting at bit n, one slot
     * per run. Throws when n is past the row end or the row ends before the runs are filled.
     */
    protected static void recordPattern(final BitArray bitArray, final int n, final int[] array) throws LightweightException {
        final int length = array.length;
        int n2 = 0;
        // The array is zeroed first, so array[0] counts bit n itself on the first pass.
        Arrays.fill(array, 0, length, 0);
        final int numBits = bitArray.getSize();
        if (n >= numBits) {
            throw LightweightException.getInstance();
        }
        int i = n;
        // n3 holds the colour opposite to the current run, so a bit equal to it marks the start of
        // the next run.
        int n3 = !bitArray.get(n) ? 1 : 0;
        while (i < numBits) {
            if (bitArray.get(i) != (n3 != 0)) {
                final int[] array2 = array;
                final int n4 = n2;
                ++array2[n4];
            }
            else {
                ++n2;
                if (n2 == length) {
                    break;
                }
                // The bit that starts a run is counted in that run, which is why its slot starts
                // at 1. Bits 1,1,0,1,1,1,0 into a 3-slot array give [2,1,3], and the loop stops at
                // the final 0.
                array[n2] = 1;
                n3 ^= 0x1;
            }
            ++i;
        }
        // The last run may end at the row's end without a following colour change; any other
        // shortfall is a failure.
        if (n2 != length && (n2 != length - 1 || i != numBits)) {
            throw LightweightException.getInstance();
        }
    }
    
    /**
     * Walks left from bit i, counting colour changes, until length + 1 changes have been seen. i
     * is then on the last bit of the run that comes before the length runs ending just before i's
     * run. Those runs are recorded from the next bit on. Reaching the row start first throws.
     */
    protected static void recordPatternInReverse(final BitArray bitArray, int i, final int[] array) throws LightweightException {
        final int length = array.length;
        boolean b = bitArray.get(i);
        int n = length;
        while (i > 0 && n >= 0) {
            --i;
            if (bitArray.get(i) != b) {
                --n;
                b = !b;
            }
        }
        if (n >= 0) {
            throw LightweightException.getInstance();
        }
        recordPattern(bitArray, i + 1, array);
    }
    
    /**
     * Keeps no state between decodes, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }
    
    /**
     * Decodes one row at the given row number. x coordinates of result points are measured along
     * the row, which decodeInternal relies on when it mirrors reversed results.
     */
    public abstract ScanResult2 decodeRow(final int p0, final BitArray p1, final Map<DecodeHintType, ?> p2) throws EncodingException, LightweightException, CachedException;
    
    @Override
    public ScanResult2 decode(final BinaryBitmapWrapper binaryBitmapWrapper, final Map<DecodeHintType, ?> map) throws LightweightException, CachedException {
        try {
            return this.decodeInternal(binaryBitmapWrapper, map);
        }
        catch (LightweightException ex) {
            if (map != null && map.containsKey(DecodeHintType.TRY_HARDER) && binaryBitmapWrapper.isCropSupported()) {
                final BinaryBitmapWrapper rotateCounterClockwise = binaryBitmapWrapper.rotateCounterClockwise();
                final ScanResult2 internal = this.decodeInternal(rotateCounterClockwise, map);
                final Map<ResultMetadataType, Object> resultMetadata = internal.getResultMetadata();
                int n = 270;
                if (resultMetadata != null && resultMetadata.containsKey(ResultMetadataType.ORIENTATION)) {
                    // Adds 270 to any orientation the row search set, modulo 360: a reversed-row
                    // match at 180 becomes (270 + 180) % 360 = 90.
                    n = (270 + (int)resultMetadata.get(ResultMetadataType.ORIENTATION)) % 360;
                }
                internal.putMetadata(ResultMetadataType.ORIENTATION, n);
                final ResultPoint[] resultPoints = internal.getResultPoints();
                if (resultPoints != null) {
                    final int width = rotateCounterClockwise.getWidth();
                    for (int i = 0; i < resultPoints.length; ++i) {
                        // Converts each point from the rotated bitmap back to the original as
                        // (width - y - 1, x), using the rotated bitmap's width.
                        resultPoints[i] = new ResultPoint(width - resultPoints[i].getY() - 1.0f, resultPoints[i].getX());
                    }
                }
                return internal;
            }
            throw ex;
        }
    }
}
