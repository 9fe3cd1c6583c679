/*
 * Feeds a RecyclerView from one list of ResultItem objects. Each item's getType() value serves as
 * the view type, and onCreateViewHolder uses it to pick the holder class and layout. Items are
 * appended by addItems and addActionBarItem. The adapter keeps one reference each to a loading
 * item and an action bar item, so that exact instance can later be found with lastIndexOf and
 * removed. Only showLoading and hideLoading send change notifications; the other mutators change
 * the list without notifying.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.assistant.ui.AssistantLoadingDots;
import com.zalrenex.maas360.assistant.ui.views.ActionButtonBarView;
import com.zalrenex.maas360.assistant.ui.views.ActionButtonView;
import com.zalrenex.maas360.assistant.ui.views.ActionListItemView;
import com.zalrenex.maas360.assistant.ui.views.ActionListView;
import com.zalrenex.maas360.assistant.ui.views.AssistantMessageView;
import com.zalrenex.maas360.assistant.ui.views.TimeView;
import com.zalrenex.maas360.assistant.ui.views.TopResultsTextView;
import com.zalrenex.maas360.assistant.ui.views.UserMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic adapter class to hold assistant list Items.
 */
public class AssistantAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Passed to every holder built for view type 1; the two listeners below go to the holders for
     * types 2 and 4.
     */
    private final UserMessageView.CopyListener                 userMessageListener;

    private final ActionButtonView.ActionButtonClickListener   actionButtonListener;
    
    private final ActionListItemView.ActionListItemClickListener actionListItemListener;
    
    private final List<ResultItem>                               items;

    /**
     * The current loading placeholder, or null when none is shown; hideLoading uses it to remove
     * exactly that instance.
     */
    private ConstantPriorityProvider                                        loadingItem;
    
    private ActionItem                                         actionBarItem;

    /**
     * Create a AssistantAdapter.
     */
    public AssistantAdapter(ActionButtonView.ActionButtonClickListener actionButtonClickListener, 
            ActionListItemView.ActionListItemClickListener actionListItemClickListener, 
            UserMessageView.CopyListener userMsgListener) {
        this.userMessageListener = userMsgListener;
        this.actionButtonListener = actionButtonClickListener;
        this.actionListItemListener = actionListItemClickListener;
        this.items = new ArrayList<ResultItem>();
    }

    /**
     * Add items to the adapter.
     * 
     * @param items list of items to be added.
     */
    public void addItems(List<ResultItem> items) {
        // pos is the list size after the append, computed before addAll, so pos-1 indexes the last
        // new item; for example, 3 existing items plus 2 new gives pos 5, and index 4 is checked.
        int pos = this.items.size() + items.size();
        this.items.addAll(items);
        // A trailing item of type 2 is remembered as the action bar item, so such items must be
        // ActionItem instances or the cast throws ClassCastException.
        if(this.items.get(pos-1).getType()== 2)
            this.actionBarItem = (ActionItem) this.items.get(pos-1);
    }
    
    public void addActionBarItem(ActionItem item) {
        this.actionBarItem = item;
        this.items.add(item);
    }
    
    public void removeActionBarItem() {
        // Searches from the end for the stored instance; if it is no longer in the list, nothing
        // changes and the reference is kept.
        int pos = this.items.lastIndexOf(actionBarItem);
        if (pos >= 0) {
            this.items.remove(pos);
            this.actionBarItem = null;
        }
    }

    /**
     * Show Loading.
     */
    public void showLoading() {
        // Removing any existing placeholder first keeps a single loading item, and it is always
        // the last element.
        hideLoading();

        int pos = this.items.size();

        loadingItem = new ConstantPriorityProvider();
        this.items.add(loadingItem);
        notifyItemInserted(pos);
    }

    /**
     * Hide Loading.
     */
    public void hideLoading() {
        // With no loading item shown, loadingItem is null and lastIndexOf looks for a null
        // element, so the call does nothing unless the list holds one.
        int pos = this.items.lastIndexOf(loadingItem);
        if (pos >= 0) {
            this.items.remove(pos);
            notifyItemRemoved(pos);
            loadingItem = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Context context = parent.getContext();
        
        // Each case must match a value returned by an item's getType(); any other value throws
        // IllegalArgumentException.
        switch (viewType) {
            case 0:
                return new TimeViewBinder(TimeView.inflate(context, parent, false));
                
            case 1:
                return new UserMessageBinder(UserMessageView.inflate(context, parent, false), userMessageListener);
                
            case 2:
                return new ActionButtonBarBinder(ActionButtonBarView.newInstance(context, parent, false), actionButtonListener);
                
            case 3:
                return new TopResultsViewHolder(TopResultsTextView.inflate(context, parent, false));
                
            case 4:
                return new ActionListAdapter(ActionListView.newInstance(context, parent, false), actionListItemListener);
                
            case 5:
                return new AssistantMessageViewHolder(AssistantMessageView.inflate(context, parent, false));
                
            case 6:
                AssistantLoadingDots view = (AssistantLoadingDots) LayoutInflater.from(context).inflate(ViewResources.view_loading_dots,
                        parent, false);
                return new ItemViewHolder(view);
            default:
                throw new IllegalArgumentException("Unexpected view type");
        }
    }
}
