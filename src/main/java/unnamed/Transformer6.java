package unnamed;

/**
 * Apply some logic on the object of type T and return a resultant object of type U.
 *
 * @param <T> the type of object to transform
 * @param <U> the type of object to return
 */
public interface Transformer6<T, U> {

    /**
     * Apply the transformation.
     *
     * @param input the object to transform.
     * @return the transformed object.
     */
    U apply(T input);
}
