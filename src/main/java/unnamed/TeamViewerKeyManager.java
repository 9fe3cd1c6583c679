/*
 * Lazily created singleton that drives unattended-access keys through a key-state integer kept in
 * the user-profile settings. activate sets 1 and posts an activation message; obtainKeys, in state
 * 1, fetches a device key and postKeysToPortal uploads it, moving to 2 on success or back to 1 on
 * any failure. scheduleKeyDeletion sets 3 for deleteKeysFromPortal, whose success removes the
 * setting. processKeyState picks the next step from the stored state, the policy flag and whether
 * the companion app is installed, and the network calls run only when the certificate store
 * reports an active network.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.TeamViewerDeleteResource;
import com.zalrenex.maas360.android.webservices.resources.v10.TeamViewerUpdateResource;

public class TeamViewerKeyManager implements TeamViewerKeyHandler {

    private static final String TAG = "ap6";
    /**
     * Guards only the first creation in getInstance.
     */
    private static final Object LOCK = new Object();
    private static TeamViewerKeyHandler instance;
    private ControlApplication controlApplication;
    private SettingsStore settings;

    /**
     * Captures the user-profile settings once; every key state and stored key below is read from
     * and written to this store.
     */
    private TeamViewerKeyManager() {
        controlApplication = ControlApplication.getInstance();
        settings = controlApplication.getSettingsManager().getUserProfile();
    }

    /**
     * Accepts exactly three non-empty comma parts with the middle one wrapped in braces: "a,{b},c"
     * passes and "a,b,c" fails. String.split drops trailing empty parts, so "a,{b}," yields two
     * parts and fails.
     */
    private boolean isValidKeyParts(String[] keyParts) {
        return keyParts.length == 3 &&
                !TextUtils.isEmpty(keyParts[0]) &&
                !TextUtils.isEmpty(keyParts[1]) && keyParts[1].startsWith("{") && keyParts[1].endsWith("}") &&
                !TextUtils.isEmpty(keyParts[2]);
    }

    /**
     * Both the user id and the key id settings must be non-empty.
     */
    private boolean hasAccountDetails(SettingsStore tvKeysSettings) {
        return !TextUtils.isEmpty(tvKeysSettings.getValue("teamviewerUserId")) &&
                !TextUtils.isEmpty(tvKeysSettings.getValue("teamviewerKeyId"));
    }

    /**
     * Method to retrieve the keys and post them to the portal.
     */
    private void postKeysToPortal() {
        String tvKeys = settings.getValue("UnattentedTeamViewerKey");
        FileLogger.logInfoMessages(TAG, "TV: Making webservice call to post keys for unattended access for team viewer");
        // With no stored key no web call is made and the key state is left as it was.
        if (!TextUtils.isEmpty(tvKeys)) {
            FileLogger.logInfoMessages(TAG, "TV: Keys of length: " + tvKeys.length() + " obtained");
            try {
                String[] messageParts;
                String guid;
                try {
                    messageParts = tvKeys.split(",");
                    if (!isValidKeyParts(messageParts)) {
                        setKeyState(1);
                        return;
                    }
                    // The first part gets an "r" prefix: "123" becomes "r123".
                    messageParts[0] = 'r' + messageParts[0];
                    // Strips the braces: "{abc}" becomes "abc".
                    guid = messageParts[1].substring(1, messageParts[1].length() - 1);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "TV: Keys obtained in wrong format,changing state to obtaining keys");
                    setKeyState(1);
                    return;
                }
                TeamViewerUpdateResource teamViewerUpdateResource = new TeamViewerUpdateResource();
                teamViewerUpdateResource.setBillingId(settings.getValue("BILLING_ID"));
                teamViewerUpdateResource.setTeamViewerId(messageParts[0]);
                teamViewerUpdateResource.setGuid(guid);
                teamViewerUpdateResource.setRok(messageParts[2]);
                WebservicesResourceManager resourceManager = new WebservicesResourceManager();
                WebServiceFactory webserviceFactory = AppComponent.getInstance().getWebServiceFactory();
                // prepare runs before execute; the result of execute replaces the request object,
                // and null counts as failure.
                teamViewerUpdateResource = (TeamViewerUpdateResource) resourceManager.prepare(teamViewerUpdateResource);
                teamViewerUpdateResource = (TeamViewerUpdateResource) webserviceFactory.getWebserviceClient().execute(teamViewerUpdateResource);
                if (teamViewerUpdateResource != null && teamViewerUpdateResource.isRequestSuccessful()) {
                    FileLogger.logInfoMessages(TAG, "TV: Webservice call to post Team Viewer keys successful");
                    // Success moves to state 2 and deletes the raw key string, so the key is
                    // stored only until it is uploaded.
                    setKeyState(2);
                    FileLogger.logInfoMessages(TAG, "TV: Deleting keys from user profile after updating to portal");
                    settings.remove("UnattentedTeamViewerKey");
                } else {
                    // Failure returns to 1, which processKeyState treats as needing keys, so a
                    // later pass fetches and posts again.
                    setKeyState(1);
                    if (teamViewerUpdateResource != null) {
                        FileLogger.logErrorMessages(TAG, "TV: Webservice call to post Team Viewer failed");
                        FileLogger.logErrorMessages(TAG, "TV: HttpStatus:" + teamViewerUpdateResource.getHttpStatusCode());
                        FileLogger.logErrorMessages(TAG, "TV: ErrorCode:" + teamViewerUpdateResource.getErrorCode());
                        FileLogger.logErrorMessages(TAG, "TV: Error Description:", teamViewerUpdateResource.getErrorDescription());
                    } else {
                        FileLogger.logErrorMessages(TAG, "TV: Webservice call to post Team viewer keys failed");
                    }
                }
            } catch (Exception e) {
                // Exceptions from building or sending the request also reset the state to 1.
                setKeyState(1);
                FileLogger.logError(TAG, e);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "TV: Keys obtained from Team Viewer is empty or network unavailable, making no webservice call");
        }
    }

    /**
     * When details are missing, requestKeys is called and the settings are checked again at once,
     * so this returns true only if the details are present when requestKeys returns.
     */
    private boolean ensureAccountDetails(SettingsStore settings) {
        if (!hasAccountDetails(settings)) {
            FileLogger.logInfoMessages(TAG, "TV: Making IK request as we don't have info");
            IntegrationKeyClient.getInstance().requestKeys();
            if (hasAccountDetails(settings)) {
                FileLogger.logInfoMessages(TAG, "TV: Got Account details from server");
                return true;
            } else {
                FileLogger.logErrorMessages(TAG, "TV: Did not get Account details from server");
                return false;
            }
        } else {
            FileLogger.logInfoMessages(TAG, "TV: Not making IK request as we have info");
            return true;
        }
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once instance is set, and the
     * locked check stops two threads from each creating one.
     */
    public static TeamViewerKeyHandler getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new TeamViewerKeyManager();
                }
            }
        }

        return instance;
    }

    private boolean isTeamViewerCpEnabled() {
        boolean isCpEnabled = AppComponent.getInstance().getPolicyManager().getPolicy().isTeamViewerEnabled();
        FileLogger.logInfoMessages(TAG, "TV: Is Team viewer cp enabled : " + isCpEnabled);
        return isCpEnabled;
    }

    /**
     * Every new state value is written here, and each change is logged.
     */
    private void setKeyState(int state) {
        settings.putInt("UnattendedTeamViewerKeyState", state);
        FileLogger.logInfoMessages(TAG, "TV: Changing key state to : " + state);
    }

    @Override
    public void deleteKeysFromPortal() {
        FileLogger.logInfoMessages(TAG, "TV: Making webservice call to delete keys for unattended access for team viewer");
        // Offline calls do nothing and keep the current state, so a pending deletion stays
        // pending.
        if (controlApplication.getCertificateStore().hasActiveNetwork()) {
            try {
                TeamViewerDeleteResource teamViewerDeleteResource = new TeamViewerDeleteResource();
                teamViewerDeleteResource.setBillingId(settings.getValue("BILLING_ID"));
                WebservicesResourceManager resourceManager = new WebservicesResourceManager();
                WebServiceFactory webserviceFactory = AppComponent.getInstance().getWebServiceFactory();
                teamViewerDeleteResource = (TeamViewerDeleteResource) resourceManager.prepare(teamViewerDeleteResource);
                teamViewerDeleteResource = (TeamViewerDeleteResource) webserviceFactory.getWebserviceClient().execute(teamViewerDeleteResource);
                if (teamViewerDeleteResource != null && teamViewerDeleteResource.isRequestSuccessful()) {
                    FileLogger.logInfoMessages(TAG, "TV: Webservice call to delete Team Viewer keys successful");
                    // Success removes the key-state setting rather than storing a value.
                    settings.remove("UnattendedTeamViewerKeyState");
                } else {
                    if (teamViewerDeleteResource != null) {
                        FileLogger.logErrorMessages(TAG, "TV: Webservice call to delete Team Viewer keys failed ");
                        FileLogger.logErrorMessages(TAG, "TV: HttpStatus:" + teamViewerDeleteResource.getHttpStatusCode());
                        FileLogger.logErrorMessages(TAG, "TV: ErrorCode:" + teamViewerDeleteResource.getErrorCode());
                        FileLogger.logErrorMessages(TAG, "TV: Error Description:", teamViewerDeleteResource.getErrorDescription());
                    } else {
                        FileLogger.logErrorMessages(TAG, "TV: Webservice call to delete Team Viewer keys failed");
                    }
                }
            } catch (Exception e) {
                // Failures leave the state untouched, so a state of 3 stays pending for
                // processKeyState.
                FileLogger.logErrorWithDetails(TAG, e, "TV: Failed deleting keys from portal");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "TV: Network unavailable for team viewer thread");
        }
    }

    @Override
    public void handleReRegistration() {
        FileLogger.logInfoMessages(TAG, "TV: Handle Re-registration after wipe");
        // Clearing the state lets activate's check against 2 pass, so activation restarts even
        // after keys were posted.
        settings.remove("UnattendedTeamViewerKeyState");
        activate();
    }

    /**
     * If tv is initialized get the keys and store them on device.
     */
    @Override
    public void obtainKeys() {
        try {
            if (controlApplication.getCertificateStore().hasActiveNetwork()) {
                FileLogger.logInfoMessages(TAG, "TV: Obtaining keys from team viewer");
                // Only state 1 leads to fetching; 2 and 3 are handled by the other paths.
                int tvKeyState = settings.getInt(
                        "UnattendedTeamViewerKeyState");
                if (tvKeyState == 1) {
                    if (ensureAccountDetails(settings)) {
                        // Both stored account values are decrypted; the user id must parse as an
                        // int, otherwise the NumberFormatException is caught below and only
                        // logged, leaving the state at 1.
                        String accessCode = DeviceUtils2.decrypt(settings.getValue(
                                "teamviewerKeyId"));
                        int userId = Integer.parseInt(
                                DeviceUtils2.decrypt(settings.getValue(
                                        "teamviewerUserId")));
                        String tvDevicePassword = new TeamViewerKeyFetcher(controlApplication,
                                userId, accessCode).fetchKeys();
                        // The fetched key is saved first because postKeysToPortal reads it back
                        // from settings.
                        settings.putString("UnattentedTeamViewerKey", tvDevicePassword);
                        postKeysToPortal();
                    } else {
                        FileLogger.logInfoMessages(TAG, "TV: Not uploading to portal as integration keys not available");
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "TV: Not uploading to portal as key state " + tvKeyState);
                }
            } else {
                FileLogger.logInfoMessages(TAG, "TV: Network unavailable");
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    public void checkPendingState() {
        ThreadMessenger.post("TEAM_VIEWER_PENDING_STATE_THREAD", ControlMessageHandler3.class.getSimpleName());
    }

    @Override
    public boolean needsKeys() {
        // True for every state but 2, including 3 and an unset value.
        int keyState = settings.getInt("UnattendedTeamViewerKeyState");
        return keyState != 2;
    }

    @Override
    public boolean isTeamViewerAppInstalled() {
        try {
            // The companion package must be installed with versionCode 8750 or higher; any
            // exception from the lookup counts as not installed.
            if (DeviceUtils2.isPackageInstalled("com.teamviewer.host.market")) {
                if (controlApplication.getBroadcastManager().getPackageInfo("com.teamviewer.host.market").versionCode >= 8750) {
                    FileLogger.logInfoMessages(TAG, "TV: Req version of Team Viewer app is installed");
                    return true;
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    @Override
    public void scheduleKeyDeletion() {
        int keyState = settings.getInt("UnattendedTeamViewerKeyState");
        // Any state other than -1111111111 moves to 3 and posts the deletion message; that value
        // leaves everything as it is.
        if (keyState != -1111111111) {
            setKeyState(3);
            ThreadMessenger.post("DELETE_TEAM_VIEWER_KEYS", ControlMessageHandler3.class.getSimpleName());
        } else {
            FileLogger.logInfoMessages(TAG, "TV: Keys are already deleted or team viewer is not uninstalled or cp is still enabled");
        }
    }

    @Override
    public void processKeyState() {
        if (controlApplication.getCertificateStore().hasActiveNetwork()) {
            int keyState = settings.getInt("UnattendedTeamViewerKeyState");
            // A pending deletion is sent only when the policy is off or the app is missing;
            // otherwise state 3 stays for a later pass.
            if (keyState == 3) {
                FileLogger.logInfoMessages(TAG, "TV: Trying deleting Team Viewer keys");
                //If tv app isn't enabled or is uninstalled, make a webservice call to delete keys
                if (!isTeamViewerCpEnabled() || !isTeamViewerAppInstalled()) {
                    deleteKeysFromPortal();
                }
            } else if (keyState == 2) {
                FileLogger.logInfoMessages(TAG, "TV: Keys in stable state");
            } else {
                // Every other state, including unset, tries to obtain keys when the policy is on
                // and the app is installed; obtainKeys itself acts only in state 1.
                FileLogger.logInfoMessages(TAG, "TV: Trying updating Team Viewer keys to portal");
                if (isTeamViewerCpEnabled() && isTeamViewerAppInstalled()) {
                    obtainKeys();
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, "TV: Network unavailable for team viewer thread");
        }
    }

    @Override
    public void activate() {
        int keyState = settings.getInt("UnattendedTeamViewerKeyState");
        // Skipped once keys are posted (state 2), when the app is missing, or when the policy is
        // off.
        if (isTeamViewerAppInstalled() && isTeamViewerCpEnabled() && keyState != 2) {
            try {
                // State 1 is written before posting so the handler's obtainKeys finds it; a
                // delayed broadcast with the same action name follows after 60000 ms, which is 60
                // seconds.
                setKeyState(1);
                ThreadMessenger.post("TEAM_VIEWER_ACTIVATION", ControlMessageHandler3.class.getSimpleName());
                IntentScheduler
                        .scheduleDelayedBroadcast(controlApplication, 60000L,
                                "TEAM_VIEWER_ACTIVATION", ScheduledEventReceiver.class, null);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }
    }
}
