/*
 * Walks and extends a chain of linked nodes whose next link can hold a shared CLOSED marker
 * instead of a node.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SegmentsKt {
    private static final AngleWrapper closed = new AngleWrapper("CLOSED");

    /**
     * Follows next links to the last node: it stops at a node whose next is the CLOSED marker, or
     * at one whose next is null while it reports being the tail.
     */
    public static final <N extends LinkedNode2<N>> N findSegment(N n) {
        while (true) {
            Object next = LinkedNode2.getNext(n);
            if (next == getClosed()) {
                return n;
            }
            LinkedNode2 nextNode = (LinkedNode2) next;
            if (nextNode == null) {
                if (n.isTail()) {
                    return n;
                }
                // re-read the next link and try again
                continue;
            }
            n = (N) nextNode;
        }
    }

    /**
     * Advances to the first segment whose id is at least l and that is not removed, creating
     * missing successors with ids one higher. For example, starting at id 3 with l = 5, it reads
     * or creates 4, then 5. If the chain is closed, it returns the marker instead.
     */
    public static final <S extends Segment<S>> Object findOrCreateSegment(S segment, long l, Function2<? super Long, ? super S, ? extends S> function2) {
        while (segment.id < l || segment.isRemoved()) {
            Object next = LinkedNode2.getNext(segment);
            if (next == getClosed()) {
                return ResultHolder.of(closed);
            }
            Segment nextSegment = (Segment) (LinkedNode2) next;
            if (nextSegment == null) {
                nextSegment = function2.invoke(segment.id + 1L, segment);
                // If linking fails, the newly created segment is dropped and the loop re-reads
                // next.
                if (!segment.tryLinkNext(nextSegment)) {
                    continue;
                }
                if (segment.isRemoved()) {
                    segment.handleRemoved();
                }
            }
            segment = (S) nextSegment;
        }
        return ResultHolder.of(segment);
    }

    public static final AngleWrapper getClosed() {
        return closed;
    }
}
