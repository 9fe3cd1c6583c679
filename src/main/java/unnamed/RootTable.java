/*
 * Reads a root table from a little-endian buffer. getRootAs adds the int at the buffer's position
 * to that position to find the table start. flags and environmentsLength return 0, and
 * environments returns null, when their field lookup gives 0. Environment entries are indexed in
 * 4-byte steps.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends eo6 {
  public static RootTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RootTable()); }
  public static RootTable getRootAs(ByteBuffer _bb, RootTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { c(_i, _bb); }
  public RootTable init(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public EnvironmentTable environments(EnvironmentTable obj, int j) { int o = b(6); return o != 0 ? obj.init(a(d(o) + j * 4), this.b) : null; }
  public int environmentsLength() { int o = b(6); return o != 0 ? e(o) : 0; }
  public int flags() { int o = b(4); return o != 0 ? this.b.getInt(o + a) : 0; }
}
