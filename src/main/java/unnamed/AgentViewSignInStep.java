/*
 * Drives the agent-view sign-in screen and saves the credentials the user enters. execute builds
 * the screen's extras from stored settings: the domain options depend on the auth principal, and
 * the UMC user name is added only once enrollment has started. It sends the screen to the UI and
 * returns WAIT_FOR_RESULT. processUiData then reads the screen's reply. PROCEED stores the user
 * name, password and domain in the credential store, ERROR and ABORT fail permanently, and
 * anything else goes to the superclass as null data.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceSignInActivity;

public class AgentViewSignInStep extends BaseTask4 {

    private final SettingsStore7 settings;
    private final CredentialStore credentials;

    private static final String TAG = "rj";

    public AgentViewSignInStep(ControlApplication controlApplication, WorkflowContext
            workflowContext) {
        super(controlApplication, workflowContext);
        this.settings = getApplication().getSettingsManager().getSettingsStore();
        this.credentials = CredentialStore.getInstance();
    }

    /**
     * Falls back to the stored domain when the user supplied none.
     */
    private String resolveDomain(String userSuppliedDomain) {
        return TextUtils.isEmpty(userSuppliedDomain)
                ? settings.getValue("Domain")
                : userSuppliedDomain;

    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Agent view sign in");
        ActivityIntent intent = ActivityIntent.create(getApplication(),
                SharedDeviceSignInActivity.class);

        // The sign-in view is initialized for agent view
        Bundle extras = new Bundle();
        extras.putString("INITIALIZE_SIGN_IN_VIEW",
                "INITIALIZE_AGENT_VIEW");

        String authPrincipal = settings.getValue("authPrincipal");
        // The match ignores case, and a null principal matches neither value, so it falls into the
        // hide-domains branch.
        if ("USERNAME_DOMAIN".equalsIgnoreCase(authPrincipal) ||
                "EMAIL".equalsIgnoreCase(authPrincipal)) {

            String allowedDomains = settings.getValue("allowedDomains");
            // The key is set even when the list is empty or null, so the screen always receives
            // it.
            extras.putString("AGENT_VIEW_ALLOWED_DOMAINS",allowedDomains);
            // No allowed-domain list: fall back to the user's domain
            if(TextUtils.isEmpty(allowedDomains)) {
                extras.putString("AGENT_VIEW_USER_DOMAIN",
                        settings.getValue("UserDomain"));
            }
        } else {
            // Any other principal: no domain input
            extras.putBoolean("AGENT_VIEW_HIDE_DOMAINS", true);
        }

        // Pass the UMC user name to the sign-in page
        if(getApplication().getDeviceAdmin().isEnrollmentStarted()) {
            extras.putString("AGENT_VIEW_UMC_USER_NAME",
                    settings.getValue("umc.knox.bulkenrollment.username"));
        }
        intent.setExtras(extras);
        getFlow().sendUiResult(intent);

        // The step stays pending until processUiData receives the screen's reply.
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public int getNextState() {
        // The next state is the same whatever execute or processUiData returned.
        return 430;
    }

    @Override
    public int getTimeoutFor(int result, SessionTransition sessionTransition) {
        // Only the transition decides the timeout: 300 for SIGN_IN, 10 for every other transition.
        if (sessionTransition == SessionTransition.SIGN_IN) {
            // Longer timeout while the user signs in
            return 300;
        } else {
            return 10;
        }
    }

    @Override
    public ExecutorResultCode processUiData(Bundle bundle) {
        if (bundle == null) {
            // A null bundle, an empty result and an unrecognized result (below) are all handled by
            // the superclass as missing data.
            return super.processUiData(null);
        }
        String result = bundle.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(result)) {
            return super.processUiData(null);
        } else if (result.equals("PROCEED")) {
            String userName = bundle.getString("AGENT_VIEW_USER_NAME");
            String password = bundle.getString("AGENT_VIEW_PASSWORD");
            String domain = bundle.getString("AGENT_VIEW_DOMAIN");
            // An empty or null domain from the screen is replaced by the stored "Domain" setting
            // before it is saved.
            domain = resolveDomain(domain);
            credentials.setUserName(userName);
            credentials.setPassword(password);
            credentials.setDomain(domain);
            return ExecutorResultCode.SUCCESS;
        } else if (result.equals("ERROR")) {
            FileLogger.logErrorMessages(TAG, "Agent view sign-in failed permanently");
            return ExecutorResultCode.FAILED_PERMANENTLY;
        } else if (result.equals("ABORT")) {
            FileLogger.logErrorMessages(TAG, "Agent view sign-in aborted");
            // Unlike ERROR, ABORT first shows the sign-in screen again with the aborted message,
            // then fails permanently.
            ActivityIntent intent = ActivityIntent.createWithMessage(getApplication(),
                    SharedDeviceSignInActivity.class,
                    getApplication().getString(StringResourceIds2.sign_in_aborted));
            getFlow().sendUiResult(intent);

            return ExecutorResultCode.FAILED_PERMANENTLY;
        } else {
            return super.processUiData(null);
        }
    }
}
