/*
 * Extends the raw List type with conversion to a plain List and to an immutable ProtoList.
 */
package unnamed;

import java.util.List;

public interface ProtoList extends List {
   List toJavaList();

   ProtoList asImmutable();
}
