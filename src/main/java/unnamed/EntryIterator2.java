/*
 * Iterator over archive entries, adding a typed nextEntry accessor.
 */
package unnamed;

import java.util.Iterator;

public interface EntryIterator2 extends Iterator<Object> {
    ArchiveEntry nextEntry();
    @Override
    boolean hasNext();
}
