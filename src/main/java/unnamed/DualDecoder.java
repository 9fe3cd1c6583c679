/*
 * Locates a start guard pattern in the row once, then decodes with PrimaryDecoder and, if it
 * throws NoStackTraceException, retries with FallbackDecoder on the same pattern.
 */
package unnamed;

final class DualDecoder {
	private final static int[] LAYOUT = new int[] {1, 1, 2};
    
    private final FallbackDecoder fallbackDecoder;
    private final PrimaryDecoder primaryDecoder;

    public DualDecoder() {
        this.fallbackDecoder = new FallbackDecoder();
        this.primaryDecoder = new PrimaryDecoder();
    }

    ScanResult2 decode(int top, BitRow row, int startGuardPattern) throws LightweightException {
        // A failure to find the guard pattern propagates, and neither decoder is tried.
        int[] leftPattern = UpcEanPatterns.findGuardPattern(row, startGuardPattern, false, LAYOUT);
        try {
            return primaryDecoder.decodeRow(top, row, leftPattern);
        } catch (final NoStackTraceException nse) {
            // the primary decoder failed, try the other one
            return fallbackDecoder.decodeRow(top, row, leftPattern);
        }
    }
}
