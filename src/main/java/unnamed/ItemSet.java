/*
 * Holds a set of BaseTextValue items, kept in insertion order by default or in a TreeSet when
 * sorted is true. Equality and hash code depend only on the items, so a sorted set and an unsorted
 * set with the same items compare equal. clone copies each item deeply and keeps the sorted
 * choice.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public class ItemSet extends BaseTextValue{
    public ItemSet(){
        this.sorted = false;
        this.items = new LinkedHashSet<>();
    }

    public ItemSet(boolean sorted){
        this.sorted = sorted;
        if(!this.sorted){
            this.items = new LinkedHashSet<>();
        } else {
            // A TreeSet orders by natural ordering, so items added to a sorted set must be
            // Comparable or the add throws ClassCastException.
            this.items = new TreeSet<>();
        }
    }

    public ItemSet(boolean sorted, BaseTextValue... items){
        this.sorted = sorted;
        if(!this.sorted){
            this.items = new LinkedHashSet<>();
        } else {
            this.items = new TreeSet<>();
        }
        this.items.addAll(Arrays.asList(items));
    }

    private boolean sorted;
    private Set<BaseTextValue> items;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ItemSet other = (ItemSet) obj;
        if (this.items == other.items || (this.items != null && this.items.equals(other.items))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + (this.items != null ? this.items.hashCode() : 0);
        return hash;
    }

    public synchronized void addItem(BaseTextValue item){
        this.items.add(item);
    }

    @Override
    public ItemSet clone() {
        BaseTextValue[] newItemSetItems = new BaseTextValue[this.items.size()];

        int i = 0;
        for(BaseTextValue item : this.items){
            // Null items stay null in the copy, and the copies are placed in a new set through the
            // varargs constructor, so a sorted original yields a sorted copy.
            newItemSetItems[i++] = item == null ? null : item.clone();
        }

        return new ItemSet(this.sorted, newItemSetItems);
    }
}
