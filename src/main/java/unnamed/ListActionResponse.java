/*
 * Result item of type 4 holding its own list of the given ListActionInfo entries; a null input
 * gives an empty list, and getItems returns that internal list itself.
 */
package unnamed;

import com.zalrenex.maas360.assistantsdk.models.client.ListActionInfo;

import java.util.ArrayList;
import java.util.List;

public class ListActionResponse implements ResultItem {
    private final List<ListActionInfo> items;

    public ListActionResponse(List<ListActionInfo> items) {
        this.items = new ArrayList<>();
        if(items != null) this.items.addAll(items);
    }

    @Override
    public int getType() {
        return 4;
    }

    public List<ListActionInfo> getItems() {
        return this.items;
    }
}
