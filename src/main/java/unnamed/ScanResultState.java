/*
 * Holds a readiness flag, a configuration message, a source syntax, and arrays of positions and
 * points, each exposed through a getter.
 */
package unnamed;

final class ScanResultState implements ProviderBinding {

    private Message2 formatResults;
    private ProtoSyntax valid;
    private boolean type;
    private int[] positions;
    private OrderedKey[] points;


    @Override
    public boolean isReady() {
        // isReady returns the boolean field named type.
        return type;
    }

    @Override
    public Message2 getConfig() {
        return formatResults;
    }

    @Override
    public ProtoSyntax getSource() {
        return valid;
    }

    public int[] getPositions() {
        // The array is returned as held, so a caller's changes show up in this object.
        return positions;
    }

    public OrderedKey[] getPoints() {
        return points;
    }
}
