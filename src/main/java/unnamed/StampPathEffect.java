/*
 * Turns a pattern path into a stamp that can be drawn between any two points. setPattern moves,
 * scales and rotates a copy so its start sits at the origin and its end at (1, 0). getPath applies
 * the reverse mapping for each segment. Both methods reuse one Matrix, so calls from different
 * threads must not overlap.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class StampPathEffect extends PathInterpolatorBase {


    private Path pattern;
    private final Path scaledPattern = new Path();
    private final Matrix matrix = new Matrix();


    private static float distance(float f, float f1) {
        return (float) Math.sqrt(f * f + f1 * f1);
    }

    public StampPathEffect(Path pattern) {
        setPattern(pattern);
    }

    public void setPattern(Path pattern) {
        PathMeasure pathMeasure = new PathMeasure(pattern, false);
        float pathLength = pathMeasure.getLength();
        float[] floats = new float[2];
        pathMeasure.getPosTan(pathLength, floats, null);
        float x = floats[0];
        float y = floats[1];
        pathMeasure.getPosTan(0.0f, floats, null);
        float startX = floats[0];
        float startY = floats[1];
        // A pattern that ends where it starts has zero length between its ends. The 1 / distance
        // scale below would then divide by zero.
        if (startX == x && startY == y) {
            throw new IllegalArgumentException(
                    "pattern must not end at the starting point");
        }

        // The steps run in order: translate the start to the origin, scale by 1 / distance, then
        // rotate by minus the end's angle. Example: from (0, 0) to (3, 4), the distance is 5, so
        // the scale is 0.2 and a rotation of about -53.13 degrees puts the end at (1, 0).
        matrix.setTranslate(-startX, -startY);
        float f = x - startX;
        float f1 = y - startY;
        float f2 = 1.0F / distance(f, f1);
        matrix.postScale(f2, f2);
        double d = Math.atan2(f1, f);
        matrix.postRotate((float) Math.toDegrees(-d));
        pattern.transform(matrix, scaledPattern);
        this.pattern = pattern;
    }


    @Override
    public Path getPath(float x1, float y1, float x2, float y2) {
        float f4 = x2 - x1;
        float f5 = y2 - y1;
        float f6 = distance(f4, f5);
        double d1 = Math.atan2(f5, f4);
        // Reverses the normalisation per segment: scale by the segment length, rotate by its
        // angle, then move to (x1, y1). Example: (10, 10) to (10, 20) has length 10 and angle 90
        // degrees, so the unit end (1, 0) lands on (10, 20).
        matrix.setScale(f6, f6);
        matrix.postRotate((float) Math.toDegrees(d1));
        matrix.postTranslate(x1, y1);
        // A new Path is created on each call, so returned paths share nothing with scaledPattern
        // or with each other.
        Path p = new Path();
        scaledPattern.transform(matrix, p);
        return p;
    }
}
