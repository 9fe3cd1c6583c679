/*
 * DetectorResult extended with the useSrgbCodes flag and the suggestedVersion and formatRetryGuide
 * values, all set once in the constructor and returned unchanged by the getters.
 */
package unnamed;

public final class RetryConfig extends DetectorResult {

    private final boolean useSrgbCodes;

    private final int suggestedVersion;

    private final int formatRetryGuide;

    public RetryConfig(BitMatrix bitMatrix, ResultPoint[] resultPointArr, boolean useSrgbCodes, int suggestedVersion, int formatRetryGuide) {
        super(bitMatrix, resultPointArr);
        this.useSrgbCodes = useSrgbCodes;
        this.suggestedVersion = suggestedVersion;
        this.formatRetryGuide = formatRetryGuide;
    }

    public int getSuggestedVersion() {
        return this.suggestedVersion;
    }

    public int getFormatRetryGuide() {
        return this.formatRetryGuide;
    }

    public boolean isUseSrgbCodes() {
        return this.useSrgbCodes;
    }
}
