/*
 * Float list type on MutableListBase, marked RandomAccess, ProtobufList and Tagged; its
 * constructor passes false to the base class.
 */
package unnamed;

import java.util.RandomAccess;

/** A list of float values. */
final class FloatArrayList extends MutableListBase<Float>
    implements ByteUtil2.ProtobufList, RandomAccess, Tagged {
  protected FloatArrayList() {
    super(false);
  }

  public void add(final float value) {
    throw null;
  }

  public float getFloat(int index) {
    throw null;
  }

  @Override
  public int size() {
    throw null;
  }
}
