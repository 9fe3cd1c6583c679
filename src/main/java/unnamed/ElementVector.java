package unnamed;

public class ElementVector {
    static final Encodable[] EMPTY_ELEMENTS = new Encodable[0];

    /**
     * Zero-length input returns the shared EMPTY_ELEMENTS instead of a new array.
     */
    static Encodable[] cloneElements(Encodable[] vals) {
        if (vals.length < 1) {
            return EMPTY_ELEMENTS;
        }

        return vals.clone();
    }

    private Encodable[] elements;
    private int size;
    private boolean copyOnWrite;

    public ElementVector() {
        this(10);
    }

    /**
     * Create a vector with initial space for 'initialCapacity' elements.
     *
     * @param initialCapacity the initial vector size
     */
    public ElementVector(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        }
        this.elements = initialCapacity == 0 ? EMPTY_ELEMENTS : new Encodable[initialCapacity];
        this.size = 0;
        this.copyOnWrite = false;
    }

    private void reallocate(int minCapacity) {
        // Grows to 1.5 times the needed size, e.g. minCapacity 10 gives 15, and never below the
        // current length. A copy-on-write reallocation with room left just copies at the same
        // length.
        Encodable[] copy = new Encodable[Math.max(elements.length, minCapacity + (minCapacity >> 1))];
        System.arraycopy(elements, 0, copy, 0, size);
        elements = copy;
        copyOnWrite = false;
    }

    /**
     * Add 'element' to the vector.
     *
     * @param element the element to be added to the vector
     */
    public void add(Encodable element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }

        int capacity = elements.length;
        int minCapacity = size + 1;
        // Non-short-circuit |. Also reallocates when takeElements has handed out the array, so a
        // shared array is never written.
        if (minCapacity > capacity | copyOnWrite) {
            reallocate(minCapacity);
        }

        elements[size] = element;
        size = minCapacity;
    }

    /**
     * Copy elements from the vector into a new array.
     *
     * @return a newly created array instance containing all the elements of the vector.
     */
    Encodable[] copyElements() {
        if (size == 0) {
            return EMPTY_ELEMENTS;
        }
        Encodable[] elements = new Encodable[size];
        System.arraycopy(this.elements, 0, elements, 0, size);
        return elements;
    }

    /**
     * Return the element at position 'index' in the vector.
     *
     * @param index the zero-based index of the element in the vector.
     * @return the element at position 'index'.
     */
    public Encodable get(int index) {
        // Only the upper bound is checked here. A negative index fails in the array access itself.
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + size);
        }

        return elements[index];
    }

    public int size() {
        return size;
    }

    /**
     * Return the elements of the vector; when the internal array is exactly full it is
     * returned itself and later additions copy it first.
     *
     * @return the base non-modifiable array of elements.
     */
    Encodable[] takeElements() {
        // When the array is exactly full it is returned itself and marked copy-on-write. Callers
        // must not modify the result.
        if (size == 0) {
            return EMPTY_ELEMENTS;
        }

        if (elements.length == size) {
            copyOnWrite = true;
            return elements;
        }

        Encodable[] t = new Encodable[size];
        System.arraycopy(elements, 0, t, 0, size);
        return t;
    }
}
