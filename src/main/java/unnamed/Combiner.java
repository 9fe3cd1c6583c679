/*
 * Merges a result into an input record, returning an input-typed value.
 */
package unnamed;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput record, TResult result);
}
