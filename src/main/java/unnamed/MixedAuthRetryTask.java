/*
 * Retry step of a shared-device sign-in flow. It asks the sign-in activity to show the retry view
 * for mixed authentication and waits for the answer. If the user proceeds, the entered user name,
 * password and domain are stored in ServiceLocator and the step succeeds. If the user aborts, an
 * abort message is shown and the step fails permanently. Any other answer goes to the base class.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceSignInActivity;

public class MixedAuthRetryTask extends BaseTask4 {

    private static final String TAG = "kt5";
    private final SettingsStore7 config;

    public MixedAuthRetryTask(ControlApplication application, SharedDeviceFlow sharedDeviceFlow) {
        super(application, sharedDeviceFlow);
        config = getApplication().getSettingsManager().getSettingsStore();
    }

    /**
     * An empty or missing domain from the UI falls back to the stored "Domain" setting.
     */
    private String resolveDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            domain = config.getValue("Domain");
        }
        return domain;
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute retry perform mixed auth WS");
        ActivityIntent intent = ActivityIntent.create(getApplication(), SharedDeviceSignInActivity.class);
        Bundle extras = new Bundle();
        extras.putString("INITIALIZE_SIGN_IN_VIEW", "RETRY_PERFORM_MIXED_AUTH");
        intent.addExtras(extras);
        getFlow().sendUiResult(intent);
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }


    @Override
    public int getNextState() {
        return 430;
    }

    @Override
    public ExecutorResultCode processUiData(Bundle bundle) {
        Bundle extras = bundle;
        // A null bundle, an empty result and an unrecognised result each reach the base class as
        // null, so the UI data is discarded in all three cases.
        if (extras == null) {
            return super.processUiData(null);
        }
        String result = extras.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(result)) {
            return super.processUiData(null);
        }
        if (result.equals("PROCEED")) {
            String username = extras.getString("AGENT_VIEW_USER_NAME");
            String password = extras.getString("AGENT_VIEW_PASSWORD");
            String domain = resolveDomain(extras.getString("AGENT_VIEW_DOMAIN"));
            // User name and password are stored exactly as received; only the domain has a
            // fallback.
            ServiceLocator.setUsername(username);
            ServiceLocator.setPassword(password);
            ServiceLocator.setDomain(domain);
            return ExecutorResultCode.SUCCESS;
        } else if (result.equals("ABORT")) {
            FileLogger.logErrorMessages(TAG, "Retry perform mixed auth aborted");
            // The abort message goes to the same sign-in activity before the permanent failure is
            // returned.
            ActivityIntent intent = ActivityIntent.createWithMessage(getApplication(), SharedDeviceSignInActivity.class, getApplication().getString(StringResourceIds2.sign_in_aborted));
            getFlow().sendUiResult(intent);
            return ExecutorResultCode.FAILED_PERMANENTLY;
        } else {
            return super.processUiData(null);
        }
    }

}
