package unnamed;

abstract class ByteComparator {
    /**
     * Subclass hook; within this class only matches calls it, always with state 0.
     */
    abstract int compare(int state, byte[] bytes, int start, int end);

    // True when the range compares to zero starting from a zero state.
    final boolean matches(byte[] bytes, int start, int end) {
        return this.compare(0, bytes, start, end) == 0;
    }
}
