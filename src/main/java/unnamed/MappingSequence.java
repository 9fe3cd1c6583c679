/*
 * Lazily transforms another sequence: each iterator() call opens a fresh iterator on the source
 * and applies the transformer to one element each time next() is called, so nothing is computed up
 * front and the source is walked again for every iteration. Removal through the iterator is
 * refused.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class MappingSequence<T, R> implements ItemSequence<R> {
    private final ItemSequence<T> sequence;
    private final ContextFunction<T, R> transformer;

    public MappingSequence(ItemSequence<? extends T> sequence, ContextFunction<? super T, ? extends R> transformer) {
        Preconditions.checkParameterNotNull(sequence, "sequence");
        Preconditions.checkParameterNotNull(transformer, "transformer");
        // The unchecked casts hold because the source only produces T values and the transformer
        // only consumes T and produces R.
        this.sequence = (ItemSequence<T>) sequence;
        this.transformer = (ContextFunction<T, R>) transformer;
    }

    /**
     * These static accessors let the inner iterator class read the private fields through the
     * enclosing instance.
     */
    public static final ItemSequence getSequence(MappingSequence mappingSequence) {
        return mappingSequence.sequence;
    }

    public static final ContextFunction getTransformer(MappingSequence mappingSequence) {
        return mappingSequence.transformer;
    }

    @Override // unnamed.ItemSequence
    public Iterator<R> iterator() {
        final class MappedIterator implements Iterator<R>, KMappedMarker {
            private final Iterator<T> iterator;

            MappedIterator() {
                this.iterator = MappingSequence.getSequence(MappingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // hasNext and next delegate directly to the source iterator, so an exhausted or
                // failing source behaves the same here, and the transformer runs once per element
                // returned.
                return (R) MappingSequence.getTransformer(MappingSequence.this).invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new MappedIterator();
    }
}
