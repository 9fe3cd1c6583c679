/*
 * Declares operations on a list field that is located by a message object and a long offset.
 */
package unnamed;

import java.util.List;

interface ListAccessor {
  <L> List<L> getList(Object message, long offset);

  <L> void mergeList(Object destination, Object source, long offset);

  void makeImmutable(Object message, long offset);
}
