package unnamed;

/**
 * Provides simple tests for lowerCase.
 * 
 */
public final class LowerCaseChecker {
    /**
     * Returns true if the ch is between 'a' - 'z', false otherwise.
     * 
     * @param ch
     *            character in question
     * @return true if ch is 'a' - 'z', otherwise false
     */
    public static boolean isLowerCase(final char ch) {
        // Only ASCII a to z count, so accented and other Unicode lowercase letters give false.
        return ch >= 'a' && ch <= 'z';
    }
}
