/*
 * Store contract holding one MobileDataCounter item and a list of DataUsageModel entries, on top
 * of BaseItemStore.
 */
package unnamed;

import java.util.List;

public interface ItemStore6 extends BaseItemStore {

    void setItem(MobileDataCounter dataUsage);

    void clear();

    List<DataUsageModel> getItems();

    void addItem(DataUsageModel dataUsageModel);

    MobileDataCounter getItem();

    int indexOf(MobileDataCounter dataUsage);

    boolean isEmpty();
}
