/*
 * Answers an email-search action with a fixed localized prompt and the default buttons from
 * SearchResultBuilder. Each call stores the prompt as an assistant message through ConversationDao
 * and returns it wrapped as BrandingData.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class EmailSearchResponder implements BrandingProvider {
    private final ConversationDao conversationDao;
    private final SearchResultBuilder searchResultBuilder;

    EmailSearchResponder(ConversationDao conversationDao,
                         SearchResultBuilder searchResultBuilder) {
        this.conversationDao = conversationDao;
        this.searchResultBuilder = searchResultBuilder;
    }

    @Override
    public BrandingData getBranding(Context context) {
        List<ResultItem> resultItems = new ArrayList<>();
        // The text comes from a string resource, so it follows the device locale.
        String text = context.getResources().getString(StringResourceIds6.action_email_search_message_text);
        List<ButtonActionInfo> defaultButtons = searchResultBuilder.getDefaultButtons(context);
        AppResponse appResponse = new AppResponse(text, null, null, defaultButtons, null);
        // Each call writes a new message, so repeated calls add duplicate entries to the
        // conversation.
        AssistantUtils.saveAssistantMessage(conversationDao, text, System.currentTimeMillis(), appResponse);
        // currentTimeMillis is read again here, so this timestamp can be slightly later than the
        // stored message's timestamp.
        resultItems.add(new PathEntry(text, System.currentTimeMillis()));
        ActionItem actionItem = new ActionItem(defaultButtons);
        return new BrandingData(resultItems, actionItem);
    }
}
