/*
 * Generic interface extending pl0 that declares one method, awaitResult, which returns Object.
 */
package unnamed;

public interface SuspendFetcher<T> extends pl0 {

    public Object awaitResult(vx0<? super T> continuation);
}
