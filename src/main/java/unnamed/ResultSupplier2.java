/*
 * Single-method supplier that yields a ManagerEndpoint on each call.
 */
package unnamed;

public interface ResultSupplier2 {
    ManagerEndpoint call();
}
