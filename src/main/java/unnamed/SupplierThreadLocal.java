/*
 * Thread-local whose starting value for each thread comes from the given Supplier, called on that
 * thread's first get if no set came before it.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
  public final Supplier supplier;

  public SupplierThreadLocal(Supplier supplier1) {
    this.supplier = supplier1;
  }

  @Override
  protected Object initialValue() {
    return this.supplier.get();
  }
}
