/*
 * Turns a binary image into a sampled square grid of modules. detect finds three finder patterns
 * and hands them to processFinderPatternInfo. That method estimates the module size from
 * black-white-black runs between the patterns, derives the grid dimension, and where the dimension
 * calls for one, searches near the expected corner for an alignment pattern. It then builds a
 * perspective transform from the found points and warps the image to a dimension-by-dimension
 * grid. The point callback taken from the hints is kept in a field so the alignment search can
 * report points too.
 */
package unnamed;

import java.util.Map;

public class QrDetector2
{
    private final BitGrid image;
    private PointFoundListener resultPointCallback;

    /**
     * <p>Creates a detector for the given image.</p>
     *
     * @param image image to detect code in
     */
    public QrDetector2(final BitGrid image) {
        this.image = image;
    }

    public final GridDetectionResult detect(final Map<ScanHint, ?> map) throws LightweightException, CachedException {
        PointFoundListener callback;
        if (map == null) {
            callback = null;
        }
        else {
            callback = (PointFoundListener)map.get(ScanHint.NEED_RESULT_POINT_CALLBACK);
        }
        // Stored before any search so sampleAround can pass the same callback to AlignmentLocator.
        this.resultPointCallback = callback;
        return this.processFinderPatternInfo(new FinderPatternLocator(this.image, callback).find(map));
    }

    protected final GridDetectionResult processFinderPatternInfo(final TrioHolder trioHolder) throws LightweightException, CachedException {
        final DetectedPoint second = trioHolder.getSecond();
        final DetectedPoint third = trioHolder.getThird();
        final DetectedPoint first = trioHolder.getFirst();
        // The trio is used as top-left = second, top-right = third, bottom-left = first; every
        // later call keeps this order.
        final float calculateModuleSizeAverage = this.calculateModuleSizeAverage(second, third, first);
        // A module narrower than one pixel cannot be sampled, so detection gives up.
        if (calculateModuleSizeAverage < 1.0f) {
            throw LightweightException.getInstance();
        }
        final int dimension = calculateDimension(second, third, first, calculateModuleSizeAverage);
        final DecodeHints hints = DecodeHints.fromDimension(dimension);
        // Counts modules between finder pattern centres, e.g. dimension 25 gives 18.
        final int modulesBetween = hints.getDimension() - 7;
        ScreenPoint3 sampleAround = null;
        if (hints.getAlignmentPatternCenters().length > 0) {
            // Estimate where the alignment pattern should be, near the bottom right corner
            final float bottomRightX = third.getX() - second.getX() + first.getX();
            final float bottomRightY = third.getY() - second.getY() + first.getY();
            // Pulls the estimate back from the completed corner by three modules, e.g. 1 - 3/18 ≈
            // 0.833 for dimension 25.
            final float correction = 1.0f - 3.0f / modulesBetween;
            final int estimatedX = (int)(second.getX() + (bottomRightX - second.getX()) * correction);
            final int estimatedY = (int)(second.getY() + correction * (bottomRightY - second.getY()));
            int allowance = 4;
            // Tries windows of 4, 8 and 16 module-widths; if all three fail, sampleAround stays
            // null and the transform uses the parallelogram corner instead.
            while (allowance <= 16) {
                try {
                    sampleAround = this.sampleAround(calculateModuleSizeAverage, estimatedX, estimatedY, (float)allowance);
                    break;
                }
                catch (LightweightException ex) {
                    allowance <<= 1;
                }
            }
        }
        final BitGrid sampleGrid = sampleGrid(this.image, createTransform(second, third, first, sampleAround, dimension), dimension);
        final DetectedPoint[] points = sampleAround == null
                ? new DetectedPoint[]{first, second, third}
                : new DetectedPoint[]{first, second, third, sampleAround};
        return new GridDetectionResult(sampleGrid, points);
    }

    protected final ScreenPoint3 sampleAround(final float moduleSize, final int estimatedX, final int estimatedY, final float allowanceFactor) throws LightweightException {
        // The window spans allowanceFactor modules each side of the estimate, clipped to the
        // image, e.g. module size 2 and factor 4 give ±8 pixels.
        final int allowance = (int)(allowanceFactor * moduleSize);
        final int left = Math.max(0, estimatedX - allowance);
        final int width = Math.min(this.image.getWidth() - 1, estimatedX + allowance) - left;
        final float minSize = 3.0f * moduleSize;
        // A clipped window under three modules wide or tall is too small for an alignment search,
        // so this attempt throws and the caller widens it.
        if (width < minSize) {
            throw LightweightException.getInstance();
        }
        final int top = Math.max(0, estimatedY - allowance);
        final int height = Math.min(this.image.getHeight() - 1, estimatedY + allowance) - top;
        if (height < minSize) {
            throw LightweightException.getInstance();
        }
        return new AlignmentLocator(this.image, left, top, width, height, moduleSize, this.resultPointCallback).find();
    }

    protected final float calculateModuleSizeAverage(final DetectedPoint topLeft, final DetectedPoint topRight, final DetectedPoint bottomLeft) {
        // Averages the sizes measured along the top edge and the left edge.
        return (this.calculateModuleSize(topLeft, topRight) + this.calculateModuleSize(topLeft, bottomLeft)) / 2.0f;
    }

    private float calculateModuleSize(final DetectedPoint pattern, final DetectedPoint otherPattern) {
        final float sizeOfBlackWhiteBlackRunBothWays = this.sizeOfBlackWhiteBlackRunBothWays((int)pattern.getX(), (int)pattern.getY(), (int)otherPattern.getX(), (int)otherPattern.getY());
        final float sizeOfBlackWhiteBlackRunBothWays2 = this.sizeOfBlackWhiteBlackRunBothWays((int)otherPattern.getX(), (int)otherPattern.getY(), (int)pattern.getX(), (int)pattern.getY());
        float size;
        // Each both-ways run is taken as 7 modules; if one direction fails (NaN) only the other is
        // used, otherwise both are averaged by dividing by 14.
        if (Float.isNaN(sizeOfBlackWhiteBlackRunBothWays)) {
            size = sizeOfBlackWhiteBlackRunBothWays2 / 7.0f;
        }
        else if (Float.isNaN(sizeOfBlackWhiteBlackRunBothWays2)) {
            size = sizeOfBlackWhiteBlackRunBothWays / 7.0f;
        }
        else {
            size = (sizeOfBlackWhiteBlackRunBothWays + sizeOfBlackWhiteBlackRunBothWays2) / 14.0f;
        }
        return size;
    }

    private float sizeOfBlackWhiteBlackRunBothWays(final int fromX, final int fromY, final int toX, final int toY) {
        final float sizeOfBlackWhiteBlackRun = this.sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        // Measure the run mirrored on the other side of the start point, clipped to the image
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            // Clipping at x = 0 keeps the fraction of the line inside the image, e.g. 10 / 30 ≈
            // 0.333 for the example above.
            scale = fromX / (float)(fromX - otherToX);
            otherToX = 0;
        }
        else if (otherToX >= this.image.getWidth()) {
            scale = (this.image.getWidth() - 1 - fromX) / (float)(otherToX - fromX);
            otherToX = this.image.getWidth() - 1;
        }
        else {
            scale = 1.0f;
        }
        final float startY = fromY;
        // The y end is scaled by the same fraction as the x end so the point stays on the line.
        final int scaledToY = (int)(startY - (toY - fromY) * scale);
        float scaleY;
        if (scaledToY < 0) {
            // When y falls below zero the y end stays 0 and scaleY shortens the x end to match.
            scaleY = startY / (fromY - scaledToY);
        }
        else if (scaledToY >= this.image.getHeight()) {
            scaleY = (this.image.getHeight() - 1 - fromY) / (float)(scaledToY - fromY);
            otherToY = this.image.getHeight() - 1;
        }
        else {
            otherToY = scaledToY;
            scaleY = 1.0f;
        }
        // The start pixel lies in both runs, so one is subtracted to avoid counting it twice.
        return sizeOfBlackWhiteBlackRun + this.sizeOfBlackWhiteBlackRun(fromX, fromY, (int)(fromX + (otherToX - fromX) * scaleY), otherToY) - 1.0f;
    }

    private float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // Walk along the major axis so every step advances by one pixel
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        final int dx = Math.abs(toX - fromX);
        final int dy = Math.abs(toY - fromY);
        // Bresenham error term: y steps once the accumulated dy passes half of dx.
        int error = -dx / 2;
        final int xStep = fromX < toX ? 1 : -1;
        final int yStep = fromY < toY ? 1 : -1;
        final int xLimit = toX + xStep;
        int y = fromY;
        // Counts the colour changes seen so far: black, then white, then black again
        int state = 0;
        for (int x = fromX; x != xLimit; x += xStep) {
            final int realX = steep ? y : x;
            final int realY = steep ? x : y;
            // State 0 waits for a white pixel, state 1 for black and state 2 for white; reaching
            // that third change returns the distance travelled.
            if ((state == 1) == this.image.get(realX, realY)) {
                if (state == 2) {
                    return GeometryUtils.distance(x, y, fromX, fromY);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops rather than stepping y past the end point.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // If the line ends while still in the second black region, the run is taken to reach just
        // past the end point.
        if (state == 2) {
            return GeometryUtils.distance(xLimit, toY, fromX, fromY);
        }
        // NaN signals a run that never completed, which calculateModuleSize handles.
        return Float.NaN;
    }

    private static Matrix3x3 createTransform(final DetectedPoint topLeft, final DetectedPoint topRight, final DetectedPoint bottomLeft, final DetectedPoint alignment, final int dimension) {
        // Finder pattern centres sit 3.5 modules in from the edges, e.g. 3.5 and 21.5 for
        // dimension 25.
        final float dimMinusThree = dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRight;
        if (alignment != null) {
            bottomRightX = alignment.getX();
            bottomRightY = alignment.getY();
            // An alignment pattern centre sits three modules further in than the corner finder
            // centre, e.g. 18.5 for dimension 25.
            sourceBottomRight = dimMinusThree - 3.0f;
        }
        else {
            // Without an alignment point the fourth corner is completed as a parallelogram from
            // the three finder centres.
            bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
            sourceBottomRight = dimMinusThree;
        }
        return Matrix3x3.fromQuadToQuad(3.5f, 3.5f, dimMinusThree, 3.5f, sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRightX, bottomRightY, bottomLeft.getX(), bottomLeft.getY());
    }

    private static BitGrid sampleGrid(final BitGrid bitGrid, final Matrix3x3 matrix3x3, final int dimension) {
        return ImageWarp.getInstance().warpWithMatrix(bitGrid, dimension, dimension, matrix3x3);
    }

    private static int calculateDimension(final DetectedPoint topLeft, final DetectedPoint topRight, final DetectedPoint bottomLeft, final float moduleSize) throws LightweightException {
        // Averages the rounded module counts along the two edges before adding 7 for the finder
        // patterns.
        final int modules = (GeometryUtils.round(DetectedPoint.distance(topLeft, topRight) / moduleSize) + GeometryUtils.round(DetectedPoint.distance(topLeft, bottomLeft) / moduleSize)) / 2;
        final int dimension = modules + 7;
        // The dimension is forced to leave remainder 1 when divided by 4, e.g. 24 → 25 and 26 →
        // 25; remainder 3, e.g. 27, cannot be corrected and throws.
        switch (dimension & 0x3) {
            case 0: {
                return modules + 8;
            }
            case 2: {
                return modules + 6;
            }
            case 3: {
                throw LightweightException.getInstance();
            }
            default: {
                return dimension;
            }
        }
    }
}
