/*
 * Converts polygon and morph shapes made of cubic segments into android.graphics.Path objects and
 * applies a Matrix to every point of a polygon. Every conversion passes through
 * appendCubicSegments, which clears the target path before drawing, so a reused Path ends up
 * holding only the new shape.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

public final class PathExtensions {
    /**
     * rewind clears the path but keeps its allocated storage. The pen moves only to the first
     * segment's start; each later cubic continues from the previous endpoint, and its own start
     * point is ignored. An empty list leaves a path with only a close.
     */
    private static final void appendCubicSegments(Path path, List<? extends CubicSegment> cubics) {
        path.rewind();
        int i = 0;
        boolean first = true;
        for (int last = cubics.size(); i < last; ++i) {
            CubicSegment cubic = cubics.get(i);
            if (first) {
                path.moveTo(cubic.getStartX(), cubic.getStartY());
                first = false;
            }
            path.cubicTo(cubic.getControl1X(), cubic.getControl1Y(), cubic.getControl2X(), cubic.getControl2Y(), cubic.getEndX(), cubic.getEndY());
        }
        path.close();
    }

    /**
     * The morph supplies the cubic segments for the given progress, and reusedPath is overwritten
     * with them.
     */
    public static final Path toPathAtFraction(ShapeMorph morph, float progress, Path reusedPath) {
        NullChecks.checkParameterNotNull(morph, "<this>");
        NullChecks.checkParameterNotNull(reusedPath, "path");
        appendCubicSegments(reusedPath, morph.getCubics(progress));
        return reusedPath;
    }

    public static final Path toPath(PolygonShape polygon) {
        NullChecks.checkParameterNotNull(polygon, "<this>");
        // A mask of 1 makes toPathWithDefaults allocate a fresh Path for each call.
        return toPathWithDefaults(polygon, null, 1, null);
    }

    public static final Path toPathInto(PolygonShape polygon, Path reusedPath) {
        NullChecks.checkParameterNotNull(polygon, "<this>");
        NullChecks.checkParameterNotNull(reusedPath, "path");
        appendCubicSegments(reusedPath, polygon.getCubics());
        return reusedPath;
    }

    public static Path toPathWithDefaults(PolygonShape polygon, Path path, int mask, Object ignored) {
        // Bit 1 of mask replaces the path argument with a new Path. With the bit clear, the
        // caller's path is used and goes through the null check in toPathInto.
        if ((mask & 1) != 0) {
            path = new Path();
        }

        return toPathInto(polygon, path);
    }

    public static final PolygonShape transform(final PolygonShape polygon, final Matrix matrix) {
        NullChecks.checkParameterNotNull(polygon, "<this>");
        NullChecks.checkParameterNotNull(matrix, "matrix");
        // One two-element buffer is reused for every point, avoiding an allocation per point.
        final float[] points = new float[2];
        return polygon.transformed(new PairOperation() {
            @Override
            public final long apply(float x, float y) {
                points[0] = x;
                points[1] = y;
                matrix.mapPoints(points);
                // The mapped x and y are returned packed into one long by PackedFloats.pack.
                return PackedFloats.pack(points[0], points[1]);
            }
        });
    }
}
