/*
 * Self-typed builder base whose self() returns this as the subclass type, so chained calls keep
 * it.
 */
package unnamed;

public abstract class BaseBuilder2<T, B extends BaseBuilder2<T, B>> {
    protected B self() {
        return (B) this;
    }
}
