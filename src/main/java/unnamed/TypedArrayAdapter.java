package unnamed;

/**
 * Interface to abstract the conversion logic needed to manage an array of typed values.
 *
 */
interface TypedArrayAdapter<T> {
    String getTag();

    int getCount();

    /**
     * T is the array type itself; newArray(length) creates one with that length.
     */
    T newArray(int length);

    int indexOf(T item);
}
