package unnamed;

public final class CborInitialByte {

    private final byte majorType;
    private final byte additionalInfo;

    /**
     * The top 3 bits are kept in place as the major type and the low 5 bits are the additional
     * info. 0x83 gives 0x80 and 3.
     */
    CborInitialByte(int initialByte) {
        this.majorType = (byte) (0xe0 & initialByte);
        this.additionalInfo = (byte) (0x1f & initialByte);
    }

    /**
     * Gets {@link #additionalInfo}
     *
     * @return {@link #additionalInfo}
     */
    public final byte getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Gets {@link #majorType}
     *
     * @return {@link #majorType}
     */
    public final byte getMajorType() {
        return majorType;
    }

    /**
     * Get actual major type value using {@link #majorType} instead of the masked one.
     *
     * @return the actual major type value used for comparison
     */
    public final int getMajorTypeValue() {
        // The byte is signed, so 0x80 is -128 and shifting gives -4. Masking with 0x7 yields 4.
        return (int) (majorType >> 5) & 0x7;
    }
}
