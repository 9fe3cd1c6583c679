/*
 * Produces the opening assistant reply for a contact search. The prompt text from resources is
 * saved as an assistant message through the ConversationDao, then returned as a single path entry
 * together with the default buttons.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchHandler implements BrandingProvider {

    private final ConversationDao client;
    private final SearchResultBuilder provider;

    ContactSearchHandler(ConversationDao client, SearchResultBuilder provider) {
        this.client = client;
        this.provider = provider;
    }

    @Override
    public BrandingData getBranding(Context context) {
        List<ResultItem> pathEntriesList = new ArrayList<>();
        String nameToSearch = context.getResources().getString(StringResourceIds6.action_contact_search_message_text);
        List<ButtonActionInfo> buttonActionInfos = provider.getDefaultButtons(context);
        AppResponse appResponse = new AppResponse(nameToSearch,null,null,buttonActionInfos,null);
        // The prompt is saved before the result is returned; the two currentTimeMillis calls may
        // give the stored message and the returned entry slightly different timestamps.
        AssistantUtils.saveAssistantMessage(client,nameToSearch,System.currentTimeMillis(),appResponse);
        pathEntriesList.add(new PathEntry(nameToSearch,System.currentTimeMillis()));
        return new BrandingData(pathEntriesList,new ActionItem(buttonActionInfos));
    }
}
