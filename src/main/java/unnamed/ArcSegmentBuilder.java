/*
 * Rounds the corner at origin between the edges toward pointA and pointC into a three-piece path.
 * The constructor turns both edges into unit directions and derives, from the params radius, how
 * far along each edge the rounding reaches. buildSegments then places a circle tangent to both
 * edges, builds a lead-in curve on each side with buildSegment, and joins the two with a circular
 * arc about that circle's centre. cachedPoint holds the centre from the latest buildSegments call.
 */
package unnamed;

import java.util.List;

/**
 * Builds arc path segments based on normalized vectors and configurable ramping/intersection logic.
 */
final class ArcSegmentBuilder {

    private final long pointA;

    private final long origin;

    private final long pointC;

    private final ArcParams params;

    private final long lengthA;

    private final long lengthB;

    private final float scaleA;

    private final float scaleB;

    private final float cosAngle;

    private final float sinAngle;

    private final float radius;

    private long cachedPoint;

    /**
     * Ignores the marker and delegates to the private constructor.
     */
    public ArcSegmentBuilder(long pointA, long origin, long pointC, ArcParams params, DefaultConstructorMarker marker) {
        this(pointA, origin, pointC, params);
    }

    /**
     * Maps an edge length to a ramp factor: 0 up to radius, rising linearly to scaleB at
     * getOuterRadius, and scaleB beyond. With radius 10 and scaleB 0.5 the outer radius is 15, so
     * 12.5 gives 0.5 × 2.5 / 5 = 0.25. When scaleB is 0 the outer radius equals radius, so any
     * input above radius takes the first branch and the division is never reached.
     */
    private final float rampValue(float scale) {
        if (scale > getOuterRadius()) {
            return scaleB;
        }

        float r = radius;
        return (scale > r)
                ? (scaleB * (scale - r) / (getOuterRadius() - radius))
                : 0.0F;
    }

    /**
     * The start slides out along the edge by 1 + ramp, and the circle point lies on the circle of
     * radius weight about pE, in the direction of a spot that moves from pB toward pC as ramp
     * grows. pB then becomes the point where the edge meets the circle's tangent at that point.
     * With ramp 0 the start and the circle point both land on pB, so the piece has no length.
     */
    private final CubicSegment buildSegment(
            float scale,
            float ramp,
            long origin,
            long pA,
            long pB,
            long pC,
            long pE,
            float weight
    ) {
        long dirA = PackedVector2Kt.normalize(PackedVector2Kt.subtract(pA, origin));

        long ctrl1 = PackedVector2Kt.scale(PackedVector2Kt.scale(dirA, scale), (1.0F + ramp));
        ctrl1 = PackedVector2Kt.add(origin, ctrl1);
        long center = PackedVector2Kt.normalizeBy(PackedVector2Kt.add(pB, pC), 2.0F);
        center = PackedVector2Kt.lerp(pB, center, ramp);

        long dir = MathUtils.directionOf(
                PackedVector2Kt.getX(center) - PackedVector2Kt.getX(pE),
                PackedVector2Kt.getY(center) - PackedVector2Kt.getY(pE)
        );
        long ctrl2 = PackedVector2Kt.scale(dir, weight);
        ctrl2 = PackedVector2Kt.add(pE, ctrl2);

        // The line passed runs through ctrl2 perpendicular to the radius ctrl2 - pE, which makes
        // it the circle's tangent there.
        PackedFloats intersect = solveIntersection(pA, dirA, ctrl2, MathUtils.perpendicular(PackedVector2Kt.subtract(ctrl2, pE)));
        if (intersect != null) {
            pB = intersect.getPacked();
        }

        long ctrlEnd = PackedVector2Kt.normalizeBy(PackedVector2Kt.add(ctrl1, PackedVector2Kt.scale(pB, 2.0F)), 3.0F);
        return new CubicSegment(ctrl1, ctrlEnd, pB, ctrl2, null);
    }

    /**
     * Solves t = dot(ctrl1 - origin, normal) / dot(direction, normal) and returns null when the
     * lines are near parallel or |t| would exceed 10000, so the caller keeps its own pB.
     */
    private final PackedFloats solveIntersection(long origin, long direction, long ctrl1, long ctrl2) {
        long normal = MathUtils.perpendicular(ctrl2);
        float denom = PackedVector2Kt.dot(direction, normal);
        if (Math.abs(denom) < 0.0001F) return null;

        float num = PackedVector2Kt.dot(PackedVector2Kt.subtract(ctrl1, origin), normal);
        if (Math.abs(denom) < Math.abs(num) * 0.0001F) return null;

        return PackedFloats.fromPacked(
                PackedVector2Kt.add(origin, PackedVector2Kt.scale(direction, num / denom))
        );
    }

    public final long getCachedPoint() {
        return cachedPoint;
    }

    public final List<CubicSegment> buildSegments(float rampInput, float rampOutput) {
        // A zero radius (edges parallel or folded back), a zero input or a zero params radius
        // yields one zero-length line at origin.
        float progress = Math.min(rampInput, rampOutput);
        float r = radius;

        if (r < 0.0001F || progress < 0.0001F || scaleA < 0.0001F) {
            cachedPoint = origin;
            return EmptyEnSubclass.singletonList(CubicSegment.Companion.straightLine(PackedVector2Kt.getX(origin), PackedVector2Kt.getY(origin), PackedVector2Kt.getX(origin), PackedVector2Kt.getY(origin)));
        }

        float clamped = Math.min(progress, r);
        // Ramps use the raw edge lengths, so only edges longer than radius stretch the lead-ins.
        float rampFromIn = rampValue(rampInput);
        float rampFromOut = rampValue(rampOutput);

        // offset is the circle radius scaled down with clamped, and midScale is the
        // corner-to-centre distance. A right angle with scaleA 10 and both inputs 20 gives radius
        // 10, clamped 10, offset 10 and midScale ≈ 14.14.
        float offset = scaleA * clamped / radius;
        float midScale = (float) Math.sqrt(MathUtils.square(offset) + MathUtils.square(clamped));

        // The centre lies on the bisector of the two edge directions.
        long dir = PackedVector2Kt.normalizeBy(
                PackedVector2Kt.add(lengthA, lengthB),
                2.0F
        );
        dir = PackedVector2Kt.normalize(dir);
        cachedPoint = PackedVector2Kt.add(origin, PackedVector2Kt.scale(dir, midScale));

        // Tangent points on each edge, clamped away from the corner.
        long ctrl1 = PackedVector2Kt.add(origin, PackedVector2Kt.scale(lengthA, clamped));
        long ctrl2 = PackedVector2Kt.add(origin, PackedVector2Kt.scale(lengthB, clamped));

        CubicSegment segA = buildSegment(
                clamped, rampFromIn, origin, pointA, ctrl1, ctrl2, cachedPoint, offset
        );

        // Built with the edge roles swapped, then reversed so it runs from the circle out to the
        // pointC edge and the list reads A side, arc, C side.
        CubicSegment segBBase = buildSegment(
                clamped, rampFromOut, origin, pointC, ctrl2, ctrl1, cachedPoint, offset
        ).reverse();

        // The arc about the centre joins the end of segA to the start of the C-side piece.
        CubicSegment segMid = CubicSegment.Companion.circularArc(
                PackedVector2Kt.getX(cachedPoint),
                PackedVector2Kt.getY(cachedPoint),
                segA.getEndX(),
                segA.getEndY(),
                segBBase.getStartX(),
                segBBase.getStartY()
        );

        return EmptyEnSubclass.listOf(
                segA,
                segMid,
                segBBase
        );
    }

    public final float getOuterRadius() {
        return radius * (1.0F + scaleB);
    }

    public final float getRadius() {
        return radius;
    }

    private ArcSegmentBuilder(
            long pointA,
            long origin,
            long pointC,
            ArcParams params
    ) {
        this.pointA = pointA;
        this.origin = origin;
        this.pointC = pointC;
        this.params = params;

        lengthA = PackedVector2Kt.normalize(
                PackedVector2Kt.subtract(pointA, origin)
        );
        lengthB = PackedVector2Kt.normalize(
                PackedVector2Kt.subtract(pointC, origin)
        );

        // A null params gives a zero radius, which sends buildSegments to its degenerate line.
        scaleA = (params != null) ? params.getRadius() : 0.0F;
        scaleB = (params != null) ? params.getSmoothing() : 0.0F;

        cosAngle = PackedVector2Kt.dot(lengthA, lengthB);

        sinAngle = (float) Math.sqrt(1.0F - MathUtils.square(cosAngle));

        // (1 + cos) / sin is the cotangent of half the corner angle, so a 90° corner gives exactly
        // scaleA and a 60° corner about 1.73 × scaleA.
        radius = (sinAngle > 0.001)
                ? (scaleA * (cosAngle + 1.0F) / sinAngle)
                : 0.0F;

        // Stays at the zero point until buildSegments runs.
        cachedPoint = PackedFloats.pack(0.0F, 0.0F);
    }
}
