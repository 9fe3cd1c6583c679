package unnamed;

/**
 * Helper class for tracking a length counter and the current encoding mode (numeric, alpha, isoIec646).
 */
final class EncodingState {

    /**
     * The tracked length.
     */
    private int m_length = 0;
    /**
     * The current encoding mode.
     */
    private EncodingMode m_mode = EncodingMode.NUMERIC;

    /**
     * The different encoding modes.
     */
    private static enum EncodingMode {
        /**
         * Numeric.
         */
        NUMERIC,

        /**
         * Alpha.
         */
        ALPHA,

        /**
         * IsoIec646.
         */
        ISO_IEC_646
    }

    /**
     * @return the tracked length
     */
    int getLength() {

        // Starts at 0 and is never bounds-checked, so it may go negative through addToLength or
        // setLength.
        return m_length;
    }

    /**
     * Adds to the tracked length.
     *
     * @param additionalLength
     */
    void addToLength(final int additionalLength) {

        m_length += additionalLength;
    }

    /**
     * @return true if the current mode is alpha.
     */
    boolean isAlpha() {

        // The three modes are mutually exclusive; numeric is the start mode and is inferred when
        // neither this nor isIso646 is true.
        return m_mode == EncodingMode.ALPHA;
    }

    /**
     * @return true if the current mode is isoIec646.
     */
    boolean isIso646() {

        return m_mode == EncodingMode.ISO_IEC_646;
    }

    /**
     * Switches to alpha mode.
     */
    void switchToAlpha() {

        m_mode = EncodingMode.ALPHA;
    }

    /**
     * Switches to isoIec646 mode.
     */
    void switchToIso646() {

        m_mode = EncodingMode.ISO_IEC_646;
    }

    /**
     * Switches to numeric mode.
     */
    void switchToNumeric() {

        m_mode = EncodingMode.NUMERIC;
    }

    /**
     * Sets the tracked length.
     *
     * @param length
     */
    void setLength(final int length) {

        // Replaces the count outright and leaves the current mode unchanged.
        m_length = length;
    }
}
