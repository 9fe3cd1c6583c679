package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The [DeepIterator] is an iterator over a hierarchical data structure. The structure
 * is described by the [hasNext] and [next] functions, while all the children are
 * gained by calling the [expand] function recursively on the [next] value and all it's
 * subsequent iteration values.
 */
public final class DeepIterator<T> implements Iterator<T>, KMappedMarker
{
    private final List<Iterator<T>> stack;
    
    private Iterator<? extends T> current;
    
    private final ContextFunction<T, Iterator<T>> expander;
    
    /**
     * Walks the tree depth first, giving each value before its children: A with children B and C,
     * where B has child D, gives A, B, D, C.
     */
    public DeepIterator(final Iterator<? extends T> iterator,
        final ContextFunction<? super T, ? extends Iterator<? extends T>> expand)
    {
        stack = new ArrayList<>();
        current = iterator;
        expander = (ContextFunction<T, Iterator<T>>) (ContextFunction) expand;
    }
    
    private final void advance(final T iterator)
    {
        // A null or empty child iterator leaves the position unchanged.
        Iterator childIterator = expander.invoke(iterator);
        if (childIterator != null && childIterator.hasNext())
        {
            // The parent iterator is kept so iteration resumes after this subtree.
            stack.add((Iterator<T>) current);
            current = childIterator;
        }
        // Moves back to the nearest ancestor iterator that still has items, so current is never
        // exhausted while the stack has entries.
        while (!current.hasNext() && !((Collection) stack).isEmpty())
        {
            current = EmptyEnSubclass.last(stack);
            EmptyEnSubclass.removeLast(stack);
        }
    }
    
    @Override
    public boolean hasNext()
    {
        // Checking only current is enough because advance has already moved back past exhausted
        // levels.
        return current.hasNext();
    }
    
    @Override
    public T next()
    {
        final T next = (T) current.next();
        this.advance(next);
        return next;
    }
    
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }



}
