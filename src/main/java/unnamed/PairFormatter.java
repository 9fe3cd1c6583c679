package unnamed;

/**
 * Formats a pair of optional text sequences into a single string.
 */
public interface PairFormatter {
    /**
     * Formats the text that should be displayed.
     *
     * @param optionalTextBeforeResult the first sequence
     * @param optionalTextAfterResult the second sequence
     * @return Formatted text.
     */
    public String format(OptionalPairSequence optionalTextBeforeResult, OptionalPairSequence optionalTextAfterResult);
}
