package unnamed;

/**
 * A typed collection of elements.
 * @param <E> The element type.
 */
public interface TypedList<E> extends TimeZoneProvider, ItemCollection<E> {
}
