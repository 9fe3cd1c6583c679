/*
 * Adds an integer id and a CharBuffer2 delegate to ArchiveEntry.
 */
package unnamed;

public interface Holder extends ArchiveEntry {


    int getId();

    CharBuffer2 getDelegate();
}
