/*
 * Contract for a comparable sequence that reports its element count, its kind and whether it is
 * empty.
 */
package unnamed;

public interface Sequence extends Comparable {
    int getCount();

    SequenceKind getKind();

    boolean isEmpty();
}
