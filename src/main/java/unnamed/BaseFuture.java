/*
 * Abstract subclass of BlockingFuture that adds no fields or methods.
 */
package unnamed;

abstract class BaseFuture<V> extends BlockingFuture<V>
{
}
