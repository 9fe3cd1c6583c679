/*
 * Finds a square bullseye symbol in a BitMatrix and returns its sampled module grid together with
 * its geometry. detect drives a fixed chain: findCenter estimates the centre, findDiagonalCorners
 * walks outward through alternating rings to count them, and extractParameters reads orientation
 * and mode bits along the ring sides and Reed-Solomon decodes them over GenericGF.AZTEC_PARAM.
 * sampleGrid then warps the image. Each step leaves its results in instance fields for the next,
 * so the steps work only in this order and one instance serves one detection. Failures surface as
 * LightweightException.
 */
package unnamed;

public final class QrDetector {
    /**
     * Reference values for getRotation: the index of the first one within two differing bits of
     * the packed orientation bits becomes the rotation.
     */
    private static final int[] sidePatterns = {3808, 476, 2107, 1799};
    /**
     * compact is true for five rings and false for seven. iteration counts the rings, rotation
     * (0-3) is the side where the mode bits start, and layers and modules come from the decoded
     * mode value.
     */
    private boolean compact;
    private int layers;
    private int modules;
    private int iteration;
    private int rotation;
    private final BitMatrix image;

    /**
     * Integer pixel position with column as x and row as y, printed as <column row>.
     */
    static final class Point2 {
        private final int column;
        private final int row;

        Point2(int i, int i2) {
            this.column = i;
            this.row = i2;
        }

        int getColumn() {
            return this.column;
        }

        int getRow() {
            return this.row;
        }

        ResultPoint toResultPoint() {
            return new ResultPoint(getColumn(), getRow());
        }

        public String toString() {
            return "<" + this.column + " " + this.row + '>';
        }
    }

    public QrDetector(BitMatrix bitMatrix) {
        this.image = bitMatrix;
    }

    private static float distance(Point2 point2, Point2 point22) {
        return MathUtils.distance(point2.getColumn(), point2.getRow(), point22.getColumn(), point22.getRow());
    }

    private static float resultPointDistance(ResultPoint resultPoint, ResultPoint resultPoint2) {
        return MathUtils.distance(resultPoint.getX(), resultPoint.getY(), resultPoint2.getX(), resultPoint2.getY());
    }

    /**
     * Rescales the square spanned by two diagonals, about their midpoints, from side oldSide to
     * side newSide. Example: corners 0=(7,0) and 2=(0,7) with oldSide 7 and newSide 10 give a
     * ratio of 5/7 and an offset of (5,-5) around the centre (3.5,3.5). The new corners are
     * (8.5,-1.5) and (-1.5,8.5).
     */
    private static ResultPoint[] extendCorners(ResultPoint[] resultPointArr, float oldSide, float newSide) {
        ResultPoint[] resultPointArr2 = new ResultPoint[4];
        float ratio = (newSide / 2.0f) / oldSide;
        float dx = (resultPointArr[0].getX() - resultPointArr[2].getX()) * ratio;
        float dy = (resultPointArr[0].getY() - resultPointArr[2].getY()) * ratio;
        float centerX = (resultPointArr[0].getX() + resultPointArr[2].getX()) / 2.0f;
        float centerY = (resultPointArr[0].getY() + resultPointArr[2].getY()) / 2.0f;
        resultPointArr2[0] = new ResultPoint(centerX + dx, centerY + dy);
        ResultPoint resultPoint = new ResultPoint(centerX - dx, centerY - dy);
        float dx2 = ratio * (resultPointArr[1].getX() - resultPointArr[3].getX());
        float dy2 = ratio * (resultPointArr[1].getY() - resultPointArr[3].getY());
        float centerX2 = (resultPointArr[1].getX() + resultPointArr[3].getX()) / 2.0f;
        float centerY2 = (resultPointArr[1].getY() + resultPointArr[3].getY()) / 2.0f;
        resultPointArr2[1] = new ResultPoint(centerX2 + dx2, centerY2 + dy2);
        resultPointArr2[2] = resultPoint;
        resultPointArr2[3] = new ResultPoint(centerX2 - dx2, centerY2 - dy2);
        return resultPointArr2;
    }

    private void extractParameters(ResultPoint[] resultPointArr) {
        try {
            int i = 0;
            // Each side is sampled starting at a corner, so all four corners must lie inside the
            // image.
            if (!isInside(resultPointArr[0]) || !isInside(resultPointArr[1]) || !isInside(resultPointArr[2]) || !isInside(resultPointArr[3])) {
                throw LightweightException.getInstance();
            }
            int[] iArr = new int[4];
            // The bits per side are twice the ring count: 10 for a compact symbol, 14 otherwise.
            int i2 = this.iteration * 2;
            iArr[0] = readBits(resultPointArr[0], resultPointArr[1], i2);
            iArr[1] = readBits(resultPointArr[1], resultPointArr[2], i2);
            iArr[2] = readBits(resultPointArr[2], resultPointArr[3], i2);
            iArr[3] = readBits(resultPointArr[3], resultPointArr[0], i2);
            this.rotation = getRotation(iArr, i2);
            long j = 0;
            while (i < 4) {
                int i3 = iArr[(this.rotation + i) % 4];
                // The top two bits and the lowest bit of each side are the orientation bits that
                // getRotation uses, and they are dropped here. Compact keeps bits 1-7, giving 28
                // bits over the four sides; the full form keeps bits 1-5 and 7-11, skipping bit 6,
                // giving 40 bits.
                j = this.compact ? (j << 7) + ((long) ((i3 >> 1) & 127)) : ((long) (((i3 >> 2) & 992) + ((i3 >> 1) & 31))) + (j << 10);
                i++;
            }
            int decodeData = decodeData(j, this.compact);
            // Example: a compact decoded value of 69 gives layers (69>>6)+1 = 2 and modules
            // (69&63)+1 = 6.
            if (this.compact) {
                this.layers = (decodeData >> 6) + 1;
                this.modules = (decodeData & 63) + 1;
                return;
            }
            this.layers = (decodeData >> 11) + 1;
            this.modules = (decodeData & 2047) + 1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Counts rings outward from the centre, flipping the expected colour at each step, and returns
     * the outermost diagonal corners scaled to the ring's full square.
     */
    private ResultPoint[] findDiagonalCorners(Point2 point2) {
        try {
            boolean z = true;
            this.iteration = 1;
            int i2 = point2.getColumn();
            int i3 = point2.getColumn();
            int i4 = point2.getColumn();
            int i5 = point2.getColumn();
            int row = point2.getRow();
            int row2 = point2.getRow();
            int row3 = point2.getRow();
            int row4 = point2.getRow();
            boolean z2 = true;
            while (this.iteration < 9) {
                Point2 scanLine = scanLine(new Point2(i2, row), z2, 1, -1);
                Point2 scanLine2 = scanLine(new Point2(i3, row2), z2, 1, 1);
                Point2 scanLine3 = scanLine(new Point2(i4, row3), z2, -1, 1);
                Point2 scanLine4 = scanLine(new Point2(i5, row4), z2, -1, -1);
                int i6 = this.iteration;
                if (i6 > 2) {
                    // From the third ring on, each new diagonal should be about (i+2)/i times the
                    // previous one, and multiplying by i/(i+2) normalises that ratio to 1. Example
                    // at iteration 3: an old diagonal of 30 and a new one of 48 give 3*48/(30*5) =
                    // 0.96, which is accepted. A ratio outside 0.75-1.25, or uneven ring edges,
                    // stops the walk.
                    double distance = (double) ((((float) i6) * distance(scanLine4, scanLine)) / (distance(new Point2(i5, row4), new Point2(i2, row)) * ((float) (i6 + 2))));
                    if (distance < 0.75d || distance > 1.25d || !hasConsistentEdges(scanLine, scanLine2, scanLine3, scanLine4)) {
                        break;
                    }
                }
                z2 = !z2;
                this.iteration++;
                i2 = scanLine.getColumn();
                i3 = scanLine2.getColumn();
                i4 = scanLine3.getColumn();
                i5 = scanLine4.getColumn();
                row = scanLine.getRow();
                row2 = scanLine2.getRow();
                row3 = scanLine3.getRow();
                row4 = scanLine4.getRow();
            }
            int i7 = this.iteration;
            // Only a stop at five or seven rings is accepted, and any other count throws; five
            // marks a compact symbol.
            if (i7 == 5 || i7 == 7) {
                if (i7 != 5) {
                    z = false;
                }
                this.compact = z;
                int i8 = this.iteration;
                // The half-pixel offsets push each corner to the outer edge of its pixel. The
                // square then grows from side 2i-3 to side 2i, e.g. from 7 to 10 when five rings
                // were found.
                return extendCorners(new ResultPoint[]{new ResultPoint(((float) i2) + 0.5f, ((float) row) - 0.5f), new ResultPoint(((float) i3) + 0.5f, ((float) row2) + 0.5f), new ResultPoint(((float) i4) - 0.5f, ((float) row3) + 0.5f), new ResultPoint(((float) i5) - 0.5f, ((float) row4) - 0.5f)}, (float) ((i8 * 2) - 3), (float) (i8 * 2));
            }
            throw LightweightException.getInstance();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks ceil(distance) unit steps from the first point and counts the pixels that differ from
     * the starting pixel. Returns 1 for a mostly set edge, -1 for a mostly unset edge, and 0 when
     * the differing share lies strictly between 0.1 and 0.9. Example: 1 change over 20 pixels with
     * a set start gives 1.
     */
    private int scoreEdge(Point2 point2, Point2 point22) {
        float distance = distance(point2, point22);
        float column = ((float) (point22.getColumn() - point2.getColumn())) / distance;
        float row = ((float) (point22.getRow() - point2.getRow())) / distance;
        float column2 = (float) point2.getColumn();
        float row2 = (float) point2.getRow();
        boolean startColor = this.image.get(point2.getColumn(), point2.getRow());
        int ceil = (int) Math.ceil((double) distance);
        int i = 0;
        for (int i2 = 0; i2 < ceil; i2++) {
            column2 += column;
            row2 += row;
            if (this.image.get(MathUtils.round(column2), MathUtils.round(row2)) != startColor) {
                i++;
            }
        }
        float changeRatio = ((float) i) / distance;
        if (changeRatio <= 0.1f || changeRatio >= 0.9f) {
            return (changeRatio <= 0.1f) == startColor ? 1 : -1;
        }
        return 0;
    }

    /**
     * Splits the packed bits into 4-bit words, the last word taken from the lowest nibble: 7 words
     * with 2 data words for a compact symbol, 10 words with 4 data words otherwise. Reed-Solomon
     * corrects the words in place using the remaining 5 or 6 check words, and the data words are
     * then joined into an 8- or 16-bit value. An uncorrectable message throws
     * LightweightException.
     */
    private static int decodeData(long j, boolean z) throws LightweightException {
        int i;
        int i2;
        if (z) {
            i = 2;
            i2 = 7;
        } else {
            i = 4;
            i2 = 10;
        }
        int i3 = i2 - i;
        int[] iArr = new int[i2];
        for (int i4 = i2 - 1; i4 >= 0; i4--) {
            iArr[i4] = ((int) j) & 15;
            j >>= 4;
        }
        try {
            new ReedSolomonDecoder(GenericGF.AZTEC_PARAM).decode(iArr, i3);
            int i5 = 0;
            for (int i6 = 0; i6 < i; i6++) {
                i5 = (i5 << 4) + iArr[i6];
            }
            return i5;
        } catch (PolicyException e) {
            throw LightweightException.getInstance();
        }
    }

    /**
     * Side length in modules. Compact: 4*layers+11, e.g. 2 layers give 19. Full: 4*layers+15 up to
     * 4 layers; beyond that, 2 more plus 2 for every whole 8 layers past 4, e.g. 5 layers give 37
     * and 12 layers give 67.
     */
    private int getDimension() {
        if (this.compact) {
            return (this.layers * 4) + 11;
        }
        int i = this.layers;
        return i <= 4 ? (i * 4) + 15 : (i * 4) + 15 + (((i - 4) / 8) * 2) + 2;
    }

    /**
     * Steps diagonally by (i, i2) while pixels match z, then backs up to the last step. It then
     * slides along the row by i and finally along the column by i2 while pixels still match,
     * returning the last matching pixel. If the first diagonal step fails, the slides start from
     * the start point itself.
     */
    private Point2 scanLine(Point2 point2, boolean z, int i, int i2) {
        int column = point2.getColumn() + i;
        int row = point2.getRow();
        while (true) {
            row += i2;
            if (!isValid(column, row) || image.get(column, row) != z) {
                break;
            }
            column += i;
        }
        int i32 = column - i;
        int i4 = row - i2;
        while (isValid(i32, i4) && this.image.get(i32, i4) == z) {
            i32 += i;
        }
        int i5 = i32 - i;
        while (isValid(i5, i4) && image.get(i5, i4) == z) {
            i4 += i2;
        }
        return new Point2(i5, i4 - i2);
    }

    /**
     * Two passes. The corners of a white rectangle, or failing that four diagonal scans for unset
     * pixels started 7 pixels off the image centre, are averaged into a rough centre. A second
     * search seeded at that centre, with the same scan fallback, is averaged again into the
     * returned centre.
     */
    private Point2 findCenter() {
        ResultPoint resultPoint;
        ResultPoint resultPoint2;
        ResultPoint resultPoint3;
        ResultPoint resultPoint4;
        try {
            ResultPoint[] detect = new WhiteRectangleDetector(this.image).detect();
            resultPoint = detect[0];
            resultPoint2 = detect[1];
            resultPoint3 = detect[2];
            resultPoint4 = detect[3];
        } catch (LightweightException e) {
            int centerX = this.image.getWidth() / 2;
            int centerY = this.image.getHeight() / 2;
            resultPoint = scanLine(new Point2(centerX + 7, centerY - 7), false, 1, -1).toResultPoint();
            resultPoint2 = scanLine(new Point2(centerX + 7, centerY + 7), false, 1, 1).toResultPoint();
            resultPoint3 = scanLine(new Point2(centerX - 7, centerY + 7), false, -1, 1).toResultPoint();
            resultPoint4 = scanLine(new Point2(centerX - 7, centerY - 7), false, -1, -1).toResultPoint();
        }
        int round = MathUtils.round((((resultPoint.getX() + resultPoint4.getX()) + resultPoint2.getX()) + resultPoint3.getX()) / 4.0f);
        int round2 = MathUtils.round((((resultPoint.getY() + resultPoint4.getY()) + resultPoint2.getY()) + resultPoint3.getY()) / 4.0f);
        try {
            ResultPoint[] detect2 = new WhiteRectangleDetector(this.image, 15, round, round2).detect();
            resultPoint = detect2[0];
            resultPoint2 = detect2[1];
            resultPoint3 = detect2[2];
            resultPoint4 = detect2[3];
        } catch (LightweightException e) {
            resultPoint = scanLine(new Point2(round + 7, round2 - 7), false, 1, -1).toResultPoint();
            resultPoint2 = scanLine(new Point2(round + 7, round2 + 7), false, 1, 1).toResultPoint();
            resultPoint3 = scanLine(new Point2(round - 7, round2 + 7), false, -1, 1).toResultPoint();
            resultPoint4 = scanLine(new Point2(round - 7, round2 - 7), false, -1, -1).toResultPoint();
        }
        return new Point2(MathUtils.round((((resultPoint.getX() + resultPoint4.getX()) + resultPoint2.getX()) + resultPoint3.getX()) / 4.0f), MathUtils.round((((resultPoint.getY() + resultPoint4.getY()) + resultPoint2.getY()) + resultPoint3.getY()) / 4.0f));
    }

    /**
     * Scales the ring corners from side 2*iteration to the full symbol dimension, e.g. from 10 to
     * 19 for a compact 2-layer symbol.
     */
    private ResultPoint[] alignCorners(ResultPoint[] resultPointArr) {
        return extendCorners(resultPointArr, (float) (this.iteration * 2), (float) getDimension());
    }

    /**
     * Packs 3 orientation bits per side (the top two and the lowest) into 12 bits and moves the
     * lowest bit to the top. It returns the index of the first reference pattern within two bit
     * differences; no match throws.
     */
    private static int getRotation(int[] iArr, int i) throws LightweightException {
        int i2 = 0;
        for (int i3 : iArr) {
            i2 = (i2 << 3) + ((i3 >> (i + -2) << 1) + (i3 & 1));
        }
        int i4 = ((i2 & 1) << 11) + (i2 >> 1);
        for (int i5 = 0; i5 < 4; i5++) {
            if (Integer.bitCount(sidePatterns[i5] ^ i4) <= 2) {
                return i5;
            }
        }
        throw LightweightException.getInstance();
    }

    private boolean isValid(int i, int i2) {
        return i >= 0 && i < this.image.getWidth() && i2 > 0 && i2 < this.image.getHeight();
    }

    private boolean isInside(ResultPoint resultPoint) {
        return isValid(MathUtils.round(resultPoint.getX()), MathUtils.round(resultPoint.getY()));
    }

    /**
     * Moves each corner 3 pixels diagonally inward, then requires all four connecting edges to
     * score the same non-zero value, so every edge is uniformly set or every edge is uniformly
     * unset.
     */
    private boolean hasConsistentEdges(Point2 point2, Point2 point22, Point2 point23, Point2 point24) {
        Point2 point25 = new Point2(point2.getColumn() - 3, point2.getRow() + 3);
        Point2 point26 = new Point2(point22.getColumn() - 3, point22.getRow() - 3);
        Point2 point27 = new Point2(point23.getColumn() + 3, point23.getRow() - 3);
        Point2 point28 = new Point2(point24.getColumn() + 3, point24.getRow() + 3);
        int scoreEdge = scoreEdge(point28, point25);
        if (scoreEdge == 0 || scoreEdge(point25, point26) != scoreEdge || scoreEdge(point26, point27) != scoreEdge || scoreEdge(point27, point28) != scoreEdge) {
            return false;
        }
        return true;
    }

    /**
     * Maps the four image corners onto a grid of side dimension, where the ring corners sit at
     * half plus or minus iteration; e.g. dimension 19 with 5 rings gives 4.5 and 14.5. The corners
     * must arrive in rotation order.
     */
    private BitMatrix sampleGrid(BitMatrix bitMatrix, ResultPoint resultPoint, ResultPoint resultPoint2, ResultPoint resultPoint3, ResultPoint resultPoint4) {
        ImageWarp instance = ImageWarp.getInstance();
        int dimension = getDimension();
        float half = ((float) dimension) / 2.0f;
        int i = this.iteration;
        float low = half - ((float) i);
        float high = half + ((float) i);
        return instance.warp(bitMatrix, dimension, dimension, low, low, high, low, high, high, low, high, resultPoint.getX(), resultPoint.getY(), resultPoint2.getX(), resultPoint2.getY(), resultPoint3.getX(), resultPoint3.getY(), resultPoint4.getX(), resultPoint4.getY());
    }

    /**
     * Samples i points from the first corner toward the second at one-module spacing, with the
     * first sample in the highest bit. The second corner itself is not read, because it starts the
     * next side.
     */
    private int readBits(ResultPoint resultPoint, ResultPoint resultPoint2, int i) {
        float resultPointDistance = resultPointDistance(resultPoint, resultPoint2);
        float moduleSize = resultPointDistance / ((float) i);
        float startX = resultPoint.getX();
        float startY = resultPoint.getY();
        float stepX = ((resultPoint2.getX() - resultPoint.getX()) * moduleSize) / resultPointDistance;
        float stepY = ((resultPoint2.getY() - resultPoint.getY()) * moduleSize) / resultPointDistance;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            if (this.image.get(MathUtils.round((((float) i3) * stepX) + startX), MathUtils.round((((float) i3) * stepY) + startY))) {
                i2 |= 1 << ((i - i3) - 1);
            }
        }
        return i2;
    }

    /**
     * When z is true, corners 0 and 2 are swapped, mirroring the corner order. The grid is sampled
     * starting at the corner that rotation selects, while alignCorners keeps the unrotated order.
     */
    public RetryConfig detect(boolean z) {
        ResultPoint[] findDiagonalCorners = findDiagonalCorners(findCenter());
        if (z) {
            ResultPoint resultPoint = findDiagonalCorners[0];
            findDiagonalCorners[0] = findDiagonalCorners[2];
            findDiagonalCorners[2] = resultPoint;
        }
        extractParameters(findDiagonalCorners);
        BitMatrix bitMatrix = this.image;
        int i = this.rotation;
        return new RetryConfig(sampleGrid(bitMatrix, findDiagonalCorners[i % 4], findDiagonalCorners[(i + 1) % 4], findDiagonalCorners[(i + 2) % 4], findDiagonalCorners[(i + 3) % 4]), alignCorners(findDiagonalCorners), this.compact, this.modules, this.layers);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
