/*
 * Generic single-method function from an input to a result.
 */
package unnamed;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {

    TResult apply(TInput input);
}
