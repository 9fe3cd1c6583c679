/*
 * Reads account-restriction policy values from a policy bundle, exposes them through getters, and
 * maps the same policy key names to localized labels for display. loadFromConfig must run before
 * the getters report anything but their defaults: false flags and empty lists. The key strings
 * used in loadFromConfig and in resolve must stay in step, because resolve only knows the four
 * keys listed in its switch.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AccountRestrictionsConfig implements KeyResolver{

    private boolean awRestrictAccounts;
    private boolean googlePlayRestrictAccounts;
    /**
     * The lists start empty, so the getters never return null before loading. The getters hand out
     * these lists themselves, so a caller's edits change this object.
     */
    private List<String> restrictedAccountTypes = new ArrayList<>();
    private List<String> whitelistedEmails = new ArrayList<>();
    private List<String> whitelistedDomains = new ArrayList<>();

    public List<String> getWhitelistedDomains() {
        return whitelistedDomains;
    }

    public List<String> getRestrictedAccountTypes() {
        return restrictedAccountTypes;
    }

    public List<String> getWhitelistedEmails() {
        return whitelistedEmails;
    }

    public boolean isAccountsRestricted() {
        return awRestrictAccounts;
    }

    public boolean isGooglePlayRestricted() {
        return googlePlayRestrictAccounts;
    }

    public void loadFromConfig(PolicyContext policyContext) {
        PolicyBundle bundle = policyContext.getPolicyBundle();
        awRestrictAccounts = bundle.getBoolean("awConfigureRestrictedAccounts", false);
        // The three lists are replaced only when restriction is on; otherwise they keep whatever a
        // previous load or the initializer left.
        if(awRestrictAccounts) {
            restrictedAccountTypes = bundle.getStringList("RestrictedAccountType");
            whitelistedEmails = bundle.getStringList("workWhiteListedEmailAccount");
            whitelistedDomains = bundle.getStringList("WorkPlayWhitelistedDomain");
        }
        googlePlayRestrictAccounts = bundle.getBoolean("workGooglePlayRestrictAccounts", false);
    }

    @Override
    public String resolve(String key, String nextKey) {
        Context ctx = AppContext.getContext();
        String value = "";
        // Unmatched keys, including the awConfigureRestrictedAccounts flag key, fall through and
        // return an empty string. nextKey is not used.
        switch (key) {
            case "RestrictedAccountType":
                value = ctx.getString(StringResourceIds3.ae_accounts_types_restriction);
                break;
            case "WorkPlayWhitelistedDomain":
                value = ctx.getString(StringResourceIds3.afw_enforcement_whitelist_account_domains);
                break;
            case "workGooglePlayRestrictAccounts":
                value = ctx.getString(StringResourceIds3.ae_work_google_play_accounts_restriction);
                break;
            case "workWhiteListedEmailAccount":
                value = ctx.getString(StringResourceIds3.ae_accounts_allowlist);
                break;
        }
        return value;
    }
}
