/*
 * An interface to get and set a node, typed as IndexedMinHeap, and an integer index.
 */
package unnamed;

public interface TreeNodeAccess {
    IndexedMinHeap<?> getNode();

    void setNode(IndexedMinHeap<?> node);

    int getIndex();

    void setIndex(int index);
}
