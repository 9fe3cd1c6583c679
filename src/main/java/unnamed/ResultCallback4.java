/*
 * Single-method callback that receives a ProviderHandle of T when a result is ready.
 */
package unnamed;

public interface ResultCallback4<T> {
  void onResult(ProviderHandle<T> engineResource);
}
