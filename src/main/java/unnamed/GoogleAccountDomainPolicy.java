/*
 * Applies a DomainPolicy to the app restrictions of the Google Play services package, either
 * writing a domain list under one restriction key or clearing it. apply chooses the path. Each
 * path first reads the current restriction bundle and writes back a copy, so other keys in that
 * bundle are kept.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;

public class GoogleAccountDomainPolicy extends BaseTask3 implements ActiveSyncListener {

    private static final String TAG = "n0";

    private static final String GOOGLE_PLAY_SERVICE_PACKAGE = "com.google.android.gms";
    private static final String APP_RESTRICTION_KEY_DOMAIN = "auth_account:allowed_domains";

    private final DevicePolicyWrapper accountManager;
    private final DomainPolicy policy;

    public GoogleAccountDomainPolicy(AppComponent controller, DevicePolicyWrapper accountManager,
            DomainPolicy policy) {
        super(controller);
        this.accountManager = accountManager;
        this.policy = policy;
    }

    private void clearDomainRestrictions() {
        Bundle restrictions = accountManager.getAppRestrictions(null, GOOGLE_PLAY_SERVICE_PACKAGE);
        if ((restrictions != null) && (restrictions.containsKey(APP_RESTRICTION_KEY_DOMAIN))) {
            FileLogger.logInfoMessages(TAG, "Removing Google Account domain restrictions");
            // Copies rather than changing the returned bundle; the key is set to a null array
            // instead of being removed, and only when it was present, so a missing key causes no
            // write.
            Bundle newRestriction = new Bundle(restrictions);
            newRestriction.putStringArray(APP_RESTRICTION_KEY_DOMAIN, null);
            accountManager.setAppRestrictions(null, GOOGLE_PLAY_SERVICE_PACKAGE, newRestriction);
        }
    }

    private void enforceDomainRestrictions(String[] domains) {
        Bundle restrictions = accountManager.getAppRestrictions(null, GOOGLE_PLAY_SERVICE_PACKAGE);
        // Writes only when the key is missing or its array differs element by element, so repeated
        // apply calls with the same domains make no new write.
        if ((restrictions == null) || (!restrictions.containsKey(APP_RESTRICTION_KEY_DOMAIN)) || (!Arrays
                .equals(restrictions.getStringArray(APP_RESTRICTION_KEY_DOMAIN), domains))) {
            FileLogger.logInfoMessages(TAG,
                    "Enforcing Google Account domain restrictions: " + Arrays
                            .toString(domains));
            Bundle newRestriction = restrictions != null ? new Bundle(restrictions) : new Bundle();
            newRestriction.putStringArray(APP_RESTRICTION_KEY_DOMAIN, domains);
            accountManager.setAppRestrictions(null, GOOGLE_PLAY_SERVICE_PACKAGE, newRestriction);
        }
    }

    @Override
    public void apply() {
        // A null policy, any mode other than BLOCK_SPECIFIC, or an empty domain list all lead to
        // clearing.
        if ((policy == null) || (policy.getMode() != DomainPolicy.Mode.BLOCK_SPECIFIC) || (
                policy.getDomains().length == 0)) {
            clearDomainRestrictions();
        } else {
            enforceDomainRestrictions(policy.getDomains());
        }
    }
}
