/*
 * Holds a one-method callback that receives a LazyFieldlessBase result.
 */
package unnamed;

public interface CallbackHolder {
     @FunctionalInterface
     public interface Callback2{
        void onResult(LazyFieldlessBase result);
    }
}
