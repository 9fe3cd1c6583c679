/*
 * Renders one insight row: a title, an icon chosen by the message version, an action button whose
 * enabled state, text colour and tick depend on the message's enabled and dismissible flags, and
 * an optional icon for ignoring an email address. setInsightsData binds an ActionButtonsMessage
 * and caches the first button's info, the priority, the version and the message text in fields.
 * The click handlers then read those fields back. They also read the listener field only when
 * tapped, so setInsightsButtonClickListener may be called before or after binding. Clicks also
 * write new enabled and dismissible values back onto the bound message.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import unnamed.FileLogger;
import unnamed.ViewResources;
import unnamed.StringResourceIds6;
import unnamed.BaseItemLayout;
import unnamed.DrawableResources3;
import unnamed.ActionButtonsMessage;
import unnamed.ViewIds9;
import unnamed.ColorResourceIds;

public class AssistantInsightItemView extends BaseItemLayout{

    private ActionButtonView actionButton;
    private TextView insightText;
    private ImageView ignoreIcon;
    /**
     * Taken from the message text; when non-empty on a non-dismissible message it turns on the
     * ignore menu.
     */
    private String email;
    /**
     * Holds the message priority, which the click handler reports to the listener as the insight
     * id.
     */
    private int insightId;
    /**
     * Holds the message version; the value 100001 sends a click down the grey, one-time branch.
     */
    private int insightType;
    /**
     * Package-private and read inside each click handler, so it may be null until a listener is
     * registered.
     */
    InsightActionListener listener;
    private static final String TAG = AssistantInsightItemView.class.getSimpleName();

    /**
     * Callbacks for the two user actions: tapping the action button, and choosing to ignore an
     * email address from the popup menu.
     */
    public interface InsightActionListener {
        void onActionButtonClick(ButtonActionInfo actionItem, int insightId, int version);
        void ignoreEmail(String email);
    }

    /**
     * The root of view_insight_list_item must be this class, or the cast throws
     * ClassCastException.
     */
    public static AssistantInsightItemView inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (AssistantInsightItemView) inflater.inflate(ViewResources.view_insight_list_item, parent, attachToRoot);
    }

    public AssistantInsightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the row's children into this view itself and caches three of them; the insight
     * image view is looked up again on every bind.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewResources.custom_insight_list_item, this, true);
        insightText = (TextView) findViewById(ViewIds9.text_insight);
        actionButton = (ActionButtonView) findViewById(ViewIds9.insightsActionView);
        ignoreIcon =(ImageView) findViewById(ViewIds9.emailIgnore);
    }

    /**
     * Maps the version to an icon, for example 100005 gives the calendar icon; any version not
     * listed gets the default icon.
     */
    private void setInsightIcon(ActionButtonsMessage message) {
        ImageView insightImageView = (ImageView) findViewById(ViewIds9.insightImageView);
        switch (message.getVersion()) {
            case 100001:
                insightImageView.setImageDrawable(getContext().getResources().getDrawable(DrawableResources3.ic_insights_contact));
                break;
            case 100002:
            case 100003:
            case 100006:
                insightImageView.setImageDrawable(getContext().getResources().getDrawable(DrawableResources3.ic_insights_mail));
                break;
            case 100004:
            case 100005:
            case 100007:
                insightImageView.setImageDrawable(getContext().getResources().getDrawable(DrawableResources3.ic_insights_calendar));
                break;
            default:
                insightImageView.setImageDrawable(getContext().getResources().getDrawable(DrawableResources3.ic_insights_default));
                break;
        }
    }

    /**
     * setCompoundDrawables needs bounds set first; for a 24×24 drawable the bounds become (10, 0,
     * 34, 24), keeping its size but shifting it 10 px right, and it goes in the right slot.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setActionButtonTickImageGreen(ActionButtonView actionButton) {
        Drawable action_green_tick = getContext().getResources().getDrawable(DrawableResources3.ic_insights_tick_green);
        int h = action_green_tick.getIntrinsicHeight();
        int w = action_green_tick.getIntrinsicWidth();
        action_green_tick.setBounds(10, 0, w + 10, h);
        actionButton.setCompoundDrawables(null, null, action_green_tick, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setActionButtonTickImageGrey(ActionButtonView actionButton) {
        Drawable action_grey_tick = getContext().getResources().getDrawable(DrawableResources3.ic_insights_tick);
        int h = action_grey_tick.getIntrinsicHeight();
        int w = action_grey_tick.getIntrinsicWidth();
        action_grey_tick.setBounds(10, 0, w + 10, h);
        actionButton.setCompoundDrawables(null, null, action_grey_tick, null);
    }

    public void setInsightsButtonClickListener(InsightActionListener listener) {
        this.listener = listener;
    }

    /**
     * With no buttons, only the title, icon and ignore icon are updated, and the action button
     * keeps its earlier state.
     */
    public void setInsightsData( final ActionButtonsMessage message) {
        insightText.setText(message.getTitle());
        setInsightIcon(message);
        if (message.getButtons() != null && message.getButtons().size() > 0) {
            // Only the first button is shown, even if the message carries several.
            actionButton.setButtonAppActionInfo(message.getButtons().get(0));
            insightId = message.getPriority();
            insightType = message.getVersion();
            email = message.getMessage();
            // The four branches cover every combination of the two flags: enabled adds a tick, and
            // dismissible disables the button and greys its text and tick.
            if (message.isEnabled() && !message.isDismissible()) {
                actionButton.setEnabled(true);
                actionButton.setTextColor(getResources().getColor(ColorResourceIds.colorAccent));
                setActionButtonTickImageGreen(actionButton);

            } else if (!message.isEnabled() && !message.isDismissible()) {
                actionButton.setEnabled(true);
                actionButton.setTextColor(getResources().getColor(ColorResourceIds.colorAccent));
                actionButton.setCompoundDrawables(null, null, null, null);

            } else if (message.isEnabled() && message.isDismissible()) {
                actionButton.setEnabled(false);
                actionButton.setTextColor(getResources().getColor(ColorResourceIds.black_12p));
                setActionButtonTickImageGrey(actionButton);

            } else if (!message.isEnabled() && message.isDismissible()) {
                actionButton.setEnabled(false);
                actionButton.setTextColor(getResources().getColor(ColorResourceIds.black_12p));
                actionButton.setCompoundDrawables(null, null, null, null);
            }

        // A disabled button does not deliver clicks, so the handler is attached only when the
        // button was enabled above.
        if (actionButton.isEnabled()) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionButtonClick(actionButton.getButtonAppActionInfo(),
                                insightId,
                                insightType);

                        if (insightType == 100001) {
                            // this insight type can be acted on only once, so the button is disabled
                            actionButton.setEnabled(false);
                            // Writes the clicked state back onto the message, so binding the same
                            // message again reflects the click.
                            message.setEnabled(true);
                            message.setDismissible(false);
                            actionButton.setTextColor(getResources().getColor(ColorResourceIds.black_12p));
                            setActionButtonTickImageGrey(actionButton);
                        } else {
                            // Other versions keep the button enabled and only switch to the green
                            // tick.
                            setActionButtonTickImageGreen(actionButton);
                            message.setEnabled(true);
                        }
                    }
                }
            });
        }


        }

        // The ignore icon appears only on non-dismissible messages whose email is non-empty;
        // TextUtils.isEmpty also treats null as empty.
        if (!message.isDismissible()) {
            if (!TextUtils.isEmpty(email)) {
                ignoreIcon.setVisibility(VISIBLE);
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final PopupMenu popup = new PopupMenu(getContext(), v);
                        // A single-item menu whose label has the email formatted into the string
                        // resource.
                        popup.getMenu().add(getContext().getString(StringResourceIds6.ignore_email_address, email));
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Notifies the listener, then confirms with a short toast and a
                                // debug log line.
                                listener.ignoreEmail(email);
                                Toast.makeText(getContext().getApplicationContext(), getContext().getString(StringResourceIds6.email_id_ignored, email), Toast.LENGTH_SHORT).show();
                                FileLogger.logDebugMessages(TAG, "Email ID ignored for insights : " + email);
                                return true;
                            }
                        });
                        popup.show();
                    }
                };
                ignoreIcon.setOnClickListener(mOnClickListener);
            } else {
                ignoreIcon.setVisibility(GONE);
            }
        } else {
            ignoreIcon.setVisibility(GONE);
        }
    }
}
