/*
 * One row of an action list that shows a ListActionInfo in four text views: right-side info,
 * title, subtitle and body. Each view is hidden when its text is empty. The constructor merges the
 * layout into this LinearLayout, so the views exist before setListAppActionInfo fills them. That
 * method also makes the whole row clickable, and a click hands the stored info to the listener set
 * through setActionListItemClickListener.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.assistantsdk.models.client.ListActionInfo;

import unnamed.ViewIds9;
import unnamed.ViewResources;

public class ActionListItemView extends LinearLayout {
    private ListActionInfo info;
    private ActionListItemClickListener listener;

    private TextView infoView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;

    public ActionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public static ActionListItemView newInstance(Context context, ViewGroup parent, boolean attachToRoot) {
        return (ActionListItemView) LayoutInflater.from(context).inflate(ViewResources.view_action_list_item, parent, attachToRoot);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewResources.custom_view_action_list_item, this, true);
        infoView = (TextView) findViewById(ViewIds9.text_info);
        titleView = (TextView) findViewById(ViewIds9.text_title);
        subtitleView = (TextView) findViewById(ViewIds9.text_subtitle);
        bodyView = (TextView) findViewById(ViewIds9.text_body);
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space; non-empty text makes a
     * previously hidden view visible again.
     */
    private void setTextOrHide(TextView view, String text){
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    public void setActionListItemClickListener(ActionListItemClickListener listener) {
        this.listener = listener;
    }

    public void setListAppActionInfo(ListActionInfo listAppActionInfo) {
        this.info = listAppActionInfo;
        setTextOrHide(infoView, info.getRightText());
        setTextOrHide(titleView, info.getTitle());
        setTextOrHide(subtitleView, info.getSubtitle());
        setTextOrHide(bodyView, info.getText());

        // The listener is read at click time, so it may be set before or after this call; with
        // none set, the click is ignored.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(info);
                }
            }
        });
    }

    public interface ActionListItemClickListener {
        void onItemClicked(ListActionInfo listAppActionInfo);
    }
}
