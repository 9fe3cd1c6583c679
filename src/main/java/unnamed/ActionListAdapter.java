/*
 * Binds a list-action response to an ActionListView, which is handed to ViewHolderBase and kept
 * for later binds.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.ActionListItemView;
import com.zalrenex.maas360.assistant.ui.views.ActionListView;

public class ActionListAdapter extends ViewHolderBase<ListActionResponse> {
    private ActionListView listView;
    private ActionListItemView.ActionListItemClickListener itemListener;

    public ActionListAdapter(ActionListView listView, ActionListItemView.ActionListItemClickListener itemListener){
        super(listView);
        this.listView = listView;
        this.itemListener = itemListener;
    }

    @Override
    public void bind(ListActionResponse data) {
        // Each bind passes the same click listener stored at construction, so every item shares
        // one listener.
        listView.setItems(data, itemListener);
    }

}
