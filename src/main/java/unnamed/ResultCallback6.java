/*
 * Callback with one method through which a LazyFieldlessBase result is delivered.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(LazyFieldlessBase result);
}
