/*
 * Text button that displays one ButtonActionInfo and reports clicks to an
 * ActionButtonClickListener. setButtonAppActionInfo sets the text, re-enables the button and
 * installs the click handler. The handler reads the listener field at click time, so the listener
 * may be set before or after the info. Each click disables the button for one second to absorb
 * repeated taps.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import unnamed.ViewResources;

public class ActionButtonView extends AppCompatButton {
    private ButtonActionInfo info;
    private ActionButtonClickListener listener;

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ActionButtonView newInstance(Context context, ViewGroup parent, boolean attachToRoot) {
        // The cast assumes the root of view_action_button is this class.
        return (ActionButtonView) LayoutInflater.from(context).inflate(ViewResources.view_action_button, parent, attachToRoot);
    }

    public ButtonActionInfo getButtonAppActionInfo() {
        return info;
    }

    public void setActionButtonClickListener(ActionButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtonAppActionInfo(ButtonActionInfo buttonAppActionInfo) {
        this.info = buttonAppActionInfo;
        setText(this.info.getText());
        setEnabled(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set.
                if (listener != null) {
                    // Disabled before the listener runs so a second tap during handling is
                    // ignored; the delayed task re-enables it 1000 ms later regardless of the
                    // action's outcome.
                    setEnabled(false);
                    listener.onActionClicked(info);
                    //re-enable after a second
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEnabled(true);
                        }
                    }, 1000);
                }
            }
        });
    }

    public interface ActionButtonClickListener {
        void onActionClicked(ButtonActionInfo buttonActionInfo);
    }
}
