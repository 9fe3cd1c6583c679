/*
 * Immutable two-value pair whose left and right values are fixed in the constructor, and whose
 * setValue always throws UnsupportedOperationException.
 */
package unnamed;

public final class Pair2<L, R> extends Pair5<L, R> {
    public final L left;
    public final R right;

    private static final long serialVersionUID = 4954918890077093841L;

    public Pair2(final L first, final R second) {
        this.left = first;
        this.right = second;
    }

    @Override
    public L getLeft() {
        return this.left;
    }

    @Override
    public R getRight() {
        return this.right;
    }

    /**
     * Always throws, so the right value can never be replaced after construction.
     */
    @Override
    public R setValue(R value) {
        throw new UnsupportedOperationException();
    }
}
