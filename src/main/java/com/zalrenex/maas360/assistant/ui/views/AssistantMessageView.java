/*
 * Shows one assistant chat message with its time of day. The static inflate method builds the view
 * from a layout, and the constructor fills it with its own child layout. setAssistantMessageUiItem
 * then fills both text views from a PathEntry.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ViewResources;
import unnamed.ViewIds9;
import unnamed.PathEntry;

public class AssistantMessageView extends FrameLayout {
    private TextView messageText;
    private TextView timeText;

    public static AssistantMessageView inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root of view_assistant_message must be this class, or the cast throws
        // ClassCastException.
        return (AssistantMessageView) inflater.inflate(ViewResources.view_assistant_message, parent, attachToRoot);
    }

    public AssistantMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewResources.custom_assistant_message_view, this, true);
        messageText = (TextView) findViewById(ViewIds9.text_assistant_message);
        timeText = (TextView) findViewById(ViewIds9.text_assistant_message_time);
    }

    /**
     * Uses the entry's path as the message text and its length as a millisecond timestamp,
     * formatted through a temporary TimeView that only supplies a Context-based time format.
     */
    public void setAssistantMessageUiItem(PathEntry pathEntry) {
        TimeView timeView = new TimeView(getContext());
        messageText.setText(pathEntry.getPath());
        timeText.setText(timeView.formatTimeOnly(pathEntry.getLength()));
    }
}
