package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class AssistantResponseProvider implements BrandingProvider {
    private final ConversationDao history;
    private final SearchResultBuilder actionProvider;

    AssistantResponseProvider(SearchResultBuilder actionProvider, ConversationDao history) {
        this.actionProvider = actionProvider;
        this.history = history;
    }

    @Override
    public BrandingData getBranding(Context context) {
        List<ResultItem> arrayList = new ArrayList<>();
        String string = context.getResources().getString(StringResourceIds6.message_here_is_what_i_can_do);
        List<ButtonActionInfo> defaultButtons = this.actionProvider.getDefaultButtons(context);
        AppResponse buttons = new AppResponse(string, null, null, defaultButtons, null);
        AssistantUtils.saveAssistantMessage(this.history, string, System.currentTimeMillis(), buttons);
        // Takes a second clock reading, so the shown entry's time can differ slightly from the
        // time stored with the saved message.
        arrayList.add(new PathEntry(string, System.currentTimeMillis()));
        return new BrandingData(arrayList, new ActionItem(defaultButtons));
    }
}
