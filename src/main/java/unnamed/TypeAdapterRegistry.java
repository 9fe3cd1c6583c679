/*
 * Self-typed registry contract: register maps a class to a writer and returns the registry's own
 * type so calls can be chained.
 */
package unnamed;

public interface TypeAdapterRegistry<T extends TypeAdapterRegistry<T>> {
    <U> T register(Class<U> cls, ValueWriter2<? super U> valueWriter2);
}
