/*
 * Holds a bit matrix together with a list of result-point arrays; the list is stored and returned
 * as the same reference that was passed in.
 */
package unnamed;

import java.util.List;

public final class PolicyPayloadHolder {
    private final BitMatrix primary;
    private final List<ResultPoint[]> payloads;

    public PolicyPayloadHolder(BitMatrix bitMatrix, List<ResultPoint[]> list) {
        this.primary = bitMatrix;
        this.payloads = list;
    }

    public BitMatrix getPrimaryKey() {
        return this.primary;
    }

    public List<ResultPoint[]> getPayloadArrays() {
        return this.payloads;
    }
}
