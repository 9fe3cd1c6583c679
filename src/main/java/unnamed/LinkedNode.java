/*
 * Singly linked node with an optional value and label, each allowed to be null.
 */
package unnamed;

import javax.annotation.CheckForNull;

class LinkedNode {
  @CheckForNull
  LinkedNode next;
  @CheckForNull
  Object value;
  @CheckForNull
  String label;

  LinkedNode(TreeHolder parentSpace) {}
}
