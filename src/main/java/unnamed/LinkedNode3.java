/*
 * Node in a singly linked chain that can read and replace its successor.
 */
package unnamed;

public interface LinkedNode3 {
    public LinkedNode3 getNext();
    public void setNext(LinkedNode3 next);
}
