/*
 * Float 2D geometry helpers in radians, where a vector is a long that packs two floats through
 * PackedFloats. Vector results are built with PackedFloats.pack and read back through
 * PackedVector2Kt, and rotate$default supplies the zero origin when the caller leaves it out.
 */
package unnamed;

public final class MathUtils {
    private static final float PI = 3.1415927f;
    private static final float TWO_PI = ((float) 6.2831855f);
    private static final long ZERO = PackedFloats.pack(0.0f, 0.0f);

    public static /* synthetic */ long rotate$default(float f, float f2, long j, int i, Object obj) {
        // Bit 4 of the mask marks the origin as omitted, so ZERO replaces it.
        if ((i & 4) != 0) {
            j = ZERO;
        }
        return rotate(f, f2, j);
    }

    public static final float angleOf(float x, float y) {
        // atan2 gives a value in [-π, π]; adding TWO_PI and then taking the remainder maps it into
        // [0, 2π), so (0, -1) yields 3π/2.
        return (((float) Math.atan2((double) y, (double) x)) + TWO_PI) % TWO_PI;
    }

    public static final long unitVector(float angle) {
        return PackedFloats.pack((float) Math.cos((double) angle), (float) Math.sin((double) angle));
    }

    public static final long normalize(float x, float y) {
        float length = length(x, y);
        if (length > 0.0f) {
            return PackedFloats.pack(x / length, y / length);
        }
        throw new IllegalArgumentException("Required distance greater than zero");
    }

    public static final float length(float f, float f2) {
        return (float) Math.sqrt((double) ((f * f) + (f2 * f2)));
    }

    public static final float lengthSquared(float x, float y) {
        return (x * x) + (y * y);
    }

    public static final float ternarySearch(float start, float end, float threshold, FloatFunction f) {
        float start2 = start;
        float end2 = end;
        // Assumes f has a single minimum on the range. With start 0 and end 3 the probes are 1 and
        // 2, and f(1) < f(2) shrinks the range to [0, 2].
        while (end2 - start2 > threshold) {
            float g1 = (((((float) 2) * start2) + end2) / ((float) 3));
            float g2 = (((((float) 2) * end2) + start2) / ((float) 3));
            if (f.apply(g1) < f.apply(g2)) {
                end2 = g2;
            } else {
                start2 = g1;
            }
        }
        return (start2 + end2) / ((float) 2);
    }

    public static final float getPi() {
        return PI;
    }

    public static final float getTwoPi() {
        return TWO_PI;
    }

    public static final float lerp(float a, float b, float t) {
        return ((((float) 1) - t) * a) + (t * b);
    }

    public static final float mod(float x, float y) {
        // Keeps the result in [0, y) for positive y, so mod(-1, 3) is (-1 + 3) % 3 = 2.
        return ((x % y) + y) % y;
    }

    public static final long rotate(float length, float angle, long origin) {
        return PackedVector2Kt.add(PackedVector2Kt.scale(unitVector(angle), length), origin);
    }

    public static final long perpendicular(long v) {
        // Turns (x, y) into (-y, x), a quarter turn counterclockwise.
        return PackedFloats.pack(-PackedVector2Kt.getY(v), PackedVector2Kt.getX(v));
    }

    public static final float square(float flo) {
        return flo * flo;
    }
}
