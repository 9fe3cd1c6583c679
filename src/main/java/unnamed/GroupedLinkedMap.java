/*
 * Keeps values in groups by key, with the groups in a circular doubly linked list headed by a
 * sentinel. get moves its key's group to the front and pops a value. put appends values, placing a
 * new group at the back. evict pops from the back and drops groups it finds empty. Each group pops
 * its most recently added value first. When an equal key is already stored, the passed key is
 * released and the stored one kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap<K extends PoolableKey, V>
{
    /**
     * Sentinel entry with a null key; head.next is the front of the list and head.prev the back,
     * where evict starts.
     */
    private final LinkedEntry<K, V> head;
    private final Map<K, LinkedEntry<K, V>> entries;
    
    GroupedLinkedMap() {
        this.head = new LinkedEntry<K, V>();
        this.entries = new HashMap<K, LinkedEntry<K, V>>();
    }
    
    /**
     * Unlinks the entry first so it can be moved from anywhere, including itself when new, then
     * splices it right after the sentinel.
     */
    private void insertFirst(final LinkedEntry<K, V> linkedEntry) {
        unlink(linkedEntry);
        linkedEntry.prev = this.head;
        linkedEntry.next = this.head.next;
        relink(linkedEntry);
    }
    
    /**
     * Same as insertFirst but splices the entry right before the sentinel, at the back.
     */
    private void insertLast(final LinkedEntry<K, V> linkedEntry) {
        unlink(linkedEntry);
        linkedEntry.next = this.head;
        linkedEntry.prev = this.head.prev;
        relink(linkedEntry);
    }
    
    /**
     * Joins the neighbours around the entry; the entry's own pointers are left stale until relink
     * or reassignment.
     */
    private static <K, V> void unlink(final LinkedEntry<K, V> linkedEntry) {
        linkedEntry.prev.next = linkedEntry.next;
        linkedEntry.next.prev = linkedEntry.prev;
    }
    
    private static <K, V> void relink(final LinkedEntry<K, V> linkedEntry) {
        linkedEntry.prev.next = linkedEntry;
        linkedEntry.next.prev = linkedEntry;
    }
    
    /**
     * A get with an unseen key still creates and keeps an empty group at the front and returns
     * null. Example: put(k1,a), then get(k1) returns a and leaves k1's group empty at the front.
     */
    public V get(final K k) {
        LinkedEntry<K, V> linkedEntry = this.entries.get(k);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<K, V>(k);
            this.entries.put(k, linkedEntry);
        }
        else {
            k.release();
        }
        this.insertFirst(linkedEntry);
        return (V)linkedEntry.pop();
    }
    
    /**
     * A new group goes to the back, so with put(k1,a) and then put(k2,b), evict returns b first.
     */
    public void put(final K k, final V v) {
        LinkedEntry<K, V> linkedEntry = this.entries.get(k);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<K, V>(k);
            this.insertLast(linkedEntry);
            this.entries.put(k, linkedEntry);
        }
        else {
            k.release();
        }
        linkedEntry.add(v);
    }
    
    /**
     * Returns null only once every group is empty and removed; each removed group's key is
     * released.
     */
    public V evict() {
        // Walk from the least recently used end, dropping groups that have run empty
        for (LinkedEntry<K, V> linkedEntry = this.head.prev; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.prev) {
            final V pop = linkedEntry.pop();
            if (pop != null) {
                return pop;
            }
            unlink(linkedEntry);
            this.entries.remove(linkedEntry.key);
            linkedEntry.key.release();
        }
        return null;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean b = false;
        for (LinkedEntry<K, V> linkedEntry = this.head.next; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.next) {
            b = true;
            sb.append('{').append(linkedEntry.key).append(':').append(linkedEntry.size()).append("}, ");
        }
        if (b) {
            // Removes the trailing ", " only when at least one group was written.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }
    
    /**
     * List node plus value bucket; the values list is created on the first add, so an empty group
     * costs no list.
     */
    private static class LinkedEntry<K, V>
    {
        final K key;
        LinkedEntry<K, V> prev;
        LinkedEntry<K, V> next;
        private List<V> values;
        
        LinkedEntry() {
            this(null);
        }
        
        LinkedEntry(final K key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }
        
        public void add(final V e) {
            if (this.values == null) {
                this.values = new ArrayList<V>();
            }
            this.values.add(e);
        }
        
        /**
         * Removes from the end of the list, giving last-in, first-out order within a group;
         * returns null when empty.
         */
        public V pop() {
            final int size = this.size();
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }
        
        public int size() {
            if (this.values != null) {
                return this.values.size();
            }
            return 0;
        }
    }
}
