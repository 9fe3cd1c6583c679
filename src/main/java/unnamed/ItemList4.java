/*
 * Abstract holder of an EventDescriptor list; create wraps a list in DefaultItemList, and
 * createDefault builds an ItemListEncoder from ItemListEncoderConfig.CONFIG with the flag set.
 */
package unnamed;

import java.util.List;

public abstract class ItemList4 {

    public static ItemList4 create(List<EventDescriptor> items) {
        return new DefaultItemList(items);
    }


    public abstract List<EventDescriptor> getItems();


    public static ItemListEncoder createDefault(){
       return new ItemListEncoderBuilder().configure(ItemListEncoderConfig.CONFIG).withFlag(true).build();
    }
}
