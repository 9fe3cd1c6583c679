/*
 * Produces the reply to an email compose request. The localized compose message and the
 * SearchResultBuilder's default buttons are saved to the conversation store as an assistant
 * message. They are then returned as a single timestamped entry plus an action item carrying the
 * same buttons.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

public class EmailComposeAction implements BrandingProvider {

  private final ConversationDao client;
  private final SearchResultBuilder actionProvider;

  EmailComposeAction(ConversationDao client, SearchResultBuilder actionProvider) {
    this.client = client;
    this.actionProvider = actionProvider;
  }

  @Override
  public BrandingData getBranding(Context context) {
    List<ResultItem> entries = new ArrayList<ResultItem>();
    String message = context.getResources().getString(StringResourceIds6.action_email_compose_message_text);
    List<ButtonActionInfo> buttons = actionProvider.getDefaultButtons(context);
    AppResponse appResponse = new AppResponse(message, null, null, buttons, null);
    AssistantUtils.saveAssistantMessage(client, message, System.currentTimeMillis(), appResponse);
    entries.add(new PathEntry(message, System.currentTimeMillis()));
    return new BrandingData(entries, new ActionItem(buttons));
  }
}
