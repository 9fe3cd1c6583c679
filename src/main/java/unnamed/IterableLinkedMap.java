/*
 * Keeps an insertion-ordered map as a doubly linked list of immutable entry nodes, looking keys up
 * by a linear scan rather than hashing. Each iterator is registered in a WeakHashMap, and
 * removeEntry notifies every registered iterator before unlinking a node, so iteration can
 * continue across removals. putEntry never replaces an existing value. ForwardIterator walks the
 * live list from the head, while AscendingIterator and DescendingIterator walk a range of nodes
 * fixed when they are created.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * The weakly held keys act as a set and the Boolean values are ignored, so an iterator its
     * caller has dropped stops being notified once it is collected.
     */
    private final WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators;
    Node2<K, V> head;
    /**
     * Counts linked nodes; changed only by append and removeEntry.
     */
    private int size;
    private Node2<K, V> tail;

    public IterableLinkedMap() {
        super();
        this.iterators = new WeakHashMap<NodeRemovalListener<K, V>, Boolean>();
        this.size = 0;
    }

    public Map.Entry<K, V> eldest() {
        return this.head;
    }

    /**
     * Calls equals on each stored key, so stored keys must be non-null; each lookup is linear, and
     * a missing key gives null.
     */
    protected Node2<K, V> find(final K key) {
        Node2<K, V> head;
        for (head = this.head; head != null && !head.key.equals(key); head = head.next) {
        }
        return head;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // The first argument is the next node to return and the second is the last one, so this
        // walks from tail back to head.
        final DescendingIterator key = new DescendingIterator(this.tail, this.head);
        this.iterators.put(key, false);
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IterableLinkedMap)) {
            return false;
        }
        final IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) o;
        // Entries are compared pairwise in order, so two maps with the same entries in different
        // orders are unequal.
        if (this.size() != iterableLinkedMap.size()) {
            return false;
        }
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        final Iterator iterator2 = iterableLinkedMap.iterator();
        while (iterator.hasNext() && iterator2.hasNext()) {
            final Map.Entry<K, V> entry = iterator.next();
            final Object next = iterator2.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        if (iterator.hasNext()) {
            return false;
        }
        if (iterator2.hasNext()) {
            return false;
        }
        return true;
    }

    public ForwardIterator forwardIterator() {
        final ForwardIterator key = new ForwardIterator();
        this.iterators.put(key, false);
        return key;
    }

    public Map.Entry<K, V> newest() {
        return this.tail;
    }

    @Override
    public int hashCode() {
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            n += iterator.next().hashCode();
        }
        return n;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        final AscendingIterator key = new AscendingIterator(this.head, this.tail);
        this.iterators.put(key, false);
        return key;
    }

    /**
     * Does not check for an existing key; putEntry does that. On an empty list the new node
     * becomes both head and tail.
     */
    Node2<K, V> append(final K key, final V value) {
        final Node2<K, V> tail = new Node2<K, V>(key, value);
        ++this.size;
        if (this.tail == null) {
            this.tail = (this.head = tail);
        } else {
            this.tail.next = tail;
            tail.prev = this.tail;
            this.tail = tail;
        }
        return tail;
    }

    // Returns the existing value if the key is present, otherwise appends and returns null
    public V putEntry(final K k, final V v) {
        final Node2<K, V> find = this.find(k);
        if (find != null) {
            return find.value;
        }
        this.append(k, v);
        return null;
    }

    public V removeEntry(final K k) {
        final Node2<K, V> find = this.find(k);
        if (find == null) {
            return null;
        }
        --this.size;
        // Iterators are notified while the node still holds its prev and next links, which they
        // use to step past it.
        if (!this.iterators.isEmpty()) {
            final Iterator<NodeRemovalListener<K, V>> iterator = this.iterators.keySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().onNodeRemoved(find);
            }
        }
        final Node2<K, V> prev = find.prev;
        if (prev != null) {
            prev.next = find.next;
        } else {
            this.head = find.next;
        }
        final Node2<K, V> next = find.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // The links are cleared only after every iterator has moved off the node.
        find.next = null;
        find.prev = null;
        return find.value;
    }

    public int size() {
        return this.size;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public abstract static class NodeRemovalListener<K, V> {
        abstract void onNodeRemoved(final Node2<K, V> p0);
    }

    /**
     * current is the last node returned; started means the next call begins at the head. Removing
     * current steps it back, so with a, b, c and b just returned, removing b makes next() return
     * c; removing a head that is current restarts from the new head.
     */
    public class ForwardIterator extends NodeRemovalListener<K, V> implements Iterator<Map.Entry<K, V>> {
        private Node2<K, V> current;
        private boolean started;

        ForwardIterator() {
            super();
            this.started = true;
        }

        @Override
        void onNodeRemoved(final Node2<K, V> node2) {
            if (node2 == this.current) {
                this.started = ((this.current = this.current.prev) == null);
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            // Returns null past the end instead of throwing NoSuchElementException.
            if (this.started) {
                this.started = false;
                this.current = IterableLinkedMap.this.head;
            } else {
                this.current = ((this.current != null) ? this.current.next : null);
            }
            return this.current;
        }

        @Override
        public boolean hasNext() {
            if (this.started) {
                return IterableLinkedMap.this.head != null;
            }
            // Reads the live next link, so nodes appended during iteration are still visited.
            return this.current != null && this.current.next != null;
        }
    }

    /**
     * end is the next node to return and start is the last one, both taken when the iterator is
     * created, so nodes appended afterwards are not visited.
     */
    private abstract static class BaseIterator<K, V> extends NodeRemovalListener<K, V>
            implements Iterator<Map.Entry<K, V>> {
        Node2<K, V> end;
        Node2<K, V> start;

        BaseIterator(final Node2<K, V> end, final Node2<K, V> start) {
            super();
            this.start = start;
            this.end = end;
        }

        /**
         * Gives null once the last node has been returned or when the range is empty.
         */
        private Node2<K, V> advance() {
            if (this.end == this.start || this.start == null) {
                return null;
            }
            return this.nextNode(this.end);
        }

        /**
         * A removed node that is the whole remaining range ends iteration; a removed last node
         * pulls the bound one step back; a removed next node is skipped. For example, ascending
         * over a, b, c with b next, removing c makes b the last node returned.
         */
        @Override
        public void onNodeRemoved(final Node2<K, V> node2) {
            if (this.start == node2 && node2 == this.end) {
                this.end = null;
                this.start = null;
            }
            if (this.start == node2) {
                this.start = this.prevNode(this.start);
            }
            if (this.end == node2) {
                this.end = this.advance();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            // Returns null when exhausted instead of throwing NoSuchElementException.
            final Node2<K, V> end = this.end;
            this.end = this.advance();
            return end;
        }

        @Override
        public boolean hasNext() {
            return this.end != null;
        }

        abstract Node2<K, V> prevNode(final Node2<K, V> p0);

        abstract Node2<K, V> nextNode(final Node2<K, V> p0);
    }

    /**
     * Swaps the two directions so BaseIterator walks from tail to head.
     */
    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        DescendingIterator(final Node2<K, V> node2, final Node2<K, V> node3) {
            super(node2, node3);
        }

        @Override
        Node2<K, V> prevNode(final Node2<K, V> node2) {
            return node2.next;
        }

        @Override
        Node2<K, V> nextNode(final Node2<K, V> node2) {
            return node2.prev;
        }
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(final Node2<K, V> node2, final Node2<K, V> node3) {
            super(node2, node3);
        }

        @Override
        Node2<K, V> prevNode(final Node2<K, V> node2) {
            return node2.prev;
        }

        @Override
        Node2<K, V> nextNode(final Node2<K, V> node2) {
            return node2.next;
        }
    }

    /**
     * Key and value are final and setValue throws, so entries cannot change; null keys or values
     * make equals and hashCode throw, and equals only matches other Node2 instances.
     */
    static class Node2<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node2<K, V> next;
        Node2<K, V> prev;

        Node2(final K key, final V value) {
            super();
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(final Object o) {
            return o == this || (o instanceof Node2 && this.key.equals(((Node2) o).key) && this.value.equals(((Node2) o).value));
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(final V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }
}
