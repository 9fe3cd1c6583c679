/*
 * Builds the assistant's reply for one action. It fetches the localized prompt and the default
 * buttons, records the reply in the conversation store, and returns it as one text entry plus a
 * button action item.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The assistant's calendar-invite action: shows the calendar-create prompt with the default
 * buttons and stores it in the conversation history.
 */
public class ListHandler implements BrandingProvider {

    private final ConversationDao client;
    private final SearchResultBuilder provider;

    /**
     * Package-private, so only code in this package can create the handler.
     */
    ListHandler(ConversationDao client, SearchResultBuilder provider) {
        this.client = client;
        this.provider = provider;
    }

    @Override
    public BrandingData getBranding(Context context) {
        List<ResultItem> entries = new ArrayList<>();
        String message = context.getResources().getString(StringResources22.action_calendar_create_message_text);
        List<ButtonActionInfo> buttons = provider.getDefaultButtons(context);
        // The response carries only the message and the buttons; its three other slots are null.
        AppResponse appResponse = new AppResponse(message, null, null, buttons, null);
        AssistantUtils.saveAssistantMessage(client, message, System.currentTimeMillis(), appResponse);
        // The time is read again here, so it can be a few milliseconds later than the stored
        // message's time.
        entries.add(new PathEntry(message, System.currentTimeMillis()));
        return new BrandingData(entries, new ActionItem(buttons));
    }
}
