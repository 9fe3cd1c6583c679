/*
 * Builds the assistant's reply to a contact-creation request. It loads a localized message and
 * attaches the builder's default buttons, stores the reply in the conversation store, and returns
 * the message with the buttons as branding data.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class AssistantContactCreateResponder implements BrandingProvider {
    private final ConversationDao contactsStore;
    private final SearchResultBuilder actionProvider;

    @Override // unnamed.BrandingProvider
    public BrandingProvider.BrandingData getBranding(Context context) {
        ArrayList messages = new ArrayList();
        String string = context.getResources().getString(StringResourceIds6.action_contact_create_message_text);
        List<ButtonActionInfo> buttons = this.actionProvider.getDefaultButtons(context);
        AppResponse appResponse = new AppResponse(string, null, null, buttons, null);
        // The reply is saved to the conversation store before it is returned. The saved record and
        // the list entry each read the clock separately, so their timestamps can differ slightly.
        AssistantUtils.saveAssistantMessage(this.contactsStore, string, System.currentTimeMillis(), appResponse);
        messages.add(new PathEntry(string, System.currentTimeMillis()));
        return new BrandingProvider.BrandingData(messages, new ActionItem(buttons));
    }

    AssistantContactCreateResponder(ConversationDao conversationDao, SearchResultBuilder searchResultBuilder) {
        this.contactsStore = conversationDao;
        this.actionProvider = searchResultBuilder;
    }
}
