package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDExternalServiceType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.util.concurrent.TimeUnit;

/**
 * Runs the reputation service in response to ACTION_EXECUTE_REPUTATION_SERVICE messages,
 * rebuilding it from the current MTD policy each time.
 */
public class ReputationServiceHandler extends StateCheckedHandler {

    public static final String LOG_TAG = "pp5";
    public static final String ACTION_EXECUTE_REPUTATION_SERVICE = "ACTION_EXECUTE_REPUTATION_SERVICE";

    public ReputationServiceHandler(String threadName) {
        super(threadName, AgentState.ACTIVATION_COMPLETE);
    }

    /**
     * Determine which reputation service to use. The service URL and template id are taken from the
     * MTD policy; if no policy is set or either value is missing, no service is created.
     *
     * @return A reputation service that is ready to use, or {@code null}.
     */
    private Refreshable3 createReputationService() {
        AppContext appContext = AppContext.getInstance();
        AppComponent component = AppComponent.getInstance();
        MTDPolicy mtdPolicy = MtdBroadcasts.getPolicy();

        String templateId = null;
        String cloudReputationServiceUrl = null;

        if (mtdPolicy != null) {
            templateId = mtdPolicy.getTemplateId();
            cloudReputationServiceUrl = mtdPolicy.getDefaultBaseUrl(MTDExternalServiceType.REPUTATION_SERVICE);
        }

        // Both the cloud reputation URL and the template id are needed to build the service.
        if (TextUtils.isEmpty(cloudReputationServiceUrl) || TextUtils.isEmpty(templateId)) {
            FileLogger.logErrorMessages(LOG_TAG, "MTD: Cannot determine reputation service to use." +
                    "  cloudReputationServiceUrl=" + cloudReputationServiceUrl + " cloudCertTemplateId=" +
                    templateId);
            return null;
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "MTD: Using cloud hosted reputation service");
            CloudReputationClient client = new CloudReputationClient(component, templateId, cloudReputationServiceUrl);
            return new CloudReputationService(appContext, client, MtdContentDao.getInstance(appContext));
        }
    }

    @Override
    protected void onMessageReceived(Message msg, String messageTag) {
        FileLogger.logInfoMessages(LOG_TAG, "MTD: Received message ", messageTag);
        switch (messageTag) {
            case ACTION_EXECUTE_REPUTATION_SERVICE:
                // When isActionQueued reports true for this tag and data, using a 20 second
                // (20,000 ms) window, the message is dropped and no refresh runs.
                if (isActionQueued(messageTag, msg.getData(), TimeUnit.SECONDS.toMillis(20))) {
                    return;
                }
                // Built per message rather than cached, so each refresh uses the policy's current
                // URL and template id.
                Refreshable3 reputationService = createReputationService();
                // A missing policy, URL or template id ends the message here, and the failure is
                // logged inside createReputationService.
                if (reputationService == null) {
                    FileLogger.logInfoMessages(LOG_TAG, "MTD: Network service was null, not running reputation " +
                            "service network call");
                    return;
                }
                reputationService.refresh();
                break;
            // Unknown tags are only logged and nothing else runs.
            default:
                FileLogger.logErrorMessages(LOG_TAG, "MTD: Incompatible message type : ", messageTag);
        }
    }

}
