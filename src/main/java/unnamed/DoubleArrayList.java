/*
 * Declares a package-private random-access List of Double on MutableListBase, also typed as
 * ByteUtil2.ProtobufList and Tagged; the constructor passes false to the base class.
 */
package unnamed;

import java.util.RandomAccess;

final class DoubleArrayList extends MutableListBase<Double> implements ByteUtil2.ProtobufList, RandomAccess, Tagged {
    public void addValue(double d) {
        throw null;
    }

    public double getValue(int i) {
        throw null;
    }

    @Override
    public int size() {
        throw null;
    }

    protected DoubleArrayList() {
        super(false);
    }
}
