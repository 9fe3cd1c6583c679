/*
 * Horizontally scrolling row of action buttons built from an ActionItem. setButtons clears the
 * row, scrolls back to the start, shows the bar and adds one child per ButtonActionInfo.
 * RatingImageButtonInfo entries become image buttons and every other entry a text
 * ActionButtonView, all sharing one click listener. clearButtons empties and hides the bar.
 * Children go into the LinearLayout found in initView, which the constructor runs before any
 * button can be added.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.RatingImageButtonInfo;

import unnamed.ActionItem;
import unnamed.ViewIds9;
import unnamed.ViewResources;

/**
 * Horizontal scroller for action buttons
 */
public class ActionButtonBarView extends HorizontalScrollView {
    private LinearLayout buttonContainer;

    public ActionButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public static ActionButtonBarView newInstance(Context context, ViewGroup parent, boolean attachToRoot) {
        // The cast assumes the root of view_action_button_bar is this class.
        return (ActionButtonBarView) LayoutInflater.from(context).inflate(ViewResources.view_action_button_bar, parent, attachToRoot);
    }

    private void initView(Context context) {
        // Merges the inner layout into this view; its LinearLayout holds the buttons, since a
        // HorizontalScrollView hosts a single direct child.
        LayoutInflater.from(context).inflate(ViewResources.custom_view_action_button_bar, this, true);
        buttonContainer = (LinearLayout) findViewById(ViewIds9.parent_buttons);
    }

    private void addButton(ButtonActionInfo buttonActionInfo, ActionButtonView.ActionButtonClickListener actionButtonClickListener) {
        // Inflated with attachToRoot false so layout params come from the container, then added
        // explicitly below.
        ActionButtonView actionButtonView = ActionButtonView.newInstance(getContext(), buttonContainer, false);
        actionButtonView.setActionButtonClickListener(actionButtonClickListener);
        actionButtonView.setButtonAppActionInfo(buttonActionInfo);
        buttonContainer.addView(actionButtonView);
    }

    private void addRatingButton(RatingImageButtonInfo ratingImageButtonInfo, ActionButtonView.ActionButtonClickListener actionButtonClickListener) {
        ActionImageButtonView actionImageButtonView = ActionImageButtonView.newInstance(getContext(), buttonContainer, false);
        actionImageButtonView.setActionButtonClickListener(actionButtonClickListener);
        actionImageButtonView.setButtonAppActionInfo(ratingImageButtonInfo);
        buttonContainer.addView(actionImageButtonView);
    }

    public void clearButtons(){
        buttonContainer.removeAllViews();
        // The bar stays hidden until setButtons makes it visible again.
        ActionButtonBarView.this.setVisibility(GONE);
    }

    /**
     * Adds the new action buttons to the container.
     * Clears the previous buttons, if added
     */
    public void setButtons(ActionItem actionItem, ActionButtonView.ActionButtonClickListener actionButtonClickListener) {
        buttonContainer.removeAllViews();
        // Resets the scroll position so a new set of buttons starts at its first one.
        ActionButtonBarView.this.scrollTo(0, 0);
        ActionButtonBarView.this.setVisibility(VISIBLE);
        for (ButtonActionInfo buttonActionInfo : actionItem.getButtons()) {
            // Rating entries get an image button; any other entry falls through to a text button.
            if(buttonActionInfo instanceof RatingImageButtonInfo){
                addRatingButton((RatingImageButtonInfo) buttonActionInfo, actionButtonClickListener);
            } else {
                addButton(buttonActionInfo, actionButtonClickListener);
            }
        }
    }
}
