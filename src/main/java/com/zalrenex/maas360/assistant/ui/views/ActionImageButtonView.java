/*
 * Thumbs-up or thumbs-down image button for a RatingImageButtonInfo, reporting clicks through the
 * same listener interface as ActionButtonView. setButtonAppActionInfo picks the icon from the
 * info's id, stores the info and installs the click handler. Unlike the text button, a click
 * disables it with no timer, so it stays disabled until setButtonAppActionInfo runs again.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.o;

import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;
import com.zalrenex.maas360.assistantsdk.models.client.RatingImageButtonInfo;

import unnamed.DrawableResources3;
import unnamed.ViewResources;

public class ActionImageButtonView extends o {
    private RatingImageButtonInfo info;
    private ActionButtonView.ActionButtonClickListener listener;

    public ActionImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ActionImageButtonView newInstance(Context context, ViewGroup parent, boolean attachToRoot) {
        return (ActionImageButtonView) LayoutInflater.from(context).inflate(ViewResources.view_image_action_button, parent, attachToRoot);
    }

    public void setActionButtonClickListener(ActionButtonView.ActionButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtonAppActionInfo(ButtonActionInfo buttonAppActionInfo) {
        // Thumbs-up is the default; only the id checked below switches it.
        this.setImageResource(DrawableResources3.thumbs_up);
        // id 10 marks the thumbs-down button
        if (buttonAppActionInfo.getId() == 10) {
            this.setImageResource(DrawableResources3.thumbs_down);
        }
        // The parameter is typed as ButtonActionInfo but must be a RatingImageButtonInfo, or this
        // cast throws ClassCastException.
        this.info = (RatingImageButtonInfo)buttonAppActionInfo;
        setEnabled(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; with none set, the click is ignored and the
                // button stays enabled.
                if (listener != null) {
                    setEnabled(false);
                    listener.onActionClicked(info);
                }
            }
        });
    }



}
