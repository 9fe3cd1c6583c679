package unnamed;

public final class UnsignedInts {
    /**
     * Returns the remainder of dividing {@code dividend} by {@code divisor}, where each of the
     * inputs is interpreted as an unsigned {@code int} value.
     */
    public static int remainder(int dividend, int divisor) {
        // Widening first makes -1 % 3 compute 4294967295 % 3 = 0. A zero divisor throws
        // ArithmeticException.
        return (int) (toUnsignedLong(dividend) % toUnsignedLong(divisor));
    }

    /**
     * Returns the value of the given {@code int} as a {@code long}, when treated as unsigned.
     */
    public static long toUnsignedLong(int x) {
        return x & 0xffffffffL;
    }
}
