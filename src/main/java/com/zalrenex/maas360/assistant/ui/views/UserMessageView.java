/*
 * Shows one user chat message with its time of day, and passes the message text to a copy callback
 * on long press. setMessageUiItem binds the text and time from a StringPair2 and stores the
 * callback. The long-press handler, set once in initView, reads that callback each time it fires.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ViewResources;
import unnamed.StringPair2;
import unnamed.ViewIds9;

public class UserMessageView extends FrameLayout {
    private TextView messageText;
    private TextView timeText;
    private CopyListener copyListener;

    /**
     * Receives the full message text when the view is long-pressed.
     */
    public interface CopyListener {
        void copyText(String text);
    }

    public static UserMessageView inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (UserMessageView) inflater.inflate(ViewResources.view_user_message, parent, attachToRoot);
    }

    public UserMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(ViewResources.custom_user_message_view, this, true);
        messageText = (TextView) findViewById(ViewIds9.text_user_message);
        timeText = (TextView) findViewById(ViewIds9.text_user_message_time);

        // Returning true consumes the long press only when a listener exists; otherwise false lets
        // it fall through to default handling.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(copyListener != null) {
                    copyListener.copyText(messageText.getText().toString());
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * The pair's value must be a decimal millisecond timestamp, or Long.parseLong throws
     * NumberFormatException; the listener is stored last and replaces any earlier one.
     */
    public void setMessageUiItem(StringPair2 stringPair, CopyListener copyListener) {
        TimeView timeView = new TimeView(getContext());
        messageText.setText(stringPair.getName());
        timeText.setText(timeView.formatTimeOnly( Long.parseLong(stringPair.getValue())));
        this.copyListener = copyListener;
    }
}
