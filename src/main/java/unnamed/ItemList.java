/*
 * List contract adding snapshot access, an observer hook and indexed item lookup.
 */
package unnamed;

import java.util.List;

public interface ItemList extends List {
    List<?> getSnapshot();

    void setObserver(ByteSource observer);

    Object getItemAt(int index);
}
