/*
 * Interface that adds no members to CallableFunction and passes its type parameter through.
 */
package unnamed;

public interface ResultFuture2<V> extends CallableFunction<V> {
}
