package unnamed;

/**
 * A Float2 is packed into one long: X's raw float bits in the high 32 bits, Y's in the low 32. For
 * example, (1.0f, 2.0f) is 0x3F800000_40000000.
 */
public final class PackedVector2Kt {
    /** Get the X component of the packed Float2 as a Float */
    public static final float getX(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    /** Get the Y component of the packed Float2 as a Float */
    public static final float getY(long j) {
        // The mask keeps the low 32 bits, which are then reinterpreted as float bits.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    /** Get the vector length */
    public static final float length(long $this$length) {
        // For example, (3, 4) gives 5. The squares are computed in float, so very large components
        // overflow to infinity.
        return (float) Math.sqrt((getX($this$length) * getX($this$length)) + (getY(
                $this$length) * getY($this$length)));
    }

    /** Get the direction of this Float2; throws if it is of zero length. */
    public static final long normalize(long $this$normalize) {
        float mag = PackedVector2Kt.length($this$normalize);
        // Written as !(mag > 0) so a NaN length is rejected along with zero.
        if (!(mag > 0.0f)) {
            throw new IllegalArgumentException("Can't get the direction of a 0-length vector".toString());
        }
        return PackedVector2Kt.normalizeBy($this$normalize, mag);
    }

    /** Get the dot production of the receiving vector with [other] */
    public static final float dot(long $this$dot, long other) {
        return (getX($this$dot) * getX(other)) + (getY($this$dot) * getY(other));
    }

    /**
     * There is no zero check, so dividing by 0 gives infinities or NaN.
     */
    public static final long normalizeBy(long j, float f) {
        return PackedFloats.pack(getX(j) / f, getY(j) / f);
    }

    public static final float dotWithComponents(long $this$dotWithComponents, float rX, float rY) {
        return (getX($this$dotWithComponents) * rX) + (getY($this$dotWithComponents) * rY);
    }

    /** Returns true if the cross product of this vector and [other] is positive. */
    public static final boolean isLeftOf(long $this$isLeftOf, long other) {
        // This is the z component of the 2D cross product. For example, (1, 0) against (0, 1)
        // gives 1*1 - 0*0 = 1, so it returns true. Collinear vectors give 0 and return false.
        return ((getX($this$isLeftOf) * getY(other)) - (getY($this$isLeftOf) * getX(other))) > 0.0f;
    }

    /** Add a Float2 to another to get their sum */
    public static final long add(long $this$add, long other) {
        return PackedFloats.pack(getX($this$add) + getX(other), getY($this$add) + getY(other));
    }

    /** Multiply a Float2 by a scalar */
    public static final long scale(long $this$scale, float s) {
        return PackedFloats.pack(getX($this$scale) * s, getY($this$scale) * s);
    }

    public static final long transform(long $this$transform, PairOperation f) {
        long it = f.apply(getX($this$transform), getY($this$transform));
        // f must return its result in the same packed layout, with X high and Y low.
        return PackedFloats.pack(Float.intBitsToFloat((int) (it >> 32)), Float.intBitsToFloat((int) (it & 4294967295L)));
    }

    /** Linearly interpolate the value between [this] and [right]. As [value] goes from 0 to 1, the
     interpolation goes from [this] to [right]. */
    public static final long lerp(long $this$lerp, long right, float value) {
        return PackedFloats.pack(
                MathUtils.lerp(
                        PackedVector2Kt.getX($this$lerp), PackedVector2Kt.getX(right), value),
                MathUtils.lerp(
                        PackedVector2Kt.getY($this$lerp), PackedVector2Kt.getY(right), value));
    }

    public static final long subtract(long $this$subtract, long other) {
        return PackedFloats.pack(getX($this$subtract) - getX(other), getY($this$subtract) - getY(other));
    }
}
