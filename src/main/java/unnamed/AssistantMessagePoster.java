/*
 * Sends a chat message to the Assistant web service and returns the reply text. postMessage fills
 * an AssistantSendMessage request and lets the resource manager apply authentication settings to
 * it. It then sends the result through the web service obtained from the factory and logs the
 * outcome under a fixed tag.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v20.assistant.AssistantSendMessage;

/**
 * Class for posting messages to the Assistant web service
 */
public class AssistantMessagePoster {

    private static final String logTag = "fx";
    private final WebservicesResourceManager<AssistantSendMessage> messageService;
    private final WebServiceFactory serviceProvider;

    public AssistantMessagePoster(WebservicesResourceManager<AssistantSendMessage> messageService, WebServiceFactory serviceProvider) {
        this.messageService = messageService;
        this.serviceProvider = serviceProvider;
    }

    public String postMessage(String message, long conversationId, String billingId, String csn) {
        AssistantSendMessage assistantSendMessage = new AssistantSendMessage();
        assistantSendMessage.setMessage(message);
        assistantSendMessage.setBillingId(billingId);
        assistantSendMessage.setCsn(csn);
        assistantSendMessage.setConversationId(conversationId);

        // The object returned here, not the original request, is what gets sent.
        AssistantSendMessage newFetchVppAssets = messageService.applyAuthConfig(assistantSendMessage);
        AssistantSendMessage result = serviceProvider.getWebService().send(newFetchVppAssets);

        if (result != null && result.isRequestSuccessful()) {
            FileLogger.logInfoMessages(logTag, "Webservice call to post Assistant message successful");
            // A successful call with a null or empty response yields an empty string, so callers
            // can tell success apart from failure, which returns null.
            if (TextUtils.isEmpty(result.getResponseString())) {
                return "";
            }
            return result.getResponseString();
        }
        if (result != null) {
            FileLogger.logErrorMessages(logTag, "Webservice call to post Assistant message failed with error: " + result.getErrorCode() + " " + result.getErrorDescription());
        } else {
            FileLogger.logErrorMessages(logTag, "Webservice call to post Assistant message failed");
        }
        // Null signals failure, whether no result came back or the service reported an error code.
        return null;
    }
}
