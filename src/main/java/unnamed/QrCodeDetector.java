/*
 * Finds a four-sided symbol in a binary image and samples it into a module grid. detect takes four
 * candidate points from the alignment pattern finder and counts colour changes along the four
 * sides with a line walk. It treats the two sides with the fewest changes as an L whose shared
 * point is the corner. The point on neither side is the opposite corner; one of two extrapolation
 * helpers may move it, and fresh transition counts along its two sides set the grid size.
 * sampleGrid then warps the image so each module centre lands on a grid cell.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Locates the four corners of a symbol in a {@link BitMatrix} and samples its module grid.</p>
 */
public final class QrCodeDetector {

    private final BitMatrix bitMatrix;
    /**
     * Supplies the four starting points; it is built on the same image in the constructor.
     */
    private final AlignmentPatternFinder finder;

    public QrCodeDetector(BitMatrix image) throws LightweightException {
        this.bitMatrix = image;
        this.finder = new AlignmentPatternFinder(image);
    }

    /**
     * Estimates a corrected opposite corner for a roughly square symbol. Here a is the L corner, b
     * and c are the L ends, and d is the current opposite point. The step length is a side length
     * divided by the module count; for example, a 200-pixel side over 20 modules steps 10 pixels.
     */
    private ResultPoint findAlignmentDirect(
            ResultPoint a,
            ResultPoint b,
            ResultPoint c,
            ResultPoint d,
            int moduleSize) {

        // Extrapolates a corner beyond d along c->d and along b->d; null if neither estimate lies in the image.
        float estimatedModuleSize = (float) distance(a, b) / moduleSize;

        // first estimate, along c -> d
        int dimension = distance(c, d);
        // Moves d further along the direction from c to d; dividing both components by the rounded
        // pixel length turns the offset into a unit step.
        float dx = d.getX() - c.getX();
        float dy = (d.getY() - c.getY()) / dimension;
        float xE = d.getX() + dx / dimension * estimatedModuleSize;
        float yE = d.getY() + dy * estimatedModuleSize;
        ResultPoint eprime = new ResultPoint(xE, yE);

        // The second step length uses the other L side, a to c.
        estimatedModuleSize = (float) distance(a, c) / moduleSize;

        // second estimate, along b -> d
        dimension = distance(b, d);
        dx = d.getX() - b.getX();
        dy = (d.getY() - b.getY()) / dimension;
        float xF = d.getX() + dx / dimension * estimatedModuleSize;
        float yF = d.getY() + dy * estimatedModuleSize;
        ResultPoint fprime = new ResultPoint(xF, yF);

        // A candidate outside the image is never returned; when both fall outside, null tells the
        // caller to keep d.
        if (isInImage(eprime)) {
            if (isInImage(fprime)) {
                // both in the image: pick the one whose two sides have the closer transition counts
                int t1 = Math.abs(calculateTransitions(c, eprime).getTransitions() - calculateTransitions(b, eprime).getTransitions());
                int t2 = Math.abs(calculateTransitions(c, fprime).getTransitions() - calculateTransitions(b, fprime).getTransitions());
                // For example, counts 14 and 10 give t1 of 4, while counts 12 and 12 give t2 of 0,
                // so fprime wins; a tie keeps eprime.
                return t1 <= t2 ? eprime : fprime;
            } else {
                return eprime;
            }
        } else {
            if (isInImage(fprime)) {
                return fprime;
            } else {
                return null;
            }
        }
    }

    /**
     * Rectangular variant: each side keeps its own expected module count, so the step from a to b
     * uses dimensionForABC and the step from a to c uses dimensionForBCD.
     */
    private ResultPoint findAlignmentWeighted(
            ResultPoint aCenter,
            ResultPoint bCenter,
            ResultPoint cCenter,
            ResultPoint dPoint,
            int dimensionForABC,
            int dimensionForBCD) {

        // Same extrapolation as findAlignmentDirect, with a separate dimension for each side.
        float estimatedModuleSizeABC = (float) distance(aCenter, bCenter) / dimensionForABC;

        // first estimate, along c -> d
        int dimensionBD = distance(cCenter, dPoint);
        float dx = dPoint.getX() - cCenter.getX();
        float dy = (dPoint.getY() - cCenter.getY()) / dimensionBD;
        float ePointX = dPoint.getX() + dx / dimensionBD * estimatedModuleSizeABC;
        float ePointY = dPoint.getY() + dy * estimatedModuleSizeABC;
        ResultPoint potentialEPoint = new ResultPoint(ePointX, ePointY);

        float estimatedModuleSizeBCD = (float) distance(aCenter, cCenter) / dimensionForBCD;

        // second estimate, along b -> d
        int dimensionBF = distance(bCenter, dPoint);
        float dx2 = dPoint.getX() - bCenter.getX();
        float dy2 = (dPoint.getY() - bCenter.getY()) / dimensionBF;
        float fPointX = dPoint.getX() + dx2 / dimensionBF * estimatedModuleSizeBCD;
        float fPointY = dPoint.getY() + dy2 * estimatedModuleSizeBCD;
        ResultPoint potentialFPoint = new ResultPoint(fPointX, fPointY);

        if (isInImage(potentialEPoint)) {
            if (isInImage(potentialFPoint)) {
                // both in the image: pick the one whose transition counts deviate least from the expected dimensions
                int t1_E = Math.abs(dimensionForABC - calculateTransitions(cCenter, potentialEPoint).getTransitions()) +
                        Math.abs(dimensionForBCD - calculateTransitions(bCenter, potentialEPoint).getTransitions());
                int t1_F = Math.abs(dimensionForABC - calculateTransitions(cCenter, potentialFPoint).getTransitions()) +
                        Math.abs(dimensionForBCD - calculateTransitions(bCenter, potentialFPoint).getTransitions());
                // The score adds the deviations on both sides; for example, expected 20 and 30
                // with counts 19 and 33 score 1 + 3 = 4. The lower score wins, and a tie keeps the
                // E candidate.
                return t1_E <= t1_F ? potentialEPoint : potentialFPoint;
            } else {
                return potentialEPoint;
            }
        } else {
            if (isInImage(potentialFPoint)) {
                return potentialFPoint;
            } else {
                return null;
            }
        }
    }

    /**
     * Pixel distance rounded to an int; both extrapolation helpers divide by this value.
     */
    private static int distance(ResultPoint a, ResultPoint b) {
        return GeometryUtils.round(ResultPoint.distance(a, b));
    }

    /**
     * Counts how often a point ends one of the two chosen sides; keys are matched by ResultPoint
     * equality.
     */
    private static void incrementCount(Map<ResultPoint, Integer> pointCountMap, ResultPoint key) {
        Integer value = pointCountMap.get(key);
        pointCountMap.put(key, value == null ? 1 : 1 + value);
    }

    /**
     * Bounds test against the matrix width and height, made on the float coordinates before any
     * truncation.
     */
    private boolean isInImage(ResultPoint point) {
        return point.getX() >= 0 && point.getX() < bitMatrix.getWidth() &&
                point.getY() > 0 && point.getY() < bitMatrix.getHeight();
    }


    /**
     * Maps a dimensionX by dimensionY grid onto the image. The first eight coordinates after the
     * sizes are module centres running from 0.5 to size minus 0.5. The last eight are image
     * points, passed as topLeft, bottomRight, bottomLeft, topRight, so they pair with those
     * centres in that order.
     */
    private static BitMatrix sampleGrid(
            BitMatrix image,
            ResultPoint topLeft,
            ResultPoint topRight,
            ResultPoint bottomLeft,
            ResultPoint bottomRight,
            int dimensionX,
            int dimensionY) {

        ImageWarp imageWarp = ImageWarp.getInstance();
        float sizeOfBlackWhitieBlackRegion = dimensionX - 0.5F;
        float sizeOfBlackWhitieBlackRegion1 = dimensionY - 0.5F;

        return imageWarp.sampleGrid(image,
                dimensionX,
                dimensionY,
                0.5F,
                0.5F,
                sizeOfBlackWhitieBlackRegion,
                0.5F,
                sizeOfBlackWhitieBlackRegion,
                sizeOfBlackWhitieBlackRegion1,
                0.5F,
                sizeOfBlackWhitieBlackRegion1,
                topLeft.getX(),
                topLeft.getY(),
                bottomRight.getX(),
                bottomRight.getY(),
                bottomLeft.getX(),
                bottomLeft.getY(),
                topRight.getX(),
                topRight.getY());
    }


    // Counts the black/white changes along the line from one point to the other.
    private TransitionPair calculateTransitions(ResultPoint from, ResultPoint to) {
        // Walks a Bresenham line over whole-pixel coordinates truncated from the float points and
        // counts colour changes. The start pixel sets the first colour, and the end pixel is never
        // read because the loop stops once x reaches endX.
        int startX = (int) from.getX();
        int startY = (int) from.getY();
        int endX = (int) to.getX();
        int endY = (int) to.getY();
        // For a steep line the axes are swapped, so the loop always advances one pixel along the
        // longer axis; every matrix read swaps them back.
        boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
        if (steep) {
            int temp = startX;
            startX = startY;
            startY = temp;
            temp = endX;
            endX = endY;
            endY = temp;
        }

        int dx = Math.abs(endX - startX);
        int dy = Math.abs(endY - startY);
        // The error term starts at minus half the major span so the minor coordinate steps near
        // the midpoints; for example, dx 10 and dy 3 start at -5, and y first steps after two
        // reads.
        int error = -dx / 2;
        int ystep = startY < endY ? 1 : -1;
        int xstep = startX < endX ? 1 : -1;

        int transitions = 0;
        boolean inBlack = bitMatrix.get(steep ? startY : startX, steep ? startX : startY);
        for (int x = startX, y = startY; x != endX; x += xstep) {
            boolean isBlack = bitMatrix.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                // Stops early once the minor coordinate has already reached its end, so y never
                // steps past endY.
                if (y == endY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // The pair keeps the original float point objects, not the truncated ones, so detect can
        // use them as map keys.
        return new TransitionPair(from, to, transitions);
    }


    /**
     * <p>Detects the symbol in the image.</p>
     *
     * @return {@link DetectorResult} with the sampled bits and the corner points
     * @throws LightweightException if the corners cannot be found
     */
    public DetectorResult detect() throws LightweightException {

        // Array slots 0 to 3 are read under these names; the four sides below pair them as top,
        // left, right and bottom.
        ResultPoint[] finderPatterns = finder.detect();
        ResultPoint topLeft = finderPatterns[0];
        ResultPoint topRight = finderPatterns[1];
        ResultPoint bottomLeft = finderPatterns[2];
        ResultPoint bottomRight = finderPatterns[3];

        List<TransitionPair> list = new ArrayList<>(4);
        list.add(calculateTransitions(topLeft, topRight));
        list.add(calculateTransitions(topLeft, bottomLeft));
        list.add(calculateTransitions(topRight, bottomRight));
        list.add(calculateTransitions(bottomLeft, bottomRight));
        // Sorted by ascending transition count, so indexes 0 and 1 hold the two sides with the
        // fewest colour changes; equal counts keep their insertion order because Collections.sort
        // is stable.
        Collections.sort(list, new TransitionComparator());

        // the two sides with the fewest transitions
        TransitionPair lSideOne = list.get(0);
        TransitionPair lSideTwo = list.get(1);

        // Two adjacent sides give three keys, one of them with count 2; two opposite sides give
        // four keys that all have count 1, leaving bottomCentre null.
        Map<ResultPoint, Integer> pointCountMap = new HashMap<>();
        incrementCount(pointCountMap, lSideOne.getFrom());
        incrementCount(pointCountMap, lSideOne.getTo());
        incrementCount(pointCountMap, lSideTwo.getFrom());
        incrementCount(pointCountMap, lSideTwo.getTo());

        ResultPoint bottomCentre = null;
        ResultPoint mid1 = null;
        ResultPoint mid2 = null;

        // HashMap iteration order decides which end becomes mid1 and which mid2; both are then
        // passed through orderPoints before use.
        for (Map.Entry<ResultPoint, Integer> entry : pointCountMap.entrySet()) {
            ResultPoint point = entry.getKey();
            int value = entry.getValue();

            // the point shared by both sides is counted twice
            if (value == 2) {
                bottomCentre = point;
            } else {
                if (mid1 == null) {
                    mid1 = point;
                } else {
                    mid2 = point;
                }
            }
        }

        // Opposite sides leave bottomCentre unset, and detection fails with LightweightException.
        if (mid1 == null || bottomCentre == null || mid2 == null) {
            throw LightweightException.getInstance();
        }

        ResultPoint[] corners = {mid1, bottomCentre, mid2};
        ResultPoint.orderPoints(corners);

        // The names are taken back from the ordered array, so bottomCentre becomes whatever
        // orderPoints put in slot 1.
        ResultPoint firstCorner = corners[0];
        bottomCentre = corners[1];
        ResultPoint lastCorner = corners[2];

        // the fourth corner is the detected point that lies on neither side
        ResultPoint bottomRightCenter;
        // When the chosen sides are adjacent, exactly one of the four points is missing from the
        // map; the checks stop at the first missing one and fall back to bottomRight.
        if (!pointCountMap.containsKey(topLeft)) {
            bottomRightCenter = topLeft;
        } else if (!pointCountMap.containsKey(topRight)) {
            bottomRightCenter = topRight;
        } else if (!pointCountMap.containsKey(bottomLeft)) {
            bottomRightCenter = bottomLeft;
        } else {
            bottomRightCenter = bottomRight;
        }

        // Transition counts along the two sides that meet at the opposite point: dimensionTop is
        // measured from lastCorner and dimensionRight from firstCorner.
        int dimensionTop = calculateTransitions(lastCorner, bottomRightCenter).getTransitions();
        int dimensionRight = calculateTransitions(firstCorner, bottomRightCenter).getTransitions();

        // round up to an even count, then add 2
        dimensionTop += ((dimensionTop & 0x01) == 1) ? 1 : 0;
        // For example, 17 transitions become 18 and then 20, while an even count of 18 becomes 20.
        dimensionTop += 2;
        dimensionRight += ((dimensionRight & 0x01) == 1) ? 1 : 0;
        dimensionRight += 2;


        // Both branches set bits and correctedTopRight before the result is built.
        BitMatrix bits;
        ResultPoint correctedTopRight;

        // roughly square: neither dimension reaches 7/4 of the other
        if (dimensionRight * 4 < dimensionTop * 7 && dimensionTop * 4 < dimensionRight * 7) {
            // If correctionToTopRight is not null, a better location was detected
            ResultPoint correctionToTopRight = findAlignmentDirect(bottomCentre, firstCorner, lastCorner, bottomRightCenter, Math.min(dimensionRight, dimensionTop));
            // The test above passes for, say, top 20 and right 30 (120 < 140 and 80 < 210), but
            // fails for top 20 and right 40 because 160 is not below 140. The uncorrected point is
            // kept when both candidates lie outside the image.
            correctedTopRight = correctionToTopRight != null ? correctionToTopRight : bottomRightCenter;

            int maxDimension = Math.max(calculateTransitions(lastCorner, correctedTopRight).getTransitions(), calculateTransitions(firstCorner, correctedTopRight).getTransitions());
            // one more than the larger count, rounded up to an even count
            maxDimension += 1;
            // For example, recounts of 21 and 19 give 22, and recounts of 20 give 21 and then 22.
            maxDimension += ((maxDimension & 0x01) == 1) ? 1 : 0;

            // Samples a square grid with maxDimension modules per side, passing the four points in
            // the same order the result array returns them.
            bits = sampleGrid(bitMatrix,
                    lastCorner,
                    bottomCentre,
                    firstCorner,
                    correctedTopRight,
                    maxDimension,
                    maxDimension);
        } else {
            // If correctionToTopRight is not null, a better location was detected
            ResultPoint correctionToTopRight = findAlignmentWeighted(bottomCentre, firstCorner, lastCorner, bottomRightCenter, dimensionTop, dimensionRight);
            // Same fallback as the square branch, but here the candidate was scored against both
            // dimensions.
            correctedTopRight = correctionToTopRight != null ? correctionToTopRight : bottomRightCenter;
            int dimensionT = calculateTransitions(lastCorner, correctedTopRight).getTransitions();
            int dimensionR = calculateTransitions(firstCorner, correctedTopRight).getTransitions();
            // round up to an even count
            dimensionT += ((dimensionT & 0x01) == 1) ? 1 : 0;
            // Unlike the first estimate, the two sides keep separate even counts with no extra 2
            // added, so the grid may be rectangular.
            dimensionR += ((dimensionR & 0x01) == 1) ? 1 : 0;

            bits = sampleGrid(bitMatrix,
                    lastCorner,
                    bottomCentre,
                    firstCorner,
                    correctedTopRight,
                    dimensionT,
                    dimensionR);
        }

        // The result points follow the sampleGrid argument order: lastCorner, the shared corner,
        // firstCorner, then the possibly corrected opposite point.
        return new DetectorResult(bits, new ResultPoint[]{lastCorner, bottomCentre, firstCorner, correctedTopRight});
    }


    /**
     * Immutable record of one measured line: its two end points and the colour-change count
     * between them.
     */
    private static final class TransitionPair {

        private final ResultPoint pointA;
        private final ResultPoint pointB;
        private final int transitions;

        ResultPoint getFrom() {
            return pointA;
        }

        ResultPoint getTo() {
            return pointB;
        }

        int getTransitions() {
            return transitions;
        }

        @Override
        public String toString() {
            return pointA + "/" + pointB + '/' + transitions;
        }

        private TransitionPair(ResultPoint pointA, ResultPoint pointB, int transitions) {
            this.pointA = pointA;
            this.pointB = pointB;
            this.transitions = transitions;
        }
    }

    /**
     * Orders pairs by ascending transition count for the sort in detect.
     */
    private static final class TransitionComparator implements Serializable, Comparator<TransitionPair> {
        @Override
        public int compare(TransitionPair firstPair, TransitionPair secondPair) {
            // The subtraction cannot overflow here because both counts are non-negative ints
            // bounded by a pixel span.
            return firstPair.getTransitions() - secondPair.getTransitions();
        }
    }
}
