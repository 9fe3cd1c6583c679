/*
 * Turns the enabled state and configuration status of one mail account into a status entry or a
 * prompt for the ActiveSync mail setup item. getState and createSession both ask the
 * ConfigStatusManager for the account's status, always passing the account, the
 * DevicePolicyWrapper and null. createSession picks at most one prompt through a fixed order of
 * checks. Each prompt builder reads its strings and icon through the AppComponent's context. Every
 * prompt and the status entry use the key "configureActiveSync", so they all describe the same
 * item.
 */
package unnamed;

import android.text.TextUtils;

public class ActiveSyncPrompter implements ResultProvider2 {
    private static final String TAG = "v0";

    private final AppComponent activeSyncPolicy;
    private final ConfigStatusManager policyChecker;
    /**
     * The account may be null; isActive and getState check it before any use, and createSession
     * goes through isActive first.
     */
    private final ComplianceStatus account;
    private final DevicePolicyWrapper mailCredentials;

    /**
     * The parameters come in the order policy, account, checker, wrapper, which differs from the
     * field order, so callers must pass the account second.
     */
    public ActiveSyncPrompter(AppComponent activeSyncPolicy,
                              ComplianceStatus account,
                              ConfigStatusManager policyChecker,
                              DevicePolicyWrapper mailCredentials) {
        this.activeSyncPolicy = activeSyncPolicy;
        this.policyChecker = policyChecker;
        this.account = account;
        this.mailCredentials = mailCredentials;
    }

    /**
     * Used for CONFIGURATION_FAILED. It builds an activity prompt with the configure-mail title,
     * the failure text, and the same launch mode and identifier string as the non-certificate
     * pending prompt.
     */
    private LaunchRequest createCredentialsPrompt() {
        return LaunchRequest.ofActivity(
                "configureActiveSync",
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configure_mail),
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configuration_failed),
                DrawableResources5.amapi_activesync_email,
                LaunchRequest.LaunchMode.ACTIVITY,
                "AMAPI_PROMPT_ACTIVE_SYNC_EMAIL_CREDS");
    }

    /**
     * For a pending status: an unverified username gets a plain prompt with the
     * waiting-for-certificate text. Otherwise the result is an activity prompt with the pending
     * text.
     */
    private LaunchRequest createPendingPrompt(boolean unverifiedUsername) {
        if (unverifiedUsername) {
            return LaunchRequest.ofPlain(
                    "configureActiveSync",
                    activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_mail),
                    activeSyncPolicy.getContext().getResources().getString(
                            StringResIds.amapi_activesync_waiting_for_certificate),
                    DrawableResources5.amapi_activesync_email);
        }

        return LaunchRequest.ofActivity(
                "configureActiveSync",
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configure_mail),
                activeSyncPolicy.getContext().getResources().getString(StringResIds.amapi_activesync_pending),
                DrawableResources5.amapi_activesync_email,
                LaunchRequest.LaunchMode.ACTIVITY,
                "AMAPI_PROMPT_ACTIVE_SYNC_EMAIL_CREDS");
    }

    /**
     * Used for CONFIGURATION_RESTRICTED_BY_QUARANTINE, which createSession checks before every
     * other case.
     */
    private LaunchRequest createQuarantinedPrompt() {
        return LaunchRequest.ofPlain(
                "configureActiveSync",
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configure_mail),
                activeSyncPolicy.getContext().getString(
                        StringResIds.amapi_activesync_quarantined_status),
                DrawableResources5.amapi_activesync_email);
    }

    /**
     * The body text is the account's id. createSession builds this prompt only when the status is
     * success and showSuccess is true.
     */
    private LaunchRequest createSuccessPrompt() {
        return LaunchRequest.ofPlain(
                "configureActiveSync",
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configure_mail),
                account.getId(),
                DrawableResources5.amapi_activesync_email);
    }

    /**
     * Built with ofFlagged and the app-unavailable text. createSession returns it whenever the
     * Gmail check is true and the status is not quarantine.
     */
    private LaunchRequest createUnavailablePrompt() {
        return LaunchRequest.ofFlagged(
                "configureActiveSync",
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_configure_mail),
                activeSyncPolicy.getContext().getString(StringResIds.amapi_activesync_app_unavailable),
                DrawableResources5.amapi_activesync_email);
    }

    /* Checks whether the Gmail app is hidden. */
    private boolean isGmailInstalled() {
        // createSession treats a true result here as the mail app being unavailable.
        return mailCredentials.isApplicationHidden("com.google.android.gm");
    }

    private boolean hasUnverifiedUsername(ComplianceStatus account,
                                          ConfigStatusManager policyChecker) {
        // True only when the description is non-empty and the checker does not report it as
        // verified. An empty or null description therefore leads to the activity variant of the
        // pending prompt.
        return !TextUtils.isEmpty(account.getDescription()) &&
                !policyChecker.isUsernameVerified(account.getDescription());
    }

    @Override
    public DeviceInfo3 getState() {
        // A status entry is returned only for an enabled account whose configuration succeeded. A
        // null account, a disabled account or any other status gives null.
        if (account != null &&
                account.isEnabled() &&
                policyChecker.getConfigurationStatus(account, mailCredentials, null)
                        == ConfigStatus.CONFIGURATION_SUCCESS) {
            return new DeviceInfo3(
                    "configureActiveSync",
                    activeSyncPolicy.getContext().getString(
                            StringResIds.amapi_activesync_android_work_mail));
        }
        return null;
    }

    @Override
    public boolean isActive() {
        return account != null && account.isEnabled();
    }

    @Override
    public LaunchRequest createSession(boolean showSuccess) {
        // A null or disabled account gets no prompt, and no status query is made.
        if (!isActive()) {
            return null;
        }

        ConfigStatus status = policyChecker.getConfigurationStatus(account, mailCredentials, null);

        FileLogger.logInfoMessages(TAG, "AMAPI Active sync configuration status : " + status);
        // This check runs on every call, even when the status alone would decide the result.
        boolean gmailAppNotRestricted = isGmailInstalled();

        // Order matters: quarantine wins over the Gmail check, and the Gmail check wins over
        // pending, failed and success. So a hidden Gmail app with a failed status yields the
        // unavailable prompt, not the credentials prompt.
        if (ConfigStatus.CONFIGURATION_RESTRICTED_BY_QUARANTINE.equals(status)) {
            return createQuarantinedPrompt();
        } else if (gmailAppNotRestricted) {
            return createUnavailablePrompt();
        } else if (ConfigStatus.PENDING.equals(status)) {
            return createPendingPrompt(
                    hasUnverifiedUsername(account, policyChecker));
        } else if (ConfigStatus.CONFIGURATION_FAILED.equals(status)) {
            return createCredentialsPrompt();
        } else if (ConfigStatus.CONFIGURATION_SUCCESS.equals(status) && showSuccess) {
            return createSuccessPrompt();
        }
        return null;
    }
}
