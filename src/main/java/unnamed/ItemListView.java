package unnamed;

import java.util.List;

/**
 * 
 * Interface that defines the structure of an insight list view
 * 
 */
public interface ItemListView extends AsyncCallback {

    /**
     * Title, duration, position and limit are set separately from the Insight items.
     */
    public void setTitle(String title);
    
    public void clearItems();
    
    public void setDuration(long duration);
    
    public List<Insight> getItems();

    public void addItem(Insight item);

    public void setPosition(int position);

    public void setLimit(int limit);
}
