/*
 * Sends assistant feedback and rating data to a web service and logs how each request ends. Each
 * public method fills a request resource and lets a resource manager apply auth settings to it. It
 * then submits the resource to get a ticket and subscribes an anonymous listener on the ticket
 * event bus. When the ticket reaches FINISHED, the listener reads the stored result and logs
 * either success or the HTTP status, error code and description. Both methods return right after
 * subscribing, so callers never learn the outcome.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v20.assistant.AssistantSendFeedback;
import com.zalrenex.maas360.android.webservices.resources.v20.assistant.AssistantSendRating;

/**
 * Send feedback and rating data to server
 */
public class AssistantFeedbackReporter {

    /**
     * The tag is exposed through getTag so the anonymous listeners log under the same tag as the
     * class.
     */
    private final static String TAG = "yw";

    /**
     * Returns the tag used for logging.
     * @return the logging tag
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Sends feedback data to the server.
     * @param comment User typed comment
     * @param checkBoxRating Rating value from CheckBox.
     * @param overallRating Rating value for overall app.
     * @param voiceRating    Rating value from Voice assistant option.
     * @param accuracyRating    Rating value from Accuracy of search option.
     * @param assistOnGoRating   Rating value from AssistOnGo option.
     * @param timeToResponseRating   Rating value from Response time option.
     */
    public static void  sendFeedback(String comment, int checkBoxRating, int overallRating, int voiceRating, int accuracyRating, int assistOnGoRating, int timeToResponseRating) {
        // CSN and billing id are read from the settings store here, whereas sendRating takes them
        // from its caller.
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        final String csn = settingsStore.getValue("CSN");
        final String billingId = settingsStore.getValue("BILLING_ID");
        final String assistantVersion = DeviceUtils2.getAssistantVersion();

        AssistantSendFeedback assistantSendFeedback = new AssistantSendFeedback();
        assistantSendFeedback.setBillingId(billingId);
        assistantSendFeedback.setCsn(csn);
        assistantSendFeedback.setComments(comment);
        assistantSendFeedback.setAssistantVersion(assistantVersion);
        assistantSendFeedback.setCheckBoxRating(checkBoxRating);
        assistantSendFeedback.setmOverallRating(overallRating);
        assistantSendFeedback.setVoicerating(voiceRating);
        assistantSendFeedback.setAccuracyRating(accuracyRating);
        assistantSendFeedback.setAssistOnGoRating(assistOnGoRating);
        assistantSendFeedback.setTimeToResponseRating(timeToResponseRating);

        final WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        WebservicesResourceManager<AssistantSendFeedback> resourceManager = new WebservicesResourceManager<AssistantSendFeedback>();
        // The returned object replaces the local variable, so the request that is submitted is
        // whatever applyAuthConfig hands back.
        assistantSendFeedback = resourceManager.applyAuthConfig(assistantSendFeedback);
        // submitRequest returns a ticket at once; the outcome arrives later through the ticket
        // event bus.
        final Ticket ticket = webServiceFactory.getRequestManager().submitRequest(assistantSendFeedback);


        // The listener is found through its @SubscribeForTicketEvents method, and it ignores every
        // status other than FINISHED.
        webServiceFactory.getTicketEventBus().subscribe(ticket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket, OperationStatus operationStatus) {
                if (operationStatus == OperationStatus.FINISHED) {
                    // A null result means the datastore holds nothing for this ticket, and that
                    // case is logged apart from a failed request.
                    TicketResult ticketResult = webServiceFactory.getTicketResultDatastore().getResult(ticket);
                    if(ticketResult != null) {
                        // Success is judged by the resource stored with the result, not by the
                        // request object built above.
                        final AssistantSendFeedback assistantSendFeedback = (AssistantSendFeedback) ticketResult.getResource();
                        // A missing resource and an unsuccessful one both count as failure, but
                        // the detail lines are logged only when the resource exists.
                        if (assistantSendFeedback == null || !assistantSendFeedback.isRequestSuccessful()) {
                            FileLogger.logErrorMessages(getTag(), "Request for Feedback did not succeed");
                            if (assistantSendFeedback != null) {
                                FileLogger.logErrorMessages(getTag(), "HttpStatus:" + assistantSendFeedback.getHttpStatusCode());
                                FileLogger.logErrorMessages(getTag(), "ErrorCode:" + assistantSendFeedback.getErrorCode());
                                FileLogger.logErrorMessages(getTag(), "Error Description:" + assistantSendFeedback.getErrorDescription());
                            }
                            return;
                        }
                        FileLogger.logInfoMessages(getTag(), "Feedback data sent successfully");
                    } else {
                        FileLogger.logErrorMessages(getTag(), " No result for ticket in TicketResultDatastore for Feedback");
                    }
                }
            }
        });
    }

    /**
     * Sends rating data to the server.
     * @param billingId Billing id.
     * @param csn CSN value.
     * @param rating Rating value from App
     * @param intent Intent value of the rating.
     * @param conversationId Contains conversation id.
     */
    public static void sendRating(String billingId,String csn,String rating,String intent,String conversationId){

        // All identifying values come from the caller here, and the rating and intent are passed
        // as strings rather than ints.
        AssistantSendRating assistantSendRating=new AssistantSendRating();
        assistantSendRating.setBillingId(billingId);
        assistantSendRating.setCsn(csn);
        assistantSendRating.setRating(rating);
        assistantSendRating.setIntent(intent);
        assistantSendRating.setConversationId(conversationId);

        final WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        WebservicesResourceManager<AssistantSendRating> resourceManager = new WebservicesResourceManager<AssistantSendRating>();
        assistantSendRating = resourceManager.applyAuthConfig(assistantSendRating);
        // The ticket is captured as final so the listener below can read its result once the
        // request finishes.
        final Ticket ticket = webServiceFactory.getRequestManager().submitRequest(assistantSendRating);


        // Results are handled as in sendFeedback, with "Rating" in the log messages.
        webServiceFactory.getTicketEventBus().subscribe(ticket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket, OperationStatus operationStatus) {
                if (operationStatus == OperationStatus.FINISHED) {
                    TicketResult ticketResult = webServiceFactory.getTicketResultDatastore().getResult(ticket);
                    if(ticketResult != null) {
                        final AssistantSendRating assistantSendRating = (AssistantSendRating) ticketResult.getResource();
                        if (assistantSendRating == null || !assistantSendRating.isRequestSuccessful()) {
                            FileLogger.logErrorMessages(getTag(), "Request for Rating did not succeed");
                            if (assistantSendRating != null) {
                                FileLogger.logErrorMessages(getTag(), "HttpStatus:" + assistantSendRating.getHttpStatusCode());
                                FileLogger.logErrorMessages(getTag(), "ErrorCode:" + assistantSendRating.getErrorCode());
                                FileLogger.logErrorMessages(getTag(), "Error Description:" + assistantSendRating.getErrorDescription());
                            }
                            return;
                        }
                        FileLogger.logInfoMessages(getTag(), "Rating data sent successfully");
                    } else {
                        FileLogger.logErrorMessages(getTag(), " No result for ticket in TicketResultDatastore for Rating");
                    }
                }
            }
        });
    }
}
