package unnamed;

public final class IntProgressions {
    /** Difference of `a` and `b` modulo `mod`, as a non-negative value. */
    private static final int getModuloDifference(int a, int b, int mod) {
        // Reducing both operands first keeps the subtraction within (-mod, mod), so it cannot
        // overflow.
        return positiveMod(positiveMod(a, mod) - positiveMod(b, mod), mod);
    }

    /** Last element reached when stepping from `start` towards `end` by `step`. */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - getModuloDifference(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + getModuloDifference(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /** Calculates the modulo of an integer `value` with respect to `divisor`, ensuring a non-negative result. */
    private static final int positiveMod(int value, int divisor) {
        int remainder = value % divisor;
        // For example, -7 % 3 is -1 in Java, so 2 is returned.
        return remainder >= 0 ? remainder : remainder + divisor;
    }
}
