/*
 * Callback with a single method that receives a ts0 result.
 */
package unnamed;

public interface ResultAcceptor {

    void accept(ts0 result);
}
