package unnamed;

import java.lang.reflect.Array;

/**
 * Local thresholding binarizer working on 8x8 pixel blocks: each block is thresholded
 * against the average black point of the 5x5 grid of blocks around it.
 * Images smaller than 40 pixels in either dimension fall back to the histogram approach.
 */
public final class AdaptiveBinarizer extends HistogramBinarizer {
    /** Number of analyzed horizontal and vertical pixels in a pixel blocks */
    private static final int BLOCK_SIZE = 8;
    /**
     * A block whose max - min is at most this value is treated as low contrast.
     */
    private static final int MIN_DYNAMIC_RANGE = 24;

    /**
     * Built once per instance. Later calls return the same matrix.
     */
    private BitMatrix cachedMatrix;

    /**
     * Creates a new binarizer for the given luminance source.
     *
     * @param source Luminance source data.
     */
    public AdaptiveBinarizer(LuminanceSource source) {
        super(source);
    }

    /**
     * For each block in the image, calculates its black point. Blocks at the right and bottom
     * edges are shifted inwards so they stay inside the image.
     */
    private static int[][] calculateBlackPoints(byte[] matrix, int subWidth, int subHeight, int width, int height) {
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            // Edge blocks are shifted inwards to end at the image edge. With height 45, block row
            // 5 starts at 37 instead of 40 and overlaps row 4.
            int yOffset = y << 3; // (matrix_height of block) * y
            int maxYOffset = height - BLOCK_SIZE;
            if (yOffset > maxYOffset) {
              yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3; // (matrix_width of block) * x
                int maxXOffset = width - BLOCK_SIZE;
                if (xOffset > maxXOffset) {
                  xOffset = maxXOffset;
                }
                int middlePixelSum = 0;
                int min = 255;
                int max = 0;
                int yoff = yOffset * width + xOffset;
                // accumulate the middle pixels average
                for (int yy = 0; yy < BLOCK_SIZE; ++yy, yoff += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        int pixel = matrix[yoff + xx] & 0xFF;
                        middlePixelSum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > MIN_DYNAMIC_RANGE) {
                        // finish the rest of the rows quickly
                        for (yy++, yoff += width; yy < BLOCK_SIZE; yy++, yoff += width) {
                            // Once contrast is found, min and max stop updating, but the sum still
                            // covers all 64 pixels. yy then equals BLOCK_SIZE, so the outer loop
                            // ends.
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                middlePixelSum += matrix[yoff + xx] & 0xFF;
                            }
                        }
                    }
                }
                // The default estimate is the average of the values in the 8x8 pixel block.
                // This will be used unless the contrast is too low.
                int average = middlePixelSum >> 6; // divide by 64 gives us integer average
                if (max - min <= MIN_DYNAMIC_RANGE) {
                    // Low contrast block: use half the minimum, or the weighted average of the
                    // already computed neighbouring black points if that is higher than the minimum.
                    average = min / 2;
                    // Neighbours are used only when the upper and left blocks exist, and the left
                    // one counts twice. Up 40, left 60, upper-left 20 gives (40+120+20)/4 = 45,
                    // used if min < 45.
                    if (y > 0 && x > 0) {
                        int averageNeighborBlackPoint = (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    private static void thresholdBlocks(byte[] matrix, int subWidth, int subHeight, int width, int height, int[][] blackPoints, BitMatrix output) {
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            int maxYOffset = height - BLOCK_SIZE;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                int maxXOffset = width - BLOCK_SIZE;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                // Clamping keeps the 5x5 window inside the grid. This needs at least 5 blocks per
                // side, which the 40-pixel check in getBlackMatrix guarantees.
                int left = clamp(x, 2, subWidth - 3);
                int top = clamp(y, 2, subHeight - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum +=
                            blackRow[left - 2] +
                                    blackRow[left - 1] +
                                    blackRow[left] +
                                    blackRow[left + 1] +
                                    blackRow[left + 2];
                }
                int average = sum / 25;
                fillBlock(matrix, xOffset, yOffset, average, width, output);
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    private static void fillBlock(byte[] matrix, int xOffset, int yOffset, int threshold, int stride, BitMatrix output) {
        for (int y = 0, offset = yOffset * stride + xOffset; y < BLOCK_SIZE; y++, offset += stride) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((matrix[offset + x] & 0xFF) <= threshold) {
                    // A set bit marks a black pixel.
                    output.set(xOffset + x, yOffset + y);
                }
            }
        }
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new AdaptiveBinarizer(source);
    }

    // Computed on first request and cached afterwards.
    @Override
    public BitMatrix getBlackMatrix()  {
        if (cachedMatrix != null) {
            return cachedMatrix;
        }
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // 40 pixels is five 8-pixel blocks, the minimum for the 5x5 neighbourhood in
        // thresholdBlocks.
        if (width >= 40 && height >= 40) {
            byte[] luminances = source.getMatrix();
            // Rounds up: a width of 45 gives 5 full blocks plus 1 partial, so subWidth is 6.
            int subWidth = width >> 3;
            if ((width & 0x07) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 0x07) != 0) {
                subHeight++;
            }
            int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

            BitMatrix newMatrix = new BitMatrix(width, height);
            thresholdBlocks(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
            cachedMatrix = newMatrix;
        } else {
            // If the image is too small, fall back to the global histogram approach.
            cachedMatrix = super.getBlackMatrix();
        }
        return cachedMatrix;
    }

}
