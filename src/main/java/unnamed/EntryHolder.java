/*
 * Holds a mutable list of ZipFileEntry items that starts empty; getItems exposes the live list and
 * setItems replaces it without copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryHolder {

    private ValueHolder3 config;
    private List<ZipFileEntry> items;

    public EntryHolder() {
        this.items = new ArrayList<ZipFileEntry>();
        this.config = new ValueHolder3();
    }

    public List<ZipFileEntry> getItems() {
        return this.items;
    }

    public void setItems(List<ZipFileEntry> items) {
        this.items = items;
    }
}
