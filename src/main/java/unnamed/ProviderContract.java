/*
 * Joins the RequestCallback and ResponseListener contracts into a single interface.
 */
package unnamed;

public interface ProviderContract extends RequestCallback, ResponseListener {
}
