/*
 * Builds the reply to the check-availability action. The message text comes from string resources
 * and the buttons from the SearchResultBuilder. The reply is saved to the conversation store and
 * returned as one PathEntry plus an ActionItem holding the same buttons.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the check-availability action with the availability message and the default buttons.
 */
public class AvailabilityResponder implements BrandingProvider {

    private final ConversationDao context;
    private final SearchResultBuilder provider;

    AvailabilityResponder(ConversationDao context, SearchResultBuilder provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public BrandingData getBranding(Context context) {
        List<ResultItem> results = new ArrayList<>();
        String utteranceText = context.getResources().getString(StringResourceIds6.action_check_availability_message_text);
        List<ButtonActionInfo> buttons = provider.getDefaultButtons(context);
        AppResponse appResponse = new AppResponse(utteranceText, null, null, buttons, null);
        // this.context is the ConversationDao field, while the unqualified context parameter is
        // the Android Context.
        AssistantUtils.saveAssistantMessage(this.context, utteranceText, System.currentTimeMillis(), appResponse);

        // Takes a fresh timestamp, which can differ slightly from the one stored with the saved
        // message.
        PathEntry responseEntry = new PathEntry(utteranceText, System.currentTimeMillis());
        results.add(responseEntry);

        return new BrandingData(results, new ActionItem(buttons));
    }
}
