/*
 * Card listing the entries of a ListActionResponse as ActionListItemView rows separated by divider
 * views. setItems refills the list, rebuilds the rows and updates the expand controls. Until
 * expanded, only the first MAX_SHOWN_PER_EXPAND rows appear, and an expand button shows when more
 * exist. Tapping it appends the remaining rows and hides the button. The expanded flag is never
 * cleared, so later setItems calls on the same view show every row at once.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalrenex.maas360.assistantsdk.models.client.ListActionInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.cardview.widget.CardView;
import unnamed.ListActionResponse;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class ActionListView extends CardView {

    /**
     * Cleared and refilled on each setItems; the row-building and expand logic all read this list.
     */
    private final List<ListActionInfo> items = new ArrayList<>();
    // how many items are shown before expanding
    private static final int MAX_SHOWN_PER_EXPAND = 2;
    private LinearLayout itemsContainer;
    private View divider;
    private ImageButton expandButton;
    private boolean expanded;
    private ActionListItemView.ActionListItemClickListener itemListener;

    public ActionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public static ActionListView newInstance(Context context, ViewGroup parent, boolean attachToRoot) {
        return (ActionListView) LayoutInflater.from(context).inflate(ViewResources.view_action_list, parent, attachToRoot);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewResources.custom_view_action_list, this, true);
        itemsContainer = (LinearLayout) findViewById(ViewIds9.parent_action_list);
        divider = findViewById(ViewIds9.divider_expand_button);
        expandButton = (ImageButton) findViewById(ViewIds9.button_expand);
        // The expand button's only action is appending the hidden rows.
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandAll();
            }

        });
    }

    /**
     * Sets the new list action items to the container.
     * Clears the previous items, if added
     *  @param response ListActionResponse containing items
     * @param itemListener on item click callback
     */
    public void setItems(ListActionResponse response, ActionListItemView.ActionListItemClickListener itemListener) {
        // Rows are removed before new ones are added so repeated calls do not stack rows; the
        // listener is stored first because addItemRange reads the field.
        items.clear();
        items.addAll(response.getItems());
        this.itemListener = itemListener;
        clearItems();
        addInitialItems();
        updateExpandButton();
    }

    private void addItem(ListActionInfo info, ActionListItemView.ActionListItemClickListener itemListener){
        ActionListItemView actionListItemView =  ActionListItemView.newInstance(getContext(), itemsContainer, false);
        actionListItemView.setActionListItemClickListener(itemListener);
        actionListItemView.setListAppActionInfo(info);
        itemsContainer.addView(actionListItemView);
    }

    private void addDivider(){
        //add divider
        View dividerView =LayoutInflater.from(getContext()).inflate(ViewResources.view_horizontal_divider, itemsContainer, false);
        itemsContainer.addView(dividerView);
    }

    /**
     * Adds rows start through end inclusive, with a divider between consecutive rows but none
     * after the last. Example: start 2, end 4 adds row 2, divider, row 3, divider, row 4. An end
     * below start adds nothing, as for an empty list where end is -1.
     */
    private void addItemRange(int start,int end){
        if(items!=null) {
            //0 index based
            for (int i = start; i <= end; i++) {
                addItem(items.get(i), itemListener);
                if (i<end) {
                    addDivider();
                }
            }
        }
    }

    private void clearItems() {
        itemsContainer.removeAllViews();
    }

    /**
     * <pre>
     * Item Count  initial   Expanded    Expand
     *             State     State       Block visible
     * 0           -         -
     * 1           reg       -
     * 2           reg       -
     * 3           reg       hide          y
     * 4           reg       hide          y
     * </pre>
     */
    private void updateExpandButton() {

        // Example: three items not yet expanded gives 3 > 2, so the divider and button show; two
        // or fewer items, or an expanded card, keeps them hidden.
        if (!expanded && items != null && items.size() > MAX_SHOWN_PER_EXPAND) {
            showExpandControls();
        } else {
            hideExpandControls();
        }

    }

    /**
     * Example: with 4 items, rows 0 and 1 are already shown, so this adds a divider after row 1,
     * then rows 2 and 3 with a divider between them.
     */
    private void expandAll() {
        if(items.size()>MAX_SHOWN_PER_EXPAND) {
            addDivider();
            addItemRange(MAX_SHOWN_PER_EXPAND, items.size() - 1);
        }
        hideExpandControls();
        expanded = true;
    }

    private void showExpandControls() {
        divider.setVisibility(VISIBLE);
        expandButton.setVisibility(VISIBLE);
    }

    private void hideExpandControls() {
        divider.setVisibility(GONE);
        expandButton.setVisibility(GONE);
    }

    private void addInitialItems() {
        // Examples: 5 items unexpanded gives 1, so rows 0 and 1; 2 items also gives 1; 0 items
        // gives -1, so nothing is added; once expanded, every index is included.
        int lastIndex = -1;
        if (expanded) {
            lastIndex = items.size() -1;
        } else {
            if (items.size() > MAX_SHOWN_PER_EXPAND){
                // e.g. if max = 2, show 0 to 1
                lastIndex = MAX_SHOWN_PER_EXPAND -1;
            } else {
                lastIndex = items.size() -1;
            }
        }
        addItemRange(0,lastIndex);
    }
}
