/*
 * Adds ways to try completing an awaitable value with either a result or a failure.
 */
package unnamed;

public interface ResultCompleter<T> extends AwaitableValue<T> {

    boolean trySetResult(T value);

    boolean trySetException(Throwable cause);
}
