/*
 * Device action that signs a user in on a shared device using the username, domain and email from
 * its action data. execute runs a fixed sequence of checks: required data, shared device, login
 * state, shared device flow not in progress, and enrollment type. The first check that fails logs
 * the reason and returns failure. When all pass, it sends the sign-in, pauses two seconds and
 * reports success.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class SharedDeviceSignInAction extends DeviceAction2 {

    private static final String TAG = "zb6";

    private final ControlApplication controlApplication;
    /**
     * Supplies the "username", "domain" and "email" entries read by execute.
     */
    private final Map<String, String> actionData;

    public SharedDeviceSignInAction(ControlApplication controlApplication, Map<String, String> actionData) {
        this.controlApplication = controlApplication;
        this.actionData = actionData;
    }

    @Override
    public ActionResult3 execute(){

        String username = actionData.get("username");
        String domain = actionData.get("domain");
        String emailId = actionData.get("email");

        Logger2.logInfoMessages(TAG, "Executing shared device signin action username=" + username + " domain=" + domain + " email=" + emailId);

        // A missing key gives null, which TextUtils.isEmpty treats like an empty string, so all
        // three values are required.
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(emailId)){
            Logger2.logErrorMessages(TAG, "Cannot process shared device signin action because required data is not in action");
            return ActionResult3.failure();
        }

        if(!isSharedDevice()){
            Logger2.logErrorMessages(TAG, "Cannot process shared device signin action because this is not a shared device");
            return ActionResult3.failure();
        }

        if(!isUserLoggedIn()){
            Logger2.logErrorMessages(TAG, "Cannot process shared device signin action because user is already logged in: " +
                    "username=" + StringUtils2.getUsername(controlApplication) + " domain=" + StringUtils2.getDomain(controlApplication));
            return ActionResult3.failure();
        }

        if(isSharedDeviceFlowInProgress()){
            Logger2.logErrorMessages(TAG, "Cannot process shared device signin action because the shared device flow is in "
                    + " progress, current state=" + getSharedDeviceState());
            return ActionResult3.failure();
        }

        if(isGsuiteEnrollment()){
            Logger2.logErrorMessages(TAG, "Cannot process shared device signin action because this is a Gsuite enrollment");
            return ActionResult3.failure();
        }
        signInSharedDevice(username,domain,emailId);
        //wait for 2 seconds after sending the sign-in
        try
        {
            // An interrupted sleep is swallowed, and success is still returned.
            Thread.sleep(2000L);
        }
        catch(Exception e)
        {
        }
        return ActionResult3.success();
    }

    /**
     * Keeps the static sign-in call in one overridable method, separate from the checks in
     * execute.
     */
    void signInSharedDevice (String username, String domain, String emailId) {
        SharedDeviceActions.sendSignInViaAction(username,domain,emailId);
    }
}
