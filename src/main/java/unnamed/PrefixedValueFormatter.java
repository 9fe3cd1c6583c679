package unnamed;

/**
 * Writes the (3202) AI for values below 10000 and the (3203) AI otherwise;
 * values of 10000 and above are reduced by 10000.
 */
final class PrefixedValueFormatter extends AbstractOidFormatter {
    PrefixedValueFormatter(BitArray value) {
        super(value);
    }

    @Override
    protected int computeValue(int objid) {
        // Subtracts 10000 once: 12345 becomes 2345, 25000 becomes 15000, and 9999 is unchanged.
        return objid < 10000 ? objid : objid - 10000;
    }

    @Override
    protected void appendValue(StringBuilder buffer, int val) {

        // Only the prefix is chosen from val here; the number itself is not appended by this
        // method.
        if (val < 10000) {
            buffer.append("(3202)");
        } else {
            buffer.append("(3203)");
        }

    }
}
