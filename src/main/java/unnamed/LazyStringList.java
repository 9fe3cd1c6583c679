/*
 * Extends StringItemList with item access and appending ByteSource values.
 */
package unnamed;

import java.util.List;

public interface LazyStringList extends StringItemList {

   public List<?> getItems();

   void addItem(ByteSource val);

}
