/*
 * Keeps the handlers for the email client, the web API client and the VPN clients that the control
 * application offers, and re-checks them when installed apps or email policy change. initialize
 * fills every field: it takes the email, web API and fallback VPN handlers from ControlApplication
 * and builds one handler per VPN vendor through createVpnClient, which yields null when that
 * vendor's app is absent. evaluateEmailClient and reevaluateVpnClients compare the stored handlers
 * with freshly obtained ones. They remove or push configuration when a client appears, disappears
 * or changes type. Only initialize, evaluateEmailClient and reevaluateVpnClients synchronize on
 * the instance; the getters, checkSecureEmailDeleteFlag and reset do not.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ApiManager
{
    private static final String TAG = "jr6";

    /**
     * Email handler seen at the last evaluation; evaluateEmailClient compares it with the one
     * ControlApplication reports now to detect a loss, an arrival or a change of OEM type.
     */
    private OemConfigHandler emailClient = null;
    private OemPolicyBase apiManager = null;
    /**
     * getVpnClient uses this only for VPN types without a dedicated field below, and only when it
     * reports isSupported for that type.
     */
    private BaseServiceHandler fallbackVpnClient = null;
    /**
     * Each vendor field is null while that vendor's app check fails; reevaluateVpnClients brings
     * them up to date after package changes.
     */
    private BaseServiceHandler ciscoVpnClient = null;
    private BaseServiceHandler arubaVpnClient = null;
    /**
     * Built fresh in initialize; checkSecureEmailDeleteFlag does not use it but asks the account
     * manager for its own handler.
     */
    private SecureEmailConfigHandler actionHandler = null;
    private BaseServiceHandler f5VpnClient = null;
    private BaseServiceHandler pulseVpnClient = null;
    private BaseServiceHandler maas360VpnClient = null;
    /**
     * Set only at the end of initialize, so evaluateEmailClient runs initialize itself on its
     * first call if nothing else has.
     */
    private boolean initialized = false;
    private ControlApplication controlApplication = null;


    public ApiManager(ControlApplication application)
    {
        this.controlApplication = application;
    }


    /**
     * Maps a vendor key to a new handler only when the matching install or support check passes;
     * an unknown key or a missing app gives null, and a null key throws NullPointerException from
     * equals. The keys are distinct, so at most one branch matches even though the tests are not
     * chained with else.
     */
    private BaseServiceHandler createVpnClient(String vpnVendor)
    {
        BaseServiceHandler vpnClient = null;

        if (vpnVendor.equals("ciscoAC") && VpnInstallPrompts.isAnyConnectInstalled())
        {
            vpnClient = new VpnConfigHandler2();
        }

        if (vpnVendor.equals("arubaVia") && VpnInstallPrompts.isArubaViaSupported())
        {
            vpnClient = new ArubaVpnHandler();
        }

        if (vpnVendor.equals("f5Edge") && VpnInstallPrompts.isF5EdgeInstalled())
        {
            vpnClient = new F5VpnHandler();
        }
        if (vpnVendor.equals("pulseSecure") && VpnInstallPrompts.isPulseSecureInstalled())
        {
            vpnClient = new PulseSecureHandler();
        }

        if (vpnVendor.equals("maas360Vpn") && VpnInstallPrompts.isMaaS360VpnInstalled())
        {
            vpnClient = new Maas360VpnHandler();
        }

        return vpnClient;
    }


    /**
     * Acts only when the stored delete flag is exactly 1 and policy says secure email is
     * configured; it then calls onAction with a null argument on the account manager's handler,
     * and does nothing when that handler is null.
     */
    public void checkSecureEmailDeleteFlag() {
        int deleteFlag = controlApplication.getSettingsManager().getConfigStore().getInt("config.secure_email.deleteflag");
        FileLogger.logInfoMessages(TAG, "Delete status of secure email is : " + deleteFlag);
        if (deleteFlag == 1 && controlApplication.getSettings().getPolicySettings().isSecureEmailConfigured()) {
            SecureEmailConfigHandler secureEmailManager = ControlApplication.getInstance().getAccountManager().getSecureEmailHandler();
            if (secureEmailManager != null)
                secureEmailManager.onAction(null);
        }
    }

    public BaseServiceHandler getArubaVpnClient() {
        return arubaVpnClient;
    }

    public BaseServiceHandler getCiscoVpnClient()
    {
        return ciscoVpnClient;
    }

    /**
     * A dedicated type returns its field even when that field is null, so the fallback is
     * consulted only for types not listed here; for example CISCO_ANYCONNECT with AnyConnect
     * absent yields null without trying the fallback.
     */
    public BaseServiceHandler getVpnClient(VpnProfile.VpnType vpnType)
    {
        if(vpnType == VpnProfile.VpnType.CISCO_ANYCONNECT) {
            return ciscoVpnClient;
        }
        if (vpnType == VpnProfile.VpnType.ARUBA_VIA) {
            return arubaVpnClient;
        }
        if (vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT) {
            return f5VpnClient;
        }

        if (vpnType == VpnProfile.VpnType.PULSE_SECURE) {
            return pulseVpnClient;
        }
        if (vpnType == VpnProfile.VpnType.MAAS360_VPN) {
            return maas360VpnClient;
        }

        if (this.fallbackVpnClient != null && this.fallbackVpnClient.isSupported(vpnType))
        {
            return this.fallbackVpnClient;
        }

        return null;
    }

    public OemConfigHandler getEmailClient()
    {
        return emailClient;
    }

    public BaseServiceHandler getF5VpnClient() {
        return f5VpnClient;
    }

    public OemPolicyBase getApiManager()
    {
        return apiManager;
    }

    public BaseServiceHandler getMaas360VpnClient() {
        return maas360VpnClient;
    }

    public BaseServiceHandler getPulseVpnClient() {
        return pulseVpnClient;
    }

    public SecureEmailConfigHandler getActionHandler()
    {
        return actionHandler;
    }

    /**
     * Replaces every handler with a new lookup, so a second call drops the instances the getters
     * returned before.
     */
    public synchronized void initialize()
    {
        emailClient = controlApplication.getSimpleValue();

        apiManager = controlApplication.getWebApiClient();

        fallbackVpnClient = controlApplication.getSetting();

        ciscoVpnClient = createVpnClient("ciscoAC");

        arubaVpnClient = createVpnClient("arubaVia");

        f5VpnClient = createVpnClient("f5Edge");

        pulseVpnClient = createVpnClient("pulseSecure");

        maas360VpnClient = createVpnClient("maas360Vpn");

        actionHandler = new SecureEmailCommandHandler();

        FileLogger.logInfoMessages(TAG, "initialize Api Manager completed");

        initialized = true;
    }


    public boolean hasEmailClient()
    {
        return emailClient != null ? true : false;
    }

    public boolean hasApiManager()
    {
        return apiManager != null ? true : false;
    }

    /**
     * Returns true only when a new email client is adopted: none was stored and one is present
     * now, or both exist with different OEM types. Losing the client returns false after its
     * config is removed. Nothing happens when policy gives no Exchange server address.
     */
    public synchronized boolean evaluateEmailClient() {
        boolean changed = false;

        if (!initialized) {
            FileLogger.logInfoMessages(TAG, "init is not yet completed, starting init");
            initialize();
        }

        // ---------------------------------------------------------
        // Verify if email client is available or not

        OemConfigHandler clientNow = controlApplication.getSimpleValue();

        // Stays empty when the policy, its Exchange policy or that policy's config is null, which
        // ends the method at the emptiness check below.
        String exchangePolicyServerAddress = "";

        PolicyConfig2 policy = controlApplication.getFeatureFlags().getPolicyConfig();
        if (policy != null) {

            AccessHelper exchangePolicy = policy.getExchangePolicy();

            if (exchangePolicy != null) {
                AccessHelper.AccessConfig config = exchangePolicy.polConfig;

                if (config != null) {
                    exchangePolicyServerAddress = config.value;
                }
            }
        }

        //If we don't have email set,
        //No point in going ahead
        if (TextUtils.isEmpty(exchangePolicyServerAddress)) {
            FileLogger.logInfoMessages(TAG, "Email address is empty.");
            return changed;
        }

        // A lost client gets removeConfig with the server address and the field becomes null;
        // changed stays false, because the next test needs clientNow to be non-null.
        if (emailClient != null && clientNow == null) {
            emailClient.removeConfig(exchangePolicyServerAddress);

            emailClient = clientNow;

            FileLogger.logInfoMessages(TAG, "Lost email client");
        }

        if (emailClient == null && clientNow != null) {
            FileLogger.logInfoMessages(TAG, "email client is not available, so clearing status");
            changed = true;
        }

        // OEM types are compared, not instances, so a new handler object of the same type counts
        // as no change.
        if (emailClient != null && clientNow != null) {
            if (emailClient.getOemType() != clientNow.getOemType()) {
                FileLogger.logInfoMessages(TAG, "email client changed, so deleting email");

                changed = true;
            }
        }


        // Reached only with clientNow non-null, so the assignment and removeConfig below act on
        // the new client.
        if (changed) {
            //--------------------------------------------------------------
            if (ControlApplication.getInstance().getFeatureFlags().evaluateAccess(true) == AccessHelper.AccessResult.SUCCESS) {
                AccessHelper.AccessConfig config = controlApplication.getFeatureFlags().getPolicyConfig().getExchangePolicy().polConfig;

                // Null when the change is a first arrival rather than a switch of OEM type; then
                // there is no old client to call and no pause.
                if (emailClient != null) {
                    //Delete email.
                    emailClient.getConfig(config);

                    // Give the previous email config time to be cleared.
                    try {
                        FileLogger.logInfoMessages(TAG, "Executing sleep for 2 seconds so that we clear previous email config");
                        // Blocks the calling thread, which holds this object's lock, for 2000 ms;
                        // an interruption is caught and the method carries on.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        //Just in case thread is interrupted.
                    }
                }
            }
            //--------------------------------------------------------------

            FileLogger.logInfoMessages(TAG, "New email client is available");

            emailClient = clientNow;

            // The new client gets removeConfig with the same server address before the method
            // reports the change.
            emailClient.removeConfig(exchangePolicyServerAddress);
        }

        // ---------------------------------------------------------

        return changed;
    }

    /**
     * Builds each vendor handler again and reconciles it with the stored one. A vendor that
     * disappeared has its profiles removed and its field cleared. A vendor that appeared is stored
     * and its vendor type broadcast. A vendor present both times keeps its existing instance. When
     * the device is locked or ControlUtils reports a managed device type, the method only logs.
     */
    public synchronized void reevaluateVpnClients()
    {
        FileLogger.logInfoMessages(TAG, "Found package added/updated intent, entered re-evaluating VPN service.");

        if (!ControlUtils.isDeviceLocked() && !ControlUtils.hasManagedDeviceType())
        {
            BaseServiceHandler ciscoVpnClientRightNow = createVpnClient("ciscoAC");

            BaseServiceHandler arubaVpnClientRightNow = createVpnClient("arubaVia");

            BaseServiceHandler f5VpnClientRightNow = createVpnClient("f5Edge");

            BaseServiceHandler pulseVpnClientRightNow = createVpnClient("pulseSecure");

            BaseServiceHandler maas360VpnClientRightNow = createVpnClient("maas360Vpn");

            if (ciscoVpnClient != null && ciscoVpnClientRightNow == null)
            {
                VpnPolicy3.removeCiscoProfiles();

                ciscoVpnClient = ciscoVpnClientRightNow;

                FileLogger.logInfoMessages(TAG, "Lost cisco vpn client");
            }

            if (ciscoVpnClient == null && ciscoVpnClientRightNow != null)
            {
                ciscoVpnClient = ciscoVpnClientRightNow;

                VpnMessageHandler.broadcastVpnType(VpnProfile.VpnVendor.CISCO_ANYCONNECT);
            }

            // Aruba is reconciled against the profile value vpn.aruba.isArubaConfigured instead of
            // its field; when that value is already true and the client is still present, neither
            // the value nor the field changes.
            boolean isConfigured = DeviceUtils2.getBooleanProfileValue("vpn.aruba.isArubaConfigured");

            if (isConfigured && arubaVpnClientRightNow == null)
            {
                VpnPolicy3.removeArubaProfiles();

                // Deleting the value makes the next appearance of the client count as new, so it
                // is stored and broadcast again.
                DeviceUtils2.deleteProfileValue("vpn.aruba.isArubaConfigured");

                arubaVpnClient = arubaVpnClientRightNow;

                FileLogger.logInfoMessages(TAG, "Lost aruba via vpn client");
            }

            if (!isConfigured && arubaVpnClientRightNow != null)
            {
                arubaVpnClient = arubaVpnClientRightNow;

                DeviceUtils2.saveBooleanProfileValue("vpn.aruba.isArubaConfigured", true);

                VpnMessageHandler.broadcastVpnType(VpnProfile.VpnVendor.ARUBA);
            }
            if (f5VpnClient != null && f5VpnClientRightNow == null)
            {
                VpnPolicy3.removeF5Profiles();

               f5VpnClient = f5VpnClientRightNow;

                FileLogger.logInfoMessages(TAG, "Lost F5 Edge vpn client");
            }

            if (f5VpnClient == null && f5VpnClientRightNow != null)
            {
                f5VpnClient = f5VpnClientRightNow;

                VpnMessageHandler.broadcastVpnType(VpnProfile.VpnVendor.F5_EDGE);
            }

            if (pulseVpnClient != null && pulseVpnClientRightNow == null) {
                VpnPolicy3.removePulseProfiles();

                pulseVpnClient = pulseVpnClientRightNow;

                FileLogger.logInfoMessages(TAG, "Lost Pulse Secure vpn client");
            }
            if (pulseVpnClient == null && pulseVpnClientRightNow != null) {
                pulseVpnClient = pulseVpnClientRightNow;

                VpnMessageHandler.broadcastVpnType(VpnProfile.VpnVendor.PULSE_SECURE);
            }

            if (maas360VpnClient != null && maas360VpnClientRightNow == null) {
                VpnPolicy3.removeMaas360Profiles();

                maas360VpnClient = maas360VpnClientRightNow;

                FileLogger.logInfoMessages(TAG, "Lost maas360 vpn client");
            }
            if (maas360VpnClient == null && maas360VpnClientRightNow != null) {
                maas360VpnClient = maas360VpnClientRightNow;

                VpnMessageHandler.broadcastVpnType(VpnProfile.VpnVendor.MAAS360_VPN);
            }
        }
        else
        {
            FileLogger.logInfoMessages(TAG, "Not evaluating VPN service as this is AFW or AMAPI enrollment");
        }
    }

    /**
     * Drops the handler references without removing any configuration from the clients; the
     * getters return null until the fields are filled again.
     */
    public void reset()
    {
        emailClient = null;
        apiManager = null;
        fallbackVpnClient = null;
        ciscoVpnClient = null;
        arubaVpnClient = null;
        f5VpnClient = null;
        actionHandler = null;
        maas360VpnClient = null;
        pulseVpnClient = null;
    }
}
